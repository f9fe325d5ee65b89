package com.renbenex.renbenex.ui.adapters.planner

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The LinearLayoutManager that MexicanActivity (recipe list) and IngredientsSearchRvAdapter
 * (top three items of a store) use.
 */
class CustomLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout)
