package com.nortatia.salmonfinder.scenes

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.nortatia.salmonfinder.models.Fisherman
import com.nortatia.salmonfinder.models.Location
import com.nortatia.salmonfinder.models.api.RetrofitClientInstance
import com.nortatia.salmonfinder.models.json.JSONLocationSummary
import com.nortatia.salmonfinder.models.json.JSONLocationsSummary
import com.nortatia.salmonfinder.ui.theme.SalmonFinderTheme
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.CancellationException

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SceneExplore(fisherman: Fisherman, year: Int = 2023) {
    // Both preferences are read once and kept across recompositions, so later changes on fisherman
    // are not picked up here.
    val speciesTracked = remember { mutableStateOf(fisherman.prefSpeciesFollowed) }
    val zoomLevel = remember { mutableStateOf(fisherman.prefLocationZoom) }
    val locations = remember { mutableStateOf(emptyList<JSONLocationSummary>()) }
    val showBottomSheet = remember { mutableStateOf(false) }
    val fetchError = remember { mutableStateOf("") }
    val bottomSheetLocation = remember { mutableStateOf(Location()) }
    val sheetState = rememberModalBottomSheetState()

    // Keyed only on the year, which the bar sets together with stateYear, so the fetch reruns when
    // the year changes but not when speciesTracked changes; any failure leaves the previous markers
    // in place and shows its message over the map.
    LaunchedEffect(key1 = year) {
        println("Caught an update to the fisherman.stateYear variable.")
        try {
            locations.value = fetchDataFromApi(speciesTracked.value, fisherman.stateYear)
            fetchError.value = ""
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            fetchError.value = e.message ?: "Unknown error"
        }
    }

    // Default camera position
    val defaultLatLng = LatLng(60.32174, -151.25928)
    // The initial zoom comes from the fisherman's preference only on first composition; later
    // changes to zoomLevel do not move the camera.
    val cameraPositionState = rememberCameraPositionState {
        this.position = CameraPosition.fromLatLngZoom(defaultLatLng, zoomLevel.value.toFloat())
    }

    // Define the map UI
    GoogleMap(
        modifier = Modifier.fillMaxSize(),
        cameraPositionState = cameraPositionState,
        uiSettings = MapUiSettings(
            compassEnabled = false,
            myLocationButtonEnabled = false,
            zoomControlsEnabled = false,
        ),
    ) {


        // Draw each location as a marker
        if (locations.value.isNotEmpty()) {
            // Marker coordinates are converted to Double for LatLng; the same conversion is
            // repeated when building the sheet's Location.
            locations.value.forEach { locRef ->
                // Marker for each location
                Marker(
                    state = MarkerState(position = LatLng(locRef.gpsLatitude.toDouble(), locRef.gpsLongitude.toDouble())),
                    title = locRef.name,
                    onClick = {
                        println("Marker clicked ${locRef.name} (${locRef.id})")
                        bottomSheetLocation.value = Location(locRef.name,LatLng(locRef.gpsLatitude.toDouble(), locRef.gpsLongitude.toDouble()),locRef.id,locRef.species?.map { it.id } ?: emptyList())
                        bottomSheetLocation.value.remoteId = locRef.id
                        showBottomSheet.value = true
                        true
                    }
                )
            }
        }
    }
    if (fetchError.value.isNotEmpty()) {
        Text(text = fetchError.value, color = Color.Red)
    }

    // The sheet stays open until dismissed, which resets the flag; clicking another marker
    // replaces bottomSheetLocation and shows that location instead.
    if(showBottomSheet.value) {
        ModalBottomSheet(onDismissRequest = {
            showBottomSheet.value = false
        },
            sheetState = sheetState
        ) {
            // The card gets the fisherman's stateYear, the year that the bar shows.
            LocationCard(bottomSheetLocation.value, fisherman.stateYear)
        }
    }
}

/**
 * Returns an empty list when the response body is null; a non-success status or any thrown error
 * is rethrown as a plain Exception whose message carries the cause's text, except a cancellation,
 * which is rethrown as it is.
 */
suspend fun fetchDataFromApi(speciesList: List<Int>, trackedYear: Int = 2023): List<JSONLocationSummary> {
    println("Loading data from API")
    // Species ids are sent as one comma-separated query value, e.g. [18, 19] becomes "18,19"; an
    // empty list sends "".
    val speciesStr = speciesList.joinToString(",")
    try {
        val api = RetrofitClientInstance.instance
        val response = api.getLocations(trackedYear, speciesStr) // Call the API

        if (!response.isSuccessful) {
            throw Exception("Failed to fetch locations: ${response.message()}")
        }

        val locationsSummary: JSONLocationsSummary? = response.body()
        return locationsSummary?.locations ?: emptyList()

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        throw Exception("Error fetching locations: ${e.message}")
    }
}

@Preview(showBackground = true)
@Composable
fun SceneExplorePreview() {
    SalmonFinderTheme {
        SceneExplore(Fisherman())
    }
}
