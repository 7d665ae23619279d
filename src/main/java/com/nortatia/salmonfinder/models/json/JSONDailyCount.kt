/*
 * Holds one day's count entry. Each @SerializedName maps a snake_case JSON key onto its property,
 * and the constructor parameters only seed these mutable properties.
 */
package com.nortatia.salmonfinder.models.json

import com.google.gson.annotations.SerializedName

/**
 * POJO for the daily-count entry of a location
 */
class JSONDailyCount (
    id: Int,
    year: Int,
    countDate: String,
    sensorTotal: Int,
    varianceLsy: String,
    locationId: Int,
    speciesId: Int
) {
    @SerializedName("id")
    var id: Int = id

    @SerializedName("year")
    var year: Int = year

    /**
     * Kept as the raw date text from the JSON, with no parsing here.
     */
    @SerializedName("count_date")
    var countDate: String = countDate

    @SerializedName("sensor_total")
    var sensorTotal : Int = sensorTotal

    @SerializedName("species_id")
    var speciesId : Int = speciesId

    @SerializedName("location_id")
    var locationId : Int = locationId

    /**
     * Kept as text rather than a number, exactly as it arrives.
     */
    @SerializedName("variance_lsy")
    var varianceLsy : String = varianceLsy
}
