package com.torvenor.ui.activity.onbording.viewmodel

import com.google.gson.annotations.SerializedName

/**
 * Reply of get_company_financial_settings: success "1" and a message.
 */
class CurrencyModel(
    @SerializedName("success") val success: String = "",
    @SerializedName("message") val message: String = ""
)
