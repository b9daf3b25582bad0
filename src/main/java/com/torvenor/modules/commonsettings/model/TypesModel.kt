/*
 * Types response built on BaseResponseModel; data defaults to an empty TypesData, so a reply
 * without it still yields empty lists.
 */
package com.torvenor.modules.commonsettings.model

import com.torvenor.common.BaseResponseModel
import com.google.gson.annotations.SerializedName

data class TypesModel (
    @SerializedName("responseTime") var responseTime: String? = null,
    @SerializedName("data") var `data`: TypesData? = TypesData()
) : BaseResponseModel(0, false, "") {

}
