/*
 * Plain holder for one account entry, where every field may be null.
 */
package com.torvenor.modules.forgotpassword.model

class AccountsData(
    val user_id: Int? = null,
    val username: String? = null,
    val email: String? = null,
    val thumb_image_url: String? = null
)
