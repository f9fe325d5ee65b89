/*
 * Declares an empty singleton object that holds no members or state.
 */
package com.renbenex.renbenex.samsung

object SamsungUtil
