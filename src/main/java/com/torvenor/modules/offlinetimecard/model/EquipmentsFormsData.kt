package com.torvenor.modules.offlinetimecard.model

import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

class EquipmentsFormsData(
    @PrimaryKey(autoGenerate = true)
    var pId: Long? = null,

    @SerializedName("equipment_id")
    var equipmentId: Int? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("company_id")
    var companyId: Int? = null,

    @SerializedName("is_deleted")
    var deleted: Int? = null,

    @SerializedName("sku")
    var sku: String? = null


)
