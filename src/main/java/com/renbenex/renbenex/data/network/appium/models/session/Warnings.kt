package com.renbenex.renbenex.data.network.appium.models.session

/**
 * Warnings received when starting a driver session.
 */
class Warnings
