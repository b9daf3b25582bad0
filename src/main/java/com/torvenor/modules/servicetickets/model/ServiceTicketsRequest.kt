/*
 * Request parameters for fetching service tickets, where each optional Int flag stays null unless
 * set.
 */
package com.torvenor.modules.servicetickets.model

import com.torvenor.common.BaseRequest

data class ServiceTicketsRequest(
    val is_timecard_call: Int? = null,
    val limited_fields: Int? = null,
    val ignore_filter: Int? = null,
) : BaseRequest()
