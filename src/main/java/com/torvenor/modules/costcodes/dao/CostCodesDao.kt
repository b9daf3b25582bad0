/*
 * Room data-access interface for the cost code table that bulk-inserts rows, wipes the table, and
 * reads rows back either all at once, filtered by original_code_id, or sorted by one column.
 */
package com.torvenor.modules.costcodes.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.torvenor.modules.costcodes.model.CostCodesModelData

@Dao
interface CostCodesDao {
    @Query("SELECT * FROM CostCodesModelData")
    fun getAllCostCodes(): List<CostCodesModelData>


    /**
     * Rows whose original_code_id primary key already exists are overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(projectForms: List<CostCodesModelData>)

    @Query("DELETE FROM CostCodesModelData")
    fun clearTable()

    @Query("SELECT * FROM CostCodesModelData WHERE original_code_id IN (:costCodes)")
    fun getCostCodesByIds(costCodes: List<Int>): List<CostCodesModelData>

    /**
     * Looks up by code_id, not the primary key, and returns null when no row matches.
     */
    @Query("SELECT * FROM CostCodesModelData WHERE code_id = :id Limit 1")
    fun getCostCodesByIds(id: String): CostCodesModelData?

    @Query("SELECT * FROM CostCodesModelData order by csi_code")
    fun getAllCostCodesByCsiName(): List<CostCodesModelData>

    @Query("SELECT * FROM CostCodesModelData order by code_id")
    fun getAllCostCodesByCsiId(): List<CostCodesModelData>

    @Query("SELECT * FROM CostCodesModelData WHERE original_code_id IN (:costCodes)order by cost_code_name")
    fun getCostCodesByName(costCodes: List<Int>): List<CostCodesModelData>


}
