/*
 * Supplies a ViewPager2 with one onboarding page per item in the list, where the page count
 * follows the list size and each page fragment is built from its position alone.
 */
package com.renbenex.renbenex.ui.adapters.onboarding

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renbenex.renbenex.data.local.models.OnBoardingItem
import com.renbenex.renbenex.ui.onboarding.OnBoardingFragment

class OnBoardFragmentAdapter(private val onBoardingItems: ArrayList<OnBoardingItem>, activity: AppCompatActivity) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = onBoardingItems.size
    override fun createFragment(position: Int): Fragment {
        // The fragment receives only the page index, never the OnBoardingItem itself.
        return OnBoardingFragment.getInstance(position)
    }
}
