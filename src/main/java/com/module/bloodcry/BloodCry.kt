/*
 * Wraps native byte-array routines that take the AES/DES cipher constants and the Base64/hex
 * encoding constants.
 */
package com.module.bloodcry

import android.content.Context

object BloodCry {

    init {
        // Runs on first access to the object, so the external calls resolve.
        System.loadLibrary("bloodcry")
    }

    const val MODE_AES_ECB = 0
    const val MODE_DES_ECB = 1
    const val MODE_DES_CBC = 2

    const val MODE_BASE64 =  0
    const val MODE_HEX =  1


    external fun init(context: Context): String
    external fun bloodCry(byteArray: ByteArray, cryMode: Int, codeMode: Int): ByteArray
    external fun bloodDecry(byteArray: ByteArray, cryMode: Int, codeMode: Int): ByteArray

}
