package com.torvenor.modules.globaldirectory.model

import com.google.gson.annotations.SerializedName

/**
 * Directory
 * Represents a global directory entry.
 *
 * @property contactId ID of the contact.
 * @property image Profile image URL or null.
 * @property displayName Display name.
 * @property isFavorite 1-favourite, 0-not favourite.
 */

data class Directory(

    /**
     * Contact ID
     */
    @SerializedName("contact_id")
    var contactId: Int? = null,

    /**
     * Profile image
     */
    @SerializedName("image")
    var image: String? = null,

    /**
     * Display name
     */
    @SerializedName("display_name")
    var displayName: String? = null,

    /**
     * 1-favourite, 0-not favourite
     */
    @SerializedName("is_favorite")
    var isFavorite: Int? = null,
)
