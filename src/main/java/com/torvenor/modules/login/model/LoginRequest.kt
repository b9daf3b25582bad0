/*
 * Carries login request parameters, all nullable and defaulting to null, so callers set only what
 * they need.
 */
package com.torvenor.modules.login.model

import com.torvenor.common.BaseRequest

data class LoginRequest(
    val subDomain: String? = null,
    val username: String? = null,
    val password: String? = null,
    val remember: Int? = null,
    val stepAPI: Int? = null,
    val enToken: String? = null,
    val new_session: Int? = null
) : BaseRequest()
