/*
 * Shows a full-size, vertically scrolling column whose only content is a header row with an
 * account icon followed by the word Profile. The scroll position is kept in a remembered state.
 * The preview function renders the same screen for the IDE design view.
 */
package com.nortatia.salmonfinder.scenes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ManageAccounts
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SceneFisherman() {
    // Remembered so the scroll offset survives recomposition; creating a new state on each pass
    // would reset the list to the top.
    val state = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(state),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top)
    {
        // The parent column centres this row horizontally, and its children sit left to right with
        // the icon first.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The contentDescription is the label that accessibility services read out for the
            // icon.
            Icon(
                imageVector = Icons.Rounded.ManageAccounts,
                contentDescription = "Manage",
                modifier = Modifier
                    .size(24.dp)
            )
            // The leading spaces in the string make the gap after the icon, because the row sets
            // no spacing; textAlign acts only within the text's own wrapped width.
            Text(
                text = "  Profile",
                fontSize = 22.sp,
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Center)
        }
    }
}

/**
 * Takes no parameters, so the preview can render the screen directly.
 */
@Preview
@Composable
fun SceneFishermanPreview() {
    SceneFisherman()
}
