// This is a small stand-in for the YCharts library's Point (co.yml.charts), which no registry
// here serves.
package co.yml.charts.common.model

/**
 * One point of a chart, in the chart's own units.
 */
data class Point(val x: Float, val y: Float)
