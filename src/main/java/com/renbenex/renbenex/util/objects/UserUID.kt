package com.renbenex.renbenex.util.objects

//Holds the UID of the current user
object UserUID {

    /**
     * Null until updateUUID is called, and replaced on each call.
     */
    var uuid : String? = null

    fun updateUUID(currentUUID :String){

        uuid = currentUUID
    }
}
