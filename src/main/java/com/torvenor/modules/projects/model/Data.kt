package com.torvenor.modules.projects.model

import com.google.gson.annotations.SerializedName

/**
 * The data of a get_projects reply: the projects and the custom generic project types.
 */
class Data(
    @SerializedName("projects") var projects: ArrayList<Projects>? = null,
    @SerializedName("custom_generic_projects") var custom_generic_projects: ArrayList<CustomGenericProjects>? = null
)
