/*
 * A Room entity that Gson also fills from JSON. It maps the snake_case keys to three nullable
 * training-session text fields.
 */
package com.torvenor.modules.commonsettings.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * While aId is null, Room generates a new key on insert, so REPLACE overwrites a row only when aId
 * already holds a stored key.
 */
@Entity(tableName = "AdminSettings")
@Keep
data class AdminSettings(
    @PrimaryKey(autoGenerate = true) var aId: Long? = null,
    @SerializedName("training_session_header") @Expose var trainingSessionHeader: String? = null,
    @SerializedName("training_session_top") @Expose var trainingSessionTop: String? = null,
    @SerializedName("training_session_bottom") @Expose var trainingSessionBottom: String? = null
)
