/*
 * Shows one onboarding tip image inside the pager. getInstance stores the page position in the
 * fragment's arguments, and onViewCreated reads it back, rebuilds the tip list from the context
 * and has Picasso load that tip's image into the inflated ImageView.
 */
package com.renbenex.renbenex.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.renbenex.renbenex.data.local.models.OnBoardingItem
import com.renbenex.renbenex.databinding.SingleViewPagerItemBinding
import com.renbenex.renbenex.util.getTipDrawables
import com.squareup.picasso.Picasso

class OnBoardingFragment: Fragment() {

    companion object {
        private const val ARG_POSITION = "ARG_POSITION"

        fun getInstance(position: Int) : OnBoardingFragment {
                val fragment = OnBoardingFragment()
                // The position goes into the arguments bundle, so it comes back with the fragment
                // when the system recreates it.
                val args = bundleOf(ARG_POSITION to position)
                fragment.arguments = args
                return fragment

        }
    }
    lateinit var singleViewPagerItemBinding: SingleViewPagerItemBinding

   lateinit var imageView : ImageView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        singleViewPagerItemBinding = SingleViewPagerItemBinding.inflate(inflater)
        imageView = singleViewPagerItemBinding.ivOnboardingTip
        return  singleViewPagerItemBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without getInstance.
        val position = requireArguments().getInt(ARG_POSITION)
        val tips = getTips()
        // The position must lie inside the tip list, which has to match the list given to the
        // pager's adapter.
        Picasso.get().load(tips[position].image).into(imageView)
    }

    private fun getTips(): ArrayList<OnBoardingItem> {
        return requireContext().getTipDrawables()
    }

}
