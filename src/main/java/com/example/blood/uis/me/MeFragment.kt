/*
 * Shows the "me" screen, whose privacy button opens the privacy page; the view binding comes from
 * the base fragment's inflate call.
 */
package com.example.blood.uis.me

import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import app.ui.binding.FragmentMeBinding
import com.example.blood.uis.base.BaseFragment
import com.example.blood.uis.comm.PrivacyActivity

class MeFragment : BaseFragment<FragmentMeBinding>(FragmentMeBinding::inflate) {

    @RequiresApi(Build.VERSION_CODES.N)
    override fun initViewAfterCreate() {
        binding.privacyButton.setOnClickListener {
            // Each tap starts a new PrivacyActivity through the host activity.
            mActivity.startActivity(Intent(mActivity, PrivacyActivity::class.java))
        }
    }

}
