/*
 * Request body with optional status and timecard_cost_code integer values.
 */
package com.torvenor.modules.costcodes.model

import com.torvenor.common.BaseRequest

data class CostCodesRequest
(
    val status: Int?=null,
val timecard_cost_code: Int?=null
):BaseRequest()
