/*
 * Gson model for one kanban type record: each @SerializedName maps a snake_case JSON key onto a
 * nullable Kotlin property, so the class only carries data and holds no logic.
 */
package com.torvenor.modules.commonsettings.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin emits a no-argument constructor and keys missing
 * from the JSON stay null; flags such as isDeleted stay Int rather than Boolean.
 */
data class KanbanTypes(
    @SerializedName("type_id") var typeId: Int? = null,
    @SerializedName("key") var key: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("display_name") var displayName: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("sort_order") var sortOrder: Int? = null,
    @SerializedName("kanban_sort_order") var kanbanSortOrder: Int? = null,
    @SerializedName("is_deleted") var isDeleted: Int? = null,
    @SerializedName("date_added") var dateAdded: String? = null,
    @SerializedName("date_modified") var dateModified: String? = null,
    @SerializedName("does_sync_qb") var doesSyncQb: Int? = null,
    @SerializedName("default_color") var defaultColor: String? = null,
    @SerializedName("show_in_progress_bar") var showInProgressBar: Int? = null,
    @SerializedName("plural_name") var pluralName: String? = null
    )
