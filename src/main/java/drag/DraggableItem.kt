/*
 * A single query that lets the layout ask each item whether it may move.
 */
package drag

/**
 * An item of a DragFlowLayout; one that is not draggable keeps its place.
 */
interface DraggableItem {
    fun isDraggable(): Boolean
}
