package com.torvenor.common

/**
 * Error action for subscribeOnBackground that logs the error message.
 */
internal object BackgroundErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Only the message is logged, with no stack trace. A null message prints as "null".
        Log.e("TAG", "subscribeOnBackground: ${e.message}")
    }
}
