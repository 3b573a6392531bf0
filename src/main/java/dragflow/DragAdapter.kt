/*
 * A subclass supplies all three members, and getData must return the item that onBindData put into
 * that view.
 */
package dragflow

import android.view.View

/**
 * Binds the items of a DragFlowLayout: one view of getItemLayoutId per item, filled by
 * onBindData, and getData to read the item back from its view.
 */
abstract class DragAdapter<T> {
    abstract fun getItemLayoutId(): Int

    abstract fun getData(itemView: View): T

    /**
     * dragState is one of DragFlowLayout's DRAG_STATE_* values.
     */
    abstract fun onBindData(itemView: View, dragState: Int, data: T)
}
