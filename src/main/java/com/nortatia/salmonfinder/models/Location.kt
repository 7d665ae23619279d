package com.nortatia.salmonfinder.models

import com.nortatia.salmonfinder.models.json.JSONLocationSummary
import com.google.android.gms.maps.model.LatLng
import java.util.UUID

/*
 This is a class used to track a location.
 */
class Location {
    // This is the ID to reference our location
    var id: UUID = UUID.randomUUID()

    // This is the nice name of our location
    var name: String = ""

    // This is the location point itself, starting at 0, 0
    var coordinate: LatLng = LatLng(0.0, 0.0)

    // This is a description of the location
    var description: String = ""

    // This is the list of species we have counts for
    var species: MutableList<Int> = mutableListOf()

    // This is the list of counts
    var counts: MutableMap<String, YearCount> = mutableMapOf()

    // This keeps track of the remote id (0 if none)
    var remoteId: Int = 0

    // This loads in a new blank Location
    constructor() {
        // Add the default species in
        species.addAll(listOf(1,3,5,7,9))
    }

    // This creates a blank Location, without reading the JSON summary
    constructor(withJSONLocation: JSONLocationSummary)

    // This loads a Location, by setting name and latitude and longitude
    // Just a blank ID and description
    constructor(withName: String, latitude: Double, longitude: Double) {
        // Assigned passing through the name
        name = withName

        // Create our coordinate, based on latitude and longitude
        coordinate = LatLng(latitude, longitude)

        // Add the default species in
        species.addAll(listOf(1,3,5,7,9))
    }

    // This loads a Location, by setting name and latitude and longitude
    // A species list is provided
    // Just a blank ID and description
    constructor(withName: String, latitude: Double, longitude: Double, speciesList: List<Int>) {
        // Assigned passing through the name
        name = withName

        // Create our coordinate, based on latitude and longitude
        coordinate = LatLng(latitude, longitude)

        // Add the settings
        species.addAll(speciesList)
    }

    // This loads a Location from settings
    // Just a blank ID and description
    constructor(withName: String, coordinate: LatLng, remoteId: Int, speciesList: List<Int>) {
        // Assigned passing through the name
        name = withName
        // this. is needed because the parameters have the same names as the properties.
        this.coordinate = coordinate
        this.remoteId = remoteId

        // Add the settings
        species.addAll(speciesList)
    }

    // This loads a Location from a dictionary
    constructor(withDictionary: Map<String, Any>) {
        // Fill the location
        remoteId = withDictionary["id"] as? Int ?: 0
        name = withDictionary["name"] as? String ?: ""

        // Create the coordinate
        val latitude = (withDictionary["gps_latitude"] as? String ?: "").toDoubleOrNull() ?: 0.0
        // Latitude and longitude come in as strings, and a missing or unparseable value becomes
        // 0.0, so the point can end up at 0, 0.
        val longitude = (withDictionary["gps_longitude"] as? String)?.toDoubleOrNull() ?: 0.0
        coordinate = LatLng(latitude, longitude)

        // Start with an empty list of species
        species = mutableListOf()
    }

    // This is a convenience description to get our point
    fun point(): LatLng {
        return coordinate
    }

    // This is a convenience description to get our name
    fun locationName(): String {
        return name
    }

    // This tracks the species
    fun addTrackedSpeciesID(speciesID: Int) {
        // Check the species aren't there already
        if (!species.contains(speciesID)) {
            // Add the species to the tracked species list
            species.add(speciesID)
        }
    }

    // This makes a summary string of what the location is tracking
    fun trackedSpeciesString(): String {
        // Format each of the species, species names start at ID 15
        val speciesFormatted: String = species.map { speciesID ->
            // IDs below 15 or past the end of the names list show as "Unknown", which includes the
            // default IDs 1, 3, 5, 7 and 9.
            Species().speciesNames.getOrNull(speciesID - 15) ?: "Unknown"
        }.joinToString(", ")

        // Format the string
        return "At $name, Alaska Department of Fish and Game is tracking $speciesFormatted"
    }

    // This finds the yearly count for a given species id and year
    fun yearlyCounts(bySpecies: Int, andYear: Int): YearCount? {
        val countKey = "$bySpecies-$andYear"
        return counts[countKey]
    }

    // This makes it easier to create a default location
    companion object {
        /**
         * This replaces the default species from the no-argument constructor with its own list.
         */
        fun emptyLocation(): Location {
            // Create a location at the Kasilof mosquito
            val masterLocation = Location()
            masterLocation.remoteId = 73
            masterLocation.coordinate = LatLng(60.32174, -151.25928)
            masterLocation.name = "Kasiloff Mosquito"
            // ID 25 is past the 14 known names, so it shows as "Unknown" in trackedSpeciesString.
            masterLocation.species = mutableListOf(18,19,20,22,25)
            return masterLocation
        }
    }
}
