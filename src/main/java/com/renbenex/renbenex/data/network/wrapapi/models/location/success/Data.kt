/*
 * Gson model for the data object of a location response, holding the store list.
 */
package com.renbenex.renbenex.data.network.wrapapi.models.location.success

import com.google.gson.annotations.SerializedName

data class Data(
        @SerializedName("storelist")
        var storelist: List<Storelist>
)
