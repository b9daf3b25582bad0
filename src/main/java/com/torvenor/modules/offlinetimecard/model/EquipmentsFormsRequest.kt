/*
 * Request body adding an optional integer status to BaseRequest.
 */
package com.torvenor.modules.offlinetimecard.model

import com.torvenor.common.BaseRequest

data class EquipmentsFormsRequest(
    val status: Int? = null,
) : BaseRequest()
