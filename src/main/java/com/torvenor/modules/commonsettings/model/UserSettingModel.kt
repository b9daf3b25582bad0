/*
 * Response carrying a SettingData payload under data, which defaults to a new SettingData when the
 * key is absent.
 */
package com.torvenor.modules.commonsettings.model

import com.torvenor.common.BaseResponseModel
import com.google.gson.annotations.SerializedName

data class UserSettingModel(
    @SerializedName("data") var `data`: SettingData? = SettingData()
) : BaseResponseModel(0, false, "")
