/*
 * Shared alert title and role id used by geofence checks.
 */
@file:JvmName("GeofencingSettingsKt")

package com.torvenor.modules.offlinetimecard.view

const val App_Title = "App Title"

val roleId: String = "role_id"
