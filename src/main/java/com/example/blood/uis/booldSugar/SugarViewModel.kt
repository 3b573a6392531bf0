/*
 * Loads and deletes blood sugar records through the app-wide database's sugar DAO. Each call runs
 * inside withContext(Dispatchers.IO), so the database work happens off the calling thread.
 */
package com.example.blood.uis.booldSugar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.blood.BloodApplication
import com.example.blood.repository.room.BloodSugarItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SugarViewModel : ViewModel() {

    /**
     * The list starts empty and is replaced only if the DAO call returns. The result is always
     * handed back as a fresh mutable copy.
     */
    suspend fun getAll(): MutableList<BloodSugarItem> = withContext(Dispatchers.IO) {
        var list = listOf<BloodSugarItem>()
        try {
            list = BloodApplication.db.sugarDao().getAll()
        } catch (e: Exception) {
            // Query failures yield an empty list
        }
        return@withContext list.toMutableList()
    }

    /**
     * Unlike the two read methods, this has no try/catch, so a failing delete throws to the
     * caller.
     */
    suspend fun deleteData(item: BloodSugarItem) = withContext(Dispatchers.IO) {
        BloodApplication.db.sugarDao().delete(item)
    }

    /**
     * Both stamps go to the DAO unchanged, and this method does no range checking.
     */
    suspend fun getAllByTime(startStamp: Long, endStamp: Long): MutableList<BloodSugarItem> = withContext(Dispatchers.IO) {
        var list = listOf<BloodSugarItem>()
        try {
            list = BloodApplication.db.sugarDao().getAllByTime(startStamp, endStamp)
        } catch (e: Exception) {
            // Query failures yield an empty list
        }
        return@withContext list.toMutableList()


    }

    /**
     * Returns a new SugarViewModel whatever modelClass is requested.
     */
    class SugarViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SugarViewModel() as T
        }
    }
}
