package cn.renlenor.fcore

import android.os.Build
import android.os.Looper
import cn.renlenor.database.DataBaseManager
import cn.renlenor.database.table.CacheEntity
import cn.renlenor.fcore.cons.CacheValue
import cn.renlenor.fcore.netService.config.FNetConfigDefault
import cn.renlenor.fcore.netService.imp.FDefaultAPIClient
import cn.renlenor.fcore.netService.entity.FBaseEntity
import cn.renlenor.fcore.netService.exception.ServerErrorException
import cn.renlenor.fcore.netService.staus.FResult
import cn.renlenor.fcore.repository.FBaseRepository
import cn.renlenor.fcore.repository.FBaseViewModel
import cn.renlenor.fcore.tools.edcode.FxMD5Utils
import cn.renlenor.fmmkv.FDataStore
import cn.renlenor.fmmkv.FMMKV
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url
import java.net.InetAddress
import java.time.Duration
import java.net.InetSocketAddress
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The framework's rules the app's jobs rest on: the request protocol and result codes, the key-value
 * store, the Room cache.
 */
@RunWith(RobolectricTestRunner::class)
class FcoreTest {

    interface TestApi {
        @FormUrlEncoded
        @POST
        suspend fun post(@Url url: String, @FieldMap params: Map<String, String>): FBaseEntity<Map<String, String>?>
    }

    /** Goes out on the framework's default client to this test server's port, which the base URL names too. */
    inner class TestRepo : FBaseRepository() {
        suspend fun post(path: String) = doNet {
            getApi(TestApi::class.java).post("http://api.example:$port/$path", mapOf("token" to "t1==", "page_size" to "20", "note" to "1+1=2 & more"))
        }
    }

    class TestViewModel : FBaseViewModel()

    private lateinit var server: HttpServer
    private val port get() = server.address.port
    private val arrived = java.util.concurrent.CopyOnWriteArrayList<Pair<Map<String, String>, String>>()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            arrived += ex.requestHeaders.mapValues { it.value[0] }.mapKeys { it.key.lowercase() } to
                    String(ex.requestBody.readBytes())
            val (status, body) = when (ex.requestURI.path) {
                "/ok" -> 200 to """{"code":0,"message":"ok","data":{"gold_coin":"30"}}"""
                "/refused" -> 200 to """{"code":4001,"message":"token expired","data":null}"""
                else -> 500 to "server error"
            }
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The shared Retrofit is built first, so later tests keep the app's base URL.
        FDefaultAPIClient.getApiService(TestApi::class.java)
        FNetConfigDefault.BASE_URL = "http://api.example:$port/"
    }

    @After
    fun stopServer() {
        FNetConfigDefault.BASE_URL = "http://api.example/"
        server.stop(0)
    }

    private fun decrypt(cipherText: String): String {
        val aes = Cipher.getInstance("AES/CBC/PKCS5Padding")
        aes.init(Cipher.DECRYPT_MODE, SecretKeySpec("YOUR_AES_KEY_128".toByteArray(), "AES"),
            IvParameterSpec("YOUR_AES_IV_0000".toByteArray()))
        return String(aes.doFinal(Base64.getUrlDecoder().decode(cipherText)))
    }

    @Test
    fun requestIsEncryptedSignedAndResultCodesFollowTheReply() = runBlocking {
        CacheValue.oaid = "oaid-1"
        CacheValue.channel = "ch1"
        val ok = TestRepo().post("ok")
        assertTrue(ok is FResult.Success && ok.code == 0 && ok.data?.get("gold_coin") == "30")

        val (headers, body) = arrived.single()
        assertTrue(body, body.startsWith("_params="))
        val cipherText = body.removePrefix("_params=")
        val params = JsonParser.parseString(decrypt(cipherText)).asJsonObject
        assertEquals("t1==", params["token"].asString)
        assertEquals("20", params["page_size"].asString)
        assertEquals("1+1=2 & more", params["note"].asString)
        assertEquals("android", headers["platform"])
        assertEquals("android ${Build.VERSION.RELEASE}", headers["system"])
        assertEquals("oaid-1", headers["deviceid"])
        assertEquals("ch1", headers["channel"])
        assertEquals(FxMD5Utils.getMD5String("_params=$cipherText${headers["nonce"]}${headers["timestamp"]}YOUR_SIGNATURE_SECRET"),
            headers["signature"])

        val refused = TestRepo().post("refused")
        assertTrue(refused is FResult.Error && refused.code == 4001 && refused.exception is ServerErrorException
                && refused.message == "token expired")
        val broken = TestRepo().post("broken")
        assertTrue(broken is FResult.Error && broken.code == 1001)
    }

    @Test
    fun viewModelReportsThrownFailuresAs1002AndServerErrorsWithTheirCode() {
        val codes = mutableListOf<Int>()
        val vm = TestViewModel()
        vm.doNetRun<Unit>({ throw IllegalStateException("no token") }, failed = { code, _ -> codes += code })
        vm.doNetRun<Unit>({ throw ServerErrorException(4001, "token expired") }, failed = { code, _ -> codes += code })
        vm.doNetRun({ TestRepo().post("refused") }, failed = { code, _ -> codes += code })
        val end = System.currentTimeMillis() + 5000
        while (codes.size < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertEquals(listOf(1002, 4001, 4001), codes)
    }

    @Test
    fun dataStoreValuesSurviveANewInstance() {
        val context = RuntimeEnvironment.getApplication()
        FDataStore.get().init(context)
        FDataStore.get().putBoolean("confirmPermission", true)
        FDataStore.get().putFloat("candidateTextSize", 30f)
        FDataStore.get().putString("wordsNumToday", "2026/12/17 12")
        FDataStore.get().putString("engine", "allSwitch", "{}")
        FDataStore.get().putString("gone", "x")
        FDataStore.get().removeKey("gone")

        val again = FMMKV().apply { init(context) }
        assertTrue(again.getBoolean("confirmPermission", false))
        assertEquals(30f, again.getFloat("candidateTextSize", 26f))
        assertEquals("2026/12/17 12", again.getString("wordsNumToday", ""))
        assertEquals("{}", again.getString("engine", "allSwitch", ""))
        assertEquals("", again.getString("allSwitch", ""))
        assertEquals("none", again.getString("gone", "none"))
    }

    @Test
    fun roomCacheInsertsReplacesAndDeletes() = runBlocking {
        DataBaseManager.init(RuntimeEnvironment.getApplication())
        val dao = DataBaseManager.db.cacheDao
        dao.insertCache(CacheEntity("oaidCacheDBId", "first"))
        dao.insertCache(CacheEntity("oaidCacheDBId", "second"))
        assertEquals("second", dao.getCache("oaidCacheDBId")?.value)
        dao.deleteCache(CacheEntity("oaidCacheDBId", ""))
        assertNull(dao.getCache("oaidCacheDBId"))
    }
}
