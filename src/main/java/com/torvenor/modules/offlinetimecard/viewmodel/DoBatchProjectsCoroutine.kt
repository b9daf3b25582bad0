/*
 * Runs projectsViewModel.doPutProjects in the caller's coroutine; any exception it throws reaches
 * the caller.
 */
package com.torvenor.modules.offlinetimecard.viewmodel

import com.torvenor.modules.projects.viewmodel.ProjectsViewModel

suspend fun runDoBatchProjects(
    projectsViewModel: ProjectsViewModel
) {
    projectsViewModel.doPutProjects()
}
