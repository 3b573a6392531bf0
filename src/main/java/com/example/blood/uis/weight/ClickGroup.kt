/*
 * Both setOnClickListener and every pre-layout pass call forwardClicks, which puts one wrapper
 * listener on each referenced view.
 */
package com.example.blood.uis.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

/**
 * A Group that can be tapped: a plain Group has no size of its own, so its click listener is also
 * set on each view it references. While the group is not clickable those taps are ignored.
 */
class ClickGroup(context: Context, attrs: AttributeSet?) : Group(context, attrs) {
    private var listener: OnClickListener? = null

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        listener = l
        forwardClicks()
    }

    override fun updatePreLayout(container: ConstraintLayout) {
        super.updatePreLayout(container)
        // Forwarding again here reaches referenced views that could not be found when the listener
        // was set, such as before the group had a parent.
        forwardClicks()
    }

    private fun forwardClicks() {
        val container = parent as? ConstraintLayout ?: return
        referencedIds.forEach { id ->
            container.findViewById<View>(id)?.setOnClickListener {
                // The wrapper reports the group itself as the clicked view, not the child that was
                // tapped.
                if (isClickable) listener?.onClick(this)
            }
        }
    }
}
