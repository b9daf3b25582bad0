/*
 * Response model carrying the decoded custom field payload, which may be null.
 */
package com.torvenor.modules.customfield.model

import com.torvenor.common.BaseResponseModel

class CustomFieldModel(
    val data: Data? = null
): BaseResponseModel(0, false, "")
