package com.torvenor.common

/**
 * Formats a map entry as "key=value" for a query string.
 */
internal object QueryEntryFormatter : (Map.Entry<String, Any?>) -> CharSequence {
    override fun invoke(entry: Map.Entry<String, Any?>): CharSequence {
        // Key and value are inserted as-is, without encoding. A null value prints as "null", e.g.
        // "page=null".
        return "${entry.key}=${entry.value}"
    }
}
