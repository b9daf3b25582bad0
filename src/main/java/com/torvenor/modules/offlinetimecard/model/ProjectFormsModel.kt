/*
 * Response holding an optional list of ProjectFormsData rows on BaseResponseModel.
 */
package com.torvenor.modules.offlinetimecard.model

import com.torvenor.common.BaseResponseModel

data class ProjectFormsModel(
    val data:List<ProjectFormsData>? = null
) : BaseResponseModel(0, false, "")
