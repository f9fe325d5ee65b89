/*
 * Exposes the activity's ViewModelStore as a no-argument function, fetched from the activity on
 * every call.
 */
package com.renbenex.renbenex.ui.planner.dining

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
