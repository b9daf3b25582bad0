package com.torvenor.modules.offlinetimecard.model

import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * pId is left null so Room assigns it on insert.
 */
class DirectoryFormsData(
    @PrimaryKey(
        autoGenerate = true
    ) var pId: Long? = null, @SerializedName("list_type") var list_type: String? = null,

    @SerializedName("directory") var directory: String? = null
)
