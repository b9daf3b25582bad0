package com.torvenor.ui.activity.onbording.viewmodel

import com.google.gson.annotations.SerializedName

/**
 * Reply of the company module list call: success "1" and a message.
 */
class EnableModuleParent(
    @SerializedName("success") val success: String = "",
    @SerializedName("message") val message: String = ""
)
