/*
 * Reads device, locale, telephony and package details through getters on the Network companion and
 * snapshots them into the bodyParams JSON object. The Comm and Ad companions hold string constants
 * and preset label lists. Each getter reads BloodApplication.context when it is called. bodyParams
 * calls most of these getters while the Network companion is being initialised, so that context
 * must already be set before anything first touches Const.Network.
 */
package com.example.blood

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager

import com.google.gson.JsonObject

interface Const {
    interface Network {
        companion object {

            val productLanguage: String
                get() {
                    // From API 24 on, the language of the first locale in the list is used; older
                    // versions read the single locale. Either way the result is a language code
                    // such as "en".
                    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        BloodApplication.context.resources.configuration.locales.get(0)
                            .language
                    } else {
                        BloodApplication.context.resources.configuration.locale.language
                    }
                }

            val appCountry: String
                get() {
                    // This is the same lookup as the private simCountryIos below. Any exception
                    // from the service lookup, the cast or the read is caught, and the value falls
                    // back to "".
                    var simCountryIos = ""
                    try {
                        simCountryIos =
                            (BloodApplication.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
                    } catch (e: Exception) {
                        simCountryIos = ""
                    }
                    return simCountryIos
                }

            val bundleId: String
                get() {
                    return BloodApplication.context.packageName
                }

            private val plmn: String
                get() {
                    try {
                        val tm = BloodApplication.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        // The network operator is tried first; when it is empty, the SIM operator
                        // is used instead. Any exception gives "".
                        var plmn = tm.getNetworkOperator()
                        if (plmn.length == 0) {
                            plmn = tm.getSimOperator()
                        }
                        return plmn
                    } catch (e: Exception) {
                        return ""
                    }
                }

            val versionName: String
                get() {
                    try {
                        // The package name comes from bundleId, so this reads this app's own
                        // package info. If the lookup fails, "1.0.0" is returned.
                        val pInfo = BloodApplication.context.getPackageManager().getPackageInfo(bundleId, 0)
                        return pInfo.versionName
                    } catch (e: Exception) {
                        return "1.0.0"
                    }
                }

            val versionNum: Int
                get() {
                    try {
                        val pInfo = BloodApplication.context.getPackageManager().getPackageInfo(bundleId, 0)
                        // From API 28 on, longVersionCode is narrowed with toInt(), which keeps
                        // only the low 32 bits; a code of 42 gives 42 on both branches. If the
                        // lookup fails, 0 is returned.
                        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            pInfo.longVersionCode.toInt()
                        } else {
                            pInfo.versionCode
                        }
                    } catch (e: Exception) {
                        return 0
                    }
                }

            /**
             * Unlike the telephony getters, this getter has no try/catch, so an exception here
             * would propagate into bodyParams initialisation.
             */
            private val andriodId: String
                @SuppressLint("HardwareIds")
                get() = Settings.Secure.getString(
                    BloodApplication.context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )

            private val sdk: Int
                get() = Build.VERSION.SDK_INT

            private val simCountryIos: String
                get() {
                    var simCountryIos = ""
                    try {
                        simCountryIos =
                            (BloodApplication.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
                    } catch (e: Exception) {
                        simCountryIos = ""
                    }

                    return simCountryIos
                }

            /**
             * A fresh time is returned on every read, but bodyParams keeps only the value taken
             * when it was built.
             */
            private val current_time: Long
                get() {
                    return System.currentTimeMillis()
                }


            private val firstOpen: Long
                get() {
                    return try {
                        // firstInstallTime is in epoch milliseconds; 0 is used if the package
                        // lookup fails.
                        BloodApplication.context.getPackageManager().getPackageInfo(bundleId, 0).firstInstallTime
                    } catch (e: Exception) {
                        0
                    }
                }

            /**
             * Built once, when the companion object is first used. Every value here, including
             * current_time, is a snapshot from that moment. Later reads of the getters do not
             * update it; only reassigning bodyParams does. "adv_number" is always sent empty.
             */
            var bodyParams = JsonObject().apply {
                addProperty("bundleId", bundleId)
                addProperty("versionNum", versionNum)
                addProperty("andriodId", andriodId)
                addProperty("adv_number", "")
                addProperty("sdk", sdk)
                addProperty("productLanguage", productLanguage)
                addProperty("appCountry", appCountry)
                addProperty("current_time", current_time)
                addProperty("plmn", plmn)
                addProperty("simCountryIos", simCountryIos)
                addProperty("firstOpen", firstOpen)

                // These four entries are fixed literals, not values read from the device.
                addProperty("blood", 1090)
                addProperty("sugar", 1)
                addProperty("pressure", 0)
                addProperty("boy", 1)
            }
        }
    }

    /**
     * Constants and label lists. Because they live in a companion object, they are shared by the
     * whole process.
     */
    interface Comm {
        companion object {
            const val config = "config.txt"
            const val cancel_tag = "cancel_tag"
            const val splash_time = "splash_time"

            const val upload_install = "upload_install"
            const val blood_first_user = "blood_first_user"
            const val sugar_first_user = "sugar_first_user"
            const val blood_tags = "blood_tags"

            /**
             * The first entry, "Default", sits at index 0.
             */
            val stateArrayList = arrayListOf(
                "Default",
                "During fasting",
                "Before eating",
                "After eating(1h)",
                "After eating (2h)",
                "Before bedtime",
                "Before Workout",
                "After workout"
            )

            /**
             * Both lists are mutable and shared, so any change made through them is seen by every
             * reader.
             */
            val bloodSet = mutableListOf("Left", "Right", "Get up", "At bedtime", "After taking medicine", "Before bedtime", "After eating", "Walk")
            val sugarSet = mutableListOf("Feeling good", "Uncomfortable", "Oral medication", "Insulin", "Pregnant", "Lactation", "During period")
        }
    }

    /**
     * TYPE_OPEN and AD_START share the value "start", so the two cannot be told apart by their
     * string alone.
     */
    interface Ad {
        companion object {
            const val CLICK_TIME = "CLICK_TIME"
            const val TYPE_NAV = "nav"
            const val TYPE_INT = "int"
            const val TYPE_BAN = "ban"
            const val TYPE_OPEN = "start"


            const val AD_START = "start"
            const val AD_HOME = "home"
            const val AD_BANNER = "banner"
            const val AD_REPORT = "report"
            const val AD_FINISH = "finish"
        }
    }
}
