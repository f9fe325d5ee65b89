/*
 * Builds two dialogs for the recipe screen: one picks a planner date and meal slot, the other
 * holds a store search list. Neither returns its result; both write into properties of the host
 * activity, the date through a calendar listener and the slot through three buttons.
 */
package com.renbenex.renbenex.util

import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.Button
import android.widget.CalendarView
import androidx.recyclerview.widget.LinearLayoutManager
import com.renbenex.renbenex.R
import com.renbenex.renbenex.ui.planner.dining.IngredientsAndInstructionsActivity
import java.util.ArrayList
import java.util.Calendar

/**
 * The buttons act only after show(). Tapping outside closes the dialog without setting mealType or
 * calling buttonsOnClickListener, while timestamp keeps the last picked date.
 */
fun IngredientsAndInstructionsActivity.setUpPlannerDialog() {
    val reviewLayout = layoutInflater.inflate(R.layout.activity_add_to_planner,null)
    val calendarView = reviewLayout.findViewById<CalendarView>(R.id.cv_add_to_planner)
    val breakfastBtn = reviewLayout.findViewById<Button>(R.id.btn_add_breakfast)
    val lunchBtn = reviewLayout.findViewById<Button>(R.id.btn_add_lunch)
    val dinnerBtn = reviewLayout.findViewById<Button>(R.id.btn_add_dinner)
    // timestamp starts at today, the date a new calendar shows, and the listener sets it when the
    // user changes the date.
    setUpCalendarOnClickListener(calendarView)
    val ratingAndReviewDialog = AlertDialog.Builder(this)
    ratingAndReviewDialog.setView(reviewLayout)
    val dialog = ratingAndReviewDialog.create()
    dialog.setCanceledOnTouchOutside(true)
    dialog.show()
    breakfastBtn.setOnClickListener {
        buttonsOnClickListener("Breakfast")
        // Breakfast stores 1, lunch 3 and dinner 5, and each button hands its label to
        // buttonsOnClickListener before closing the dialog.
        mealType = 1
        dialog.dismiss()
    }
    lunchBtn.setOnClickListener {
        val mealType = "Lunch" //Meal type = 3
        buttonsOnClickListener(mealType)
        this.mealType = 3
        dialog.dismiss()
    }
    dinnerBtn.setOnClickListener {
        val mealType = "Dinner" //Meal type = 5
        buttonsOnClickListener(mealType)
        this.mealType = 5
        dialog.dismiss()
    }
}
/**
 * The value returned is the setup-time reading, which is today; later picks reach only the
 * timestamp property, through the listener.
 */
fun IngredientsAndInstructionsActivity.setUpCalendarOnClickListener(calendar: CalendarView): Long {
     timestamp = Calendar.getInstance().timeInMillis
     calendar.setOnDateChangeListener { _, year, month, day ->
        val date = Calendar.getInstance()
        // CalendarView months are zero-based like Calendar's, so picking 5 March passes month 2.
        // The time of day at the moment of the pick stays in the result.
        date.set(year, month, day)
        timestamp = date.timeInMillis
    }
    return timestamp
}
fun IngredientsAndInstructionsActivity.createSearchPopupDialog() {
    val dialogLayout = LayoutInflater.from(this).inflate(R.layout.popup_ingredients_search_layout, null, false)
    // The list, progress bar and layout go into activity properties, so they outlive this call,
    // and the results list starts empty for each new dialog.
    rvSearchStoreResults = dialogLayout.findViewById(R.id.rv_popup_search_dialog)
    progressBarForPopupDialog = dialogLayout.findViewById(R.id.progressBar2)
    coordinatorLayout = dialogLayout.findViewById(R.id.coordinator_layout)
    storeSearchResults = ArrayList()
    rvSearchStoreResults.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    val dialogBuilder = AlertDialog.Builder(this)
    dialogBuilder.setView(dialogLayout)
    val dialog = dialogBuilder.create()
    dialog.setCanceledOnTouchOutside(true)
    dialog.show()
}
