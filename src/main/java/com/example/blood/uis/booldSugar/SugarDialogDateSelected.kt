/*
 * Date picker callback that stores the picked millis on the dialog and shows them as day, month,
 * year and time.
 */
package com.example.blood.uis.booldSugar

import com.example.blood.ext.convertTimestampToDate

class SugarDialogDateSelected(private val dialog: SugarDialog) : (Long) -> Unit {
    override fun invoke(millis: Long) {
        dialog.time = millis
        dialog.binding.timeText.setText(convertTimestampToDate(dialog.time, "dd MMM yyyy,HH:mm"))
    }
}
