/*
 * Calls fetchDataFromApi and fetchLocationDetailFromApi directly to check the station list and the
 * exact error text. It then composes a single LocationCard for 2023 and waits on text to appear,
 * because the card loads its counts after it is first drawn. Failures are checked on both paths:
 * the thrown message and the same message shown on the card.
 */
package com.nortatia.salmonfinder.scenes

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.android.gms.maps.model.LatLng
import com.nortatia.salmonfinder.MainActivity
import com.nortatia.salmonfinder.models.Fisherman
import com.nortatia.salmonfinder.models.Location
import com.nortatia.salmonfinder.ui.theme.SalmonFinderTheme
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// These run against the stand-in API server in stubs/, which Maven starts for the tests. The card
// is composed in place of the app, as a marker's click composes it.
@RunWith(RobolectricTestRunner::class)
class StationTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * setContent has to run on the main thread. Year 2023 is passed in, so the card's year button
     * starts at "2023".
     */
    private fun showCard(location: Location) = compose.runOnUiThread {
        compose.activity.setContent { SalmonFinderTheme { LocationCard(location, 2023) } }
    }

    @Test
    fun exploreFetchesTheStationsThatCountTheSpecies() {
        // Species 21 in 2023 returns only Kenai River; species 18 and 19 in 2024 return only
        // station 88.
        val coho = runBlocking { fetchDataFromApi(listOf(21), 2023) }
        assertEquals(listOf("Kenai River"), coho.map { it.name })
        val sockeye2024 = runBlocking { fetchDataFromApi(listOf(18, 19), 2024) }
        assertEquals(listOf(88), sockeye2024.map { it.id })

        // Species 99 makes the server answer Bad Request, and the message nests two prefixes
        // around that reason phrase.
        val failure = assertThrows(Exception::class.java) { runBlocking { fetchDataFromApi(listOf(99), 2023) } }
        assertEquals("Error fetching locations: Failed to fetch locations: Bad Request", failure.message)
    }

    @Test
    fun cardShowsEachSpeciesItsCountsAndAnotherYear() {
        // The card's Location is built as a marker's click builds it, from the fetched station.
        val station = runBlocking { fetchDataFromApi(Fisherman().prefSpeciesFollowed, 2023) }.first { it.id == 73 }
        // A station whose species is null still gives a Location, with an empty tracked list.
        val location = Location(station.name, LatLng(station.gpsLatitude.toDouble(), station.gpsLongitude.toDouble()), station.id, station.species?.map { it.id } ?: emptyList())
        showCard(location)

        // This sentence comes from the Location alone, so it exists at once. The species rows need
        // the fetch, so the next line waits for them.
        compose.onNodeWithText("At Kasilof River, Alaska Department of Fish and Game is tracking Chinook, Sockeye").assertExists()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Sockeye").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Chinook").assertExists()

        // Toggling the card's only toggleable control shows day 7/13 with its count formatted as
        // 2,480.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("7/13").assertExists()
        compose.onNodeWithText("2,480").assertExists()

        // Matching on hasClickAction picks the year button out of any other node that reads 2023.
        compose.onNode(hasText("2023") and hasClickAction()).performClick()
        compose.onNodeWithText("2022").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("2,210").fetchSemanticsNodes().isNotEmpty() }
        // After picking 2022, 2,210 appears and no 2,480 is left, so the new year's rows replace
        // the old ones rather than being added to them.
        compose.onAllNodesWithText("2,480").assertCountEquals(0)
    }

    @Test
    fun failedFetchShowsItsErrorAndKeepsTheShownYear() {
        // Station 999 is unknown to the server, so the card's own detail fetch fails.
        showCard(Location("Nowhere", LatLng(60.0, -151.0), 999, listOf(18)))

        val failure = assertThrows(Exception::class.java) { runBlocking { fetchLocationDetailFromApi(999, 2023) } }
        assertEquals("Error fetching location details: Failed to fetch location details: Not Found", failure.message)
        // The card shows the thrown message word for word, keeps the station name, and draws no
        // species rows.
        compose.waitUntil(5_000) { compose.onAllNodesWithText(failure.message!!).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Nowhere").assertExists()
        compose.onAllNodesWithText("Sockeye").assertCountEquals(0)

        // A year whose fetch fails goes back to the year of what is shown.
        compose.onNode(hasText("2023") and hasClickAction()).performClick()
        compose.onNodeWithText("2022").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText(failure.message!!).fetchSemanticsNodes().isNotEmpty() }
        // The 2022 fetch fails as well, and the button still reads 2023.
        compose.onNode(hasText("2023") and hasClickAction()).assertExists()
    }
}
