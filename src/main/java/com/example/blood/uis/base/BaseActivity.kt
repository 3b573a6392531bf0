/*
 * Base for activities whose subclasses pass their binding's inflate function, such as
 * ActivityLevelDescBinding::inflate, and read binding after calling super.onCreate.
 */
package com.example.blood.uis.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import com.example.blood.event.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Inflates the binding and sets it as the content view. Events posted to the default EventBus
 * reach onMessageEvent on the main thread from onCreate to onDestroy, so a stopped activity
 * still hears them.
 */
abstract class BaseActivity<VB : ViewBinding>(val inflate: (LayoutInflater) -> VB) : AppCompatActivity() {
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so a subclass that touches it before super.onCreate returns gets
        // UninitializedPropertyAccessException.
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        // EventBus throws on register for a class with no @Subscribe method. The empty
        // onMessageEvent lets subclasses that add no subscriber of their own still register.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(messageEvent: MessageEvent) {
    }

    /**
     * Hides the navigation bar; a swipe from the edge shows it for a while.
     */
    fun setUpNavBar() {
        val controller = WindowCompat.getInsetsController(window, window.decorView) ?: return
        controller.hide(WindowInsetsCompat.Type.navigationBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
