/*
 * Room type converters that turn lists of TestBean or String into JSON text with Gson and back
 * again. Each call builds its own Gson instance, and the readers use a TypeToken so Gson knows the
 * list's element type.
 */
package com.example.blood.entity

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TestBeanListConverter {
    @TypeConverter
    fun fromTestBeanList(testBeans: List<TestBean>): String {
        val gson = Gson()
        return gson.toJson(testBeans)
    }

    @TypeConverter
    fun fromTagList(testBeans: List<String>): String {
        val gson = Gson()
        return gson.toJson(testBeans)
    }

    @TypeConverter
    fun toTestBeanList(testBeansString: String): List<TestBean> {
        val gson = Gson()
        // The anonymous TypeToken subclass captures List<TestBean>, so Gson builds TestBean
        // elements rather than untyped objects.
        val type = object : TypeToken<List<TestBean>>() {}.type
        return gson.fromJson(testBeansString, type)
    }

    @TypeConverter
    fun toTagList(testBeansString: String): List<String> {
        val gson = Gson()
        val type = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(testBeansString, type)
    }
}
