/*
 * Maps one global directory response from JSON through Gson, using the key named in each
 * SerializedName.
 */
package com.torvenor.modules.globaldirectory.model

import com.torvenor.common.BaseResponseModel
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so the class can be built with no arguments. projectContacts holds
 * plain strings, while the other lists hold model objects.
 */
data class GlobalDirectoryModel(
    @SerializedName("responseTime")
    var responseTime: String? = null,
    @SerializedName("data")
    var data: List<Directory> = listOf(),
    @SerializedName("projectContacts")
    var projectContacts: List<String> = arrayListOf(),
    @SerializedName("group_details")
    var groupDetails: List<GroupDetails> = arrayListOf(),
    @SerializedName("services")
    var services: List<Services> = arrayListOf(),
    @SerializedName("directories")
    var directories: ArrayList<Directories> = arrayListOf(),
) : BaseResponseModel(0, false, "")
