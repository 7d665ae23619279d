package com.nortatia.salmonfinder.scenes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PinDrop
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewScreenSizes

import com.nortatia.salmonfinder.NavigationItem
import com.nortatia.salmonfinder.models.Fisherman
import com.nortatia.salmonfinder.ui.theme.SalmonFinderTheme

@Composable
fun AppWrapper() {
    //region State Variable Initialization
    val context = LocalContext.current
    // Read once and kept across recompositions, so the year that the bar sets on it stays for
    // Explore's fetch and the station card.
    val fisherman = remember { Fisherman.ReadOrNew(context) }
    val items = listOf(
        NavigationItem(
            title = "Explore",
            selectedIcon = Icons.Filled.PinDrop,
        ),
        NavigationItem(
            title = "Settings",
            selectedIcon = Icons.Filled.Settings,
        )
    )
    // Every entry must parse as an Int, because the Explore scene and the dropdown both call toInt
    // on the chosen string.
    val years = listOf("2024", "2023", "2022", "2021", "2020", "2019", "2018", "2017", "2016", "2015", "2014", "2013", "2012", "2011", "2010", "2009", "2008", "2007", "2006", "2005", "2004", "2003", "2002", "2001", "2000")
    // Seeded once from the stored year; later changes to fisherman.stateYear do not flow back into
    // this state.
    val selectedYear = remember { mutableStateOf(value = fisherman.stateYear.toString()) }
    // Index into items: 0 shows Explore, 1 shows Settings, matching the list order above.
    val selectedItem = remember { mutableStateOf(value = 0) }
    // Shared open flag for the year dropdown, passed down so the bar items can open and close it.
    val expanded = remember { mutableStateOf(value = false) }
    //endregion State Variable Initialization

    Scaffold(
        bottomBar = {
            //region Navigation Bar (Explore, Settings)
            NavigationBar{
                NavigationBarItems(
                    items = items,
                    expanded = expanded,
                    selectedYear = selectedYear,
                    years = years,
                    fisherman = fisherman,
                    selectedItem = selectedItem
                )
            }
            //endregion Navigation Bar
        }
    ) { innerPadding ->
        //region Navigation Scenes (Explore, Settings)
        // The scenes stay above the bottom bar, so the end of a scrolled scene isn't hidden under it.
        Box(modifier = Modifier.padding(innerPadding)) {
            when (selectedItem.value) {
                // Any other index falls through the when and draws no scene.
                0 -> {
                    SceneExplore(
                        fisherman = fisherman,
                        year = selectedYear.value.toInt()
                    )
                }
                1 -> {
                    SceneSettings(
                        fisherman = fisherman
                    )
                }
            }
        }
        //endregion Navigation Scenes (Explore, Settings)
    }
}

@PreviewScreenSizes
@PreviewLightDark
@Preview(showBackground = true)
@Composable
fun AppWrapperPreview() {
    SalmonFinderTheme {
        AppWrapper()
    }
}
