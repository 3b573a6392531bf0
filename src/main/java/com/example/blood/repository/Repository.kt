/*
 * Loads the app configuration and pushes its values into fields, preferences and the ad manager.
 * useCacheConfig reads the cached file or falls back to the bundled asset, posts configLiveData,
 * then fetches online and starts a 30-minute refresh loop. Each load replaces configData and calls
 * dealWithConfig. All loaders swallow exceptions, so a failure leaves earlier values in place.
 */
package com.example.blood.repository

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import com.example.blood.BloodApplication
import com.example.blood.bloodAd.BloodAdManager
import com.example.blood.bloodAd.adsss.BloodAdWrapper
import com.example.blood.ext.getSp
import com.example.blood.repository.entity.ConfigEntity
import com.example.blood.repository.network.Service
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object Repository{

     var configLiveData = MutableLiveData<Boolean>()
     /**
      * Set by each loader before dealWithConfig or saveCache reads it; earlier reads throw and are
      * swallowed.
      */
     private lateinit var configData: ConfigEntity

     val CFG_LOG = "ConfigLog"

     //是否显示引导页
     var guider: Boolean = true

     var bottom_ad: Boolean = true

     //本方法将配置文件的属性分发到各个类
     fun dealWithConfig() {
        // A failure partway, such as an empty innerAdList, keeps the splash time and flags already
        // applied but skips the ad setup.
        try {
            //跳转时间
            getSp().edit {
                putInt("splash_time", configData.data.splash_time)
            }
            //是否显示引导页
            guider = configData.data.guider
            bottom_ad = configData.data.bottom_ad
            //各个广告位的配置
            val adCfg = configData.data.adCfgs.associate {
                // The wrapper's first fields come from the unsorted first entry, while its list is
                // sorted by adRate descending: rates [2, 5] give rate 2 here and list [5, 2].
                val item = it.innerAdList[0]
                Pair(
                    it.locationAd,
                    BloodAdWrapper(
                        item.adNumber,
                        item.cate_adv,
                        item.adRate,
                        it.locationAd,
                        it.switchAdv,
                        it.innerAdList.sortedByDescending { item->
                            item.adRate
                        }.toMutableList()
                    )
                )
            }
            BloodAdManager.initADConfig(adCfg,configData.data.click_max)


        } catch (e: Exception) {

        }
    }

    //获取配置
    internal suspend fun fetchOnlineConfig(): Int {
       return withContext(Dispatchers.IO) {
            try {
                BloodApplication.firebaseAnalytics.logEvent("Api_whole", ParametersBuilder().bundle)

                val service = Service.create()
                // Only a successful request replaces configData; on failure the previous config
                // stays.
                configData = service.onlineConfig()
                saveCache()
                dealWithConfig()
                BloodApplication.firebaseAnalytics.logEvent("Api_ok", ParametersBuilder().bundle)

                Log.d(CFG_LOG, "线上全局配置成功:" + configData)
            } catch (e: Exception) {
                BloodApplication.firebaseAnalytics.logEvent("Api_no", ParametersBuilder().bundle)

                Log.d(CFG_LOG, "线上全局配置失败:" + e.message)
            }

        }
    }

    //定时刷新配置（每隔30分钟去线上查询是否有配置更新）
    internal suspend fun refreshOnlineConfig(): Job {
        //activity周期外调用
       return withContext(Dispatchers.IO){
            BloodApplication.run {
                // Launched in appScope, so the loop outlives the caller and the returned Job is
                // the handle for cancelling it.
                appScope.launch {
                    while (isActive) {
                        // 30 × 60 × 1000 = 1,800,000 ms, so the first refresh comes 30 minutes in;
                        // the immediate fetch is started by useCacheConfig.
                        delay(30 * 60 * 1000)
                        // Failures are caught inside fetchOnlineConfig, so one bad request does
                        // not end the loop.
                        fetchOnlineConfig()
                    }
                }
            }

        }
    }

    //将配置保存到本地缓存
    @OptIn(ExperimentalStdlibApi::class)
    internal suspend fun saveCache() {
        return withContext(Dispatchers.IO) {
            try {
                val str = Gson().toJson(configData)
                BloodApplication.context.openFileOutput("config.txt", Context.MODE_PRIVATE)
                    .use {
                        it.flush()
                        it.write(str.encodeToByteArray())
                    }
            } catch (e: Exception) {
            }
        }
    }

    //读取默认配置文件
    internal fun useLocalConfig() {
        try {
            BloodApplication.context.assets.open("config.json")
             .use {
                val str = it.readBytes().decodeToString()
                configData = Gson().fromJson(str,ConfigEntity::class.java)
                dealWithConfig()
            }
        } catch (e: Exception) {
        }
    }
    //使用缓存配置
    suspend fun useCacheConfig(): Job {
        return withContext(Dispatchers.IO) {
            try {
                BloodApplication.context.openFileInput("config.txt").use {
                    val str = it.readBytes().decodeToString()
                    configData = Gson().fromJson(str, ConfigEntity::class.java)
                    dealWithConfig()
                }
            } catch (e: Exception) {
                //使用assets的配置文件
                useLocalConfig()
            }
            // Posted whether or not any config loaded, so observers learn only that loading
            // finished.
            configLiveData.postValue(true)
            //获取线上配置
            launch {
                fetchOnlineConfig()
            }
            //定时刷新配置（每隔30分钟去线上查询是否有配置更新）
            launch {
                refreshOnlineConfig()
            }
        }
    }

}
