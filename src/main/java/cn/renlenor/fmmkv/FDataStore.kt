/*
 * Exposes a key-value persistence API through a single entry point: FDataStore implements
 * IDataStore and forwards every call unchanged to the store it wraps. The companion supplies that
 * store from one lazily created FMMKV engine. Callers get an instance through get(), call
 * init(context), and then read and write typed values. Each getter and setter has two overloads,
 * one taking an engineName and one without. The wrapper adds no logic of its own, so defaults,
 * nulls and return values are whatever the engine produces.
 */
package cn.renlenor.fmmkv

import android.content.Context
import android.os.Parcelable

/**
 * <pre>
 *     fileName    FDataStore
 *     description 持久化存储工具
 * </pre>
 *
 */
class FDataStore private constructor(private val store: IDataStore):IDataStore {

	companion object{

		/**
		 * Kotlin's default lazy is synchronized, so the FMMKV engine is built once, on first use,
		 * and every wrapper shares it.
		 */
		private val engineLazy:Lazy<IDataStore> = lazy { FMMKV() }
		@Volatile
		private var instance:FDataStore? = null


		private fun getEngine():IDataStore{return engineLazy.value}
		/**
		 * Returns instance when it is set; otherwise it wraps the shared engine in a new
		 * FDataStore. Data lives in the engine, so any wrapper returned here reads and writes the
		 * same values.
		 */
		private fun getInstance():FDataStore{
			return instance ?: FDataStore(getEngine())
		}

		@JvmStatic
		@Synchronized
		fun get():FDataStore{
			return requireNotNull(getInstance())
		}
	}

	override fun clearAll() {
		store.clearAll()
	}

	/**
	 * The engineName overloads pass the name through, so the engine decides which storage it
	 * addresses; the overloads without it use the engine's own default.
	 */
	override fun getBoolean(engineName: String, key: String, defaultValue: Boolean): Boolean {
		return store.getBoolean(engineName,key,defaultValue)
	}

	override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
		return store.getBoolean(key,defaultValue)
	}

	override fun getByteArray(engineName: String, key: String, defaultValue: ByteArray?): ByteArray? {
		return store.getByteArray(engineName,key,defaultValue)
	}

	override fun getByteArray(key: String, defaultValue: ByteArray?): ByteArray? {
		return store.getByteArray(key,defaultValue)
	}

	override fun getDouble(key: String, defaultValue: Double): Double {
		return store.getDouble(key,defaultValue)
	}

	override fun getDouble(engineName: String, key: String, defaultValue: Double): Double {
		return store.getDouble(engineName,key,defaultValue)
	}

	override fun getFloat(key: String, defaultValue: Float): Float {
		return store.getFloat(key,defaultValue)
	}

	override fun getFloat(engineName: String, key: String, defaultValue: Float): Float {
		return store.getFloat(engineName,key,defaultValue)
	}

	override fun getInt(key: String, defaultValue: Int): Int {
		return store.getInt(key,defaultValue)
	}

	override fun getInt(engineName: String, key: String, defaultValue: Int): Int {
		return store.getInt(engineName,key,defaultValue)
	}

	override fun getLong(key: String, defaultValue: Long): Long {
		return store.getLong(key,defaultValue)
	}

	override fun getLong(engineName: String, key: String, defaultValue: Long): Long {
		return store.getLong(engineName,key,defaultValue)
	}

	/**
	 * T may be a nullable Parcelable type, so defaultValue and the result can still be null when
	 * the caller chooses such a T.
	 */
	override fun <T : Parcelable?> getParcelable(key: String, tClass: Class<T>, defaultValue: T): T {
		return store.getParcelable(key,tClass,defaultValue)
	}

	/**
	 * Unlike the overload without engineName, this one takes and returns T?, so a null default
	 * comes back as null.
	 */
	override fun <T : Parcelable?> getParcelable(engineName: String, key: String, tClass: Class<T>, defaultValue: T?): T? {
		return store.getParcelable(engineName,key,tClass,defaultValue)
	}

	override fun getSet(engineName: String, key: String, defaultValue: Set<String>?): Set<String>? {
		return store.getSet(engineName,key,defaultValue)
	}

	override fun getSet(key: String, defaultValue: Set<String>?): Set<String>? {
		return store.getSet(key,defaultValue)
	}

	/**
	 * The default must be non-null here, while putString accepts a null value.
	 */
	override fun getString(key: String, default: String): String {
		return store.getString(key,default)
	}

	override fun getString(engineName: String, key: String, default: String): String {
		return store.getString(engineName,key,default)
	}

	/**
	 * Hands the context to the engine; HwImeApp calls this from beforeInit before it reads any
	 * key.
	 */
	override fun init(context: Context) {
		store.init(context)
	}

	/**
	 * The Boolean result is the engine's success flag for the write, returned as is.
	 */
	override fun putBoolean(engineName: String, key: String, value: Boolean):Boolean {
		return store.putBoolean(engineName,key,value)
	}

	override fun putBoolean(key: String, value: Boolean):Boolean {
		return store.putBoolean(key,value)
	}

	override fun putByteArray(engineName: String, key: String, value: ByteArray?):Boolean {
		return store.putByteArray(engineName,key,value)
	}

	override fun putByteArray(key: String, value: ByteArray?):Boolean {
		return store.putByteArray(key,value)
	}

	override fun putDouble(key: String, value: Double):Boolean {
		return store.putDouble(key,value)
	}

	override fun putDouble(engineName: String, key: String, value: Double):Boolean {
		return store.putDouble(engineName,key,value)
	}

	override fun putFloat(key: String, value: Float):Boolean {
		return store.putFloat(key,value)
	}

	override fun putFloat(engineName: String, key: String, value: Float):Boolean {
		return store.putFloat(engineName,key,value)
	}

	override fun putInt(key: String, value: Int):Boolean {
		return store.putInt(key,value)
	}

	override fun putInt(engineName: String, key: String, value: Int):Boolean {
		return store.putInt(engineName,key,value)
	}

	override fun putLong(key: String, value: Long):Boolean {
		return store.putLong(key,value)
	}

	override fun putLong(engineName: String, key: String, value: Long):Boolean {
		return store.putLong(engineName,key,value)
	}

	override fun <T : Parcelable?> putParcelable(key: String, value: T):Boolean {
		return store.putParcelable(key,value)
	}

	override fun <T : Parcelable?> putParcelable(engineName: String, key: String, value: T):Boolean {
		return store.putParcelable(engineName, key, value)
	}

	override fun putSet(engineName: String, key: String, value: Set<String>?):Boolean {
		return store.putSet(engineName,key,value)
	}

	override fun putSet(key: String, value: Set<String>?):Boolean {
		return store.putSet(key,value)
	}

	override fun putString(key: String, value: String?):Boolean {
		return store.putString(key, value)
	}

	override fun putString(engineName: String, key: String, value: String?):Boolean {
		return store.putString(engineName, key, value)
	}

	/**
	 * Only a key is passed, so removal goes to the engine's default storage.
	 */
	override fun removeKey(key: String) {
		store.removeKey(key)
	}

	/**
	 * Forwarded directly; when data is flushed is decided by the engine.
	 */
	override fun sync() {
		store.sync()
	}
}
