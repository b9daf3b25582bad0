/*
 * Request holding old, new and confirmation passwords, an OTP token and an is_from_login flag, all
 * optional.
 */
package com.torvenor.modules.changepassword.model

import com.torvenor.common.BaseRequest

data class ChangePasswordRequest(val old_password: String? = null, val new_password: String? = null, val confirm_password: String? = null, val otp_token : String? = null, val is_from_login : Int?= null) : BaseRequest()
