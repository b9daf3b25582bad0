package com.torvenor.modules.globaldirectory.model

import com.google.gson.annotations.SerializedName

/**
 * Directories
 * Represents detailed directory information.
 */
data class Directories(

    /**
     * User ID
     */
    @SerializedName("user_id")
    var userId: Int? = null,
)
