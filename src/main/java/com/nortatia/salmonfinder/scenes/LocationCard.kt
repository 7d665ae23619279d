/*
 * Shows a scrollable card for one location: a header, a switch between graph and table views, a
 * year picker, and each species' daily counts for the chosen year. Picking a year sets showYear,
 * which restarts the LaunchedEffect keyed on it. That effect calls fetchLocationDetailFromApi and
 * stores the result in locationDetails; on failure it records the message and sets showYear back
 * to detailsYear. All state lives in remember blocks inside LocationCard, so it survives
 * recomposition but not leaving the composition.
 */
package com.nortatia.salmonfinder.scenes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.UnfoldMore
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.nortatia.salmonfinder.components.BarGraph
import com.nortatia.salmonfinder.components.LocationCountTable
import com.nortatia.salmonfinder.components.LocationHeader
import com.nortatia.salmonfinder.models.Location
import com.nortatia.salmonfinder.models.api.RetrofitClientInstance
import com.nortatia.salmonfinder.models.json.JSONLocationDetail
import com.nortatia.salmonfinder.ui.theme.SalmonFinderTheme
import kotlinx.coroutines.CancellationException

@Composable
fun LocationCard(location: Location, year:Int = 2023, modifier: Modifier = Modifier) {
    // Rewritten from location.remoteId before each fetch, but the effect is keyed only on
    // showYear, so a different location alone does not start a fetch.
    var locationId by remember {mutableStateOf(location.remoteId)}
    var showGraphs by remember { mutableStateOf(true) }
    // Drives both the year label and the fetch; starts at the year parameter, 2023 by default.
    var showYear by remember { mutableStateOf(year)}
    // The year of the details on screen, and the message of the last failed fetch.
    var detailsYear by remember { mutableStateOf(year)}
    var fetchError by remember { mutableStateOf("")}
    // Starts as an empty JSONLocationDetail until a fetch returns; the species section renders
    // only when species is non-null.
    var locationDetails by remember {mutableStateOf(JSONLocationDetail())}
    val state = rememberScrollState()

    // Menu entries, newest first; each is parsed with toInt when picked, so every entry must be a
    // plain number.
    val years = listOf(
        "2024", "2023", "2022", "2021", "2020", "2019", "2018", "2017", "2016",
        "2015", "2014", "2013", "2012", "2011", "2010", "2009", "2008", "2007",
        "2006", "2005", "2004", "2003", "2002", "2001", "2000"
    )

    var expanded by remember { mutableStateOf(false) }

    // Observe showYear and update locationDetails accordingly
    LaunchedEffect(showYear) {
        println("Caught an updated showYear value")
        try {
                locationId = location.remoteId
                locationDetails = fetchLocationDetailFromApi(locationId, showYear)
                detailsYear = showYear

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any failure, including the rethrow from fetchLocationDetailFromApi, leaves the
            // previous year's details on screen, so the year goes back to theirs and the error
            // is shown.
            fetchError = e.message ?: "Unknown error"
            showYear = detailsYear
        }
    }
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(state),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LocationHeader(location)
        // The bold label marks the active view: Counts when the switch is off, Graph when it is
        // on.
        Row(verticalAlignment = Alignment.CenterVertically,) {
            if (showGraphs){
                Text(text = "Counts", modifier = Modifier.padding(end = 16.dp), fontSize = 14.sp)
            } else {
                Text(text = "Counts", modifier = Modifier.padding(end = 16.dp), fontSize = 14.sp, fontWeight = FontWeight.Black)
            }
            Switch(checked = showGraphs, onCheckedChange = {showGraphs = it})
            if (showGraphs) {
                Text(text = "Graph", modifier = Modifier.padding(start = 16.dp), fontSize = 14.sp, fontWeight = FontWeight.Black)
            } else {
                Text(text = "Graph", modifier = Modifier.padding(start = 16.dp), fontSize = 18.sp)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            Text(text = "Sensor Count Data for ", fontSize = 20.sp, fontWeight = FontWeight.Black,)
            // Tapping toggles the menu; the DropdownMenu is placed inside the button's content, so
            // it opens from the year label.
            IconButton(
                onClick = { expanded = !expanded },
                modifier = Modifier.width(84.dp),
            ) {
                Row(verticalAlignment = Alignment.Top) {
                    Text(text = showYear.toString(), color = Color.Blue, fontSize = 20.sp, fontWeight = FontWeight.Black)
                    Icon(Icons.Rounded.UnfoldMore, contentDescription = "2023", tint = Color.Blue)
                }
                DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                    for (y in years){
                        // Picking an item clears any shown error and sets showYear; picking the
                        // year already shown leaves the state unchanged, so no new fetch starts.
                        DropdownMenuItem(text = { Text(y)},
                            onClick = {
                                    showYear = y.toInt()
                                    fetchError = ""
                                    expanded = false
                                }
                            )
                    }
                }

            }
        }
        // Only a menu pick clears this message; a successful fetch leaves it as it is.
        if (fetchError.isNotEmpty()) {
            Text(text = fetchError, color = Color.Red, fontSize = 14.sp)
        }
        if (locationDetails.species != null) {
        locationDetails.species?.forEach { species ->
            Row (verticalAlignment = Alignment.CenterVertically){
                Text(text = species.name, modifier = Modifier.padding(start = 4.dp), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.weight(1f))
                // Follows showYear, which changes as soon as a year is picked, before that year's
                // details arrive.
                Text(text = showYear.toString(), modifier = Modifier.padding(end = 4.dp), fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
            // The non-null check here is what the !! operators below rely on.
            if (species.dailyCounts != null) {
                // The same dailyCounts feed either BarGraph or LocationCountTable, depending on
                // the switch.
                if (showGraphs) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(modifier = Modifier.padding(horizontal = 24.dp)) {
                            BarGraph(data = species.dailyCounts!!)
                        }
                        }
                    } else {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(modifier = Modifier.padding(horizontal = 24.dp)) {
                            LocationCountTable(data = species.dailyCounts!!)
                        }
                        }

                    }
                }
            }
        }
    }
}



/**
 * Returns an empty JSONLocationDetail when a successful response has no body. A non-success status
 * or a transport error is rethrown as a plain Exception whose message carries the cause text, so
 * callers must catch it; a cancellation is rethrown as it is.
 */
suspend fun fetchLocationDetailFromApi(locationId: Int, year: Int): JSONLocationDetail {
    try {
        // Suspends on the network call made through the shared Retrofit instance.
        val response = RetrofitClientInstance.instance.getLocationDetails(locationId, year)
        if (response.isSuccessful) {
            return response.body() ?: JSONLocationDetail() // Handle null body scenario
        } else {
            // Caught by the generic catch below and wrapped again, so the caller sees "Error
            // fetching location details: Failed to fetch location details: " followed by the
            // status message.
            throw Exception("Failed to fetch location details: " + response.message())
        }
    } catch (e: CancellationException) {
        // CancellationException is itself an Exception, so this catch must come first; without it
        // a cancellation would be rewrapped as a plain Exception and break coroutine cancellation.
        throw e
    } catch (e: Exception) {
        throw Exception("Error fetching location details: " + e.message)
    }
}



@Composable
@Preview
fun LocationCardPreview(){
    SalmonFinderTheme{
        // Renders the card inside the app theme with an empty location and the default year.
        LocationCard(Location.emptyLocation())
    }
}
