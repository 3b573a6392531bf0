/*
 * Defines the Room database over the pressure, sugar and tag tables, and gives out one DAO for
 * each table.
 */
package com.example.blood.repository.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.example.blood.entity.TestBeanListConverter

@Database(
    entities = [BloodPressureItem::class, BloodSugarItem::class, TagsItem::class],
    version = 1)
/**
 * Room applies this converter wherever an entity holds TestBean lists.
 */
@TypeConverters(value = [TestBeanListConverter::class])
abstract class AppDatabase: RoomDatabase() {
    abstract fun pressureDao():PressureDao
    abstract fun sugarDao():SugarDao
    abstract fun tagDao():TagDao
}
