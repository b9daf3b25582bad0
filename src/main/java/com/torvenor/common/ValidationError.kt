package com.torvenor.common

/**
 * Validation error of one property,
 * with the constraints it failed.
 * */
data class ValidationError(
        val property: String,
        val constraints: List<String>
)
