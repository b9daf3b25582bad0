package com.torvenor.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torvenor.model.Language

/**
 * The translated labels of the app, one row per key and language code.
 */
@Dao
interface LanguageDao {

    /**
     * A row whose id already exists overwrites the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(language: List<@JvmSuppressWildcards Language>)

    @Query("SELECT * FROM tbl_language WHERE lanCode = :code")
    fun getLanguages(code: String): List<Language>

    @Query("SELECT COUNT(*) FROM tbl_language WHERE lanCode = :code")
    fun getCount(code: String): Int

    @Query("DELETE FROM tbl_language WHERE lanCode = :code")
    fun deleteByCode(code: String)
}
