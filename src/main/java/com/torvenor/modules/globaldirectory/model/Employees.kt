package com.torvenor.modules.globaldirectory.model

import com.google.gson.annotations.SerializedName

/**
 * Employees
 * Represents detailed employee information.
 *
 * @property typeName Profile type name.
 */
data class Employees(

    /**
     * Profile type name
     */
    @SerializedName("type_name")
    var typeName: String? = null,
)
