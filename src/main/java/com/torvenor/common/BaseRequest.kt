package com.torvenor.common

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Base of the REST request bodies. The same fields also go out as a query string through
 * toQueryMap, for the GET calls.
 */
open class BaseRequest {

    /**
     * Every field that is set, by its JSON name, with its value as text; null fields are left out,
     * as Gson leaves them out of a body.
     */
    fun toQueryMap(): Map<String, String> {
        val json = Gson().toJsonTree(this) as JsonObject
        val map = LinkedHashMap<String, String>()
        for ((key, value) in json.entrySet()) {
            if (value.isJsonNull) continue
            map[key] = if (value.isJsonPrimitive) value.asString else value.toString()
        }
        return map
    }
}
