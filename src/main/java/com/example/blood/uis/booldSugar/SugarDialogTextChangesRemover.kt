/*
 * When invoked, detaches the given TextWatcher from the sugar edit field, which stops its
 * text-change reports.
 */
package com.example.blood.uis.booldSugar

import android.text.TextWatcher

class SugarDialogTextChangesRemover(
    private val dialog: SugarDialog,
    private val watcher: TextWatcher
) : () -> Unit {
    override fun invoke() {
        dialog.binding.editSugar.removeTextChangedListener(watcher)
    }
}
