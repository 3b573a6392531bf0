/*
 * Holds two public mutable flags and maps a reading to a level name and colour by delegating to
 * LevelUtils. The state name is first turned into an index, getLevel gives the level text, and
 * getSugarLevelColor picks a colour resource from that text.
 */
package flags

import com.bloodsugar.healthapp.R
import com.example.blood.BloodApplication
import com.example.blood.utils.LevelUtils

/**
 * Flags shared across screens, and the sugar level of a reading by state name (the level rules
 * themselves are in LevelUtils).
 */
object AppFlags {
    var adShowing = false
    var ISLOADNO = false

    /**
     * "Low", "Normal", "Pre-diabetes" or "Diabetes" for the value in the unit (0 mg/dL, 1 mmol/L)
     * under the named state.
     */
    fun getLevel(value: Float, state: String, unit: Int): String {
        return LevelUtils.getSugarLevel(value, LevelUtils.getSugarStateIndex(state), unit)
    }

    fun getSugarLevelText(value: Float, state: String, unit: Int): String {
        // Returns exactly what getLevel returns.
        return getLevel(value, state, unit)
    }

    /**
     * The colour of the level: gray Low, green Normal, yellow Pre-diabetes, red Diabetes.
     */
    fun getSugarLevelColor(value: Float, state: String, unit: Int): Int {
        // Only these three exact strings match; "Low" and any other text fall through to gray.
        val color = when (getLevel(value, state, unit)) {
            "Normal" -> R.color.green
            "Pre-diabetes" -> R.color.yellow
            "Diabetes" -> R.color.red
            else -> R.color.gray
        }
        // Resolves the resource to an ARGB int through the application context, so
        // BloodApplication.context must be set before this is called.
        return BloodApplication.context.getColor(color)
    }
}
