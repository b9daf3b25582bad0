/*
 * Response model that adds an optional Data payload to BaseResponseModel.
 */
package com.torvenor.modules.projects.model

import com.torvenor.common.BaseResponseModel

/**
 * The base arguments are always fixed, and data defaults to null.
 */
class ProjectsModel (val data: Data? = null): BaseResponseModel(0, false, "")
