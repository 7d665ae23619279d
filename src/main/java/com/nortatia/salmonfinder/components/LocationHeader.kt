/*
 * Shows a location's header as a column centred horizontally: the name as a large black-weight
 * title, then a static map of its coordinate from StaticMapView, then a left-aligned text line
 * from trackedSpeciesString. The preview wraps it in the app theme with a default Location.
 */
package com.nortatia.salmonfinder.components

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nortatia.salmonfinder.R
import com.nortatia.salmonfinder.models.Location
import com.nortatia.salmonfinder.ui.theme.SalmonFinderTheme

@Composable
fun LocationHeader(location: Location, modifier: Modifier = Modifier) {
    val painter = painterResource(id = R.drawable.location_static)
    val name = location.name
    var msg = "this is a message"
    Log.d("notice", msg)
    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The caller's modifier is applied only to this title; the map and the species text ignore
        // it, so padding or sizing passed in affects just the name.
        Text(
            name,
            modifier = modifier,
            fontSize = 22.sp,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center,
        )
        StaticMapView(coordinate =  location.coordinate)
        // The 16dp padding is fixed here rather than taken from the caller, and the 15sp line
        // height sits just above the 14sp font, so wrapped lines stay close together.
        Text(
            location.trackedSpeciesString(),
            modifier = Modifier.padding(16.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Left,
            lineHeight = 15.sp,
        )
    }

}

@Composable
@Preview(showBackground = true)
fun LocationHeaderPreview() {
    SalmonFinderTheme {
        LocationHeader(location = Location())
    }
}
