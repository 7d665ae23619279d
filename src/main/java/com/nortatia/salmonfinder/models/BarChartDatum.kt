package com.nortatia.salmonfinder.models

/*
 This is a simple class to make it easier to use a list of data for a bar chart.
 */
data class BarChartDatum(val label: String, val value: Int)
