/*
 * Wraps a nullable list of EquipmentsFormsData as an API response body.
 */
package com.torvenor.modules.offlinetimecard.model

import com.torvenor.common.BaseResponseModel

data class EquipmentsFormsModel(val data: List<EquipmentsFormsData>? = null) : BaseResponseModel(0, false, "")
