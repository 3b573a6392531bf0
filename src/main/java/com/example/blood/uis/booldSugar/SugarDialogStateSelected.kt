/*
 * Applies a chosen state: stores its index and label on the dialog, shows the label, then
 * recolours the level.
 */
package com.example.blood.uis.booldSugar

class SugarDialogStateSelected(private val dialog: SugarDialog) : (String, Int) -> Unit {
    override fun invoke(state: String, index: Int) {
        dialog.selectedIndex = index
        dialog.stateStr = state
        dialog.binding.stateText.setText(dialog.stateStr)
        dialog.changeLeveColor()
    }
}
