package com.nortatia.salmonfinder

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.gson.Gson
import com.nortatia.salmonfinder.models.json.JSONFisherman
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun launchShowsTheBarSavesTheDefaultsAndOpensSettings() {
        compose.onNodeWithText("Explore").assertIsDisplayed()
        compose.onNodeWithText("Settings").assertIsDisplayed()
        compose.onNodeWithText("2023").assertIsDisplayed()

        val saved = File(compose.activity.filesDir, "salmonfinder_fisherman.v01.json").readText()
        val fisherman = Gson().fromJson(saved, JSONFisherman::class.java)
        assertEquals((15..24).toList(), fisherman.prefSpeciesFollowed)
        assertEquals(10.0f, fisherman.prefLocationZoom)
        assertEquals("mosquito", fisherman.prefLocationMode)

        compose.onNodeWithText("Settings").performClick()
        compose.onNodeWithText("Location Settings", substring = true).assertIsDisplayed()
    }
}
