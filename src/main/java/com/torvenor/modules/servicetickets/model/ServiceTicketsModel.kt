/*
 * Response wrapper that pairs a nullable list of service tickets with the shared base response
 * fields.
 */
package com.torvenor.modules.servicetickets.model

import com.torvenor.common.BaseResponseModel

class ServiceTicketsModel(
    val data: ArrayList<ServiceTicketData>? = null,
) : BaseResponseModel(0, false, "")
