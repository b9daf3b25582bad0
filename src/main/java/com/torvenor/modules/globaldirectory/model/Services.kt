/*
 * Gson-mapped holder that reads the JSON key service_id into a nullable serviceId.
 */
package com.torvenor.modules.globaldirectory.model

import com.google.gson.annotations.SerializedName

data class Services (

    @SerializedName("service_id" ) var serviceId : Int? = null
)
