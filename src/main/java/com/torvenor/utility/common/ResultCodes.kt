/*
 * Holds the integer result code DELETED_SUCCESS, set to 31.
 */
package com.torvenor.utility.common

class ResultCodes {

    companion object {
        const val DELETED_SUCCESS: Int = 31;
    }
}
