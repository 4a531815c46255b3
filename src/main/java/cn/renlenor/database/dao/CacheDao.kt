/*
 * Suspend Room access to the key-value cache table: read by id, write with overwrite, delete by
 * primary key.
 */
package cn.renlenor.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cn.renlenor.database.table.CacheEntity

@Dao
interface CacheDao {

    /**
     * Returns null when no row has that id.
     */
    @Query("select * from cache where id=:id")
    suspend fun getCache(id: String): CacheEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCache(vararg userArray: CacheEntity)

    @Delete
    suspend fun deleteCache(vararg userArray: CacheEntity)
}
