/*
 * Response whose data defaults to a new Data instance when the JSON omits it.
 */
package com.torvenor.modules.commonsettings.model

import com.torvenor.common.BaseResponseModel
import com.google.gson.annotations.SerializedName

data class UserModuleModel(
    @SerializedName("data") var `data`: Data? = Data()
) : BaseResponseModel(0, false, "") {

}
