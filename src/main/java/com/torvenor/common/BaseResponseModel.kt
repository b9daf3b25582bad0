package com.torvenor.common

/**
 * The envelope of every REST reply: {"statusCode": .., "success": true|false, "message": ".."}
 * beside the model's own "data".
 */
open class BaseResponseModel(
    val statusCode: Int = 0,
    val success: Boolean = false,
    val message: String = ""
)
