package com.nortatia.salmonfinder

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import com.nortatia.salmonfinder.scenes.AppWrapper
import com.nortatia.salmonfinder.ui.theme.SalmonFinderTheme

/*
 This is the app's start: it shows the AppWrapper in the app's theme.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The super call has to come first: ComponentActivity throws if onCreate skips it.
        super.onCreate(savedInstanceState)
        // The theme wraps AppWrapper so every scene below it reads the app's Material colours.
        setContent {
            SalmonFinderTheme {
                AppWrapper()
            }
        }
    }
}
