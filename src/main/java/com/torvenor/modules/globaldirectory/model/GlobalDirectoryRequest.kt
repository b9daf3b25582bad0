/*
 * The repository overwrites start and limit with its own stored offset and page size before
 * sending each request, which is why both are var.
 */
package com.torvenor.modules.globaldirectory.model

import com.torvenor.common.BaseRequest

data class GlobalDirectoryRequest(
    var start: Int? =0,
    var limit: Int? = 30,
    val directory: List<Int> = emptyList(),
    val group_details: Int? = 0,
    val service_details: Int? = 0,
    val additional_contact_details: Int? = 0,
    val is_favorite: Boolean,
    val search: String? = "",
) : BaseRequest()
