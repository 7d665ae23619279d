// This is a small stand-in for the YCharts library's BarChart (co.yml.charts), which no registry
// here serves. It draws the bars of a BarChartData over its x and y axes.
package co.yml.charts.ui.barchart

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.sp

import co.yml.charts.ui.barchart.models.BarChartData

/**
 * Bar x sits xAxisData.axisStepSize apart from the y axis, which is xAxisData.axisOffset from the
 * left edge. Heights are scaled so the top y label (or, if it isn't a number, the tallest bar)
 * reaches the top; each y label stands at its step's height, each bar's label under it.
 */
@Composable
fun BarChart(modifier: Modifier, barChartData: BarChartData) {
    val textMeasurer = rememberTextMeasurer()
    val labelStyle = TextStyle(fontSize = 10.sp, color = Color.DarkGray)
    Canvas(modifier = modifier) {
        val xAxis = barChartData.xAxisData
        val yAxis = barChartData.yAxisData
        val labelHeight = textMeasurer.measure("0", labelStyle).size.height
        val left = xAxis.axisOffset.toPx()
        val top = labelHeight.toFloat()
        val bottom = size.height - xAxis.bottomPadding.toPx() - labelHeight
        val step = xAxis.axisStepSize.toPx()
        val yMax = (yAxis.labelData(yAxis.steps).toFloatOrNull()
            ?: barChartData.chartData.maxOfOrNull { it.point.y } ?: 0f).coerceAtLeast(1f)

        for (i in 0..yAxis.steps) {
            val label = textMeasurer.measure(yAxis.labelData(i), labelStyle)
            val y = bottom - (bottom - top) * i / yAxis.steps
            drawText(label, topLeft = Offset(left - label.size.width - 4f, y - label.size.height / 2f))
        }
        drawLine(Color.Gray, Offset(left, top), Offset(left, bottom))
        drawLine(Color.Gray, Offset(left, bottom), Offset(size.width, bottom))

        // Bars here are always half a step wide, and paddingBetweenBars is ignored. In YCharts,
        // that padding sets the gap between bars.
        val barWidth = step / 2f
        val corner = barChartData.barStyle.cornerRadius.toPx()
        barChartData.chartData.forEach { bar ->
            val barLeft = left + bar.point.x * step
            val height = (bottom - top) * bar.point.y / yMax
            drawRoundRect(
                color = bar.color,
                topLeft = Offset(barLeft, bottom - height),
                size = Size(barWidth, height),
                cornerRadius = CornerRadius(corner, corner)
            )
            val label = textMeasurer.measure(bar.label, labelStyle)
            drawText(label, topLeft = Offset(barLeft + barWidth / 2f - label.size.width / 2f, bottom + 2f))
        }
    }
}
