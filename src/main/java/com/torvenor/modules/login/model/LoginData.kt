/*
 * Holds the optional fields of a login result, each nullable and defaulting to null, so an
 * instance can be built with any subset of them. Several yes/no-style flags such as login_2fa and
 * need_choice are typed Int, not Boolean. Only final_origin is var, so it alone can be reassigned
 * after construction.
 */
package com.torvenor.modules.login.model

class LoginData(
    val login_2fa: Int? = null,
    val last_login_offset: Int? = null,
    val auth_token: String? = null,
    val is_password_change_needed: Int? = null,
    val is_direct_login_2fa: Int? = null,
    val need_choice: Int? = null,
    val need_to_login: Int? = null,
    val ext: String? = null,
    var final_origin: String? = null,
    val mask_cell: String? = null,
    val mask_email: String? = null,
    val en_cell: String? = null,
    val cell: String? = null,
    val en_email: String? = null,
    val en_final_origin: String? = null,
    val en_token: String? = null,
    val en_link: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val updateAvailable: Boolean? = null,
    val appUpdateType: String? = null,
    val android_app_live_version: String? = null,
    val pass_token: String? = null,
    val token: String? = null,
    val login_url: String? = null,
    val company_switch: Int? = null,
)
