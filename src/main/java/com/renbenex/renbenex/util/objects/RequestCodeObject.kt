/*
 * Keeps one global request code, overwritten whenever setRequestCode is called.
 */
package com.renbenex.renbenex.util.objects

object RequestCodeObject {
    var fitbitRequestCode: String = "" //Global

    fun setRequestCode(codeResults: String ) {
        fitbitRequestCode = codeResults
    }
}
