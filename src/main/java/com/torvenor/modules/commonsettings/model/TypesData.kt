/*
 * Payload of a types response: two lists, each left empty when its JSON key is absent.
 */
package com.torvenor.modules.commonsettings.model

import com.google.gson.annotations.SerializedName

data class TypesData(
    @SerializedName("types") var types: List<Types> = ArrayList(),
    @SerializedName("kanbanTypes") var kanbanTypes: List<KanbanTypes> = ArrayList()
)
