/*
 * Checks sugar levels at every band edge, for each measuring state and unit. AppFlags.getLevel,
 * AppFlags.getSugarLevelColor and LevelUtils.getSugarLevelColorDraw must all agree. edges builds
 * seven probe values around the three thresholds: one step below each threshold, each threshold
 * exactly, and 1000.
 */
package com.example.blood.sugar

import com.bloodsugar.healthapp.R
import com.example.blood.AppTest
import com.example.blood.BloodApplication
import com.example.blood.utils.LevelUtils
import flags.AppFlags
import org.junit.Assert.assertEquals
import org.junit.Test

class SugarLevelTest : AppTest() {

    private val drawables = mapOf(
        "Low" to R.drawable.bg_radius12_deep_gray, "Normal" to R.drawable.bg_radius12_green,
        "Pre-diabetes" to R.drawable.bg_radius12_yellow, "Diabetes" to R.drawable.bg_radius12_red
    )
    private val colors = mapOf("Low" to R.color.gray, "Normal" to R.color.green, "Pre-diabetes" to R.color.yellow, "Diabetes" to R.color.red)

    /** The edges of the range table (SugarRangeActivity): low, normal and diabetes start their band. */
    private fun edges(unit: Int, states: List<String>, low: Float, normal: Float, diabetes: Float) {
        // The step is 0.1 for unit 0 and 0.01 for unit 1. For example, unit 1 Default probes 3.99
        // Low, 4.0 Normal, 5.49 Normal and 5.5 Pre-diabetes.
        val step = if (unit == 0) 0.1f else 0.01f
        val expected = listOf(
            low - step to "Low", low to "Normal", normal - step to "Normal", normal to "Pre-diabetes",
            diabetes - step to "Pre-diabetes", diabetes to "Diabetes", 1000f to "Diabetes"
        )
        for (state in states) for ((value, level) in expected) {
            val case = "$value $state unit $unit"
            assertEquals(case, level, AppFlags.getLevel(value, state, unit))
            assertEquals(case, BloodApplication.context.getColor(colors[level]!!), AppFlags.getSugarLevelColor(value, state, unit))
            assertEquals(case, drawables[level], LevelUtils.getSugarLevelColorDraw(value, LevelUtils.getSugarStateIndex(state), unit))
        }
    }

    @Test
    fun sugarLevelsFollowTheRangeTablePerStateAndUnit() {
        // "unknown" is expected to fall back to the usual bands.
        val usual = listOf("Default", "During fasting", "Before eating", "Before bedtime", "Before Workout", "After workout", "unknown")
        edges(0, usual, 72f, 99f, 126f)
        edges(0, listOf("After eating(1h)"), 72f, 140f, 153f)
        edges(0, listOf("After eating (2h)"), 72f, 85f, 126f)
        edges(1, usual, 4f, 5.5f, 7f)
        edges(1, listOf("After eating(1h)"), 4f, 7.8f, 8.5f)
        edges(1, listOf("After eating (2h)"), 4f, 4.7f, 7f)
        // With unit 2, which is neither 0 nor 1, a value of 6 is expected to be Low.
        assertEquals("Low", AppFlags.getLevel(6f, "Default", 2))
    }
}
