/*
 * Message event carrying a mutable Class reference for its subscribers.
 */
package com.example.blood.event

class SelectEvent(var clazz: Class<*>) : MessageEvent() {
}
