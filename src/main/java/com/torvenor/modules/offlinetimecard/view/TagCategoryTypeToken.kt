/*
 * Gives Gson the generic type LinkedHashMap<String, TagCategoryData> for parsing.
 */
package com.torvenor.modules.offlinetimecard.view

import com.torvenor.model.TagCategoryData
import com.google.gson.reflect.TypeToken

class TagCategoryTypeToken : TypeToken<LinkedHashMap<String, TagCategoryData>>() {
}
