package com.torvenor.modules.projects.model

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list as one JSON text column, e.g. [3,7,12] as "[3,7,12]" and ["a","b"] as
 * "[\"a\",\"b\"]". A null list is stored as NULL and NULL reads back as null.
 */
class Converters {

    @TypeConverter
    fun fromIntList(list: List<Int>?): String? {
        return list?.let { Gson().toJson(it) }
    }

    @TypeConverter
    fun toIntList(value: String?): List<Int>? {
        if (value == null) return null
        val type = object : TypeToken<List<Int>>() {}.type
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun fromStringList(list: List<String>?): String? {
        return list?.let { Gson().toJson(it) }
    }

    @TypeConverter
    fun toStringList(value: String?): ArrayList<String>? {
        if (value == null) return null
        val type = object : TypeToken<ArrayList<String>>() {}.type
        return Gson().fromJson(value, type)
    }
}
