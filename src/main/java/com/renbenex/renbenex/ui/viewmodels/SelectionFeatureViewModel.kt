/*
 * Carries a posted Boolean that tells observers the store tabs changed; tabsChanged exposes the
 * MutableLiveData itself, not a read-only view.
 */
package com.renbenex.renbenex.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SelectionFeatureViewModel : ViewModel() {
    private val _tabsChanged = MutableLiveData<Boolean>()
    val tabsChanged get() = _tabsChanged

    /**
     * Tells observers that the store tabs have changed.
     **/
    fun setTabsHasChanged(hasChanged: Boolean) {
        _tabsChanged.postValue(hasChanged)
    }
}
