/*
 * Switches the dialog to mmol/L: sets the shared and dialog unit flags to 1, sets the limits to
 * 1–35 and divides the entered value by 18.
 */
package com.example.blood.uis.booldSugar

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Format
import java.util.Locale

class SugarDialogSwitchToMmolL(private val dialog: SugarDialog) : () -> Unit {
    override fun invoke() {
        // Returning early when the unit is already mmol/L keeps a second tap from dividing the
        // value again.
        if (dialog.unitType == 1) return
        SugarRangeActivity.unit = 1
        dialog.lowLimit = 1.0f
        dialog.hightLimit = 35.0f
        dialog.unitType = 1
        dialog.binding.unit.setText("mmol/L")

        // A dot whatever the locale, as the collector and the save read the field.
        val format: Format = DecimalFormat("#.0", DecimalFormatSymbols(Locale.US))
        try {
            // Commas become dots before parsing: "99,0" gives 99 / 18 = "5.5". Empty or
            // unparseable text lands in the catch and shows 4.4.
            val newValue = format.format(dialog.binding.editSugar.text.toString().replace(",", ".").toFloat() / 18)
            dialog.binding.editSugar.setText(newValue)
        } catch (e: Exception) {
            dialog.binding.editSugar.setText("4.4")
        }
    }
}
