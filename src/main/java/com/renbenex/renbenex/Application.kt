/*
 * Application entry point; its Hilt annotation makes it the dependency-injection root.
 */
package com.renbenex.renbenex

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(android.app.Application::class)
class Application : Hilt_Application()
