package com.renbenex.renbenex.data.network.models

import com.google.gson.annotations.SerializedName

/**
 * The Spoonacular random joke / trivia response.
 */
data class JokesTrivia(
    @SerializedName("text")
    val text: String
)
