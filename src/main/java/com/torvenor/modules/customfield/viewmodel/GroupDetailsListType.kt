/*
 * Gson TypeToken capturing ArrayList<GroupDetails> for typed list deserialization.
 */
package com.torvenor.modules.customfield.viewmodel

import com.torvenor.model.GroupDetails
import com.google.gson.reflect.TypeToken

class GroupDetailsListType internal constructor() : TypeToken<ArrayList<GroupDetails>>()
