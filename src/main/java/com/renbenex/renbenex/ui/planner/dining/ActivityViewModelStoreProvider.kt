package com.renbenex.renbenex.ui.planner.dining

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(activity: ComponentActivity) :
    () -> ViewModelStore {
    private val activity = activity

    /**
     * Returns this activity's own store, so ViewModels are scoped to it.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
