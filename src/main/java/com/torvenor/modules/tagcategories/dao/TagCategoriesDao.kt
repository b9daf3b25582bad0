/*
 * Room access to the tag category table: clear it, read all rows or rows whose tag id is in a
 * list, and bulk insert. The view model calls clearTable and insert inside one transaction, so a
 * refresh replaces the whole table.
 */
package com.torvenor.modules.tagcategories.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torvenor.modules.tagcategories.model.TagCategoriesData

@Dao
interface TagCategoriesDao {

    @Query("DELETE FROM tbl_tag_categories")
    fun clearTable()

    @Query("SELECT * FROM tbl_tag_categories ")
    fun getAllTagCategories():List<TagCategoriesData>

    /**
     * Room expands the list into one bind parameter per element in the IN clause.
     */
    @Query("SELECT * FROM tbl_tag_categories WHERE tagId IN (:tagIds)")
    fun getTagsByIds(tagIds: List<Int>): List<TagCategoriesData>

    /**
     * Rows with an existing tagId overwrite the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: List<TagCategoriesData>)
}
