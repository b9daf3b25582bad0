/*
 * Builds a display label from the cost code's name and code, then writes that label and the whole
 * CodeCostData as Gson JSON into shared preferences under fixed keys.
 */
package com.torvenor.common

import com.torvenor.data.local.SharedPreferenceHelper
import com.torvenor.model.CodeCostData
import com.google.gson.Gson

/**
 * Stores the selected cost code for the offline time card.
 */
internal class CodeCostDataSaver(
    private val sharedPreferenceHelper: SharedPreferenceHelper
) : (CodeCostData) -> Unit {
    override fun invoke(codeCostData: CodeCostData) {
        // A non-empty code is added in parentheses, e.g. name "Framing" with code "06" gives
        // "Framing (06)"; otherwise the label is the name alone.
        val codeType = if (!codeCostData.getCsi_code().equals("", ignoreCase = true)) {
            "${codeCostData.getCsi_name()} (${codeCostData.getCsi_code()})"
        } else {
            codeCostData.getCsi_name()
        }
        sharedPreferenceHelper.putString("cost_code_data", Gson().toJson(codeCostData))
        sharedPreferenceHelper.putString("cost_code_text", codeType)
    }
}
