/*
 * Carries account preferences. Every property has a default, so a key missing from the JSON keeps
 * its default when the no-arg constructor runs.
 */
package com.nortatia.salmonfinder.models.json

import com.google.gson.annotations.SerializedName

/**
 * POJO for the account-preferences detail
 */
class JSONFisherman {
    @SerializedName("email")
    var email: String = ""

    @SerializedName("notificationPreferences")
    var notificationPreferences: Boolean = false

    /**
     * Null rather than empty when absent, so readers must handle null.
     */
    @SerializedName("prefSpeciesFollowed")
    var prefSpeciesFollowed: List<Int>? = null

    @SerializedName("prefLocationMode")
    var prefLocationMode: String = "mosquito"

    /**
     * Coordinates are held as strings, so callers convert them before numeric use.
     */
    @SerializedName("prefLocationCenterLatitude")
    var prefLocationCenterLatitude: String = "60.32174"

    @SerializedName("prefLocationCenterLongitude")
    var prefLocationCenterLongitude: String = "-151.25928"

    @SerializedName("prefLocationZoom")
    var prefLocationZoom: Float = 10.0f
}
