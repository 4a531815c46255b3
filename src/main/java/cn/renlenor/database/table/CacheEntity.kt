/*
 * One row of the cache table, a string id and a string value; Parcelize lets a row travel in a
 * Bundle or Intent.
 */
package cn.renlenor.database.table

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize
import org.jetbrains.annotations.NotNull

@Parcelize
@Entity(
    tableName = "cache",
    indices = [
        Index(value = ["id"], unique = true)

    ]
)
data class CacheEntity(
    @NotNull
    @PrimaryKey()
    @ColumnInfo(name = "id") var id: String,
    @NotNull
    @ColumnInfo(name = "value") var value: String
) : Parcelable
