/*
 * Gives the same access to sugar readings as to pressure readings, plus a batch update that writes
 * several readings in one call.
 */
package com.example.blood.repository.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface SugarDao {

    @Query("SELECT * FROM bloodsugar ORDER BY time DESC")
    fun  getAll(): MutableList<BloodSugarItem>

    /**
     * The range is inclusive, and an endTime earlier than startTime returns an empty list.
     */
    @Query("SELECT * FROM bloodsugar WHERE time BETWEEN :startTime AND :endTime ORDER BY time DESC")
    fun  getAllByTime(startTime: Long,endTime:Long): MutableList<BloodSugarItem>

    @Insert
    fun  insertAll(vararg bloodSugarItem:BloodSugarItem)

    @Delete
    fun  delete( bloodSugarItem: BloodSugarItem)

    @Update
    fun  update( bloodSugarItem: BloodSugarItem)

    /**
     * An item whose id matches no row is skipped, not inserted.
     */
    @Update
    fun updateAll(vararg bloodSugarItem: BloodSugarItem)
}
