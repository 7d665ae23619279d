package com.nortatia.salmonfinder

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// This is the app's start here, not a test: it launches MainActivity under Robolectric, the
// Android host here, against the stand-in API server, and prints what its screen shows. The
// README's start command runs it alone; the test run leaves it out.
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Waiting for idle lets the first composition and its pending work finish before the
        // screen is printed.
        app.waitForIdle()
        // This prints the semantics tree of the whole screen to standard output.
        println(app.onRoot().printToString())
    }
}
