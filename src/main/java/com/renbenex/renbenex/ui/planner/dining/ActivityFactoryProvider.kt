/*
 * Supplies the activity's default ViewModel factory as a no-argument function, read from the
 * activity each time it is invoked.
 */
package com.renbenex.renbenex.ui.planner.dining

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
