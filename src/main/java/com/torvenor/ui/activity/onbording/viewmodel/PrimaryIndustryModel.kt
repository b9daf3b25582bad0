package com.torvenor.ui.activity.onbording.viewmodel

import com.google.gson.annotations.SerializedName
import com.torvenor.model.TradeSubCont

/**
 * Reply of the onboarding calls (primary industries, plan and popup-status updates): success "1"
 * and a message; the industry call also sends data.primary_industry.
 */
class PrimaryIndustryModel(
    @SerializedName("success") val success: String = "",
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: Data? = null
) {
    class Data(
        @SerializedName("primary_industry") val primary_industry: ArrayList<TradeSubCont>? = null
    )
}
