/*
 * Lists two Appium view contexts, web view and native app, each given a context string.
 */
package com.renbenex.renbenex.util

enum class AppiumContexts(context: String) {
    WEBVIEW_VIEW_CONTEXT("WEBVIEW"),
    NATIVEAPP_VIEW_CONTEXT("NATIVEAPP")
}
