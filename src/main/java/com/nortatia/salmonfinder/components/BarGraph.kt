/*
 * Draws a bar chart of daily sensor counts using the YCharts library. BarGraph measures the
 * available width and the largest count, calls createBarData to turn the counts into bars, then
 * builds the x and y axes with setXAxis and setYAxis and hands all of it to BarChart. An empty bar
 * is added at each end of the data. Bars are colored by the sign of each day's varianceLsy. When
 * there are five or more days, only a few bars get date labels.
 */
package com.nortatia.salmonfinder.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import co.yml.charts.axis.AxisData
import co.yml.charts.axis.DataCategoryOptions
import co.yml.charts.common.model.Point
import co.yml.charts.ui.barchart.BarChart
import co.yml.charts.ui.barchart.models.BarChartData
import co.yml.charts.ui.barchart.models.BarData
import co.yml.charts.ui.barchart.models.BarStyle

import com.nortatia.salmonfinder.models.json.JSONDailyCount
import com.nortatia.salmonfinder.ui.theme.BrandGreenDusk
import com.nortatia.salmonfinder.ui.theme.SalmonFinderTheme

import java.util.Locale
import kotlin.math.ceil
import kotlin.random.Random

@Composable
fun BarGraph(data: List<JSONDailyCount>, modifier: Modifier = Modifier) {
	BoxWithConstraints(modifier = modifier
		.fillMaxWidth()
		.height(250.dp)) {
		val padding = 57
		// The width left after 57 units of padding is split into data.size + 1 slots. For example,
		// 400dp and 31 days gives 343 / 32 ≈ 10.7. That value is used both as the gap between bars
		// and as the x-axis step.
		val barWidth: Double = (maxWidth.value - padding).toDouble() / (data.size + 1)
		// Rounds the largest sensorTotal up to the next multiple of 10, so 43 becomes 50. An empty
		// list falls back to 50.
		val maxValue = ceil(((data.maxOfOrNull { it.sensorTotal }
			?: 50) / 10.0)) * 10

		val barData = createBarData(
			listOfPoints = data,
			dataCategoryOptions = DataCategoryOptions()
		)
		val yAxisData =
			setYAxis(
				yAxisSpacing = 30,
				yStepSize = 4,
				maxValue.toInt()
			)
		val xAxisData = setXAxis(
			barSpacing = barWidth,
			barData = barData
		)

		val barStyle = BarStyle(paddingBetweenBars = Dp(barWidth.toFloat()), cornerRadius = Dp(1f))

		val barChartData = BarChartData(
			chartData = barData,
			xAxisData = xAxisData,
			yAxisData = yAxisData,
			barStyle = barStyle
		)

		BarChart(
			modifier = Modifier
				.width(maxWidth)
				.height(250.dp)
				.border(BorderStroke(1.dp, Color.LightGray)),
			barChartData = barChartData
		)
	}
}

fun setXAxis(barSpacing: Double, barData: List<BarData>): AxisData {
	// Uses one axis step per bar, including the two padding bars, and takes each step's label from
	// the bar at the same index.
	return AxisData.Builder()
		.axisStepSize(Dp(barSpacing.toFloat()))
		.steps(barData.size)
		.bottomPadding(5.dp)
		.axisOffset(30.dp)
		.labelData { index -> barData[index].label }.build()
}

fun setYAxis(yAxisSpacing: Int, yStepSize: Int, maxRange: Int): AxisData {
	// Labels use integer division. With maxRange 50 and 4 steps, the labels are 0, 12, 25, 37 and
	// 50.
	return AxisData.Builder()
		.steps(yStepSize)
		.labelData { index ->
			(index * maxRange / yStepSize).toString()
		}
		.build()
}

fun createBarData(
	listOfPoints: List<JSONDailyCount>,
	dataCategoryOptions: DataCategoryOptions
): List<BarData> {
	val dataset: MutableList<BarData> = mutableListOf()
	// The input is reversed before plotting, so its last element becomes the first bar. Real bars
	// sit at x = 1..n, between the padding bars.
	val listOfPointsReversed = listOfPoints.reversed()
	val dataPoints = listOfPointsReversed.size
	// This empty leading bar at x = 0 has a blank label. Its matching trailing bar is added after
	// the loop.
	dataset.add(
		BarData(
			point = Point(0f, 0f),
			label = " ",
			color = Color(251, 181, 114),
			dataCategoryOptions = dataCategoryOptions
		)
	)
	for (i in 0 until dataPoints) {
		// Round to 2dp before converting to a float
		val total = String.format(Locale.ROOT, "%.2f", listOfPointsReversed[i].sensorTotal.toDouble())
		val totalFloat = total.toFloat()
		var barColor = Color(153, 31, 90)
		// Zero variance gives orange and positive variance gives BrandGreenDusk. Anything else,
		// such as a negative value, keeps the default purple.
		if (listOfPointsReversed[i].varianceLsy.toDouble() == 0.0) {
			barColor = Color(251, 181, 114)
		}
		if (listOfPointsReversed[i].varianceLsy.toDouble() > 0.0) {
			barColor = BrandGreenDusk
		}
		var labelText = ""
		// With fewer than 5 days every bar is labelled. Otherwise only the first bar, the last bar
		// and the bar at index (n - n % 2) / 2 + 1 get a date, so n = 31 labels index 16.
		if (dataPoints < 5) {
			labelText = printableDate(dateString = listOfPointsReversed[i].countDate)
		} else {
			labelText =
				if (i == 0 || i == listOfPointsReversed.size - 1 || i == ((listOfPointsReversed.size - (listOfPointsReversed.size % 2)) / 2) + 1) {
					printableDate(dateString = listOfPointsReversed[i].countDate)
				} else {
					""
				}
			if (i == 0) {
				labelText = "     $labelText"
			}
		}
		dataset.add(
			BarData(
				point = Point(x = (i + 1).toFloat(), y = totalFloat),
				label = labelText,
				color = barColor,
				dataCategoryOptions = dataCategoryOptions
			)
		)
	}
	dataset.add(
		BarData(
			point = Point(dataset.count().toFloat(), 0f),
			label = " ",
			color = Color(251, 181, 114),
			dataCategoryOptions = dataCategoryOptions
		)
	)
	println("We are returning ${dataset.count()} elements, originally ${listOfPointsReversed.size} elements")
	return dataset
}


@Preview
@Composable
fun BarGraphPreview() {
	// Builds 31 counts that all share the same date, with random totals from 10 to 44. varianceLsy
	// is "1.0" throughout, so every bar is green. The apply block overwrites the values passed to
	// the constructor.
	val dailyCounts = mutableListOf<JSONDailyCount>().apply {
		repeat(31) {
			add(JSONDailyCount(it, 2023, "2023-06-17", 24, "0.01", 74, 18).apply {
				id = it
				year = 2023
				countDate = "2023-06-17"
				sensorTotal = Random.nextInt(10, 45)
				varianceLsy = "1.0"
			})
		}
	}
	SalmonFinderTheme {
		BarGraph(
			data = dailyCounts,
			modifier = Modifier
				.fillMaxWidth()
				.height(300.dp)
		)

	}
}
