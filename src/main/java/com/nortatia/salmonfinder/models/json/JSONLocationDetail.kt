/*
 * Describes one location for one year, with daily counts nested inside each species entry.
 */
package com.nortatia.salmonfinder.models.json

import com.google.gson.annotations.SerializedName

/**
 * POJO for the location detail for one year
 */
class JSONLocationDetail {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String = ""

    @SerializedName("gps_latitude")
    var gpsLatitude: String = "60.32174"

    @SerializedName("gps_longitude")
    var gpsLongitude: String = "-151.25928"

    /**
     * Null unless the JSON supplies a species list.
     */
    @SerializedName("species")
    var species: List<JSONSpeciesDetail>? = null
}
