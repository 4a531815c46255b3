/*
 * Builds one Room database on the first read of db, using the Context stored by init. init must
 * run first, or reading the lateinit context throws; dbName picks the on-disk file.
 */
package cn.renlenor.database

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import cn.renlenor.database.engine.FRoom

@SuppressLint("StaticFieldLeak")
object DataBaseManager {

    lateinit var context: Context

    fun init(context: Context) {
        this.context = context
    }

    private const val dbName = "handWrite.db"

    val db: FRoom by lazy {
        Room.databaseBuilder(context, FRoom::class.java, dbName).addCallback(CreatedCallBack).build()
    }

    private object CreatedCallBack : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
        }
    }
}
