/*
 * Holds the optional token and auth_token values returned after a password change.
 */
package com.torvenor.modules.changepassword.model

class ChangePasswordData(val token: String? = null, val auth_token: String? = null)
