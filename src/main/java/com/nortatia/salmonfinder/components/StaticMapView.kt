/*
 * Builds a Google Static Maps URL for one coordinate, with a red marker labelled M at that point.
 * Coil loads the URL asynchronously, and the image is cropped to fill a full-width, 250dp-high
 * box.
 */
package com.nortatia.salmonfinder.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.nortatia.salmonfinder.ui.theme.SalmonFinderTheme
import com.google.android.gms.maps.model.LatLng
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@Composable
fun StaticMapView(coordinate: LatLng) {
    val coordinateStr = "${coordinate.latitude},${coordinate.longitude}"
    val encodedCoordinateStr = URLEncoder.encode(coordinateStr, StandardCharsets.UTF_8.toString())
    val markerStyle = "color:red|label:M|"
    // The marker is built from the raw coordinate string, not the encoded one, so it is escaped
    // only once below; for 0,0 the marker value becomes color%3Ared%7Clabel%3AM%7C0.0%2C0.0.
    val markerStr = markerStyle + coordinateStr
    val encodedMarkerStr = URLEncoder.encode(markerStr, StandardCharsets.UTF_8.toString())
    val mapURLStr = "https://maps.googleapis.com/maps/api/staticmap" +
        "?center=${encodedCoordinateStr}" +
        "&zoom=9" +
        "&size=1200x600" +
        "&maptype=roadmap" +
        "&markers=$encodedMarkerStr" +
        "&key=YOUR_MAPS_API_KEY"
    val context = LocalContext.current
    // The painter is kept across recompositions and draws nothing until the download finishes,
    // then fades the image in.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .data(mapURLStr)
            .crossfade(true)
            .build()
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(250.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The requested image is 1200x600, a 2:1 ratio, while the box is full width by 250dp, so
        // Crop scales it to cover the box and trims whichever side overflows.
        Image(
            painter = painter,
            contentDescription = "Static Map",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
    }

}

@Composable
@Preview(showBackground = false)
fun StaticMapViewPreview() {
    SalmonFinderTheme {
        StaticMapView(coordinate = LatLng(0.0, 0.0))
    }
}
