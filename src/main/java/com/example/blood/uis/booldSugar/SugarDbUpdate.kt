/*
 * Extension on SugarDialog that saves an edited blood sugar item through the Room sugar DAO, then
 * runs the dialog's callback.
 */
package com.example.blood.uis.booldSugar

import com.example.blood.BloodApplication
import com.example.blood.repository.room.BloodSugarItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SugarDialog.updateSugarItem(item: BloodSugarItem) {
    BloodApplication.db.sugarDao().update(item)
    // block runs on the main thread only after update returns, and is skipped when null.
    withContext(Dispatchers.Main){
        block?.invoke()
    }
}
