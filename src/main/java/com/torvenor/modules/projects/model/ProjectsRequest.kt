/*
 * Holds optional ordering, category, completion and limit fields for a projects request; every
 * field defaults to null.
 */
package com.torvenor.modules.projects.model

import com.torvenor.common.BaseRequest

data class ProjectsRequest(
    val order_by: String? = null,
    val order_by_dir: String? = null,
    val global_call: Boolean? = null,
    val category: String? = null,
    val is_completed: Boolean? = null,
    val limit: Int? = null
) : BaseRequest()
