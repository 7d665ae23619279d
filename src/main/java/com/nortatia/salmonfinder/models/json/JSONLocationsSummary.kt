package com.nortatia.salmonfinder.models.json

import com.google.gson.annotations.SerializedName

/**
 * POJO for the summary of all locations for one year
 */
data class JSONLocationsSummary (
    @SerializedName("locations")
    val locations: List<JSONLocationSummary>? = emptyList()
)
