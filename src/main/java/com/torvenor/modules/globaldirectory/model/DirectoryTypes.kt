package com.torvenor.modules.globaldirectory.model

/**
 * DirectoryTypes
 * Represents a directory type with its name and ID.
 */
data class DirectoryTypes(
    val pId: Int = 0,
    val typeId: Int = 0,
    val typeName: String? = null,
    val drawableResId: Int? = null
)
