package com.nortatia.salmonfinder.models.json

import com.google.gson.annotations.SerializedName

/**
 * POJO for the yearly count array of a location
 */
class JSONSpeciesYearly {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String = ""

    /**
     * Stays null when yearly_counts is absent; an empty array gives an empty list.
     */
    @SerializedName("yearly_counts")
    var yearlyCounts: List<JSONYearlyCount>? = null

    @SerializedName("current_trendline")
    var currentTrendline: Double = 0.0
}
