/*
 * Keeps two in-memory caches of loaded ads and hands them to the registered callbacks when a place
 * asks for one: fullPool for the full-screen places (start, finish, report) and smallPool for the
 * small places (banner, home). initADConfig must run first, because it sets mAdConfig and the
 * native click limit. After that, checkAdPool requests every place that has no cached ad, and
 * getBloodAdFromPool either takes the best-weighted cached ad or starts a request. Every request
 * goes through loadAdByPlace, which uses one innerAdList entry chosen by index and moves to the
 * next index when a load fails. adTags and adTagsLiveData tell observers which of start and banner
 * have settled, whether filled, failed or switched off.
 */
package com.example.blood.bloodAd

import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.example.blood.BloodApplication
import com.example.blood.bloodAd.adsss.BloodAdWrapper
import com.example.blood.bloodAd.adsss.BloodBan
import com.example.blood.bloodAd.adsss.BloodInt
import com.example.blood.bloodAd.adsss.BloodNav
import com.example.blood.bloodAd.adsss.BloodOpen
import com.example.blood.bloodAd.callbackkkkk.BloodAdCallBack
import com.example.blood.bloodAd.callbackkkkk.HugeBloodCallBack
import com.example.blood.bloodAd.callbackkkkk.SmallCallBack
import com.example.blood.ext.getSp
import com.example.blood.ext.getStartOfDayTimestamp
import com.example.blood.repository.Repository
import com.example.blood.uis.dialogs.ExitDialog
import com.google.firebase.analytics.ktx.ParametersBuilder
import java.util.concurrent.ConcurrentLinkedQueue

object BloodAdManager {
    /**
     * Adjust event token sent when a request starts. It and the two tokens below carry the same
     * callback parameters: unit id, network and place.
     */
    private val sugarAdRequest = "wslqhe"
    private val sugarAdTap = "5cplgb"//点击事件
    private val sugarAdFill = "sp1vwx"//填充事件
    /**
     * Config per place name. loadAllAd and getBloodAdFromPool check isInitialized, so nothing is
     * requested or served from the pools before initADConfig.
     */
    lateinit var mAdConfig: Map<String, BloodAdWrapper>//广告配置
    /**
     * lateinit, so setHugeAdListener must run before getBloodAdFromPool or any full-screen
     * onClose. Otherwise the first access throws UninitializedPropertyAccessException.
     */
    private lateinit var hugeBloodCallBack: HugeBloodCallBack // 大屏广告的回调
    /**
     * When null, a small ad that was loaded to be shown stays in smallPool and no place is tagged
     * for it.
     */
    private var smallCallBack: SmallCallBack? = null // 小屏广告的回调
    /**
     * The pools hold the wrappers themselves, the same objects as in mAdConfig. A later
     * initADConfig therefore changes cached entries too. The queues' weakly consistent iterators
     * let forEach and any run while another thread adds or removes.
     */
    var fullPool = ConcurrentLinkedQueue<BloodAdWrapper>() //大屏广告缓存池子
    var smallPool = ConcurrentLinkedQueue<BloodAdWrapper>() //小屏广告缓存池子 [banner]

    /**
     * Filled with postValue, so it may be set from any thread. Observers receive the adTags list
     * object itself.
     */
    var adTagsLiveData = MutableLiveData<List<String>>()//缓存池子的有哪些广告位 需要展示

    /**
     * Only "start" and "banner" are ever added. They mean that place has settled, filled or not.
     */
    private var adTags = mutableListOf<String>()//缓存池子的广告位

    private const val TAG = "AdLog"
    /**
     * False blocks native ("nav") requests. nowClickCount reaching clickMax sets it false, and
     * resetLimit sets it again from the stored CLICK_TIME.
     */
    private var permissionNav = true//原生可否点击
    private var clickMax = 3//原生点击最大次数
    private var nowClickCount = 0//当前点击次数

    /**
     * 检查广告池子
     */
    fun checkAdPool() {
        // adTags is rebuilt from the pools. loadAllAd may then add more places before the list
        // is posted. A new list, so a list already posted to observers is not emptied.
        adTags = mutableListOf()
        // One "start" entry per cached start wrapper, so the list can hold duplicates.
        fullPool.forEach {
            if (it.place == "start") {
                adTags.add("start")
            }
        }
        smallPool.forEach {
            if (it.place == "banner") {
                adTags.add("banner")
            }
        }
        // loadAllAd skips every place whose pool already holds an ad for it. Only the empty places
        // are requested.
        loadAllAd("start", "banner", "home", "finish", "report")
        adTagsLiveData.postValue(adTags)
    }

    /**
     * 请求广告位的广告
     * @param  place String  广告位
     */
    private fun loadAllAd(vararg place: String) {
        // Before config, nothing is requested and the tags built above are still posted.
        if (!this::mAdConfig.isInitialized) {
            return
        }
        // return@forEach acts as continue, so the remaining places are still handled.
        place.forEach {
            when (it) {
                "home", "banner" -> {
                    // Example: with a "home" wrapper in smallPool, "home" is skipped and "banner"
                    // is still requested.
                    if (smallPool.any { ad -> ad.place == it }) {
                        return@forEach
                    }
                }

                "start", "finish", "report" -> {
                    if (fullPool.any { ad -> ad.place == it }) {
                        return@forEach
                    }
                }
            }

            val bloodAdWrapper = mAdConfig[it]
            // A place that is missing from the config or has openAd false is never requested.
            // Start and banner are still tagged so their observers can go on.
            if (bloodAdWrapper != null && bloodAdWrapper.openAd) {
                // isShow is false here, so the loaded ad is only cached unless adRequest is
                // already set.
                loadAdByPlace(mAdConfig[it]!!, it, false)
            } else {
                "$it 该广告位关闭不请求"
                if (!adTags.contains("banner") && it == "banner") {
                    adTags.add("banner")
                    adTagsLiveData.postValue(adTags)
                }
                if (!adTags.contains("start") && it == "start") {
                    adTags.add("start")
                    adTagsLiveData.postValue(adTags)
                }
            }
        }

    }

    /**
     * 请求广告位的广告
     * @param  bloodAdWrapper BloodAdWrapper  广告位
     */
    fun loadAdByPlace(bloodAdWrapper: BloodAdWrapper, place: String, isShow: Boolean, index: Int = 0) {
        // Only one request per wrapper at a time. adLoad is cleared again when the loaded ad is
        // stored (BloodAdWrapper.bloodAd) or in the load-fail callbacks.
        if (bloodAdWrapper.adLoad) {
            "$place 广告位正在请求中......"
            // The caller gets no result. getBloodAdFromPool sets adRequest before calling so that
            // a running small request shows its ad when it lands.
            return
        }

        // A blocked native request still tags "banner" so that observers of that place are not
        // left waiting. The entry at index decides, as it is the one requested below.
        if (bloodAdWrapper.innerAdList[index].cate_adv == "nav" && !permissionNav) {
            if (!adTags.contains("banner") && place == "banner") {
                adTags.add("banner")
                adTagsLiveData.postValue(adTags)
            }
            return
        }
        if (!Repository.bottom_ad && place == "banner") {
            "$place 底部广告位关了 不请求了"
            if (!adTags.contains("banner") && place == "banner") {
                adTags.add("banner")
                adTagsLiveData.postValue(adTags)
            }
            return
        }
        // Set before the loader starts. type, id and weight are copied from the entry at index, so
        // a fallback entry replaces the earlier one's values. Pool selection sorts by this weight.
        bloodAdWrapper.adLoad = true
        bloodAdWrapper.type = bloodAdWrapper.innerAdList[index].cate_adv
        bloodAdWrapper.setBloodAdId(bloodAdWrapper.innerAdList[index].adNumber)
        bloodAdWrapper.setBloodWeight(bloodAdWrapper.innerAdList[index].adRate)
        "-------------------- 请求$place 广告 id:${bloodAdWrapper.getBloodAdId()} 权重:${bloodAdWrapper.weight} 类型:${bloodAdWrapper.type} index:$index--------------------"
        AdjustEvent(sugarAdRequest).apply {
            this.addCallbackParameter(
                "sugarUnit", bloodAdWrapper.getBloodAdId()
            )
            this.addCallbackParameter(
                "sugarRevenue", "admob"
            )
            this.addCallbackParameter("sugarSite", place)
        }.apply(Adjust::trackEvent)
        // The type string of the chosen entry picks the loader. "start" loads an open ad.
        when (bloodAdWrapper.type) {
            "int" -> loadIntAd(bloodAdWrapper, place, index)
            "nav" -> loadNavAd(bloodAdWrapper, isShow, place, index)
            "start" -> loadOpenAd(bloodAdWrapper, place, index)
            "ban" -> loadBanAd(bloodAdWrapper, isShow, place, index)
        }
    }

    /**
     * A new BloodBan is made for each attempt. Its callbacks capture the wrapper, place and index
     * of that attempt.
     */
    private fun loadBanAd(bloodAdWrapper: BloodAdWrapper, isShow: Boolean, adLocation: String, index: Int = 0) {
        val banAd = BloodBan().apply {

            this.adCallBack = object : BloodAdCallBack {
                override fun onLoadFail(code: String, msg: String) {
                    "$adLocation 请求失败 code:$code,msg:$msg index:$index"
                    bloodAdWrapper.adLoad = false
                    // True only for the last entry. Example with 3 entries: index 0 and 1 fall
                    // through to the next index, and index 2 gives up. The retry passes isShow
                    // false, so after a fallback only adRequest decides whether the ad is shown.
                    if (index > bloodAdWrapper.innerAdList.size - 2) {
                        bloodAdWrapper.adRequest = false
                        // The banner loader tags "banner" whatever the place, and it posts even
                        // when the tag was already present.
                        if (!adTags.contains("banner")) {
                            adTags.add("banner")
                        }
                        adTagsLiveData.postValue(adTags)
                    } else {
                        loadAdByPlace(bloodAdWrapper, adLocation, false, index + 1)
                    }
                }

                override fun onLoadSuccess(ad: Any) {
                    AdjustEvent(sugarAdFill).apply {
                        this.addCallbackParameter(
                            "sugarUnit", bloodAdWrapper.getBloodAdId()
                        )
                        this.addCallbackParameter(
                            "sugarRevenue", "admob"
                        )
                        this.addCallbackParameter("sugarSite", adLocation)
                    }.apply(Adjust::trackEvent)
                    bloodAdWrapper.bloodAd = ad
                    smallPool.add(bloodAdWrapper)
                    "$adLocation 请求成功 小屏广告缓存池里数量:${smallPool.size} 权重:${bloodAdWrapper.weight} hashCode:${ad.hashCode()}"
                    // adRequest comes from getBloodAdFromPool while the request was running, and
                    // isShow is true when that method started the request for a small place. The
                    // ad is shown at once, removed from the pool, and checkAdPool requests a
                    // refill.
                    if (bloodAdWrapper.adRequest || isShow) {
                        bloodAdWrapper.adRequest = false
                        smallCallBack?.let {
                            it.showSmallBloodAd(bloodAdWrapper)
                            smallPool.remove(bloodAdWrapper)
                            checkAdPool()
                        }
                    } else {
                        if (!adTags.contains("banner")) {
                            adTags.add("banner")
                        }
                        adTagsLiveData.postValue(adTags)
                    }
                }

                override fun onClick() {
                    AdjustEvent(sugarAdTap).apply {
                        this.addCallbackParameter(
                            "sugarUnit", bloodAdWrapper.getBloodAdId()
                        )
                        this.addCallbackParameter(
                            "sugarRevenue", "admob"
                        )
                        this.addCallbackParameter("sugarSite", adLocation)
                    }.apply(Adjust::trackEvent)
                }

                override fun onClose() {
                }

                override fun onShow() {
                }
            }
        }
        banAd.loadAD(bloodAdWrapper.innerAdList[index].adNumber)
    }

    /**
     * 请求原生广告
     */
    private fun loadNavAd(bloodAdWrapper: BloodAdWrapper, isShow: Boolean, adLocation: String, index: Int = 0) {
        // Same flow as loadBanAd, except that failure and success tag "banner" only when the place
        // is banner.
        val nav = BloodNav().apply {
            this.adCallBack = object : BloodAdCallBack {
                override fun onLoadFail(code: String, msg: String) {
                    "$adLocation 请求失败 code:$code,msg:$msg index:$index"
                    bloodAdWrapper.adLoad = false
                    if (index > bloodAdWrapper.innerAdList.size - 2) {
                        bloodAdWrapper.adRequest = false
                        if (!adTags.contains("banner") && adLocation == "banner") {
                            adTags.add("banner")
                            adTagsLiveData.postValue(adTags)
                        }
                    } else {
                        loadAdByPlace(bloodAdWrapper, adLocation, false, index + 1)
                    }
                }

                override fun onLoadSuccess(ad: Any) {
                    AdjustEvent(sugarAdFill).apply {
                        this.addCallbackParameter(
                            "sugarUnit", bloodAdWrapper.getBloodAdId()
                        )
                        this.addCallbackParameter(
                            "sugarRevenue", "admob"
                        )
                        this.addCallbackParameter("sugarSite", adLocation)
                    }.apply(Adjust::trackEvent)
                    bloodAdWrapper.bloodAd = ad
                    smallPool.add(bloodAdWrapper)
                    "$adLocation 请求成功 小屏广告缓存池里数量:${smallPool.size} 权重:${bloodAdWrapper.weight} 类型:${bloodAdWrapper.type} hashCode:${ad.hashCode()}"
                    if (bloodAdWrapper.adRequest || isShow) {
                        bloodAdWrapper.adRequest = false
                        smallCallBack?.let {
                            it.showSmallBloodAd(bloodAdWrapper)
                            smallPool.remove(bloodAdWrapper)
                            checkAdPool()
                        }
                    } else {
                        if (!adTags.contains("banner") && adLocation == "banner") {
                            adTags.add("banner")
                            adTagsLiveData.postValue(adTags)
                        }
                    }
                }

                override fun onShow() {
                    "$adLocation 展示成功 权重:${bloodAdWrapper.weight} hashCode:${bloodAdWrapper.bloodAd.hashCode()}"
                }

                override fun onClick() {
                    AdjustEvent(sugarAdTap).apply {
                        this.addCallbackParameter(
                            "sugarUnit", bloodAdWrapper.getBloodAdId()
                        )
                        this.addCallbackParameter(
                            "sugarRevenue", "admob"
                        )
                        this.addCallbackParameter("sugarSite", adLocation)
                    }.apply(Adjust::trackEvent)
                    // Counts clicks on all native ads together. Example with clickMax 3: the third
                    // click clears permissionNav and stores CLICK_TIME, which resetLimit later
                    // compares with getStartOfDayTimestamp.
                    nowClickCount++
                    "原生点击次数: $nowClickCount"
                    if (nowClickCount >= clickMax) {
                        permissionNav = false
                        getSp().edit { putLong("CLICK_TIME", System.currentTimeMillis()) }
                    }
                    // An extra Firebase event when ExitDialog.exitAdClick is set at click time.
                    if (ExitDialog.exitAdClick) {
                        BloodApplication.firebaseAnalytics.logEvent(
                            "Click_backAD", ParametersBuilder().bundle
                        )
                    }
                }

                override fun onClose() {
                }

            }
        }
        nav.loadAD(bloodAdWrapper.innerAdList[index].adNumber)
    }

    /**
     * 请求全屏广告开屏广告
     */
    private fun loadOpenAd(bloodAdWrapper: BloodAdWrapper, adLocation: String, index: Int = 0) {
        // Full-screen loads are only cached. Unlike the small loaders, success never shows the ad
        // or reads adRequest, and it leaves showing to a later getBloodAdFromPool.
        val open = BloodOpen().apply {
            this.adCallBack = object : BloodAdCallBack {
                override fun onLoadFail(code: String, msg: String) {
                    "$adLocation 请求失败 code:$code,msg:$msg index:$index"
                    bloodAdWrapper.adLoad = false
                    if (index > bloodAdWrapper.innerAdList.size - 2) {
                        bloodAdWrapper.adRequest = false
                        if (!adTags.contains("start") && adLocation == "start") {
                            adTags.add("start")
                        }
                        // Posts even when the place is not start and nothing was added.
                        adTagsLiveData.postValue(adTags)
                    } else {
                        loadAdByPlace(bloodAdWrapper, adLocation, false, index + 1)
                    }
                }

                override fun onLoadSuccess(ad: Any) {
                    AdjustEvent(sugarAdFill).apply {
                        this.addCallbackParameter(
                            "sugarUnit", bloodAdWrapper.getBloodAdId()
                        )
                        this.addCallbackParameter(
                            "sugarRevenue", "admob"
                        )
                        this.addCallbackParameter("sugarSite", adLocation)
                    }.apply(Adjust::trackEvent)
                    bloodAdWrapper.bloodAd = ad
                    fullPool.add(bloodAdWrapper)
                    "${adLocation} 请求成功 权重:${bloodAdWrapper.weight} 类型:${bloodAdWrapper.type} 大屏广告缓存池里数量:${fullPool.size} hashCode:${ad.hashCode()}"
                    if (!adTags.contains("start") && adLocation == "start") {
                        adTags.add("start")
                        adTagsLiveData.postValue(adTags)
                    }
                }

                override fun onShow() {
                    "${adLocation} 展示成功 权重:${bloodAdWrapper.weight} hashCode:${bloodAdWrapper.bloodAd.hashCode()}"

                }

                override fun onClick() {
                    AdjustEvent(sugarAdTap).apply {
                        this.addCallbackParameter(
                            "sugarUnit", bloodAdWrapper.getBloodAdId()
                        )
                        this.addCallbackParameter(
                            "sugarRevenue", "admob"
                        )
                        this.addCallbackParameter("sugarSite", adLocation)
                    }.apply(Adjust::trackEvent)
                }

                override fun onClose() {
                    // Full-screen close is forwarded to the big-ad callback, so it must be set by
                    // then.
                    hugeBloodCallBack.onClose()
                    "${adLocation} 点击关闭"
                }

            }
        }
        open.loadAD(bloodAdWrapper.innerAdList[index].adNumber)
    }

    /**
     * 请求全屏广告插屏广告
     */
    private fun loadIntAd(bloodAdWrapper: BloodAdWrapper, adLocation: String, index: Int = 0) {
        var bi = BloodInt().apply {
            this.adCallBack = object : BloodAdCallBack {
                override fun onLoadFail(code: String, msg: String) {
                    "${adLocation} 请求失败 code:$code,msg:$msg"
                    bloodAdWrapper.adLoad = false
                    if (index > bloodAdWrapper.innerAdList.size - 2) {
                        bloodAdWrapper.adRequest = false
                        if (!adTags.contains("start") && adLocation == "start") {
                            adTags.add("start")
                            adTagsLiveData.postValue(adTags)
                        }
                    } else {
                        loadAdByPlace(bloodAdWrapper, adLocation, false, index + 1)
                    }
                }

                override fun onLoadSuccess(ad: Any) {
                    AdjustEvent(sugarAdFill).apply {
                        this.addCallbackParameter(
                            "sugarUnit", bloodAdWrapper.getBloodAdId()
                        )
                        this.addCallbackParameter(
                            "sugarRevenue", "admob"
                        )
                        this.addCallbackParameter("sugarSite", adLocation)
                    }.apply(Adjust::trackEvent)
                    bloodAdWrapper.bloodAd = ad
                    // The id and weight are set again from the entry that actually filled.
                    bloodAdWrapper.setBloodAdId(bloodAdWrapper.innerAdList[index].adNumber)
                    bloodAdWrapper.setBloodWeight(bloodAdWrapper.innerAdList[index].adRate)
                    fullPool.add(bloodAdWrapper)
                    "$adLocation 请求成功 大屏广告缓存池里数量:${fullPool.size} 权重:${bloodAdWrapper.weight} 类型:${bloodAdWrapper.type} hashCode:${ad.hashCode()}"
                    if (!adTags.contains("start") && adLocation == "start") {
                        adTags.add("start")
                        adTagsLiveData.postValue(adTags)
                    }
                }

                override fun onShow() {
                    "${adLocation} 展示成功 权重:${bloodAdWrapper.weight} hashCode:${bloodAdWrapper.bloodAd.hashCode()}"
                }

                override fun onClick() {
                    AdjustEvent(sugarAdTap).apply {
                        this.addCallbackParameter(
                            "sugarUnit", bloodAdWrapper.getBloodAdId()
                        )
                        this.addCallbackParameter(
                            "sugarRevenue", "admob"
                        )
                        this.addCallbackParameter("sugarSite", adLocation)
                    }.apply(Adjust::trackEvent)
                }

                override fun onClose() {
                    hugeBloodCallBack.onClose()
                    "${adLocation} 点击关闭"
                }

            }
        }
        bi.loadAD(bloodAdWrapper.innerAdList[index].adNumber)
    }

    /**
     * 从缓存池子里拿取广告
     * @param adPlace String 广告位
     */
    fun getBloodAdFromPool(adPlace: String) {
        // In the background or before config, full-screen places get null at once so the caller
        // can go on. Small places get no callback at all.
        if (!this::mAdConfig.isInitialized || BloodApplication.isBackground) {
            when (adPlace) {
                "start", "finish", "report" -> {
                    hugeBloodCallBack.showBloodBigAd(null)
                }

                else -> {}
            }
            return
        }
        // Throws if the place has no config entry.
        val bloodAdWrapper = mAdConfig[adPlace]!!
        if (!bloodAdWrapper.openAd) {
            when (adPlace) {
                "start", "finish", "report" -> {
                    hugeBloodCallBack.showBloodBigAd(null)
                }

                else -> {}
            }
            return
        }
        // "start" accepts any cached full ad. "finish" and "report" need an "int" typed one.
        val fullBigIsEmpty = when (adPlace) {
            "start" -> fullPool.isEmpty()
            "finish" -> fullPool.none { it.type == "int" }
            "report" -> fullPool.none { it.type == "int" }
            else -> true
        }
        val fullSmallIsEmpty = when (adPlace) {
            "banner" -> smallPool.isEmpty()
            "home" -> smallPool.none { it.type == "nav" }
            else -> true
        }
        // 除了 banner 和 home 以外的广告位都按大屏处理
        val isBiggest = adPlace != "banner" && adPlace != "home"
        if (isBiggest) {
            // An empty pool still answers with null at once. A request started here, or one
            // already running, only refills the pool for next time.
            if (fullBigIsEmpty) {
                // 正在请求中的广告位，请求成功后直接展示
                if (mAdConfig[adPlace]?.adLoad == true) {
                    mAdConfig[adPlace]?.adRequest = true
                }
                if (mAdConfig[adPlace]?.openAd == true) {
                    // isShow is false here because isBiggest is true.
                    loadAdByPlace(mAdConfig[adPlace]!!, adPlace, !isBiggest)
                    checkAdPool()
                } else {
                    "${adPlace}广告位关闭不请求"
                }
                hugeBloodCallBack.showBloodBigAd(null)
            } else {
                // The pool is sorted by weight, highest first, and the first entry above the
                // lowest weight is taken. Start-type ads are skipped for other places. Example:
                // weights 5, 3, 3 pick the 5. With one ad, or all weights equal, nothing is above
                // the minimum, so the last ad cached for this same place is used instead. The
                // picked ad may belong to another place.
                val bloodList = fullPool.sortedByDescending {
                    it.weight
                }
                val minWeight = bloodList.last().weight
                val result = bloodList.find {
                    !(adPlace != "start" && it.type == "start") && it.weight > minWeight
                }
                if (result == null) {
                    val result2 = fullPool.findLast {
                        it.place == adPlace
                    }
                    if (result2 == null) {
                        // Nothing fits, so the caller proceeds without an ad and the pools are
                        // topped up.
                        hugeBloodCallBack.showBloodBigAd(null)
                        checkAdPool()
                    } else {
                        hugeBloodCallBack.showBloodBigAd(result2)
                        // Removed after showing so it is never handed out twice, then checkAdPool
                        // refills the place.
                        fullPool.remove(result2)
                        checkAdPool()
                    }
                } else {
                    hugeBloodCallBack.showBloodBigAd(result)
                    fullPool.remove(result)
                    checkAdPool()
                }

            }
        } else {
            if (fullSmallIsEmpty) {
                // 正在请求中的广告位，请求成功后直接展示
                if (mAdConfig[adPlace]?.adLoad == true) {
                    mAdConfig[adPlace]?.adRequest = true
                }
                if (mAdConfig[adPlace]?.openAd == true) {
                    // isShow is true for small places, so the loaded ad is shown as soon as it
                    // lands if smallCallBack is set.
                    loadAdByPlace(mAdConfig[adPlace]!!, adPlace, !isBiggest)
                    checkAdPool()
                } else {
                    "${adPlace}广告位关闭不请求"
                }
            } else {
                val bloodAdList = smallPool.sortedByDescending {
                    it.weight
                }
                val minWeight = bloodAdList.last().weight
                val result = bloodAdList.find {
                    // "home" never takes a "ban" typed ad.
                    !(adPlace == "home" && it.type == "ban") && it.weight > minWeight
                }
                if (result == null) {
                    val result2 = smallPool.findLast {
                        it.place == adPlace
                    }
                    // No match means no callback and no new request.
                    if (result2 != null) {
                        smallCallBack?.showSmallBloodAd(result2)
                        smallPool.remove(result2)
                        checkAdPool()
                    }

                } else {
                    smallCallBack?.showSmallBloodAd(result)
                    smallPool.remove(result)
                    checkAdPool()
                }
            }
        }

    }

    /**
     * 初始化广告配置 限制原生
     * @param map Map<String, BloodAdWrapper>
     * @param max Int
     */
    fun initADConfig(map: Map<String, BloodAdWrapper>, max: Int) {
        // The click cap and the daily lock are re-read on every config load. resetLimit restarts
        // nowClickCount when the lock of an earlier day is lifted.
        resetLimit(max)
        // The first call keeps the map object. Later calls copy the fields into the existing
        // wrappers, so wrappers already cached in the pools see the new values.
        if (!this::mAdConfig.isInitialized) {
            mAdConfig = map
        } else {
            // Walks the old keys only, so new places in map are ignored, and a key missing from
            // map throws on !!.
            mAdConfig.entries.map {
                it.value.apply {
                    this.setBloodAdId(map[it.key]!!.getBloodAdId())
                    this.type = map[it.key]!!.type
                    this.weight = map[it.key]!!.weight
                    this.openAd = map[it.key]!!.openAd
                    this.innerAdList = map[it.key]!!.innerAdList
                }
            }
        }
    }

    fun setHugeAdListener(listener: HugeBloodCallBack) {
        // Replaces the previous listener. Full-screen results and closes go only to the latest
        // one.
        hugeBloodCallBack = listener
    }

    fun setSmallAdListener(listener: SmallCallBack?) {
        // Null stops small ads from being shown, and they stay cached instead.
        smallCallBack = listener
    }

    private fun resetLimit(navMaxClick: Int) {
        clickMax = navMaxClick
        val clickCurrentTime = getSp().getLong("CLICK_TIME", 0)
        // Unlocked when getStartOfDayTimestamp() exceeds the stored CLICK_TIME by at least 1. With
        // no stored time the default 0 is used.
        val unlocked = (getStartOfDayTimestamp() - clickCurrentTime >= 1)
        // The count restarts only on the change from locked to unlocked. Otherwise it carries
        // across config loads.
        if (unlocked && !permissionNav) nowClickCount = 0
        permissionNav = unlocked
    }

}
