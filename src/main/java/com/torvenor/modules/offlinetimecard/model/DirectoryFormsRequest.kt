/*
 * Request body adding an optional list of directory integers to BaseRequest.
 */
package com.torvenor.modules.offlinetimecard.model

import com.torvenor.common.BaseRequest

data class DirectoryFormsRequest(
    val directory: ArrayList<Int>? = null,
) : BaseRequest()
