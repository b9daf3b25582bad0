/*
 * Gson-mapped holder that reads the JSON key group_id into a nullable groupId.
 */
package com.torvenor.modules.globaldirectory.model

import com.google.gson.annotations.SerializedName

data class GroupDetails (

    @SerializedName("group_id" ) var groupId : Int? = null
)
