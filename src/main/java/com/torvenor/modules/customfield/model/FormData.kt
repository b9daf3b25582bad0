/*
 * Groups the field definitions into clockout, common and clockin lists. All three share the
 * Clockin type and start empty.
 */
package com.torvenor.modules.customfield.model

import com.google.gson.annotations.SerializedName

data class FormData (

    @SerializedName("clockout" ) var clockout : ArrayList<Clockin> = arrayListOf(),
    @SerializedName("common"   ) var common   : ArrayList<Clockin> = arrayListOf(),
    @SerializedName("clockin"  ) var clockin  : ArrayList<Clockin> = arrayListOf()

)
