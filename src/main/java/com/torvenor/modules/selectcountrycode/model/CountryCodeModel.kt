/*
 * Holds one country's name, code, flag and dial code, compared field by field.
 */
package com.torvenor.modules.selectcountrycode.model

data class CountryCodeModel (
    val name: String,
    val code: String,
    val flag: String,
    val dial_code: String
)
