/*
 * Request parameters moduleId and requiredFieldsOnly, both nullable and defaulting to null.
 */
package com.torvenor.modules.customfield.model

import com.torvenor.common.BaseRequest

data class CustomFieldRequest(
    val moduleId: Int? = null,
    val requiredFieldsOnly: Int? = null
): BaseRequest()
