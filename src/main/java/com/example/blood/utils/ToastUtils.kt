/*
 * Shows short toasts through the application context but holds back repeats, using companion state
 * that both overloads share. A text is shown if nothing has been shown before. It is also shown if
 * more than 2000 ms have passed since the last toast that was shown, or if it differs from the
 * last text shown. The same text again inside that window is dropped.
 */
package com.example.blood.utils

import android.widget.Toast

import com.example.blood.BloodApplication

class ToastUtils {
    companion object {
        /**
         * Holds the last text that was actually shown; while it is null or empty, the next
         * non-empty call always shows.
         */
        private var oldMsg: String? = null
        /**
         * Set only when a toast is shown, so dropped calls do not extend the window; it always
         * runs from the last display.
         */
        private var lastShowTime: Long = 0
        private var now: Long = 0

        /**
         * Example: "Saved" at 0 ms shows, "Saved" at 1500 ms is dropped, "Saved" at 2500 ms shows
         * again, and "Error" at 2600 ms shows at once because it differs.
         */
        fun showText(text: String) {
            if (text.isEmpty()) {
                return
            }
            if (oldMsg == null || oldMsg?.isEmpty()!!) {
                Toast.makeText(BloodApplication.context, text, Toast.LENGTH_SHORT).show()
                oldMsg = text
                lastShowTime = System.currentTimeMillis()
            } else {
                now = System.currentTimeMillis()
                if (now - lastShowTime > 2000) {
                    Toast.makeText(BloodApplication.context, text, Toast.LENGTH_SHORT).show()
                    lastShowTime = now
                    oldMsg = text
                } else {
                    if (oldMsg != text) {
                        Toast.makeText(BloodApplication.context, text, Toast.LENGTH_SHORT).show()
                        lastShowTime = now
                        oldMsg = text
                    }
                }
            }
        }

        /**
         * Resolves the resource id to text, then applies the same rule as the text overload,
         * reading the string again at each use.
         */
        fun showText(stringsId: Int) {
            val string: CharSequence? = BloodApplication.context.getString(stringsId)
            if (string.isNullOrEmpty()) {
                return
            }
            if (oldMsg == null || oldMsg?.isEmpty()!!) {
                Toast.makeText(BloodApplication.context, BloodApplication.context.getString(stringsId), Toast.LENGTH_SHORT).show()
                oldMsg = BloodApplication.context.getString(stringsId)
                lastShowTime = System.currentTimeMillis()
            } else {
                now = System.currentTimeMillis()
                if (now - lastShowTime > 2000) {
                    Toast.makeText(BloodApplication.context, BloodApplication.context.getString(stringsId), Toast.LENGTH_SHORT).show()
                    lastShowTime = now
                    oldMsg = BloodApplication.context.getString(stringsId)
                } else {
                    if (oldMsg != BloodApplication.context.getString(stringsId)) {
                        Toast.makeText(BloodApplication.context, BloodApplication.context.getString(stringsId), Toast.LENGTH_SHORT).show()
                        lastShowTime = now
                        oldMsg = BloodApplication.context.getString(stringsId)
                    }
                }
            }
        }
    }
}
