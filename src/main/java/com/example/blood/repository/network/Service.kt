/*
 * Builds one lazily created Retrofit client for Api. It points at the blood.config.url system
 * property or the default host, and every request passes through BloodInterceptor.
 */
package com.example.blood.repository.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Service {

    /**
     * The system property blood.config.url, when set, names another server (e.g. the config
     * server stand-in on this machine).
     */
    private val BASE_URL = System.getProperty("blood.config.url", "https://api.service.example")

    /**
     * Created on first use; connect, write and read each time out after 10 seconds.
     */
    private val okhttpClient: OkHttpClient by lazy {
        OkHttpClient()
            .newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(BloodInterceptor())
            .build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(okhttpClient)
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Each call returns a new Api proxy that shares the same client.
     */
    fun create(): Api = retrofit.create(Api::class.java)

}
