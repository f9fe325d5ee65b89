/*
 * Context helpers that show toasts and colored snackbars, open the recipe screen for a tapped
 * search result, toggle a result's favorite state with heart-icon feedback, and build the
 * onboarding tip list. The two snackbar helpers differ only in duration and background color. The
 * click helper passes the result's fields to the next screen as intent extras, whose keys the
 * receiving activity has to read by the same names.
 */
package com.renbenex.renbenex.util

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar
import com.renbenex.renbenex.R
import com.renbenex.renbenex.data.local.models.OnBoardingItem
import com.renbenex.renbenex.data.local.models.SearchRvObject
import com.renbenex.renbenex.ui.planner.dining.IngredientsAndInstructionsActivity
import com.renbenex.renbenex.util.objects.FavoritesFeatureUtil
import com.squareup.picasso.Picasso

//used to make a short toast
fun Context.makeShortToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
//used to make a long toast
fun Context.makeLongToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}
//used to inform the user when a food item was clicked
fun Context.setFoodAdapterOnItemClicked(searchRvObject: SearchRvObject) {
    val id = searchRvObject.id
    val title = searchRvObject.productname
    val imageUrl = searchRvObject.imageUrl
    makeShortToast("item with is $id clicked")
    startActivity(
        Intent(this, IngredientsAndInstructionsActivity::class.java).apply {
            // Calories, carbs, fats and proteins are copied as they stand on the search result, so
            // the extra types follow the types of those fields.
            putExtra("foodId", id)
            putExtra("foodTitle", title)
            putExtra("foodImageUrl", imageUrl)
            putExtra("Calories", searchRvObject.calories)
            putExtra("Carbs", searchRvObject.carbs)
            putExtra("Fats", searchRvObject.fat)
            putExtra("Proteins", searchRvObject.protein)
        }
    )
}
//used to make a succcess snackbar
fun Context.makeSuccessSnackBar(message: String, layout: CoordinatorLayout) {
    Snackbar
        .make(layout, message, Snackbar.LENGTH_LONG).apply {
            // Inside apply, getColor still resolves to the receiving Context, so colors come from
            // that Context's resources.
            setTextColor(getColor(R.color.colorGray))
            view.setBackgroundColor(getColor(R.color.colorLightGreen))
            show()
        }
}
//used to make a failed snackbar
fun Context.makeFailedSnackBar(message: String, layout: CoordinatorLayout) {
    Snackbar
        .make(layout, message, Snackbar.LENGTH_SHORT).apply {
            setTextColor(getColor(R.color.colorGray))
            view.setBackgroundColor(getColor(R.color.colorOrange))
            show()
        }
}

//used to inform the user whether an item was added to or removed from the users favorites
fun Context.setFoodAdapterFavoriteFeatureClicked(searchRvObject: SearchRvObject, ivFavorite: ImageView) {
    // The returned flag is read as whether the item was removed, so this one call both adds and
    // removes.
    val isRemoved = FavoritesFeatureUtil.addItemToFavorites(searchRvObject)
    // The filled heart is loaded first and replaced by the outline only on removal, so after an
    // add the icon stays filled.
    Picasso.get().load(R.drawable.red_heart).into(ivFavorite)

    if (isRemoved) {
        makeShortToast("Item removed from favorites")
        Picasso.get().load(R.drawable.outline_heart).into(ivFavorite)
    } else {
        makeShortToast("Item added to your favorites")
    }
}

fun Context.getTipDrawables():ArrayList<OnBoardingItem>{
    // Each call builds a new list of the five tips in display order.
    val drawablesList = ArrayList<OnBoardingItem>()
    drawablesList.add(OnBoardingItem(R.drawable.tip_one))
    drawablesList.add(OnBoardingItem(R.drawable.tip_two))
    drawablesList.add(OnBoardingItem(R.drawable.tip_three))
    drawablesList.add(OnBoardingItem(R.drawable.tip_four))
    drawablesList.add(OnBoardingItem(R.drawable.tip_five))
    return drawablesList

}
