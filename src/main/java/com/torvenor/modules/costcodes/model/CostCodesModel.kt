/*
 * Response body carrying the cost code list in its data field.
 */
package com.torvenor.modules.costcodes.model

import com.torvenor.common.BaseResponseModel

data class CostCodesModel(


    val data: List<CostCodesModelData>? = null
) : BaseResponseModel(0, false, "")
