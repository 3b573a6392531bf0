/*
 * Checks that LevelUtils sorts a systolic/diastolic pair into the same band across all five of its
 * outputs: the name, the resolved colour, the background drawable, the bar index and the range
 * text. The expected resource ids, index and range for each band come from the levels table, keyed
 * by band name. The test walks readings taken at both edges of every band and looks each one up in
 * that table by its expected name. The text "systolic/diastolic" labels every assertion, so a
 * failure names the pair that broke.
 */
package com.example.blood.pressure

import com.bloodsugar.healthapp.R
import com.example.blood.AppTest
import com.example.blood.BloodApplication
import com.example.blood.utils.LevelUtils
import org.junit.Assert.assertEquals
import org.junit.Test

class LevelUtilsTest : AppTest() {
    /**
     * color is a colour resource id and is resolved through context.getColor before comparing,
     * because getLevelColor returns a resolved colour int rather than an id.
     */
    private class Level(val color: Int, val drawable: Int, val index: Int, val range: String)

    private val levels = mapOf(
        "Hypertensive" to Level(R.color.red, R.drawable.bg_radius12_red, 5, "Systolic > 180 or Diastolic > 120"),
        "Hypertension Stage 2" to Level(R.color.origin, R.drawable.bg_radius12_origin, 4, "Systolic 140-180 or Diastolic 90-120"),
        "Hypertension Stage 1" to Level(R.color.yellow, R.drawable.bg_radius12_yellow, 3, "Systolic 130-139 or Diastolic 80-89"),
        "Elevated" to Level(R.color.light_blue, R.drawable.bg_radius12_blue, 2, "Systolic 120-129 and Diastolic 60-79"),
        "Normal" to Level(R.color.green, R.drawable.bg_radius12_green, 1, "Systolic 90-119 and Diastolic 60-79"),
        "Hypotension" to Level(R.color.gray, R.drawable.bg_radius12_deep_gray, 0, "Systolic < 90 or Diastolic < 60"),
    )

    @Test
    fun pressureLevelsAtEachEdgeAgreeInNameColourBarAndIcon() {
        /**
         * Pairs nest as (systolic to diastolic) to name. 181/70 is Hypertensive on systolic alone,
         * but 180/120 stays Stage 2, so each top value belongs to the band below it. 120/59 is
         * Hypotension because a diastolic under 60 outweighs a normal systolic.
         */
        val readings = listOf(
            200 to 200 to "Hypertensive", 181 to 70 to "Hypertensive", 100 to 121 to "Hypertensive",
            180 to 120 to "Hypertension Stage 2", 140 to 70 to "Hypertension Stage 2", 100 to 90 to "Hypertension Stage 2",
            139 to 89 to "Hypertension Stage 1", 130 to 70 to "Hypertension Stage 1", 100 to 80 to "Hypertension Stage 1",
            129 to 79 to "Elevated", 120 to 60 to "Elevated",
            119 to 79 to "Normal", 90 to 60 to "Normal",
            89 to 79 to "Hypotension", 120 to 59 to "Hypotension", 60 to 30 to "Hypotension",
        )
        val context = BloodApplication.context
        for ((pressure, name) in readings) {
            val (systolic, diastolic) = pressure
            // getValue throws on a misspelt name instead of comparing against null.
            val level = levels.getValue(name)
            val reading = "$systolic/$diastolic"
            assertEquals(reading, name, LevelUtils.getLevel(systolic, diastolic))
            assertEquals(reading, context.getColor(level.color), LevelUtils.getLevelColor(systolic, diastolic))
            assertEquals(reading, level.drawable, LevelUtils.getLevelColorDraw(systolic, diastolic))
            assertEquals(reading, level.index, LevelUtils.getLevelIndex(systolic, diastolic))
            assertEquals(reading, level.range, LevelUtils.getLevelRange(systolic, diastolic))
        }
        // getLevelBitmap silently falls back to the Hypotension icon when a level has no icon.
        levels.keys.forEach { context.assets.open("icon/$it.png").close() }
    }
}
