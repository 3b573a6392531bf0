/*
 * Shows the privacy policy screen from its view binding, titles the action bar "Privacy Policy"
 * and closes the activity when the back button is tapped.
 */
package com.example.blood.uis.comm

import android.os.Bundle
import app.ui.binding.ActivityPrivacyBinding
import com.example.blood.uis.base.BaseActivity

class PrivacyActivity:BaseActivity<ActivityPrivacyBinding>(ActivityPrivacyBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.actionBar.titleTv.text="Privacy Policy"
        binding.actionBar.backBtn.setOnClickListener {
            finish()
        }
    }
}
