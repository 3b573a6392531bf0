/*
 * Reads and writes pressure readings through Room with blocking calls, and both queries return the
 * newest reading first.
 */
package com.example.blood.repository.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface PressureDao {

    @Query("SELECT * FROM bloodpressure ORDER BY time DESC")
    fun  getAll(): MutableList<BloodPressureItem>

    /**
     * BETWEEN includes both ends, so readings exactly at startTime or endTime are returned.
     */
    @Query("SELECT * FROM bloodpressure WHERE time BETWEEN :startTime AND :endTime ORDER BY time DESC")
    fun  getAllByTime(startTime: Long,endTime:Long): MutableList<BloodPressureItem>

    @Insert
    fun  insertAll(vararg bloodPressureItems:BloodPressureItem)

    /**
     * Delete and update find the row by its primary key, so the item must carry the id it was
     * stored with.
     */
    @Delete
    fun  delete( bloodPressureItem:BloodPressureItem)

    @Update
    fun  update( bloodPressureItem: BloodPressureItem)

}
