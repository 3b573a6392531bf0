/*
 * Keeps dragItemManager.items and the child views in step: every add, delete and move changes both
 * at the same index. setDragAdapter must come first, because the adapter inflates and binds each
 * child. Item clicks and delete taps go through DragItemClickListener, and a long press starts a
 * drag only while draggable is on. Once dragIndex is set, onInterceptTouchEvent takes the rest of
 * the gesture, onTouchEvent moves the item under the finger, and lifting the finger ends the drag.
 */
package com.example.blood.uis.weight.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import drag.DraggableItem
import dragflow.DragAdapter
import kotlin.math.max

/**
 * Lays its items out in rows that wrap, one view per item from the DragAdapter. While draggable,
 * a long press picks an item up and moving the finger over another item moves it there; the
 * OnDragStateChangeListener hears when a drag starts and ends.
 */
class DragFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    companion object {
        /** Not draggable: the items are only shown (callers hide their delete icon). */
        const val DRAG_STATE_IDLE = 1

        /** An item is being moved. */
        const val DRAG_STATE_DRAGGING = 2

        /** Draggable, no item moving. */
        const val DRAG_STATE_DRAGGABLE = 3
    }

    fun interface OnDragStateChangeListener {
        fun onDragStateChange(dragFlowLayout: DragFlowLayout, dragState: Int)
    }

    /**
     * The items in on-screen order; child i shows item i.
     */
    inner class DragItemManager {
        /**
         * Must always have as many entries as the layout has children; refresh, click and drag
         * code index both lists with the same i.
         */
        internal val items = ArrayList<Any>()

        fun addItems(list: Collection<Any>) {
            list.forEach { addItem(items.size, it) }
        }

        fun addItem(index: Int, item: Any) {
            items.add(index, item)
            // Both inserts use the same index so item i stays on child i. With no adapter set,
            // createChild throws IllegalStateException.
            addView(createChild(item), index)
        }

        fun setItems(list: Collection<Any>) {
            items.clear()
            removeAllViews()
            addItems(list)
        }

        fun setDataList(list: Collection<Any>) {
            setItems(list)
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> getItems(): List<T> {
            // The cast is unchecked and erased, so a wrong T fails only later, with
            // ClassCastException, where an element is used.
            return items.map { it as T }
        }
    }

    val dragItemManager = DragItemManager()

    private var dragAdapter: DragAdapter<Any>? = null
    private var draggable = false
    private var itemClickListener: DragItemClickListener? = null
    private var dragStateChangeListener: OnDragStateChangeListener? = null

    /** Index of the item being moved, -1 when none. */
    private var dragIndex = -1

    /**
     * A new adapter starts from an empty layout.
     */
    @Suppress("UNCHECKED_CAST")
    fun setDragAdapter(adapter: DragAdapter<*>) {
        dragAdapter = adapter as DragAdapter<Any>
        // Items and children are cleared together so the pairing holds; anything added before this
        // call is dropped.
        dragItemManager.items.clear()
        removeAllViews()
    }

    fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
        refresh()
    }

    fun setOnItemClickListener(listener: DragItemClickListener) {
        itemClickListener = listener
        for (i in 0 until childCount) {
            setUpChild(getChildAt(i))
        }
    }

    fun setOnDragStateChangeListener(listener: OnDragStateChangeListener) {
        dragStateChangeListener = listener
    }

    /**
     * Binds every item again with the current drag state.
     */
    fun refresh() {
        val adapter = dragAdapter ?: return
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Each child is bound with DRAG_STATE_DRAGGABLE or DRAG_STATE_IDLE.
            // DRAG_STATE_DRAGGING is only ever sent to the state listener, never to the adapter.
            adapter.onBindData(child, bindState(), dragItemManager.items[i])
            setUpChild(child)
        }
    }

    private fun bindState(): Int = if (draggable) DRAG_STATE_DRAGGABLE else DRAG_STATE_IDLE

    private fun createChild(item: Any): View {
        val adapter = checkNotNull(dragAdapter) { "setDragAdapter before adding items" }
        // Inflating against this layout without attaching gives the child MarginLayoutParams from
        // generateLayoutParams, which onMeasure and onLayout cast to.
        val child = LayoutInflater.from(context).inflate(adapter.getItemLayoutId(), this, false)
        adapter.onBindData(child, bindState(), item)
        setUpChild(child)
        return child
    }

    private fun setUpChild(child: View) {
        itemClickListener?.let { listener ->
            child.setOnClickListener {
                // The position is looked up at click time because drags and deletes shift
                // children; -1 means the child is already gone.
                val index = indexOfChild(child)
                if (index >= 0) listener.onClickItem(child, dragItemManager.items[index])
            }
            child.findViewById<View>(listener.deleteViewId)?.setOnClickListener {
                val index = indexOfChild(child)
                if (index >= 0) {
                    // Data and view are removed at the same index before the listener is told, so
                    // the listener sees both lists already shortened.
                    val data = dragItemManager.items.removeAt(index)
                    removeViewAt(index)
                    listener.onDeleteSuccess(this, child, data)
                }
            }
        }
        if (draggable) {
            child.setOnLongClickListener { startDrag(child) }
        }
    }

    private fun startDrag(child: View): Boolean {
        val index = indexOfChild(child)
        if (!draggable || index < 0) return false
        val data = dragItemManager.items[index]
        // A DraggableItem whose isDraggable is false is pinned and cannot be picked up; returning
        // false leaves the long press unconsumed.
        if (data is DraggableItem && !data.isDraggable()) return false
        dragIndex = index
        child.alpha = 0.5f
        // Stops ancestors, such as a scrolling container, from taking the moves that follow.
        parent?.requestDisallowInterceptTouchEvent(true)
        dragStateChangeListener?.onDragStateChange(this, DRAG_STATE_DRAGGING)
        return true
    }

    private fun moveDragTo(x: Float, y: Float) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Event x and y and the child bounds are both in this layout's coordinates, so a plain
            // bounds test finds the item under the finger.
            if (i == dragIndex || x < child.left || x > child.right || y < child.top || y > child.bottom) {
                continue
            }
            val target = dragItemManager.items[i]
            // A pinned target blocks the move entirely, and the dragged item stays where it is.
            if (target is DraggableItem && !target.isDraggable()) return
            // Example: with items A B C D, dragging index 0 over child 2 removes A to give B C D,
            // then inserts it at 2 for B C A D. The view moves the same way, and dragIndex becomes
            // 2.
            val item = dragItemManager.items.removeAt(dragIndex)
            dragItemManager.items.add(i, item)
            val dragged = getChildAt(dragIndex)
            removeViewAt(dragIndex)
            addView(dragged, i)
            dragIndex = i
            return
        }
    }

    private fun endDrag() {
        // getChildAt returns null for an index out of range, so the ?. call skips the reset if no
        // child sits at dragIndex.
        getChildAt(dragIndex)?.alpha = 1f
        dragIndex = -1
        dragStateChangeListener?.onDragStateChange(this, DRAG_STATE_DRAGGABLE)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (dragIndex < 0) return false
        // A long press released without moving ends here, before any event reaches onTouchEvent.
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            endDrag()
            return false
        }
        // Returning true hands the rest of the gesture to onTouchEvent and sends ACTION_CANCEL to
        // the child that had it.
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (dragIndex < 0) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> moveDragTo(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> endDrag()
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // With an UNSPECIFIED width there is no limit, so every child is measured into one row.
        val wraps = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var usedHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The lineWidth > 0 test puts an item wider than the row on a row of its own instead
            // of leaving an empty row before it. Example: maxWidth 300 with widths 120, 120 and
            // 100 gives rows of 240 and 100, so usedWidth is 240 and two row heights are added.
            if (wraps && lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                usedHeight += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += childWidth
            lineHeight = max(lineHeight, childHeight)
            usedWidth = max(usedWidth, lineWidth)
        }
        // The last row is added here because the loop adds a row's height only when the next row
        // starts.
        usedHeight += lineHeight
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(usedHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // This is the same rule as in onMeasure: x - paddingLeft plays lineWidth and maxRight
            // - paddingLeft plays maxWidth. Rows therefore break where they were measured when the
            // width was bounded and the layout is as wide as measured.
            if (x > paddingLeft && x + childWidth > maxRight) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += childWidth
            lineHeight = max(lineHeight, childHeight)
        }
    }

    /**
     * These overrides give every child MarginLayoutParams, which the casts in onMeasure and
     * onLayout rely on.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun checkLayoutParams(p: LayoutParams?): Boolean {
        return p is MarginLayoutParams
    }
}
