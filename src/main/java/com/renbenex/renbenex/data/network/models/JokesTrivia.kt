package com.renbenex.renbenex.data.network.models

import com.google.gson.annotations.SerializedName

/**
 * Stands in for the missing Spoonacular random joke / trivia response.
 */
data class JokesTrivia(
    @SerializedName("text")
    val text: String
)
