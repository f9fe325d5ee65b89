/*
 * Moves the onboarding page indicator to the tip at a given position by repainting five circles,
 * with the matching one green and the rest gray. Positions 3 and 4 also switch the previous-tip
 * button. The last position turns the next button into an exit to the main screen.
 */
package com.renbenex.renbenex.util

import android.view.View
import com.renbenex.renbenex.R
import com.renbenex.renbenex.databinding.ActivityOnboardingBinding
import com.renbenex.renbenex.ui.onboarding.OnBoardingActivity

/**
 * Positions outside 0 to 4 match no branch and leave every circle and button as they were.
 * Positions 0 to 2 repaint circles only and keep the previous button's current visibility.
 */
fun OnBoardingActivity.updateOnBoardingCircleMarker(onBoardingBinding: ActivityOnboardingBinding, position: Int) {
    when (position) {
        0 -> {
            // Each branch sets all five backgrounds, not just the new green one. That clears the
            // old highlight on any jump, such as moving from position 4 to 1, where Five turns
            // gray and Two turns green.
            onBoardingBinding.onBoardingTipOne.background = getDrawable(R.drawable.bg_green_circle)
            onBoardingBinding.onBoardingTipTwo.background = getDrawable(R.drawable.bg_gray_circle)
            onBoardingBinding.onBoardingTipThree.background = getDrawable(R.drawable.bg_gray_circle)
            onBoardingBinding.onBoardingTipFour.background = getDrawable(R.drawable.bg_gray_circle)
            onBoardingBinding.onBoardingTipFive.background = getDrawable(R.drawable.bg_gray_circle)
        }
        1 -> {
            onBoardingBinding.onBoardingTipOne.background = getDrawable(R.drawable.bg_gray_circle)
            onBoardingBinding.onBoardingTipTwo.background = getDrawable(R.drawable.bg_green_circle)
            onBoardingBinding.onBoardingTipThree.background = getDrawable(R.drawable.bg_gray_circle)
            onBoardingBinding.onBoardingTipFour.background = getDrawable(R.drawable.bg_gray_circle)
            onBoardingBinding.onBoardingTipFive.background = getDrawable(R.drawable.bg_gray_circle)
        }
        2 -> {
            onBoardingBinding.onBoardingTipOne.background = getDrawable(R.drawable.bg_gray_circle)
            onBoardingBinding.onBoardingTipTwo.background = getDrawable(R.drawable.bg_gray_circle)
            onBoardingBinding.onBoardingTipThree.background = getDrawable(R.drawable.bg_green_circle)
            onBoardingBinding.onBoardingTipFour.background = getDrawable(R.drawable.bg_gray_circle)
            onBoardingBinding.onBoardingTipFive.background = getDrawable(R.drawable.bg_gray_circle)
        }
        3 -> {
            onBoardingBinding.onBoardingTipOne.background = getDrawable(R.drawable.bg_gray_circle)
            onBoardingBinding.onBoardingTipTwo.background = getDrawable(R.drawable.bg_gray_circle)
            onBoardingBinding.onBoardingTipThree.background = getDrawable(R.drawable.bg_gray_circle)
            onBoardingBinding.onBoardingTipFour.background = getDrawable(R.drawable.bg_green_circle)
            onBoardingBinding.onBoardingTipFive.background = getDrawable(R.drawable.bg_gray_circle)
            // This shows the previous button on the fourth tip, and position 4 hides it again.
            btnPreviousTip.visibility = View.VISIBLE
        }
        4 -> {
            // Last tip: hide "previous" and let the next button finish onboarding
            onBoardingBinding.onBoardingTipOne.background = getDrawable(R.drawable.bg_gray_circle)
            onBoardingBinding.onBoardingTipTwo.background = getDrawable(R.drawable.bg_gray_circle)
            onBoardingBinding.onBoardingTipThree.background = getDrawable(R.drawable.bg_gray_circle)
            onBoardingBinding.onBoardingTipFour.background = getDrawable(R.drawable.bg_gray_circle)
            onBoardingBinding.onBoardingTipFive.background = getDrawable(R.drawable.bg_green_circle)
            btnPreviousTip.visibility = View.GONE
            // No other branch assigns this text or the click handler below, so both stay in effect
            // after the position moves away from 4.
            onBoardingBinding.tvNextTip.text = "GOT IT"
            // This replaces the button's earlier click handler, so a tap now calls
            // navigateToMainActivity.
            btnNextTip.setOnClickListener {
                navigateToMainActivity()
            }
        }
    }
}
