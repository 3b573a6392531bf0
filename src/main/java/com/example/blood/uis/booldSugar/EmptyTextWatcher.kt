/*
 * Implements TextWatcher with three empty callbacks, so registering it on a text field reacts to
 * no edit at all.
 */
package com.example.blood.uis.booldSugar

import android.text.Editable
import android.text.TextWatcher

//空实现的文本监听
class EmptyTextWatcher : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
