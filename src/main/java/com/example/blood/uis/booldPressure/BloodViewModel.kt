/*
 * Gives the blood pressure screens coroutine access to the pressure DAO, running each call on
 * Dispatchers.IO so that callers on the main thread are not blocked.
 */
package com.example.blood.uis.booldPressure

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.blood.BloodApplication
import com.example.blood.repository.room.BloodPressureItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BloodViewModel : ViewModel() {

    /**
     * A failing query is swallowed and yields an empty list, so callers cannot tell an error from
     * having no data.
     */
    suspend fun getAll(): MutableList<BloodPressureItem> {
        return withContext(Dispatchers.IO) {
            var list = emptyList<BloodPressureItem>()
            try {
                list = BloodApplication.db.pressureDao().getAll()
            } catch (_: Exception) {
            }
            list.toMutableList()
        }
    }
    /**
     * Uses the same empty-list fallback, and the bounds are passed to the DAO unchanged.
     */
    suspend fun getAllByTime(startStamp: Long, endStamp: Long): MutableList<BloodPressureItem> {
        return withContext(Dispatchers.IO) {
            var list = emptyList<BloodPressureItem>()
            try {
                list = BloodApplication.db.pressureDao().getAllByTime(startStamp, endStamp)
            } catch (_: Exception) {
            }
            list.toMutableList()
        }
    }

    /**
     * Unlike the reads, errors here are not caught and reach the caller.
     */
    suspend fun deleteData(bloodPressureItem: BloodPressureItem) {
        withContext(Dispatchers.IO) {
            BloodApplication.db.pressureDao().delete(bloodPressureItem)
        }
    }




    /**
     * Ignores modelClass and builds a new BloodViewModel on every call.
     */
    class BloodViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BloodViewModel() as T
        }
    }
}
