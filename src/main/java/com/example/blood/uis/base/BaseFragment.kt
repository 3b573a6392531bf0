/*
 * Base for fragments whose subclasses pass a three-argument binding inflate function and put their
 * view setup in initViewAfterCreate, where binding is already set.
 */
package com.example.blood.uis.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.example.blood.event.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Inflates the binding in onCreateView and calls initViewAfterCreate once the view exists.
 * Events posted to the default EventBus reach onMessageEvent on the main thread from onCreate to
 * onDestroy, also while the fragment is hidden.
 */
abstract class BaseFragment<VB : ViewBinding>(val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : Fragment() {
    lateinit var binding: VB
    lateinit var mActivity: FragmentActivity

    abstract fun initViewAfterCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mActivity is set here, so it is ready from onCreate on; reading it before attach throws
        // UninitializedPropertyAccessException.
        mActivity = requireActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering needs the @Subscribe method that the empty onMessageEvent supplies.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a fragment coming back from the back stack sets up its
        // newly inflated views again.
        initViewAfterCreate()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(messageEvent: MessageEvent) {
    }
}
