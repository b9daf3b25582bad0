package com.torvenor.modules.login.model

import com.torvenor.common.BaseRequest

/**
 * All fields default to null, so callers set only those a given call needs.
 */
data class LoginRequest(
    val origin: String? = null,
    val username: String? = null,
    val password: String? = null,
    val step: Int? = null,
    val token: String? = null,
    val isNewSession: Int? = null
) : BaseRequest()
