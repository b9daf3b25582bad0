/*
 * Room entity for table offline_project_forms whose fields Gson fills from the snake_case JSON
 * keys named in SerializedName.
 */
package com.torvenor.modules.offlinetimecard.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The unique index spans id, project_id and project_name together, so two rows may share an id if
 * either name field differs.
 */
@Entity(tableName = "offline_project_forms",indices = [Index(value = arrayOf("id","project_id","project_name"), unique = true)])
class ProjectFormsData(
    @PrimaryKey(autoGenerate = true)
    var pId: Long? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("project_id")
    var projectId: String? = null,
    @SerializedName("project_name")
    var projectName: String? = null,
    @SerializedName("project_status_key")
    var projectStatusKey: String? = null,
    @SerializedName("prj_record_type")
    var prjRecordType: String? = null
)
