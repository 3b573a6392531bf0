/*
 * Each row holds one blood pressure reading. An id of 0 lets Room assign a new key on insert, and
 * the tags are stored through the converter.
 */
package com.example.blood.repository.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.blood.entity.TestBean

@Entity(tableName = "bloodpressure")
data class BloodPressureItem(
    @PrimaryKey(autoGenerate = true) val id:Int = 0,
    var systolic:Int,
    var diastolic:Int,
    var pluse:Int,
    var time:Long,
    var tags:MutableList<TestBean>,
)
