/*
 * Sends a CustomFieldRequest to getCustomField and returns the raw Retrofit response, leaving
 * status and body checks to the caller.
 */
package com.torvenor.modules.customfield.viewmodel

import com.torvenor.modules.customfield.model.CustomFieldModel
import com.torvenor.modules.customfield.model.CustomFieldRequest
import com.torvenor.retrofit.RetrofitInstance
import retrofit2.Response

suspend fun doPutCustomField(param: CustomFieldRequest): Response<CustomFieldModel> = RetrofitInstance.offlineTimeCardApi.getCustomField(
    param)
