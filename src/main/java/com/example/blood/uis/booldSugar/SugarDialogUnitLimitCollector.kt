/*
 * Normalises each debounced text of the sugar field. It forces a single decimal point with at most
 * one digit after it, then clamps the number to the dialog's current unit limits with a toast.
 * Finally it stores the field's value and recolours the level. Every rewrite also moves the cursor
 * to the end.
 */
package com.example.blood.uis.booldSugar

import com.example.blood.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class SugarDialogUnitLimitCollector(private val dialog: SugarDialog) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        var text = value

        // Keep exactly one decimal separator and at most one digit after it
        if (text.isNotEmpty() && !text.contains(".")) {
            // Text without a dot gets ".0" added, so "120" becomes "120.0". Empty text skips this
            // step.
            text += ".0"
            dialog.binding.editSugar.setText(text)
            dialog.binding.editSugar.setSelection(text.length)
        } else {
            if (text.count { it == '.' } > 1 || text.indexOf('.') != text.lastIndexOf('.')) {
                // Keeps the first dot and strips the later ones: "12.3.4" becomes "12.34".
                text = text.substring(0, text.indexOf('.') + 1) + text.substring(text.indexOf('.') + 1).replace(".", "")
                dialog.binding.editSugar.setText(text)
                dialog.binding.editSugar.setSelection(text.length)
            } else if (text.indexOf('.') != -1 && text.length - text.indexOf('.') > 2) {
                text = text.removeRange(text.length - 1, text.length).toString()
                dialog.binding.editSugar.setText(text)
                dialog.binding.editSugar.setSelection(text.length)
            }
        }

        // Clamp the value to the range of the current unit
        text.toDoubleOrNull()?.let { number ->
            if (number < dialog.lowLimit) {
                // The limit is written with Float.toString, so the field shows "18.0" or "630.0".
                // Text such as "." does not parse, so it skips the clamp.
                dialog.binding.editSugar.setText(dialog.lowLimit.toString())
                dialog.binding.editSugar.setSelection(dialog.binding.editSugar.text.length)
                ToastUtils.showText("Please enter a valuable number")
            } else if (number > dialog.hightLimit) {
                dialog.binding.editSugar.setText(dialog.hightLimit.toString())
                dialog.binding.editSugar.setSelection(dialog.binding.editSugar.text.length)
                ToastUtils.showText("Please enter a valuable number")
            }
        }

        try {
            // An empty field counts as 80. If parsing fails, value and colour stay as they were.
            dialog.value = if (dialog.binding.editSugar.text.isEmpty()) 80f else dialog.binding.editSugar.text.toString().toFloat()
            dialog.changeLeveColor()
        } catch (e: Exception) {
        }
    }
}
