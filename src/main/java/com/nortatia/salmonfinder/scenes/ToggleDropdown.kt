/*
 * Flips the shared expanded flag on each call, opening a closed dropdown or closing an open one.
 */
package com.nortatia.salmonfinder.scenes

import androidx.compose.runtime.MutableState

internal class ToggleDropdown(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = expanded.value.not()
    }
}
