/*
 * Holds two lists of Modules read from JSON under the keys modules and restModules.
 */
package com.torvenor.modules.commonsettings.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both lists default to empty lists, not null, when the class is built without arguments.
 */
@Keep
data class Data(
    @SerializedName("modules") @Expose var modules: List<Modules> = ArrayList(),
    @SerializedName("restModules") @Expose var restModules: List<Modules> = ArrayList()
)
