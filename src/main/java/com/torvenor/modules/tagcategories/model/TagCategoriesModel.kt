/*
 * Response envelope whose data holds the DataTags list; the superclass is built with fixed
 * constant arguments.
 */
package com.torvenor.modules.tagcategories.model

import com.torvenor.common.BaseResponseModel

data class TagCategoriesModel (val data: DataTags? = null) : BaseResponseModel(0, false, "")
