// Stands in for com.google.firebase.analytics.ktx.ParametersBuilder (Firebase Analytics KTX): puts
// event parameters into a Bundle.
package com.google.firebase.analytics.ktx

import android.os.Bundle

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}
