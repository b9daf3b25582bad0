/*
 * Carries an optional username as a request extending BaseRequest.
 */
package com.torvenor.modules.linkedaccount.model

import com.torvenor.common.BaseRequest

data class ForgotPasswordRequest(
    val username: String? = null
) : BaseRequest()
