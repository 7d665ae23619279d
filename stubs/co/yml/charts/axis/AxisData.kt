// This is a small stand-in for the axis part of the YCharts library (co.yml.charts), which no
// registry here serves: only the members that BarGraph calls.
package co.yml.charts.axis

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One axis of a chart: the space between its steps, how many steps it has, the padding under its
 * labels, its offset from the chart's left edge, and the label of each step.
 */
class AxisData(
    val axisStepSize: Dp,
    val steps: Int,
    val bottomPadding: Dp,
    val axisOffset: Dp,
    val labelData: (Int) -> String
) {
    class Builder {
        private var axisStepSize: Dp = 30.dp
        private var steps: Int = 1
        private var bottomPadding: Dp = 0.dp
        private var axisOffset: Dp = 0.dp
        private var labelData: (Int) -> String = { it.toString() }

        fun axisStepSize(size: Dp) = apply { axisStepSize = size }

        fun steps(count: Int) = apply { steps = count }

        fun bottomPadding(padding: Dp) = apply { bottomPadding = padding }

        fun axisOffset(offset: Dp) = apply { axisOffset = offset }

        fun labelData(labels: (Int) -> String) = apply { labelData = labels }

        fun build() = AxisData(axisStepSize, steps, bottomPadding, axisOffset, labelData)
    }
}

/**
 * The options of a bar's data category; the bars here have none.
 */
class DataCategoryOptions
