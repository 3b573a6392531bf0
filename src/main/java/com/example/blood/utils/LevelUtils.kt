/*
 * Classifies blood pressure readings (systolic, diastolic) and glucose values into bands, and
 * turns each band into a label, icon, color, background drawable, index or range text. The blood
 * pressure methods repeat one ordered chain of comparisons, so a reading lands in the same band
 * whichever method is asked. The glucose methods share thresholds chosen by a unit code and a
 * state index. getLevel's label is the file name getLevelBitmap loads. The bitmap and color
 * lookups go through BloodApplication.context, so they work only once that context is available,
 * and no state is kept between calls.
 */
package com.example.blood.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bloodsugar.healthapp.R
import com.example.blood.BloodApplication
import com.example.blood.Const

object LevelUtils {

    /**
     * Returns the band label, which also names the icon asset read by getLevelBitmap, so renaming
     * a label means renaming icon/<label>.png too; a reading such as 100/55 misses every band and
     * ends as Hypotension.
     */
    fun getLevel(systolic: Int, diastolic: Int): String {
        // Tests run top to bottom and the first match wins, which settles the overlapping ranges:
        // 140/70 hits the 140..180 test and is Stage 2, 180 stays Stage 2 because the first test
        // is strictly greater, and 125/85 is Stage 1 because the diastolic alone passes the
        // or-test before Elevated is tried.
        return if (systolic > 180 || diastolic > 120) {
            "Hypertensive"
        } else if (systolic in 140..180 || diastolic in 90..120) {
            "Hypertension Stage 2"
        } else if (systolic in 130..140 || diastolic in 80..90) {
            "Hypertension Stage 1"
        } else if (systolic in 120..130 && diastolic in 60..80) {
            "Elevated"
        } else if (systolic in 90..120 && diastolic in 60..80) {
            "Normal"
        } else if (systolic >= 90 && diastolic >= 60) {
            "unknow"
        } else {
            "Hypotension"
        }
    }

    // Falls back to the hypotension icon when the asset for the level cannot be loaded
    fun getLevelBitmap(level: String): Bitmap {
        // The return inside each use block returns straight from getLevelBitmap, and use closes
        // the asset stream whether decoding succeeds or throws.
        return try {
            // A label with no matching asset throws when opened and drops to the catch.
            BloodApplication.context.assets.open("icon/$level.png").use { return BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            // Exceptions from this fallback open are not caught and reach the caller.
            BloodApplication.context.assets.open("icon/Hypotension.png").use { return BitmapFactory.decodeStream(it) }
        }
    }

    /**
     * Keeps getLevel's branch order so the color agrees with the label: red, origin, yellow,
     * light_blue and green go with the five named bands from highest to Normal.
     */
    fun getLevelColor(systolic: Int, diastolic: Int): Int {
        return if (systolic > 180 || diastolic > 120) {
            BloodApplication.context.resources.getColor(R.color.red)
        } else if (systolic in 140..180 || diastolic in 90..120) {
            BloodApplication.context.resources.getColor(R.color.origin)
        } else if (systolic in 130..140 || diastolic in 80..90) {
            BloodApplication.context.resources.getColor(R.color.yellow)
        } else if (systolic in 120..130 && diastolic in 60..80) {
            BloodApplication.context.resources.getColor(R.color.light_blue)
        } else if (systolic in 90..120 && diastolic in 60..80) {
            BloodApplication.context.resources.getColor(R.color.green)
        } else if (systolic >= 90 && diastolic >= 60) {
            // This branch and the final else both return gray, so readings labeled unknow or
            // Hypotension share one color.
            BloodApplication.context.resources.getColor(R.color.gray)
        } else {
            BloodApplication.context.resources.getColor(R.color.gray)
        }
    }

    /**
     * Same branch order as getLevel; there is no separate unknow test, so every reading below the
     * Normal band gets deep gray.
     */
    fun getLevelColorDraw(systolic: Int, diastolic: Int): Int {
        return if (systolic > 180 || diastolic > 120) {
            R.drawable.bg_radius12_red
        } else if (systolic in 140..180 || diastolic in 90..120) {
            R.drawable.bg_radius12_origin
        } else if (systolic in 130..140 || diastolic in 80..90) {
            R.drawable.bg_radius12_yellow
        } else if (systolic in 120..130 && diastolic in 60..80) {
            R.drawable.bg_radius12_blue
        } else if (systolic in 90..120 && diastolic in 60..80) {
            R.drawable.bg_radius12_green
        } else {
            R.drawable.bg_radius12_deep_gray
        }
    }

    /**
     * Ranks from 5 (above 180/120) down to 1 (Normal) with the same ordered tests; for example
     * 150/70 passes the 140..180 test and yields 4.
     */
    fun getLevelIndex(systolic: Int, diastolic: Int): Int {
        return if (systolic > 180 || diastolic > 120) {
            5
        } else if (systolic in 140..180 || diastolic in 90..120) {
            4
        } else if (systolic in 130..140 || diastolic in 80..90) {
            3
        } else if (systolic in 120..130 && diastolic in 60..80) {
            2
        } else if (systolic in 90..120 && diastolic in 60..80) {
            1
        } else {
            // Every reading outside the five named bands, including those getLevel calls
            // Hypotension, yields 0.
            0
        }
    }

    /**
     * The labels use upper bounds one below the code's ranges, which matches what each branch
     * receives because the boundary goes to an earlier branch; for example systolic 140 always
     * matches the 140..180 test before 130..140 is tried.
     */
    fun getLevelRange(systolic: Int, diastolic: Int): String {
        return if (systolic > 180 || diastolic > 120) {
            "Systolic > 180 or Diastolic > 120"
        } else if (systolic in 140..180 || diastolic in 90..120) {
            "Systolic 140-180 or Diastolic 90-120"
        } else if (systolic in 130..140 || diastolic in 80..90) {
            "Systolic 130-139 or Diastolic 80-89"
        } else if (systolic in 120..130 && diastolic in 60..80) {
            "Systolic 120-129 and Diastolic 60-79"
        } else if (systolic in 90..120 && diastolic in 60..80) {
            "Systolic 90-119 and Diastolic 60-79"
        } else if (systolic >= 90 && diastolic >= 60) {
            "unknow"
        } else {
            "Systolic < 90 or Diastolic < 60"
        }
    }

    /**
     * Unit 0 uses the thresholds that getSugarLevelRangeStr labels mg/dL and unit 1 those labeled
     * mmol/L, while state picks one of three threshold sets (3, 4, or any other value); any other
     * unit returns Low.
     */
    fun getSugarLevel(values: Float, state: Int, unit: Int): String {
        return when (unit) {
            0 -> {
                // Every state other than 3 or 4 shares this set, including the -1 that
                // getSugarStateIndex returns for an unknown string.
                return if (state <= 2 || state >= 5) {
                    // Both ends are inclusive and tests run in order, so a shared boundary goes to
                    // the higher band: 126.0 is Diabetes and 99.0 is Pre-diabetes. A value above
                    // 1000 or below 0 matches no test, so 1200 ends as Low.
                    if (126.0f <= values && values <= 1000f)
                        return "Diabetes"
                    else if (99.0f <= values && values <= 126.0f)
                        return "Pre-diabetes"
                    else if (72.0f <= values && values <= 99.0f)
                        return "Normal"
                    else if (0f <= values && values <= 72.0f) {
                        return "Low"
                    } else {
                        return "Low"
                    }
                } else if (state == 3) {
                    // State 3 has higher cut-offs, so 145 is Pre-diabetes here but Diabetes in the
                    // first set.
                    if (153.0f <= values && values <= 1000f)
                        return "Diabetes"
                    else if (140.0f <= values && values <= 153.0f)
                        return "Pre-diabetes"
                    else if (72.0f <= values && values <= 140.0f)
                        return "Normal"
                    else if (0f <= values && values <= 72.0f) {
                        return "Low"
                    } else {
                        return "Low"
                    }
                } else if (state == 4) {
                    // With state 4, Pre-diabetes starts at 85, so 90 is Pre-diabetes here but
                    // Normal in the first set; any value under 72 or over 1000 goes straight to
                    // Low.
                    if (126.0f <= values && values <= 1000f)
                        return "Diabetes"
                    else if (85.0f <= values && values <= 126.0f)
                        return "Pre-diabetes"
                    else if (72.0f <= values && values <= 85.0f) return "Normal"
                    else return "Low"
                } else {
                    return "Low"
                }
            }
            // Same structure as unit 0, with 7.0, 5.5 and 4.0 in place of 126, 99 and 72 in the
            // first set; for example 6.0 gives Pre-diabetes.
            1 -> {
                return if (state <= 2 || state >= 5) {
                    if (7.0f <= values && values <= 1000f)
                        return "Diabetes"
                    else if (5.5f <= values && values <= 7f)
                        return "Pre-diabetes"
                    else if (4f <= values && values <= 5.5f)
                        return "Normal"
                    else if (0f <= values && values <= 4f) {
                        return "Low"
                    } else {
                        return "Low"
                    }
                } else if (state == 3) {
                    if (8.5f <= values && values <= 1000f)
                        return "Diabetes"
                    else if (7.8f <= values && values <= 8.5f)
                        return "Pre-diabetes"
                    else if (4f <= values && values <= 7.8f)
                        return "Normal"
                    else if (0f <= values && values <= 4f) {
                        return "Low"
                    } else {
                        return "Low"
                    }
                } else if (state == 4) {
                    if (7.0f <= values && values <= 1000f)
                        return "Diabetes"
                    else if (4.7f <= values && values <= 7.0f)
                        return "Pre-diabetes"
                    else if (4.0f <= values && values <= 4.7f) return "Normal"
                    else return "Low"
                } else {
                    return "Low"
                }
            }
            else -> "Low"
        }
    }

    /**
     * Uses exactly getSugarLevel's thresholds and maps Diabetes, Pre-diabetes, Normal and Low to
     * red, yellow, green and deep gray; a threshold changed in one method must change in the other
     * to keep color and label in step.
     */
    fun getSugarLevelColorDraw(values: Float, state: Int, unit: Int): Int {
        return when (unit) {
            0 -> {
                // The inner return leaves the method directly, so the outer when's value is used
                // only for an unknown unit, which gets deep gray.
                return if (state <= 2 || state >= 5) {
                    if (126.0f <= values && values <= 1000f)
                        R.drawable.bg_radius12_red
                    else if (99.0f <= values && values <= 126.0f)
                        R.drawable.bg_radius12_yellow
                    else if (72.0f <= values && values <= 99.0f)
                        R.drawable.bg_radius12_green
                    else if (0f <= values && values <= 72.0f) {
                        R.drawable.bg_radius12_deep_gray
                    } else {
                        R.drawable.bg_radius12_deep_gray
                    }
                } else if (state == 3) {
                    if (153.0f <= values && values <= 1000f)
                        R.drawable.bg_radius12_red
                    else if (140.0f <= values && values <= 153.0f)
                        R.drawable.bg_radius12_yellow
                    else if (72.0f <= values && values <= 140.0f)
                        R.drawable.bg_radius12_green
                    else if (0f <= values && values <= 72.0f) {
                        R.drawable.bg_radius12_deep_gray
                    } else {
                        R.drawable.bg_radius12_deep_gray
                    }
                } else if (state == 4) {
                    if (126.0f <= values && values <= 1000f)
                        R.drawable.bg_radius12_red
                    else if (85.0f <= values && values <= 126.0f)
                        R.drawable.bg_radius12_yellow
                    else if (72.0f <= values && values <= 85.0f) R.drawable.bg_radius12_green
                    else R.drawable.bg_radius12_deep_gray
                } else {
                    return R.drawable.bg_radius12_deep_gray
                }
            }
            1 -> {
                return if (state <= 2 || state >= 5) {
                    if (7.0f <= values && values <= 1000f)
                        R.drawable.bg_radius12_red
                    else if (5.5f <= values && values <= 7f)
                        R.drawable.bg_radius12_yellow
                    else if (4f <= values && values <= 5.5f)
                        R.drawable.bg_radius12_green
                    else if (0f <= values && values <= 4f) {
                        R.drawable.bg_radius12_deep_gray
                    } else {
                        R.drawable.bg_radius12_deep_gray
                    }
                } else if (state == 3) {
                    if (8.5f <= values && values <= 1000f)
                        R.drawable.bg_radius12_red
                    else if (7.8f <= values && values <= 8.5f)
                        R.drawable.bg_radius12_yellow
                    else if (4f <= values && values <= 7.8f)
                        R.drawable.bg_radius12_green
                    else if (0f <= values && values <= 4f) {
                        R.drawable.bg_radius12_deep_gray
                    } else {
                        R.drawable.bg_radius12_deep_gray
                    }
                } else if (state == 4) {
                    if (7.0f <= values && values <= 1000f)
                        R.drawable.bg_radius12_red
                    else if (4.7f <= values && values <= 7.0f)
                        R.drawable.bg_radius12_yellow
                    else if (4.0f <= values && values <= 4.7f) R.drawable.bg_radius12_green
                    else R.drawable.bg_radius12_deep_gray
                } else {
                    return R.drawable.bg_radius12_deep_gray
                }
            }
            else -> R.drawable.bg_radius12_deep_gray
        }
    }

    /**
     * Takes the state as text and looks up its index first, then returns the text for the band the
     * value falls in; for example unit 0, a state whose index is neither 3 nor 4, and 110 give
     * "99.0 ≤ mg/dL < 126.0".
     */
    fun getSugarLevelRangeStr(value: Float, stateStr: String, unitType: Int): String {
        return when (unitType) {
            0 -> {
                // A string missing from the list gives -1, which passes the state <= 2 test and
                // uses the first set.
                val state = getSugarStateIndex(stateStr)
                return if (state <= 2 || state >= 5) {
                    // Values above 1000 or below 0 match no test and get the fixed text of the
                    // final else.
                    if (126.0f <= value && value <= 1000f)
                        "≥ 126.0"
                    else if (99.0f <= value && value <= 126.0f)
                        "99.0 ≤ mg/dL < 126.0"
                    else if (72.0f <= value && value <= 99.0f) "72.0 ≤ mg/dL < 99.0"
                    else if (0f <= value && value <= 72.0f) {
                        "< 72.0"
                    } else {
                        "72.0 ≤ mg/dL < 140.0"
                    }
                } else if (state == 3) {
                    if (153.0f <= value && value <= 1000f)
                        "≥ 153.0"
                    else if (140.0f <= value && value <= 153.0f)
                        "140.0 ≤ mg/dL < 153.0"
                    else if (72.0f <= value && value <= 140.0f) "72.0 ≤ mg/dL < 140.0"
                    else if (0f <= value && value <= 72.0f) {
                        "< 72.0"
                    } else {
                        "72.0 ≤ mg/dL < 140.0"
                    }
                } else if (state == 4) {
                    if (126.0f <= value && value <= 1000f)
                        "≥ 126.0"
                    else if (85.0f <= value && value <= 126.0f)
                        "85.0 ≤ mg/dL < 126.0"
                    else if (72.0f <= value && value <= 85.0f) "72.0 ≤ mg/dL < 85.0"
                    else if (0f <= value && value <= 72.0f) {
                        "< 72.0"
                    } else {
                        "72.0 ≤ mg/dL < 140.0"
                    }
                } else {
                    return "72.0 ≤ mg/dL < 140.0"
                }
            }
            1 -> {
                // Repeats the unit 0 lookup and structure; values outside 0 to 1000 and an unknown
                // unitType get the 4.0 to 5.5 text.
                val state = getSugarStateIndex(stateStr)
                return if (state <= 2 || state >= 5) {
                    if (7.0f <= value && value <= 1000f)
                        "≥ 7.0"
                    else if (5.5f <= value && value <= 7f)
                        "5.5 ≤ mmol/L < 7.0"
                    else if (4f <= value && value <= 5.5f) "4.0 ≤ mmol/L < 5.5"
                    else if (0f <= value && value <= 4f) {
                        "< 4.0"
                    } else {
                        "4.0 ≤ mmol/L < 5.5"
                    }
                } else if (state == 3) {
                    if (8.5f <= value && value <= 1000f)
                        "≥ 8.5"
                    else if (7.8f <= value && value <= 8.5f)
                        "7.8 ≤ mmol/L < 8.5"
                    else if (4f <= value && value <= 7.8f) "4.0 ≤ mmol/L < 7.8"
                    else if (0f <= value && value <= 4f) {
                        "< 4.0"
                    } else {
                        "4.0 ≤ mmol/L < 5.5"
                    }
                } else if (state == 4) {
                    if (7.0f <= value && value <= 1000f)
                        "≥ 7.0"
                    else if (4.7f <= value && value <= 7.0f)
                        "4.7 ≤ mmol/L < 7.0"
                    else if (4.0f <= value && value <= 4.7f) "4.0 ≤ mmol/L < 4.7"
                    else if (0f <= value && value <= 4f) {
                        "< 4.0"
                    } else {
                        "4.0 ≤ mmol/L < 5.5"
                    }
                } else {
                    return "4.0 ≤ mmol/L < 5.5"
                }
            }
            else -> "4.0 ≤ mmol/L < 5.5"
        }
    }

    /**
     * Returns the position of the text in Const.Comm.stateArrayList, or -1 when absent;
     * getSugarLevelRangeStr compares that position with the same 3 and 4 the numeric-state methods
     * use.
     */
    fun getSugarStateIndex(state: String): Int {
        return Const.Comm.stateArrayList.indexOf(state)
    }
}
