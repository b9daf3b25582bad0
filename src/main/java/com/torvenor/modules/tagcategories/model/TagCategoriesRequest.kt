/*
 * Request body for the tag category call; the view model sets is_deleted to 0 and module to
 * "timecards".
 */
package com.torvenor.modules.tagcategories.model

import com.torvenor.common.BaseRequest

data class TagCategoriesRequest(
    val module_id: Int? = null,
    val is_deleted: Int? = null,
    val module: String? = null,
) : BaseRequest()
