package com.renbenex.renbenex.screens

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.renbenex.renbenex.R
import com.renbenex.renbenex.TestApp
import com.renbenex.renbenex.screens.Screens.find
import com.renbenex.renbenex.screens.Screens.freshAccount
import com.renbenex.renbenex.screens.Screens.open
import com.renbenex.renbenex.screens.Screens.texts
import com.renbenex.renbenex.ui.stores.HomeFragment
import com.renbenex.renbenex.ui.stores.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DebugTest {
    @Test
    fun debug() {
        ShadowLog.stream = System.out
        freshAccount()
        val main = open(MainActivity::class.java)
        val home = main.supportFragmentManager.findFragmentById(R.id.frame_layout) as HomeFragment
        TestApp.await { runCatching { home.searchView }.getOrNull() }.setQuery("milk", true)
        val pager = home.requireView().find<ViewPager>(R.id.pager)
        pager.currentItem = 1
        runCatching { TestApp.await(20000) { null } }
        for (f in home.childFragmentManager.fragments) {
            val v = f.view ?: continue
            val rv = v.findViewById<RecyclerView>(R.id.recycler_view)
            println("DEBUG ${f.javaClass.simpleName} resumed=${f.isResumed} items=${rv?.adapter?.itemCount} texts=${texts(v)}")
        }
    }
}
