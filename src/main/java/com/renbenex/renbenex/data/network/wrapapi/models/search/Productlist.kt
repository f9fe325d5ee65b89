package com.renbenex.renbenex.data.network.wrapapi.models.search

import com.google.gson.annotations.SerializedName

data class Productlist(
    @SerializedName("calories")
    var calories: String,
    @SerializedName("carbs")
    var carbs: String,
    @SerializedName("fat")
    var fat: String,
    @SerializedName("imageUrl")
    var imageUrl: String,
    @SerializedName("productname")
    var productname: String,
    @SerializedName("protein")
    var protein: String
)
