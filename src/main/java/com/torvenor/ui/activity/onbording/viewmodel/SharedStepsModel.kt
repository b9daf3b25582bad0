package com.torvenor.ui.activity.onbording.viewmodel

import androidx.lifecycle.ViewModel
import com.torvenor.model.Types

/**
 * What the onboarding steps share while the wizard is open: the contact and team rows entered so
 * far (kept when a step is shown again) and the roles a team member can get.
 */
class SharedStepsModel : ViewModel() {
    val arrDirectoryContact = ArrayList<AddContactViewModel>()
    val arrTeamContact = ArrayList<AddContactViewModel>()
    var role_data = ArrayList<Types>()
}
