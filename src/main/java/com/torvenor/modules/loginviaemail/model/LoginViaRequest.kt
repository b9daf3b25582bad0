/*
 * Login request body: callers fill email or cell, plus login_with.
 */
package com.torvenor.modules.loginviaemail.model

import com.torvenor.common.BaseRequest

data class LoginViaRequest(
    val email: String? = null,
    val cell: String? = null,
    val login_with: String? = null,
) : BaseRequest()
