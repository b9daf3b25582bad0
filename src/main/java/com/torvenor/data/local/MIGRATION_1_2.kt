/*
 * Moves the schema from version 1 to 2 by renaming the old language table to tbl_language, unless
 * that table already exists.
 */
package com.torvenor.data.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Check if tbl_language already exists
        val cursor = database.query("SELECT name FROM sqlite_master WHERE type='table' AND name='tbl_language'")
        // A non-zero row count means tbl_language already exists. Skipping the rename then avoids
        // a failure when run against a database that already has the new name.
        val tableExists = cursor.count > 0
        cursor.close()

        if (!tableExists) {
            // Rename language table
            database.execSQL("ALTER TABLE TB_LANGUAGE RENAME TO tbl_language")
        }
    }
}
