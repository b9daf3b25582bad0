/*
 * Payload holding parsed formData, which defaults to an empty FormData, alongside the raw
 * jsonFormData string.
 */
package com.torvenor.modules.customfield.model

import com.google.gson.annotations.SerializedName

data class Data (

  @SerializedName("formData"     ) var formData     : FormData? = FormData(),
  @SerializedName("jsonFormData" ) var jsonFormData : String?   = null

)
