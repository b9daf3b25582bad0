/*
 * Response model whose optional data carries the ChangePasswordData token payload.
 */
package com.torvenor.modules.changepassword.model

import com.torvenor.common.BaseResponseModel

data class ChangePasswordModel(val data: ChangePasswordData? = null) : BaseResponseModel(0, false, "")
