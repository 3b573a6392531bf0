/*
 * Each row holds one tag group: a type code, which defaults to 0, and its list of tag strings.
 */
package com.example.blood.repository.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tagTable")
data class TagsItem(
    @PrimaryKey(autoGenerate = true) val id:Int = 0,
    var type:Int = 0,
    var tags:MutableList<String>,
)
