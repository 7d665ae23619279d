package com.nortatia.salmonfinder.models.json

import com.google.gson.annotations.SerializedName

/**
 * POJO for a yearly count entry for a location
 */
class JSONYearlyCount {
    /**
     * A missing year or count keeps the default 0.
     */
    @SerializedName("year")
    var year: Int = 0

    @SerializedName("count")
    var count: Int = 0
}
