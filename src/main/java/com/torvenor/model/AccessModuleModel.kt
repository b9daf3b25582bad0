/*
 * Serializable module record holding an id, name and display name, each defaulting to empty.
 */
package com.torvenor.model

import java.io.Serializable

class AccessModuleModel:Serializable {
  var  module_id: String=""
    var  module_name = ""
    var  display_name = ""
}
