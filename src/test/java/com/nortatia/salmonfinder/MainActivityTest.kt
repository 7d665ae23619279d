/*
 * Launches MainActivity under Robolectric before each test and drives the real screens by their
 * visible text. The first two tests also read the stored fisherman back, once as raw JSON from
 * filesDir and once through Fisherman.ReadOrNew, so they check what is saved as well as what is
 * drawn. The third test captures standard output to catch the line printed when the year changes.
 */
package com.nortatia.salmonfinder

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import com.google.gson.Gson
import com.nortatia.salmonfinder.models.Fisherman
import com.nortatia.salmonfinder.models.json.JSONFisherman
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun launchShowsTheBarSavesTheDefaultsAndOpensSettings() {
        compose.onNodeWithText("Explore").assertIsDisplayed()
        compose.onNodeWithText("Settings").assertIsDisplayed()
        compose.onNodeWithText("2023").assertIsDisplayed()

        // The file is read right after launch with no settings touched, so it must already be
        // written on the first start.
        val saved = File(compose.activity.filesDir, "salmonfinder_fisherman.v01.json").readText()
        val fisherman = Gson().fromJson(saved, JSONFisherman::class.java)
        // The default followed species are ids 15 through 24, ten ids in ascending order.
        assertEquals((15..24).toList(), fisherman.prefSpeciesFollowed)
        assertEquals(10.0f, fisherman.prefLocationZoom)
        assertEquals("mosquito", fisherman.prefLocationMode)

        compose.onNodeWithText("Settings").performClick()
        compose.onNodeWithText("Location Settings", substring = true).assertIsDisplayed()
    }

    @Test
    fun settingsAreSavedAtOnceAndReadBackOnTheNextLaunch() {
        compose.onNodeWithText("Settings").performClick()
        compose.onNodeWithText("Chinook").assertExists()

        // The slider is found by its SetProgress action, not by text. Setting it to 12 shows "5
        // miles", so the label is not the raw value.
        compose.onNode(hasSetProgress()).performSemanticsAction(SemanticsActions.SetProgress) { it(12f) }
        compose.onNodeWithText("5 miles").assertIsDisplayed()
        compose.onNodeWithText("mosquito").performClick()
        compose.onNodeWithText("Your location").performClick()
        // The fourth species row is Sockeye, id 18.
        compose.onAllNodesWithContentDescription("Follow")[3].performScrollTo().performClick()

        // Nothing waits or saves before this read, so each change must be written at the moment it
        // is made.
        val next = Fisherman.ReadOrNew(compose.activity)
        assertEquals(12.0, next.prefLocationZoom, 0.0)
        // Unfollowing Sockeye removes only 18 and keeps the other nine ids in order.
        assertEquals((15..24).toList() - 18, next.prefSpeciesFollowed)
        assertEquals("Your location", next.prefLocationMode)
    }

    @Test
    fun yearPickedInTheBarIsShownAndExploreFetchesForIt() {
        val console = System.out
        val printed = ByteArrayOutputStream()
        // Autoflush is on, so each println reaches the buffer at once. The finally block restores
        // System.out even if a click throws.
        System.setOut(PrintStream(printed, true))
        try {
            compose.onNodeWithText("2023").performClick()
            compose.onNodeWithText("2019").performClick()
            compose.waitForIdle()
        } finally {
            System.setOut(console)
        }
        compose.onNodeWithText("2019").assertIsDisplayed()
        // Explore's fetch restarts when fisherman.stateYear changes.
        assertTrue(printed.toString().contains("Caught an update to the fisherman.stateYear variable."))
    }

    /**
     * This matches any node that exposes SetProgress. onNode fails if more than one node matches,
     * so the settings screen must hold exactly one such slider.
     */
    private fun hasSetProgress() = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)
}
