/*
 * Data class wrapping one Int image value for an onboarding item.
 */
package com.renbenex.renbenex.data.local.models

data class OnBoardingItem(val image: Int)
