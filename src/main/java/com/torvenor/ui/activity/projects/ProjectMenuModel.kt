/*
 * Plain holder pairing a resource id, position and name with a ProjectTab.
 */
package com.torvenor.ui.activity.projects

class ProjectMenuModel(var resId: Int, var position: Int, var name: String, var projectTab: ProjectPreviewActivity.ProjectTab)
