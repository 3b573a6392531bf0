/*
 * Sends the text of each finished edit into a coroutine channel as a String; the before and during
 * callbacks do nothing.
 */
package com.example.blood.uis.booldSugar

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.ProducerScope

class SugarDialogTextWatcher(private val producerScope: ProducerScope<String>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // trySend does not suspend the UI thread; if the channel cannot take the value right now,
        // that text is not delivered.
        producerScope.trySend(s.toString())
    }
}
