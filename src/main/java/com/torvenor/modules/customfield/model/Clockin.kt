/*
 * Gson model of one form field: its type, label, name and display attributes, plus the selectable
 * options in values. Every property is nullable except values, which starts as an empty list.
 */
package com.torvenor.modules.customfield.model

import com.google.gson.annotations.SerializedName

data class Clockin (

    @SerializedName("type"      ) var type      : String?             = null,
    @SerializedName("required"  ) var required  : Boolean?            = null,
    @SerializedName("label"     ) var label     : String?             = null,
    @SerializedName("className" ) var className : String?             = null,
    @SerializedName("name"      ) var name      : String?             = null,
    @SerializedName("subtype"   ) var subtype   : String?             = null,
    @SerializedName("values"    ) var values    : ArrayList<ValuesData> = arrayListOf()

)
