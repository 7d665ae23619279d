/*
 * Lists one menu item per year string, in list order; a click stores the year in both the shown
 * selection and the fisherman, then closes the menu.
 */
package com.nortatia.salmonfinder.scenes

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.nortatia.salmonfinder.models.Fisherman

@Composable
fun ColumnScope.YearDropdownContent(years: List<String>, selectedYear: MutableState<String>, fisherman: Fisherman, expanded: MutableState<Boolean>){
    for (year in years) {
        DropdownMenuItem(
            text = { Text(text = year) },
            onClick = {
                selectedYear.value = year
                fisherman.stateYear = year.toInt()
                expanded.value = false
            }
        )
    }
}
