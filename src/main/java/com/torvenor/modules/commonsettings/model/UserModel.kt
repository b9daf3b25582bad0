package com.torvenor.modules.commonsettings.model

import com.torvenor.common.BaseResponseModel
import com.google.gson.annotations.SerializedName

/**
 * Reply of the REST "user" call. data stays null when the reply has no user.
 */
data class UserModel(
    @SerializedName("data") var `data`: UserData? = null
) : BaseResponseModel(0, false, "")
