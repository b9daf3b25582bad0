/*
 * Data class pairing an optional email with an optional timestamp string.
 */
package com.torvenor.modules.forgotpassword.model

data class LinkAccountRequest(
    val email : String? = null,
    val timestamp : String? = null
)
