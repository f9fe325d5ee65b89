/*
 * Declares a private suspend Samsung meal-post error hook whose body is empty.
 */
package com.renbenex.renbenex.repository

import kotlinx.coroutines.flow.FlowCollector

private suspend fun Repository.postMealToSamsungCatch(
    collector: FlowCollector<Boolean>,
    e: Throwable
) {
}
