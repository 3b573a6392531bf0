package com.example.blood.event

/**
 * 事件分发的基类
 */
open class MessageEvent {
}
