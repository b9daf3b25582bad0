/*
 * Represents one cost code, used both as the Gson-parsed API item and as a Room row, with each
 * field mapped to its JSON key.
 */
package com.torvenor.modules.costcodes.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * original_code_id is the primary key, so REPLACE inserts overwrite rows sharing it; is_deleted,
 * is_managed_level and has_no_child are held as nullable Int, not Boolean.
 */
@Entity
class CostCodesModelData(
    @PrimaryKey
    @SerializedName("original_code_id"     )
    var originalCodeId:Int?     = null,
    @SerializedName("code_id"              )
     var codeId: String?    = null,
    @SerializedName("csi_code"             )
    var csiCode: String?    = null,
    @SerializedName("parent_id"            )
    var parentId: Int?     = null,
    @SerializedName("csi_name"             )
    var csiName: String?    = null,
    @SerializedName("parent_code_id"       )
    var parentCodeId: Int?     = null,
    @SerializedName("cost_code_name"       )
    var costCodeName: String?    = null,
    @SerializedName("is_deleted"           )
    var deleted: Int?     = null,
    @SerializedName("is_managed_level"     )
    var managedLevel: Int?     = null,
    @SerializedName("has_no_child"         )
 var hasNoChild: Int?     = null

)
