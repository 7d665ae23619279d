/*
 * Closes the dropdown by setting the shared expanded flag to false, whatever it was.
 */
package com.nortatia.salmonfinder.scenes

import androidx.compose.runtime.MutableState

internal class CollapseDropdown(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
