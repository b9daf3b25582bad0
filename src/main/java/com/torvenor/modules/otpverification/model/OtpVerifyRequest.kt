/*
 * OTP verification request extending BaseRequest; every field is nullable and defaults to null.
 */
package com.torvenor.modules.otpverification.model

import com.torvenor.common.BaseRequest

data class OtpVerifyRequest(
    val otp: String? = null,
    val token: String? = null,
    val login2fa: Int? = null,
    val is_via_code: Int? = null
): BaseRequest()
