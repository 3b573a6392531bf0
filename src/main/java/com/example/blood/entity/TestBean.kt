/*
 * Draggable list item with text and selection state; each instance can switch off dragging.
 */
package com.example.blood.entity

import drag.DraggableItem

class TestBean(var text:String,var isSelected:Boolean=false):DraggableItem {
    var draggable:Boolean=true

    override fun isDraggable(): Boolean {
        return draggable
    }
}
