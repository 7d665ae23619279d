/*
 * Renders a list of daily count records as a three-column Compose table: a grey header row, then
 * one row per record in list order. Each data row turns its record's date and number into text
 * through the two plain helpers below, which give month/day text and US-grouped digits. Every cell
 * has the same weight, so the three columns line up between header and data rows with no shared
 * state. The preview builds three sample records and shows the table inside the app theme.
 */
package com.nortatia.salmonfinder.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.nortatia.salmonfinder.models.json.JSONDailyCount
import com.nortatia.salmonfinder.ui.theme.SalmonFinderTheme

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Emits the header once, then one DataRow per element, so an empty list shows only the header row.
 */
@Composable
fun LocationCountTable(data: List<JSONDailyCount>) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        HeaderRow()

        // Data
        data.forEach { sensor ->
            DataRow(sensor)
        }
    }
}

@Composable
fun HeaderRow() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.LightGray)  // Set row color
            .padding(horizontal = 8.dp),  // Optional horizontal padding
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each title takes weight(1f), which splits the row into three equal widths that match the
        // cells in DataRow.
        Text(
            "Date",
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),  // Use fillMaxWidth for the Text
            fontSize = 10.sp,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center
        )
        Text(
            "Count",
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),  // Use fillMaxWidth for the Text
            fontSize = 10.sp,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center
        )
        Text(
            "Total",
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),  // Use fillMaxWidth for the Text
            fontSize = 10.sp,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun DataRow(sensor: JSONDailyCount) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),  // Optional horizontal padding
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A date string that fails to parse becomes an empty cell instead of throwing.
        val date = printableDate(sensor.countDate)

        Text(
            date,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),  // Use fillMaxWidth for the Text
            fontSize = 10.sp,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center
        )

        // The record's sensorTotal fills the second cell, so a value of 1234 shows as 1,234.
        val total = formatNumber(sensor.sensorTotal)

        Text(
            total,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),  // Use fillMaxWidth for the Text
            fontSize = 10.sp,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center
        )

        // The third cell always shows the same dash text and still takes an equal weight, which
        // keeps the columns aligned with the header.
        Text(
            " - ",
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),  // Use fillMaxWidth for the Text
            fontSize = 10.sp,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Turns yyyy-MM-dd text into month/day without leading zeros, so 2023-06-07 becomes 6/7. Any
 * exception thrown while parsing or formatting returns an empty string. Both formatters are
 * created on each call.
 */
fun printableDate(dateString: String): String {
    // Create a SimpleDateFormat instance with the original format
    val originalFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    // Parse the date string using the original format
    return try {
        // SimpleDateFormat parses leniently by default, so an out-of-range day such as 2023-06-31
        // rolls forward and prints 7/1.
        val date = originalFormat.parse(dateString)

        // Create a SimpleDateFormat instance with the desired output format
        val desiredFormat = SimpleDateFormat("M/d")

        // Format the date using the desired format
        desiredFormat.format(date!!)
    } catch (e: Exception) {
        // Handle parsing exception
        ""
    }
}

/**
 * Grouping always follows Locale.US whatever the device locale is, so 1234567 renders as
 * 1,234,567.
 */
fun formatNumber(number: Int): String {
    // Create a NumberFormat instance for the US locale
    val numberFormat = NumberFormat.getNumberInstance(Locale.US)

    // Format the number with thousands separators
    return numberFormat.format(number)
}

@Preview(showBackground = true)
@Composable
fun LocationCountTablePreview() {
    // These three sample records show up as rows dated 6/17, 6/18 and 6/19.
    val dailyCounts: List<JSONDailyCount> = listOf(
        JSONDailyCount(0, 2023, "2023-06-17", 24, "0.01", 74, 18),
        JSONDailyCount(1, 2023, "2023-06-18", 12, "0.01", 74, 18),
        JSONDailyCount(2, 2023, "2023-06-19", 36, "0.01", 74, 18),
    )
    println(dailyCounts)
    // The theme wrapper gives the preview the same styling the app uses at runtime.
    SalmonFinderTheme() {
        LocationCountTable(dailyCounts)
    }
}
