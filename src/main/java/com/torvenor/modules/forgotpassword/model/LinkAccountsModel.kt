/*
 * Response model holding an optional list of AccountsData, built on BaseResponseModel.
 */
package com.torvenor.modules.forgotpassword.model

import com.torvenor.common.BaseResponseModel

data class LinkAccountsModel (
    val data : ArrayList<AccountsData>? = null
) : BaseResponseModel(0, false, "")
