/*
 * Calls the helpers directly with hand-built values, with no activity or network. Each test
 * compares whole lists, so order and padding are checked as well as the values.
 */
package com.nortatia.salmonfinder

import androidx.compose.ui.graphics.Color
import co.yml.charts.axis.DataCategoryOptions
import com.nortatia.salmonfinder.components.createBarData
import com.nortatia.salmonfinder.components.formatNumber
import com.nortatia.salmonfinder.components.printableDate
import com.nortatia.salmonfinder.models.Location
import com.nortatia.salmonfinder.models.YearCount
import com.nortatia.salmonfinder.models.json.JSONDailyCount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// The rules under the graph, the count table and the station card's header.
class RulesTest {
    /**
     * Only the day, the total and the variance change; the other fields are fixed, so each bar
     * depends on those three alone.
     */
    private fun count(day: String, total: Int, varianceLsy: String) = JSONDailyCount(0, 2023, day, total, varianceLsy, 73, 18)

    @Test
    fun barsTakeTheirColourFromTheVarianceAndFewCountsAreAllLabelled() {
        // The API lists the newest day first; the graph draws the oldest at the left.
        val bars = createBarData(listOf(count("2023-07-12", 30, "-4"), count("2023-07-11", 20, "0"), count("2023-07-10", 10, "5")), DataCategoryOptions())

        // Three counts give five bars. An empty bar sits at each end, at x 0 and x 4, with height
        // 0 and label " ", and the real days fill x 1 to 3.
        assertEquals(listOf(0f, 1f, 2f, 3f, 4f), bars.map { it.point.x })
        assertEquals(listOf(0f, 10f, 20f, 30f, 0f), bars.map { it.point.y })
        assertEquals(listOf(" ", "7/10", "7/11", "7/12", " "), bars.map { it.label })
        // After the reversal the real bars carry variances 5, 0 and -4 in that order, and each
        // gets its own colour.
        assertEquals(listOf(Color(54, 164, 78), Color(251, 181, 114), Color(153, 31, 90)), bars.subList(1, 4).map { it.color })
    }

    @Test
    fun fiveOrMoreCountsLabelOnlyTheFirstTheMiddleAndTheLast() {
        // The days run from 7/6 down to 7/1, newest first, as the API lists them.
        val bars = createBarData((6 downTo 1).map { count("2023-07-0$it", it, "1") }, DataCategoryOptions())

        // Six days give eight bars. Only 7/1 (with five leading spaces), 7/5 and 7/6 keep a label;
        // the other days get empty strings.
        assertEquals(listOf(" ", "     7/1", "", "", "", "7/5", "7/6", " "), bars.map { it.label })
    }

    @Test
    fun datesAndNumbersPrintForTheTable() {
        // A day that cannot be parsed prints as an empty string rather than throwing.
        assertEquals("", printableDate("June the 17th"))
        assertEquals("1,234,567", formatNumber(1234567))
    }

    @Test
    fun trackedSpeciesAreNamedFromId15AndUnknownOutsideTheList() {
        // The constructor starts with 15 and 28. Adding 18, 15, 29 and 14 gives five names, not
        // six, because the second 15 is not added again. Names appear in insertion order, and 14
        // and 29 print as Unknown.
        val location = Location("Kasilof River", 60.32174, -151.25928, listOf(15, 28))
        location.addTrackedSpeciesID(18)
        location.addTrackedSpeciesID(15)
        location.addTrackedSpeciesID(29)
        location.addTrackedSpeciesID(14)

        assertEquals("At Kasilof River, Alaska Department of Fish and Game is tracking Chinook, Other (non-target), Sockeye, Unknown, Unknown", location.trackedSpeciesString())
    }

    @Test
    fun yearlyCountsAreFoundBySpeciesThenYear() {
        val location = Location.emptyLocation()
        // Counts are keyed "species-year", so the swapped lookup below builds "2023-18" and finds
        // nothing.
        location.counts["18-2023"] = YearCount(41000)

        assertEquals(41000, location.yearlyCounts(18, 2023)?.count)
        assertNull(location.yearlyCounts(2023, 18))
    }
}
