/*
 * Parameters for a project forms request; every field is nullable, defaulting to null.
 */
package com.torvenor.modules.offlinetimecard.model

import com.torvenor.common.BaseRequest

data class ProjectFormsRequest(
    val limit: Int? = null,
    val globalCall: Int? = null,
    val recordType: String? = null
) : BaseRequest()
