package com.torvenor.modules.customfield.viewmodel

/**
 * Error callback of type (Throwable) -> Unit that discards whatever throwable it receives.
 */
object CustomFieldViewModelDoGetCustomFormError : (Throwable) -> Unit{
    override fun invoke(e: Throwable) {
    }

}
