/*
 * Callback for KrogerRvAdapter rows, receiving the tapped row's layout position.
 */
package com.renbenex.renbenex.ui.adapters.stores

interface KrogerItemOnClickListener {
    fun onItemClickListener(position: Int)
}
