/*
 * An empty Room data access interface that declares no queries or inserts.
 */
package com.torvenor.modules.commonsettings.dao

import androidx.annotation.Keep
import androidx.room.Dao

@Keep
@Dao
interface GlobalDirectoryDao {
}
