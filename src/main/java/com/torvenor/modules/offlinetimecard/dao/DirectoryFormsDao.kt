/*
 * Room access for tbl_directory_forms, a table read both as Employee rows and, filtered on
 * list_type 'ST' or 'Group', as DirectoryFormsData rows. replaceAllDirectoriesWithData empties the
 * table, drops its sqlite_sequence entry and inserts the new employees in batches, all in one
 * transaction.
 */
package com.torvenor.modules.offlinetimecard.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.torvenor.model.Employee
import com.torvenor.modules.offlinetimecard.model.DirectoryFormsData

@Dao
interface DirectoryFormsDao {
    @Query("DELETE FROM tbl_directory_forms")
    fun clearTable()

    @Query("DELETE FROM tbl_directory_forms WHERE list_type = :listType")
    fun deleteByListType(listType: String)

    // Resets the auto-increment counter of the given table
    @Query("DELETE FROM sqlite_sequence WHERE name = :tableName")
    fun resetAutoIncrement(tableName: String)

    // Atomic replace-all: clear, reset auto-increment, then insert all data
    @Transaction
    suspend fun replaceAllDirectoriesWithData(data: List<Employee>) {
        clearTable()
        // Deleting the table's sqlite_sequence row lets the next generated key start over instead
        // of continuing past the maximum of the deleted rows.
        resetAutoIncrement("tbl_directory_forms")
        // Example: 1,200 employees become three insert calls of 500, 500 and 200. Because this
        // runs inside the transaction, a failure in any batch rolls back the clear as well.
        data.chunked(500).forEach { chunk ->
            insertDirectory(chunk)
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDirectory(employee: List<Employee>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSTAndGroup(projectForms: DirectoryFormsData)


    @Query("SELECT * FROM tbl_directory_forms")
    fun getAllDirectory(): List<Employee>

    /**
     * Only rows whose list_type is exactly 'ST' or 'Group' are returned; other categories stay in
     * the table but are not read here.
     */
    @Query("SELECT * FROM tbl_directory_forms WHERE list_type = 'ST' OR list_type = 'Group'")
    fun getAllStAndGroupForms(): List<DirectoryFormsData>

}
