/*
 * Tags a result as Loading, as Success holding data, or as Failed holding an exception.
 */
package com.renbenex.renbenex.data.network.services

/**
 * Because R is covariant, Failed and Loading are DataState<Nothing> and fit any DataState<T>.
 */
sealed class DataState<out R> {
    data class Success<out T>(val data: T) : DataState<T>()
    data class Failed(val exception: Exception) : DataState<Nothing>()
    object Loading : DataState<Nothing>()
}
