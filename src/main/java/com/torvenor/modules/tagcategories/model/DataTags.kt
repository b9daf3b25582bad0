/*
 * Wraps the tag list in a response's data object; tags stays null when the payload has no list.
 */
package com.torvenor.modules.tagcategories.model

class DataTags (
    val tags: List<TagCategoriesData>? = null
)
