// Stands in for com.adjust.sdk.AdjustConfig (Adjust SDK): the app token and environment that
// Adjust.onCreate logs.
package com.adjust.sdk

import android.content.Context

/**
 * The context argument is ignored. Only appToken and environment are kept, for logging.
 */
class AdjustConfig(context: Context, val appToken: String, val environment: String)
