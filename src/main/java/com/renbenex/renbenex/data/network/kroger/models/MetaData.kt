/*
 * Wraps the pagination block found under the response's meta field.
 */
package com.renbenex.renbenex.data.network.kroger.models

import com.google.gson.annotations.SerializedName

class MetaData(
    @SerializedName("pagination")
    val pagination: Pagination
)
