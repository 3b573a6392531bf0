/*
 * Each row holds one blood sugar reading, with the same generated id, time and tags handling as
 * pressure readings.
 */
package com.example.blood.repository.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.blood.entity.TestBean

@Entity(tableName = "bloodsugar")
data class BloodSugarItem(
    @PrimaryKey(autoGenerate = true) val id:Int = 0,
    var value:Float,
    var unit:Int,
    var state:String,
    var time:Long,
    var tags:MutableList<TestBean>,
)
