/*
 * One tag category, used both for JSON parsing and as a Room row. Each field carries matching
 * SerializedName and ColumnInfo names, so a server key and its column share one name and a parsed
 * object can be stored without conversion. Every field is nullable with a null default, so a
 * missing key leaves null.
 */
package com.torvenor.modules.tagcategories.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The row key is tagId, so the REPLACE insert overwrites a stored row with the same id.
 */
@Entity("tag_categories")
class TagCategoriesData(
    @PrimaryKey
    @SerializedName("tag_id")
    @ColumnInfo(name = "tag_id")
    var tagId: Int? = null,
    @SerializedName("name")
    @ColumnInfo(name = "name")
    var name: String? = null,
    @SerializedName("is_deleted")
    @ColumnInfo(name = "is_deleted")
    var deleted: Int? = null,
    @SerializedName("date_added")
    @ColumnInfo(name = "date_added")
    var dateAdded: String? = null,
    @SerializedName("is_custom_item")
    @ColumnInfo(name = "is_custom_item")
    var customItem: String? = null,
    @SerializedName("status_name")
    @ColumnInfo(name = "status_name")
    var statusName: String? = null,
    @SerializedName("parent_tag_id")
    @ColumnInfo(name = "parent_tag_id")
    var parentTagId: String? = null,
    @SerializedName("original_tag_id")
    @ColumnInfo(name = "original_tag_id")
    var originalTagId: Int? = null,
    @SerializedName("show_on_timecard")
    @ColumnInfo(name = "show_on_timecard")
    var showOnTimecard: String? = null
)
