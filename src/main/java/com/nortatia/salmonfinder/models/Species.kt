package com.nortatia.salmonfinder.models

import androidx.compose.ui.graphics.Color
import com.nortatia.salmonfinder.ui.theme.BrandBlack
import com.nortatia.salmonfinder.ui.theme.BrandBlueLight
import com.nortatia.salmonfinder.ui.theme.BrandGreenLight
import com.nortatia.salmonfinder.ui.theme.BrandGrey
import com.nortatia.salmonfinder.ui.theme.BrandGreyLight
import com.nortatia.salmonfinder.ui.theme.BrandSalmon
import com.nortatia.salmonfinder.ui.theme.BrandYellowLight
import java.util.UUID

/*
 This is a class to represent a species. There is a list of common
 species names, each with a color.
 */
class Species {
    // This is the ID to reference our species
    var id: UUID = UUID.randomUUID()

    // This is our name
    var name: String = ""

    // This is a description of the species that will be displayed
    var description: String = ""

    // This is the color which will be used when the fish is followed
    var activeColor: Color = BrandBlack

    // This is the color which will be used when the fish is not followed
    var inactiveColor: Color = BrandGrey

    // This keeps track of the remote id (0 if none)
    var remoteId: Int = 0

    // This is the color for each of the species we know about
    val activeColors: List<Color> = listOf(
        BrandSalmon, BrandSalmon, BrandSalmon, BrandSalmon, BrandSalmon,
        BrandSalmon, BrandSalmon, BrandSalmon, // Salmon
        BrandBlueLight, // Dolly Varden
        BrandGreenLight, BrandGreenLight, BrandGreenLight, BrandGreenLight, // Steelhead, Cutthroat Trout, Chum
        BrandYellowLight // Other
    )

    // This is the full list of all the species we know about
    val speciesNames: List<String> = listOf<String>(
        "Chinook", "Chinook (early run)", "Chinook (late run)", "Sockeye", "Sockeye (early run)",
        "Sockeye (late run)", "Coho", "Pink", "Dolly Varden", "Steelhead", "Cutthroat Trout",
        "Chum", "Chum (summer)", "Other (non-target)"
    )

    // This starts with defaults
    constructor() {
        // Let's set the default to black and gray
        activeColor = BrandBlack
        // Objects built from a dictionary use BrandGreyLight instead, so the inactive color
        // depends on how the species was created.
        inactiveColor = BrandGrey
    }

    // This loads a Species from a dictionary
    constructor(withDictionary: Map<String, Any>) {
        // Fill the species
        remoteId = withDictionary["id"] as? Int ?: 0
        // A missing or non-String name leaves the name empty rather than failing.
        name = withDictionary["name"] as? String ?: ""

        // Let's set the default to black and grey light
        activeColor = BrandBlack
        inactiveColor = BrandGreyLight
    }
}
