/*
 * Logs a failed request's error text at debug level, nothing else.
 */
package com.torvenor.modules.customfield.viewmodel

import android.util.Log

object DoPutCustomFieldErrorHandler : (String) -> Unit {

    override fun invoke(error: String) {
        Log.d("TAG", "fetchAndStoreCustomFields: "+error)
    }
}
