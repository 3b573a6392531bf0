package com.example.blood.event

/**
 * 启动引导页面的适合显示
 */
class GuiderEvent : MessageEvent() {
}
