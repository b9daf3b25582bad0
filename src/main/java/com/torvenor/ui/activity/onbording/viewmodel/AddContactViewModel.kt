package com.torvenor.ui.activity.onbording.viewmodel

import com.torvenor.model.Types

/**
 * One row of the onboarding "add team and contacts" step: name, e-mail, the chosen type (a team
 * role or a directory type; type_id empty until one is chosen) and, for team members, whether they
 * get app access ("1") or not ("0").
 */
class AddContactViewModel(
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var type: Types = Types(),
    var user_app_access: String = "1"
)
