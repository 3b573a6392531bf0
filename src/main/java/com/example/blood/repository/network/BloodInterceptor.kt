/*
 * Wraps each non-GET request body and unwraps the reply. The body is prefixed with a length byte
 * and the application sign, gzipped and passed to BloodCry.bloodCry. A successful, non-empty reply
 * is uppercased, passed to BloodCry.bloodDecry and ungzipped, so Retrofit's converter sees plain
 * bytes. Empty bodies and IOExceptions become a GET to localhost.
 */
package com.example.blood.repository.network

import com.example.blood.BloodApplication
import com.example.blood.utils.GZipUtil
import com.module.bloodcry.BloodCry
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

class BloodInterceptor : Interceptor {

    /**
     * Reads two hex digits per byte, e.g. "1F" gives 31, and expects an even-length string.
     */
    fun hexStringToByteArray(s: String): ByteArray {
        val len = s.length
        val data = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            data[i / 2] = ((Character.digit(s[i], 16) shl 4) + Character.digit(s[i + 1], 16)).toByte()
            i += 2
        }
        return data
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val originRequest = chain.request()
            // GET requests carry no body to wrap, so they go on unchanged.
            if (originRequest.method.equals("get",true)){
                return chain.proceed(originRequest.newBuilder().get().build())
            }
            val buffer = Buffer()
            originRequest.body?.writeTo(buffer)
            val rawJsonParam = buffer.readByteArray()
            // No body bytes means there is nothing to wrap, so the call goes to localhost as a
            // GET.
            if (rawJsonParam.isEmpty()){
                val localRequest = chain.request().newBuilder().url("http://localhost").get().build()
                return chain.proceed(localRequest)
            }
            val headSecretKey = BloodApplication.sign.encodeToByteArray()

            // A 32-byte sign and a 10-byte body give 43 bytes; the length byte keeps only the low
            // 8 bits.
            val mergedArray = ByteArray(1 + headSecretKey.size + rawJsonParam.size)
            // 格式: [sign长度][sign][原始参数]
            mergedArray[0] = headSecretKey.size.toByte()
            headSecretKey.copyInto(mergedArray, 1)
            rawJsonParam.copyInto(mergedArray, headSecretKey.size + 1)
            val gzipBytes = GZipUtil.gzipData(mergedArray)
            val encryData = BloodCry.bloodCry(gzipBytes, BloodCry.MODE_DES_ECB, BloodCry.MODE_HEX)

            val requestBody = encryData.toRequestBody(originRequest.body?.contentType(), 0, encryData.size)
            var request = originRequest.newBuilder()
            request.addHeader("Content-Type","application/octet-stream")
            request.post(requestBody)

            val response = chain.proceed(request.build())

            if (!response.isSuccessful) return response

            val originResponseBody = response.body?.bytes()


            // bytes() consumed the body, so even an empty reply needs a fresh body attached.
            if (originResponseBody == null || originResponseBody.isEmpty()){
                return response.newBuilder().body(originResponseBody?.toResponseBody(response.body?.contentType())).build()
            }
            // The reply text is uppercased, then decoded with the same modes used for the request.
            val realResponseBody = BloodCry.bloodDecry(originResponseBody.decodeToString().uppercase().encodeToByteArray(), BloodCry.MODE_DES_ECB, BloodCry.MODE_HEX)

            val unZipRealResponseBody = GZipUtil.unGZipData(realResponseBody)

            val realResponse = unZipRealResponseBody.toResponseBody(response.body?.contentType())

            return response.newBuilder().body(realResponse).build()
        }catch (e:IOException){
            e.printStackTrace()

            // Any IOException while wrapping or unwrapping is printed and replaced by a GET to
            // localhost.
            val localRequest = chain.request().newBuilder().url("http://localhost").get().build()
            return chain.proceed(localRequest)
        }

    }
}
