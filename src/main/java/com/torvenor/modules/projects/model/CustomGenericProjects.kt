package com.torvenor.modules.projects.model

import com.google.gson.annotations.SerializedName

/**
 * One custom generic project type from get_projects (stored in tbl_custom_generic_projects). typeId
 * is the table's key and must be set before the row is stored.
 */
class CustomGenericProjects(
    @SerializedName("type_id") var typeId: String? = null,
    @SerializedName("key") var key: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("does_sync_qb") var doesSyncQb: String? = null,
    @SerializedName("sort_order") var sortOrder: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("display_name") var displayName: String? = null
)
