/*
 * Writes the chosen project's name and its Gson JSON into shared preferences under fixed keys,
 * then logs a debug line.
 */
package com.torvenor.common

import com.torvenor.data.local.SharedPreferenceHelper
import com.torvenor.model.ProjectData
import com.google.gson.Gson

/**
 * Stores the selected project for the offline time card.
 */
internal class ProjectDataSaver(
    private val sharedPreferenceHelper: SharedPreferenceHelper
) : (ProjectData) -> Unit {
    override fun invoke(projectData: ProjectData) {
        // The name is stored by itself, so it can be read without parsing the JSON.
        sharedPreferenceHelper.putString("project_text", projectData.getProject_name())
        sharedPreferenceHelper.putString("project_data", Gson().toJson(projectData))
        android.util.Log.d("TAG", "saveTimeCardInOffline: 5")
    }
}
