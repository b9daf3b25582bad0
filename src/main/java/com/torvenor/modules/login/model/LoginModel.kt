/*
 * Pairs a LoginData payload with a mutable screenType that defaults to 0.
 */
package com.torvenor.modules.login.model

import com.torvenor.common.BaseResponseModel

data class LoginModel(
    var screenType: Int? = 0,
    val data:LoginData? = null
) : BaseResponseModel()
