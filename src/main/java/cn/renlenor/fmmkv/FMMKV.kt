package cn.renlenor.fmmkv

import android.content.Context
import android.os.Parcelable
import com.tencent.mmkv.MMKV

/**
 * IDataStore on MMKV: the default store, or the store whose mmap id is engineName.
 */
class FMMKV : IDataStore {

	private fun kv(engineName: String? = null): MMKV =
		if (engineName == null) MMKV.defaultMMKV() else MMKV.mmkvWithID(engineName)

	override fun init(context: Context) {
		MMKV.initialize(context)
	}

	override fun clearAll() = kv().clearAll()

	override fun sync() = kv().sync()

	override fun removeKey(key: String) = kv().removeValueForKey(key)

	override fun getBoolean(key: String, defaultValue: Boolean) = kv().decodeBool(key, defaultValue)
	override fun getBoolean(engineName: String, key: String, defaultValue: Boolean) = kv(engineName).decodeBool(key, defaultValue)
	override fun getByteArray(key: String, defaultValue: ByteArray?): ByteArray? = kv().decodeBytes(key, defaultValue)
	override fun getByteArray(engineName: String, key: String, defaultValue: ByteArray?): ByteArray? = kv(engineName).decodeBytes(key, defaultValue)
	override fun getDouble(key: String, defaultValue: Double) = kv().decodeDouble(key, defaultValue)
	override fun getDouble(engineName: String, key: String, defaultValue: Double) = kv(engineName).decodeDouble(key, defaultValue)
	override fun getFloat(key: String, defaultValue: Float) = kv().decodeFloat(key, defaultValue)
	override fun getFloat(engineName: String, key: String, defaultValue: Float) = kv(engineName).decodeFloat(key, defaultValue)
	override fun getInt(key: String, defaultValue: Int) = kv().decodeInt(key, defaultValue)
	override fun getInt(engineName: String, key: String, defaultValue: Int) = kv(engineName).decodeInt(key, defaultValue)
	override fun getLong(key: String, defaultValue: Long) = kv().decodeLong(key, defaultValue)
	override fun getLong(engineName: String, key: String, defaultValue: Long) = kv(engineName).decodeLong(key, defaultValue)

	@Suppress("UNCHECKED_CAST")
	override fun <T : Parcelable?> getParcelable(key: String, tClass: Class<T>, defaultValue: T): T =
		kv().decodeParcelable(key, tClass as Class<Parcelable>, defaultValue) as T

	@Suppress("UNCHECKED_CAST")
	override fun <T : Parcelable?> getParcelable(engineName: String, key: String, tClass: Class<T>, defaultValue: T?): T? =
		kv(engineName).decodeParcelable(key, tClass as Class<Parcelable>, defaultValue) as T?

	override fun getSet(key: String, defaultValue: Set<String>?): Set<String>? = kv().decodeStringSet(key, defaultValue)
	override fun getSet(engineName: String, key: String, defaultValue: Set<String>?): Set<String>? = kv(engineName).decodeStringSet(key, defaultValue)
	override fun getString(key: String, default: String): String = kv().decodeString(key, default) ?: default
	override fun getString(engineName: String, key: String, default: String): String = kv(engineName).decodeString(key, default) ?: default

	override fun putBoolean(key: String, value: Boolean) = kv().encode(key, value)
	override fun putBoolean(engineName: String, key: String, value: Boolean) = kv(engineName).encode(key, value)
	override fun putByteArray(key: String, value: ByteArray?) = kv().encode(key, value)
	override fun putByteArray(engineName: String, key: String, value: ByteArray?) = kv(engineName).encode(key, value)
	override fun putDouble(key: String, value: Double) = kv().encode(key, value)
	override fun putDouble(engineName: String, key: String, value: Double) = kv(engineName).encode(key, value)
	override fun putFloat(key: String, value: Float) = kv().encode(key, value)
	override fun putFloat(engineName: String, key: String, value: Float) = kv(engineName).encode(key, value)
	override fun putInt(key: String, value: Int) = kv().encode(key, value)
	override fun putInt(engineName: String, key: String, value: Int) = kv(engineName).encode(key, value)
	override fun putLong(key: String, value: Long) = kv().encode(key, value)
	override fun putLong(engineName: String, key: String, value: Long) = kv(engineName).encode(key, value)
	override fun <T : Parcelable?> putParcelable(key: String, value: T) = kv().encode(key, value)
	override fun <T : Parcelable?> putParcelable(engineName: String, key: String, value: T) = kv(engineName).encode(key, value)
	override fun putSet(key: String, value: Set<String>?) = kv().encode(key, value)
	override fun putSet(engineName: String, key: String, value: Set<String>?) = kv(engineName).encode(key, value)
	override fun putString(key: String, value: String?) = kv().encode(key, value)
	override fun putString(engineName: String, key: String, value: String?) = kv(engineName).encode(key, value)
}
