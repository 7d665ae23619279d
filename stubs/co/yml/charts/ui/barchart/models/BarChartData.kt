// This is a small stand-in for the YCharts library's bar chart models (co.yml.charts), which no
// registry here serves: only the members that BarGraph calls.
package co.yml.charts.ui.barchart.models

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import co.yml.charts.axis.AxisData
import co.yml.charts.axis.DataCategoryOptions
import co.yml.charts.common.model.Point

/**
 * One bar: its x position and height, its label under the x axis, and its colour.
 */
data class BarData(
    val point: Point,
    val color: Color,
    val label: String,
    val dataCategoryOptions: DataCategoryOptions
)

data class BarStyle(val paddingBetweenBars: Dp, val cornerRadius: Dp)

data class BarChartData(
    val chartData: List<BarData>,
    val xAxisData: AxisData,
    val yAxisData: AxisData,
    val barStyle: BarStyle
)
