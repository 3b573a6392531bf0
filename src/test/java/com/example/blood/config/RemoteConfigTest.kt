/*
 * Checks how the remote config reaches the app and what is used when it does not. The server
 * answer is cached to config.txt and applied; failing that, the cache and then the bundled
 * config.json are used. BloodInterceptor frames requests and opens answers using BloodCry's
 * DES-ECB hex mode over gzip. Repository keeps guider and bottom_ad in shared state, so @After
 * sets both back to true.
 */
package com.example.blood.config

import com.example.blood.AppTest
import com.example.blood.BloodApplication
import com.example.blood.Const
import com.example.blood.Host
import com.example.blood.bloodAd.BloodAdManager
import com.example.blood.ext.getSp
import com.example.blood.repository.Repository
import com.example.blood.repository.network.BloodInterceptor
import com.example.blood.utils.GZipUtil
import com.module.bloodcry.BloodCry
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.IOException

class RemoteConfigTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun defaults() {
        Repository.guider = true
        Repository.bottom_ad = true
    }

    @Test
    fun startFetchesConfigCachesAndAppliesIt() {
        // After the config loads, the cached file, splash_time 2, the start ad id and the report
        // switch must all come from the server answer.
        Host.awaitConfigLoads()
        assertTrue(File(app.filesDir, "config.txt").readText().contains("config server stand-in"))
        assertEquals(2, getSp().getInt("splash_time", 0))
        assertEquals("server-start-open", BloodAdManager.mAdConfig["start"]!!.getBloodAdId())
        assertFalse(BloodAdManager.mAdConfig["report"]!!.openAd)
    }

    @Test
    fun withoutServerConfigTheCacheThenTheAssetsAreUsed() {
        Host.awaitConfigLoads()
        val params = Const.Network.bodyParams
        // A deep copy with bundleId unknown.app replaces the shared request params for this test
        // only, and finally restores the original.
        Const.Network.bodyParams = params.deepCopy().apply { addProperty("bundleId", "unknown.app") }
        try {
            val bundled = app.assets.open("config.json").reader().readText()
            app.openFileOutput("config.txt", 0).use {
                // The bundled text is rewritten with a cached- prefix and every true turned to
                // false, so each value shows whether it came from the cache or from the assets.
                it.write(bundled.replace("local-", "cached-").replace("true", "false").toByteArray())
            }
            runBlocking { Repository.useCacheConfig() }
            assertFalse(Repository.guider)
            assertFalse(Repository.bottom_ad)
            assertEquals("cached-start-open", BloodAdManager.mAdConfig["start"]!!.getBloodAdId())
            assertFalse(BloodAdManager.mAdConfig["start"]!!.openAd)

            // With the cache deleted, useCacheConfig must apply the assets: guider true,
            // splash_time 3 and the local- id.
            app.deleteFile("config.txt")
            runBlocking { Repository.useCacheConfig() }
            assertTrue(Repository.guider)
            assertEquals(3, getSp().getInt("splash_time", 0))
            assertEquals("local-start-open", BloodAdManager.mAdConfig["start"]!!.getBloodAdId())
        } finally {
            Const.Network.bodyParams = params
        }
    }

    @Test
    fun interceptorFramesPostsAndPassesOtherAnswersThrough() {
        var sent: Request? = null
        var answer = 200 to ""
        // BloodInterceptor runs first. The second interceptor ends the chain: it records the
        // request as sent and returns answer without using the network.
        val client = OkHttpClient.Builder().addInterceptor(BloodInterceptor()).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(answer.first).message("").body(answer.second.toResponseBody()).build()
        }.build()
        fun post(body: String) = client.newCall(
            Request.Builder().url("http://127.0.0.1/c").post(body.toRequestBody("application/json".toMediaType())).build()
        ).execute()
        val json = """{"bundleId":"x"}"""

        // The answer is gzipped, then encrypted as DES-ECB hex, and the client must read the plain
        // JSON back, so the interceptor undoes both steps.
        answer = 200 to String(BloodCry.bloodCry(GZipUtil.gzipData("""{"ok":1}""".toByteArray()), BloodCry.MODE_DES_ECB, BloodCry.MODE_HEX))
        assertEquals("""{"ok":1}""", post(json).body!!.string())
        val body = Buffer().also { sent!!.body!!.writeTo(it) }.readByteArray()
        val framed = GZipUtil.unGZipData(BloodCry.bloodDecry(body, BloodCry.MODE_DES_ECB, BloodCry.MODE_HEX))
        // The opened request body holds the sign length in byte 0, then the sign, then the JSON.
        // For example, a 32-character sign gives byte 32 followed by 32 sign bytes. Because bytes
        // are signed, this check holds only for signs shorter than 128.
        assertEquals(BloodApplication.sign.length, framed[0].toInt())
        assertEquals(BloodApplication.sign + json, String(framed, 1, framed.size - 1))

        // A non-200 answer passes through unchanged, body included, and the request was still a
        // POST.
        answer = 404 to "unknown bundleId"
        val refused = post(json)
        assertEquals(404, refused.code)
        assertEquals("POST", sent!!.method)
        assertEquals("unknown bundleId", refused.body!!.string())

        // An empty body is not framed: the request goes out as a GET to localhost.
        post("")
        assertEquals("GET", sent!!.method)
        assertEquals("localhost", sent!!.url.host)
    }

    @Test
    fun bloodCryDesEcbHexRoundTripsAndRefusesBadText() {
        for (size in listOf(0, 7, 8, 300)) {
            val data = ByteArray(size) { (it * 31).toByte() }
            val text = BloodCry.bloodCry(data, BloodCry.MODE_DES_ECB, BloodCry.MODE_HEX)
            // DES pads to whole 8-byte blocks and always adds at least one byte, and hex doubles
            // the length. So 0 or 7 bytes give 16 characters, 8 bytes give 32, and 300 bytes give
            // 38 blocks, or 608 characters.
            assertEquals((size / 8 + 1) * 16, text.size)
            assertTrue(String(text).matches(Regex("[0-9A-F]+")))
            assertArrayEquals(data, BloodCry.bloodDecry(text, BloodCry.MODE_DES_ECB, BloodCry.MODE_HEX))
        }
        // Odd-length text, non-hex text and text too short for one 8-byte block must all fail with
        // IOException.
        for (bad in listOf("ABC", "GG", "00")) {
            assertThrows(IOException::class.java) { BloodCry.bloodDecry(bad.toByteArray(), BloodCry.MODE_DES_ECB, BloodCry.MODE_HEX) }
        }
    }
}
