package cn.renlenor.fmmkv

import android.content.Context
import android.os.Parcelable

/**
 * Key-value store. The overloads with engineName use that named store, the others the default one.
 * The put methods return whether the value was stored.
 */
interface IDataStore {
	fun init(context: Context)
	fun clearAll()
	fun sync()
	fun removeKey(key: String)

	fun getBoolean(key: String, defaultValue: Boolean): Boolean
	fun getBoolean(engineName: String, key: String, defaultValue: Boolean): Boolean
	fun getByteArray(key: String, defaultValue: ByteArray?): ByteArray?
	fun getByteArray(engineName: String, key: String, defaultValue: ByteArray?): ByteArray?
	fun getDouble(key: String, defaultValue: Double): Double
	fun getDouble(engineName: String, key: String, defaultValue: Double): Double
	fun getFloat(key: String, defaultValue: Float): Float
	fun getFloat(engineName: String, key: String, defaultValue: Float): Float
	fun getInt(key: String, defaultValue: Int): Int
	fun getInt(engineName: String, key: String, defaultValue: Int): Int
	fun getLong(key: String, defaultValue: Long): Long
	fun getLong(engineName: String, key: String, defaultValue: Long): Long
	fun <T : Parcelable?> getParcelable(key: String, tClass: Class<T>, defaultValue: T): T
	fun <T : Parcelable?> getParcelable(engineName: String, key: String, tClass: Class<T>, defaultValue: T?): T?
	fun getSet(key: String, defaultValue: Set<String>?): Set<String>?
	fun getSet(engineName: String, key: String, defaultValue: Set<String>?): Set<String>?
	fun getString(key: String, default: String): String
	fun getString(engineName: String, key: String, default: String): String

	fun putBoolean(key: String, value: Boolean): Boolean
	fun putBoolean(engineName: String, key: String, value: Boolean): Boolean
	fun putByteArray(key: String, value: ByteArray?): Boolean
	fun putByteArray(engineName: String, key: String, value: ByteArray?): Boolean
	fun putDouble(key: String, value: Double): Boolean
	fun putDouble(engineName: String, key: String, value: Double): Boolean
	fun putFloat(key: String, value: Float): Boolean
	fun putFloat(engineName: String, key: String, value: Float): Boolean
	fun putInt(key: String, value: Int): Boolean
	fun putInt(engineName: String, key: String, value: Int): Boolean
	fun putLong(key: String, value: Long): Boolean
	fun putLong(engineName: String, key: String, value: Long): Boolean
	fun <T : Parcelable?> putParcelable(key: String, value: T): Boolean
	fun <T : Parcelable?> putParcelable(engineName: String, key: String, value: T): Boolean
	fun putSet(key: String, value: Set<String>?): Boolean
	fun putSet(engineName: String, key: String, value: Set<String>?): Boolean
	fun putString(key: String, value: String?): Boolean
	fun putString(engineName: String, key: String, value: String?): Boolean
}
