/*
 * Switches the dialog to mg/dL: sets the shared and dialog unit flags to 0, sets the limits to
 * 18–630 and multiplies the entered value by 18.
 */
package com.example.blood.uis.booldSugar

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format
import java.util.Locale

class SugarDialogSwitchToMgDl(private val dialog: SugarDialog) : () -> Unit {
    override fun invoke() {
        // Returning early when the unit is already mg/dL keeps a second tap from multiplying the
        // value again.
        if (dialog.unitType == 0) return
        SugarRangeActivity.unit = 0
        dialog.lowLimit = 18.0f
        dialog.hightLimit = 630.0f
        dialog.unitType = 0
        dialog.binding.unit.setText("mg/dL")

        // A dot whatever the locale, as the collector and the save read the field.
        val format: Format = DecimalFormat("#.0", DecimalFormatSymbols(Locale.US))
        try {
            // Commas become dots before parsing: "5,5" gives 5.5 × 18 = "99.0". Empty or
            // unparseable text lands in the catch and shows 80.0.
            val newValue = format.format(dialog.binding.editSugar.text.toString().replace(",", ".").toFloat() * 18)
            dialog.binding.editSugar.setText(newValue)
        } catch (e: Exception) {
            dialog.binding.editSugar.setText("80.0")
        }
    }
}
