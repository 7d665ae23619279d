/*
 * Shows a scrollable Compose settings screen that edits a Fisherman's map zoom, center-location
 * mode and followed species. Each control's local state is seeded from the Fisherman's saved
 * preferences. Each change updates that local state, copies the value back onto the Fisherman and
 * calls serializeAndSave, so what is on screen and what is saved stay in step. The zoom label is
 * derived from the slider value through currentZoomLevelToMiles.
 */
package com.nortatia.salmonfinder.scenes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Phishing
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.UnfoldMore
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.nortatia.salmonfinder.models.Fisherman
import com.nortatia.salmonfinder.ui.theme.BrandGreenDusk

import kotlin.math.cos
import kotlin.math.pow

@Composable
fun SceneSettings(fisherman: Fisherman) {

    // remember has no keys, so these seeds are read from the Fisherman only when the composable
    // enters composition. Later outside changes to the Fisherman are not picked up while the
    // screen stays composed.
    val sliderPosition = remember { mutableFloatStateOf(fisherman.prefLocationZoom.toFloat()) }
    // Controls whether the center-location DropdownMenu is open: the label click sets it true, and
    // dismissal or picking an item sets it false.
    val expanded = remember { mutableStateOf(false) }
    // Holds the exact string shown as the current center location, and the same string is what
    // gets stored in prefLocationMode.
    val preference = remember { mutableStateOf(fisherman.prefLocationMode) }
    // Holds the followed species as integer IDs, not as names or indexes.
    val speciesFollowed = remember { mutableStateOf(fisherman.prefSpeciesFollowed) }
    // List position decides each species' stored ID (index + 15), so "Chinook" is 15 and "Other
    // (non-target)" is 28. Reordering or inserting names changes which saved IDs each row toggles.
    val speciesNames: List<String> = listOf(
        "Chinook",
        "Chinook (early run)",
        "Chinook (late run)",
        "Sockeye",
        "Sockeye (early run)",
        "Sockeye (late run)",
        "Coho",
        "Pink",
        "Dolly Varden",
        "Steelhead",
        "Cutthroat Trout",
        "Chum",
        "Chum (summer)",
        "Other (non-target)"
    )

    // Vertical scrolling is needed because the fourteen species rows plus the location controls
    // can exceed the screen height.
    val vScroll = rememberScrollState()
    Column (
        Modifier
            .fillMaxSize()
            .verticalScroll(vScroll) ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //Heading
        Row(
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                Icons.Rounded.Settings, "Manage", Modifier.size(22.dp),
                )
            Text(
                text = "  Location Settings",
                fontSize = 22.sp,
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Center
            )
        }

        // SLIDER
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "Map Zoom Level",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
            )
            // Recomputed on every recomposition from the live slider value. For example, a value
            // of 4 shows "1347 miles" and 14 shows "1 miles".
            Text(
                text = currentZoomLevelToMiles(sliderPosition.floatValue).toString() + " miles",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
            )
        }
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // onValueChange fires for each step of a drag, so the zoom is written to the Fisherman
            // and serializeAndSave runs repeatedly while sliding. The 4 to 14 range maps to about
            // 1347 down to 1 mile.
            Slider(
                value = sliderPosition.floatValue,
                onValueChange = {
                    sliderPosition.floatValue = it
                    fisherman.prefLocationZoom = it.toDouble()
                    fisherman.serializeAndSave()
                                },
                valueRange = 4.00f..14.00f,
            )
        }

        // Prefer
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "Center Location",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
            )
            // The Box fills the row and aligns its content to the top end. This places the label
            // on the right and anchors the DropdownMenu to that corner.
            Box(Modifier.fillMaxWidth().wrapContentSize(Alignment.TopEnd)) {
                Row (
                    verticalAlignment = Alignment.Top
                ) {
                    // Tapping the current mode text is the only way to open the menu.
                    Text(
                        text = preference.value,
                        modifier = Modifier
                            .clickable(true) { expanded.value = true },
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.End,
                    )

                    Icon(
                        Icons.Rounded.UnfoldMore,
                        "Manage",
                        Modifier.size(16.dp).padding(start=5.dp)
                    )
                }
                // Each item stores its label string both as the displayed value and as
                // prefLocationMode, closes the menu and saves. Adding a mode means repeating all
                // four steps with one matching string.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false }
                ) {
                    DropdownMenuItem(
                        text = { Text("The mosquito") },
                        onClick = {
                            preference.value = "The mosquito"
                            expanded.value = false
                            fisherman.prefLocationMode = "The mosquito"
                            fisherman.serializeAndSave()
                                  },
                    )
                    DropdownMenuItem(
                        text = { Text("Your location") },
                        onClick = {
                            preference.value = "Your location"
                            expanded.value = false
                            fisherman.prefLocationMode = "Your location"
                            fisherman.serializeAndSave()
                        },
                    )
                }
            }
        }

        //Species Preferences
        Row(
            Modifier.padding(vertical = 10.dp).padding(top=20.dp),
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                Icons.Rounded.Phishing,
                "Manage",
                Modifier.size(22.dp)
            )
            Text(
                text = "  Species Settings",
                fontSize = 22.sp,
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Center
            )
        }

        // SPECIES
        speciesNames.forEachIndexed { index, s ->
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(vertical = 5.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The eye icon toggles follow status for this row's ID. Its tint is BrandGreenDusk
                // when the ID is in speciesFollowed and the other color otherwise, so it
                // re-renders when the state list changes.
                Icon(
                    Icons.Rounded.Visibility,
                    "Follow",
                    Modifier.size(24.dp).clickable(true) {
                        // Copies into a new list rather than mutating the current one, so
                        // assigning it back gives the state holder a different value and triggers
                        // recomposition.
                        val followed = speciesFollowed.value.toMutableList()
                        // The ID is index + 15. For example, index 3 ("Sockeye") toggles 18: it is
                        // removed if present and added if absent.
                        if (speciesFollowed.value.contains(index+15)) {
                            followed.remove(index+15)
                        } else {
                            followed.add(index+15)
                        }
                        // The same new list is assigned to local state and to the Fisherman before
                        // saving, keeping the icon tints and the saved preferences identical.
                        speciesFollowed.value = followed
                        fisherman.prefSpeciesFollowed = followed
                        fisherman.serializeAndSave()
                                                  },
                    tint = if (speciesFollowed.value.contains(index+15)) BrandGreenDusk else Color(153, 31, 90),
                )
                Text(
                    text = s,
                    modifier = Modifier.padding(start=22.dp).padding(top=4.dp)
                )
            }
        }
    }
}

/**
 * Divides 24901 by 2 raised to the zoom level, multiplies by cos(π/6) (about 0.866) and floors to
 * an Int. For zoom 4, 24901/16 = 1556.31, times 0.866 is about 1347.8, which gives 1347. Each
 * extra zoom level roughly halves the result, and zoom 10 gives 21.
 */
fun currentZoomLevelToMiles(zoomLevel : Float): Int {
    return Math.floor(
        (24901.0 / 2f.pow(zoomLevel)) * cos(Math.PI / 6.00)
    ).toInt()
}


/**
 * Renders the screen with a freshly constructed Fisherman, so controls start from its default
 * preferences and any interaction still calls its serializeAndSave.
 */
@Composable
fun SceneSettingsPreview() {
    SceneSettings(Fisherman())
}
