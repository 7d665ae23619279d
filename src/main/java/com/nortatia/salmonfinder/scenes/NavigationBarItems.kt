/*
 * Builds the bottom bar's items inside the caller's RowScope: one item for each NavigationItem,
 * then one more item for the year. Every piece of state arrives as a MutableState owned by the
 * caller, so a click writes straight into that state and the caller's next recomposition shows the
 * change. ToggleDropdown and CollapseDropdown are called while composing, and their return values
 * serve as the click and dismiss handlers.
 */
package com.nortatia.salmonfinder.scenes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.UnfoldMore
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.nortatia.salmonfinder.NavigationItem
import com.nortatia.salmonfinder.models.Fisherman

/**
 * One bar item per entry in items, which selects its scene, then the year menu: the shown year
 * opens and closes the menu, and its items pick the year.
 */
@Composable
fun RowScope.NavigationBarItems(items: List<NavigationItem>, expanded: MutableState<Boolean>, selectedYear: MutableState<String>, years: List<String>, fisherman: Fisherman, selectedItem: MutableState<Int>) {
    // Selection is by position, so selectedItem.value 0 marks the first entry, and a value outside
    // 0 until items.size leaves no scene item selected.
    items.forEachIndexed { index, item ->
        NavigationBarItem(
            selected = selectedItem.value == index,
            onClick = { selectedItem.value = index },
            icon = { Icon(imageVector = item.selectedIcon, contentDescription = item.title) },
            label = { Text(text = item.title) }
        )
    }
    // The year item is never marked selected, and its label shows selectedYear.value, for example
    // "2023".
    NavigationBarItem(
        selected = false,
        onClick = ToggleDropdown(expanded),
        icon = {
            Box {
                Icon(imageVector = Icons.Rounded.UnfoldMore, contentDescription = "Year")
                // The menu shares the Box with the icon, so it opens from the icon, and it stays
                // open only while expanded.value is true.
                DropdownMenu(expanded = expanded.value, onDismissRequest = CollapseDropdown(expanded)) {
                    YearDropdownContent(years = years, selectedYear = selectedYear, fisherman = fisherman, expanded = expanded)
                }
            }
        },
        label = { Text(text = selectedYear.value) }
    )
}
