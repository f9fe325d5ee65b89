/*
 * A class with no fields, so Gson discards any object's contents.
 */
package com.renbenex.renbenex.data.network.appium.models.getsessions

class Warnings
