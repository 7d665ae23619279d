/*
 * Describes one location in the yearly summary, with yearly counts per species and an overall
 * trend value.
 */
package com.nortatia.salmonfinder.models.json

import com.google.gson.annotations.SerializedName

/**
 * POJO for a location entry and its details
 */
class JSONLocationSummary {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String = ""

    @SerializedName("gps_latitude")
    var gpsLatitude: String = "60.32174"

    @SerializedName("gps_longitude")
    var gpsLongitude: String = "-151.25928"

    /**
     * Holds yearly totals per species, whereas the detail response nests daily counts.
     */
    @SerializedName("species")
    var species: List<JSONSpeciesYearly>? = null

    @SerializedName("general_trendline")
    var generalTrendline: Double = 0.0
}
