// Stands in for com.google.android.gms.ads.nativead.MediaView (Google Mobile Ads SDK): an empty
// FrameLayout in the native ad layouts; the placeholder ad has no media to show in it.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
