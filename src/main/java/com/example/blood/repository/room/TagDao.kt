/*
 * Lists, inserts and updates tag groups; with no delete method, tag rows can only be added or
 * changed.
 */
package com.example.blood.repository.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface TagDao {

    @Query("SELECT * FROM tagTable")
    fun  getAll(): MutableList<TagsItem>

    /**
     * Returns every row with that type, or an empty list.
     */
    @Query("SELECT * FROM tagTable where type = :type")
    fun  getTagByType(type:Int): MutableList<TagsItem>

    @Insert
    fun  insertAll(vararg tagItem:TagsItem)

    @Update
    fun  update( tagItem: TagsItem)
}
