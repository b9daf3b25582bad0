/*
 * Room entity for the cached custom field configuration. The form definition and both allow flags
 * are stored as plain strings, so callers must encode and decode them themselves.
 */
package com.torvenor.modules.customfield.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * pId maps to column rId and defaults to 0 without auto-generation, which keeps repeated saves on
 * one row.
 */
@Entity(tableName = "roomCusstomField")
class CustomFieldsData (
    @PrimaryKey
    @field:ColumnInfo(name = "rId")
    var pId: Long? = 0,
    @field:ColumnInfo(name = "id")
    var id: Int? = 1,
    @field:ColumnInfo(name = "moduleId")
    var moduleId: Int? = null,
    @field:ColumnInfo(name = "customFields")
    var customFields: String? = null,
    @field:ColumnInfo(name = "allowTimeCardTags")
    var allowTimeCardTags: String? = null,
    @field:ColumnInfo(name = "allowServiceTicketInTimeCard")
    var allowServiceTicketInTimeCard: String? = null
)
