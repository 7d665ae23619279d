package com.nortatia.salmonfinder.models

/*
 This represents the yearly counts of fish for a specific species.
 */
data class YearCount (
    // This is the count for a location for the year
    val count: Int
)
