package com.renbenex.renbenex.ui.adapters.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pages of the store tabs in HomeFragment: one fragment and its tab title per page.
 * HomeFragment builds a new adapter each time the chosen stores change; when the ViewPager drops
 * the old adapter, this adapter removes its pages, so the new one shows the new stores.
 */
class PagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragmentList = ArrayList<Fragment>()
    private val fragmentTitleList = ArrayList<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragmentList.add(fragment)
        fragmentTitleList.add(title)
    }

    override fun getCount(): Int = fragmentList.size

    // The pager asks again for a page that it dropped; a dropped fragment keeps its cleared view
    // models, so each page it shows gets a new fragment of that store.
    override fun getItem(position: Int): Fragment = fragmentList[position].javaClass.getDeclaredConstructor().newInstance()

    override fun getPageTitle(position: Int): CharSequence = fragmentTitleList[position]
}
