/*
 * Declares the Room database, which holds only the cache table at schema version 1.
 */
package cn.renlenor.database.engine

import androidx.room.Database
import androidx.room.RoomDatabase
import cn.renlenor.database.dao.CacheDao
import cn.renlenor.database.table.CacheEntity

@Database(
    entities = [CacheEntity::class],
    version = 1,
    exportSchema = true
)
abstract class FRoom : RoomDatabase() {

    /**
     * Keeps the generated DAO so repeated reads reuse one instance.
     */
    val cacheDao:CacheDao by lazy { createCacheDao() }

    abstract fun createCacheDao(): CacheDao

}
