package com.torvenor.utility

/**
 * The app's EventBus event: type names what happened ("forceLogout", "REFRESH_SC", ...), data
 * carries the record or value that goes with it, if any.
 */
class DefaultEvent(val type: String?, val data: Any? = null)
