package com.nortatia.salmonfinder.models.json

import com.google.gson.annotations.SerializedName

/**
 * POJO for the daily count array of a location
 */
class JSONSpeciesDetail {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String = ""

    /**
     * Stays null when daily_counts is absent, so callers must handle null as well as an empty
     * list.
     */
    @SerializedName("daily_counts")
    var dailyCounts: List<JSONDailyCount>? = null
}
