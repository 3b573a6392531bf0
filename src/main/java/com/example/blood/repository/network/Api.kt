package com.example.blood.repository.network

import com.example.blood.Const
import com.example.blood.repository.entity.ConfigEntity
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

interface Api {

    /**
     * Callers may omit the body because it defaults to Const.Network.bodyParams, and the interceptor
     * encrypts it.
     */
    @POST(CONFIG_URL)
    suspend fun onlineConfig(@Body bodyParams: JsonObject = Const.Network.bodyParams): ConfigEntity


    /**
     * 广告价值上报
     */
    @POST(AD_VALUE)
    suspend fun reportAdValue(@Body bodyParams: JsonObject): JsonElement

    companion object {

        /**
         * Both paths resolve against Service.BASE_URL.
         */
        const val CONFIG_URL = "/u3DL6/CPlu90iI/6"

        const val AD_VALUE = ""
    }

}
