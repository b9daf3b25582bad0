/*
 * Holds an error reply; error stays as nullable, unparsed JSON.
 */
package com.torvenor.common

import com.google.gson.JsonElement

data class ErrorResponse(
    val statusCode: Int,
    val message: String,
    val success: Boolean,
    val error: JsonElement?
)
