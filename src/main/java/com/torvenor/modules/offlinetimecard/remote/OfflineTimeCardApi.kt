/*
 * Declares the Retrofit endpoints that fetch the data sets used for offline time cards: projects
 * with cost codes, service tickets, directory, equipment and project forms, custom fields, cost
 * codes and tag categories. Each of the eight calls is a suspend POST that sends its request
 * object as the request body. Each returns the Retrofit Response wrapper, so an HTTP error status
 * reaches the caller as a Response to inspect rather than as an exception.
 */
package com.torvenor.modules.offlinetimecard.remote

import com.torvenor.modules.costcodes.model.CostCodesModel
import com.torvenor.modules.costcodes.model.CostCodesRequest
import com.torvenor.modules.customfield.model.CustomFieldModel
import com.torvenor.modules.customfield.model.CustomFieldRequest
import com.torvenor.modules.offlinetimecard.model.DirectoryFormsModel
import com.torvenor.modules.offlinetimecard.model.DirectoryFormsRequest
import com.torvenor.modules.offlinetimecard.model.EquipmentsFormsModel
import com.torvenor.modules.offlinetimecard.model.EquipmentsFormsRequest
import com.torvenor.modules.offlinetimecard.model.ProjectFormsModel
import com.torvenor.modules.offlinetimecard.model.ProjectFormsRequest
import com.torvenor.modules.projects.model.ProjectsModel
import com.torvenor.modules.projects.model.ProjectsRequest
import com.torvenor.modules.servicetickets.model.ServiceTicketsModel
import com.torvenor.modules.servicetickets.model.ServiceTicketsRequest
import com.torvenor.modules.tagcategories.model.TagCategoriesModel
import com.torvenor.modules.tagcategories.model.TagCategoriesRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit generates the implementation at runtime, and because every method is suspend, callers
 * must invoke them from a coroutine.
 */
interface OfflineTimeCardApi {

    /**
     * The paths have no leading slash, so Retrofit resolves each one relative to the base URL's
     * path rather than to the host root.
     */
    @POST("projects/with-cost-codes")
    suspend fun getProjects(
        @Body loginRequest: ProjectsRequest

    ): Response<ProjectsModel>

    @POST("serviceticket/get-service-tickets")
    suspend fun getServiceTickets(
        @Body loginRequest: ServiceTicketsRequest

    ): Response<ServiceTicketsModel>

    @POST("get-directories-forms")
    suspend fun getDirectoriesForms(
        @Body request: DirectoryFormsRequest

    ): Response<DirectoryFormsModel>

    @POST("get-equipments-forms")
    suspend fun getEquipmentsForms(
        @Body request: EquipmentsFormsRequest

    ): Response<EquipmentsFormsModel>

    @POST("get-project-forms")
    suspend fun getProjectForms(
        @Body request: ProjectFormsRequest

    ): Response<ProjectFormsModel>

    @POST("custom-field/get-form")
    suspend fun getCustomField(
        @Body request: CustomFieldRequest

    ): Response<CustomFieldModel>

    @POST("cost-code")
    suspend fun getCostCodes(
        @Body request: CostCodesRequest

    ): Response<CostCodesModel>

    @POST("get-tag-categories")
    suspend fun getTagCategories(
        @Body request: TagCategoriesRequest

    ): Response<TagCategoriesModel>
}
