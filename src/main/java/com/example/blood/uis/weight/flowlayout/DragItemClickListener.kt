/*
 * Callbacks with empty defaults, so a subclass overrides only the cases it needs; deleteViewId is
 * fixed at construction.
 */
package com.example.blood.uis.weight.flowlayout

import android.view.View

/**
 * Item clicks of a DragFlowLayout. A click on the child view with deleteViewId removes the item
 * and then calls onDeleteSuccess; a click elsewhere on the item calls onClickItem.
 */
abstract class DragItemClickListener(val deleteViewId: Int) {
    /**
     * Called for a click anywhere on the item except the delete view.
     */
    open fun onClickItem(child: View, data: Any) {}

    open fun onDeleteSuccess(dfl: DragFlowLayout, child: View, data: Any) {}
}
