package com.nortatia.salmonfinder.models

import android.content.Context
import com.nortatia.salmonfinder.models.json.JSONFisherman
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import java.io.File

/*
 This is a class representing a fisherman. It saves and loads itself from a JSON file in the
 app's files directory. This is for storing settings,
 like if push notifications are enabled, the map layout the user uses when opening the app.
 */
class Fisherman {
    // This is the file name for our Fisherman
    val filename = "salmonfinder_fisherman.v01.json"

    // This points back to the context object
    var appContext: Context? = null

    // This is the email of the user
    var email: String

    // This is the year that the user has chosen to see for their state view
    var stateYear: Int

    // This is the setting wetehr they want notifications or not
    var notificationPreferences: Boolean

    // This is if the user wants to start on the species view or location view
    var prefLocationMode: String

    // This is the central point which the user wants to set as the map
    var prefLocationCenter: LatLng

    // This is the zoom level which the user prefers to see
    var prefLocationZoom: Double

    // This is the species that the user currently folows, by species ID
    var prefSpeciesFollowed: List<Int>

    // This allows us to save to file
    fun serializeAndSave(): Boolean {
        // Create a fisherman with JSON description
        val tempFisherman = JSONFisherman()

        // Assign the key variables across
        tempFisherman.email = email
        tempFisherman.notificationPreferences = notificationPreferences
        tempFisherman.prefLocationMode = prefLocationMode
        tempFisherman.prefLocationCenterLatitude = prefLocationCenter.latitude.toString()
        tempFisherman.prefLocationCenterLongitude = prefLocationCenter.longitude.toString()
        // The zoom is narrowed to a Float for the JSON model, so a saved zoom can lose precision
        // when it is read back as a Double.
        tempFisherman.prefLocationZoom = prefLocationZoom.toFloat()
        tempFisherman.prefSpeciesFollowed = prefSpeciesFollowed

        // Encode the JSON to data
        val jsonData = Gson().toJson(tempFisherman)

        // Create the URL for the file
        val fileURL = File(appContext?.filesDir, filename)

        // Write the data
        fileURL.writeText(jsonData)

        // This always returns true, because a failed write throws rather than returning false.
        println("Saved the Fisherman from the file")
        return true
    }

    // This allows us to read from file
    fun readFromFile(): Boolean {
        // Create an object to read the files data
        val jsonReader = Gson()

        // Create the URL for the file
        val fileURL = File(appContext?.filesDir, filename)

        // To check the file exists, we need to first see if the path exists
        val fileExists = fileURL.exists()

        // A missing file returns false, which makes ReadOrNew write out the defaults.
        if (fileExists) {
            // Open the file and read in the data, note readText() will
            // open the file, read the bytes, and close the file automatically
            val jsonData = fileURL.readText()

            // Read the data in from the file
            val tempFisherman = jsonReader.fromJson<JSONFisherman>(jsonData, JSONFisherman::class.java)
            // Only a file that parses to an object overwrites the defaults, so if parsing gives
            // null every field keeps its init value.
            if (tempFisherman != null) {
                // Assign the key variables across
                email = tempFisherman.email.toString()
                notificationPreferences = tempFisherman.notificationPreferences
                prefLocationMode = tempFisherman.prefLocationMode
                prefLocationCenter = LatLng(
                    tempFisherman.prefLocationCenterLatitude.toDouble(),
                    tempFisherman.prefLocationCenterLongitude.toDouble()
                )
                // A zoom of 10.0 is saved as the Float 10.0 and read back as the Double 10.0.
                prefLocationZoom = tempFisherman.prefLocationZoom.toDouble()
                // This throws if the saved JSON has no followed species list.
                prefSpeciesFollowed = tempFisherman.prefSpeciesFollowed!!

                // The stateYear field is not in the saved data, so after a load it is always the
                // init default.
                println("Loaded the Fisherman from the file")
                return true
            }
        }
        return false
    }

    // This reads the saved fisherman, or creates and saves a new one
    companion object {
        /**
         * The context has to be set before reading, because the file path is built from its files
         * directory.
         */
        fun ReadOrNew(context: Context): Fisherman {
            // Create a blank fisherman
            val masterFisherman = Fisherman()
            masterFisherman.appContext = context

            println("Created a blank fisherman")

            // If the read fails, the defaults are saved at once, so the next launch finds a file.
            val readResult = masterFisherman.readFromFile()
            if (!readResult){
                println("No saved fisherman file found.")
                masterFisherman.serializeAndSave()
            }

            return masterFisherman
        }
    }

    // This initializes the class
    init {
        // By default, the context is not assigned yet
        appContext = null

        // By default, we have a blank email
        email = ""

        // By default, we will look at the year 2023
        stateYear = 2023

        // By default, we will try and get notifications on
        notificationPreferences = true

        // By default, we will look at the map layout
        prefLocationMode = "mosquito"

        // By default, we will have a map centered on the center of Kasilof River, Kenai Peninsula
        prefLocationCenter = LatLng(60.32174, -151.25928)

        // This is a zoom level that works well for a main Cook Inlet view
        prefLocationZoom = 10.0

        // By default, the user follows the common species
        prefSpeciesFollowed = listOf(15,16,17,18,19,20,21,22,23,24)
    }
}
