/*
 * One option of a field. selected is kept as a string, not a boolean.
 */
package com.torvenor.modules.customfield.model

import com.google.gson.annotations.SerializedName

data class ValuesData (

 @SerializedName("label"    ) var label    : String? = null,
 @SerializedName("value"    ) var value    : String? = null,
 @SerializedName("selected" ) var selected : String? = null

)
