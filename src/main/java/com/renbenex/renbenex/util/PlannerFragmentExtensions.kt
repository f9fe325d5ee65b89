/*
 * Wires up the planner screen: it connects to the Samsung Health data store, works out and
 * requests nutrition permissions, sets the click handlers that open recipe search screens, and
 * observes the view models that feed search results, calendar events and jokes.
 * checkSamsungHealthPermissions fills mKeys and requestSamsungPermissions sends those keys. Both
 * build their permission manager from healthDataStore, which initializeSamsungHealthDataStore
 * assigns, so that function runs first. The Spoonacular and wrap API observers share
 * searchResults, searchRvAdapter and offset. Each one appends to results already shown instead of
 * replacing them. The calendar observers drive the popup list in alertDialogRv, which the search
 * results replace when they arrive.
 */
package com.renbenex.renbenex.util

import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import com.renbenex.renbenex.R
import com.renbenex.renbenex.data.local.models.SearchRvObject
import com.renbenex.renbenex.data.network.models.toSearchRvObject
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.search.toSearchRvObject
import com.renbenex.renbenex.ui.adapters.planner.MealRvAdapter
import com.renbenex.renbenex.ui.adapters.planner.SearchRvAdapter
import com.renbenex.renbenex.ui.planner.PlannerFragment
import com.renbenex.renbenex.ui.planner.dining.FavoriteActivity
import com.renbenex.renbenex.ui.planner.dining.MexicanActivity
import com.renbenex.renbenex.ui.planner.dining.rvFood
import com.renbenex.renbenex.ui.stores.kroger.StoreAViewModel
import com.renbenex.renbenex.ui.viewmodels.SpoonacularViewModel
import java.util.ArrayList
import java.util.Date
import kotlin.UninitializedPropertyAccessException

/**
 * Builds nine permission keys, checks them all with one isPermissionAcquired call, then tests each
 * key one at a time. Because setOf keeps insertion order, elementAt(i) is the i-th key as written:
 * 0 nutrition, 1 meal_type, 2 start_time, 3 carbohydrate, 4 calorie, 5 total_fat, 6 deviceuuid, 7
 * title, 8 time_offset.
 */
fun PlannerFragment.checkSamsungHealthPermissions() {
    // Create the Samsung Health permission keys and collect the ones not yet acquired into mKeys

    // Create a HealthPermissionManager instance.
    val pmsManager = HealthPermissionManager(healthDataStore)

    // Set the permissions to write nutrition data and read device info.
    val pmsKey = setOf(
        HealthPermissionManager.PermissionKey(
            "com.samsung.health.nutrition",
            HealthPermissionManager.PermissionType.WRITE
        ),
        HealthPermissionManager.PermissionKey(
            "meal_type",
            HealthPermissionManager.PermissionType.WRITE
        ),
        HealthPermissionManager.PermissionKey(
            "start_time",
            HealthPermissionManager.PermissionType.WRITE
        ), HealthPermissionManager.PermissionKey(
            "carbohydrate",
            HealthPermissionManager.PermissionType.WRITE
        ),
        HealthPermissionManager.PermissionKey(
            "calorie",
            HealthPermissionManager.PermissionType.WRITE
        ), HealthPermissionManager.PermissionKey(
            "total_fat",
            HealthPermissionManager.PermissionType.WRITE
        ), HealthPermissionManager.PermissionKey(
            "deviceuuid",
            HealthPermissionManager.PermissionType.READ
        ), HealthPermissionManager.PermissionKey(
            "title",
            HealthPermissionManager.PermissionType.WRITE
        ), HealthPermissionManager.PermissionKey(
            "time_offset",
            HealthPermissionManager.PermissionType.WRITE
        )
    )

    // An exception from the lookup or from any check is only logged, and mKeys keeps whatever keys
    // were added before the failure.
    try {
        // Check whether the permissions that this application needs are acquired.
        val resultMap = pmsManager.isPermissionAcquired(pmsKey)

        // The map value is a nullable Boolean, and comparing it with true treats a missing entry
        // the same as a denied one, so that key is queued for a request.
        if (resultMap.get(pmsKey.elementAt(0)) == true) {
            Log.d("MyApp", "You can write the " + pmsKey.elementAt(0).getDataType() + " data type.")
        } else {
            // Add the permissions that still need to be requested to mKeys.
            mKeys.add(pmsKey.elementAt(0))
            Log.d(
                "MyApp",
                "There is no permission to write the " + pmsKey.elementAt(0).getDataType() + " data type."
            )
        }

        if (resultMap.get(pmsKey.elementAt(1)) == true) {
            Log.d("MyApp", "You can write the " + pmsKey.elementAt(1).getDataType() + " data type.")
        } else {
            mKeys.add(pmsKey.elementAt(1))
            Log.d(
                "MyApp",
                "There is no permission to write the " + pmsKey.elementAt(1).getDataType() + " data type."
            )
        }

        if (resultMap.get(pmsKey.elementAt(2)) == true) {
            Log.d("MyApp", "You can write the " + pmsKey.elementAt(2).getDataType() + " data type.")
        } else {
            mKeys.add(pmsKey.elementAt(2))
            Log.d(
                "MyApp",
                "There is no permission to write the " + pmsKey.elementAt(2).getDataType() + " data type."
            )
        }

        if (resultMap.get(pmsKey.elementAt(3)) == true) {
            Log.d("MyApp", "You can write the " + pmsKey.elementAt(3).getDataType() + " data type.")
        } else {
            mKeys.add(pmsKey.elementAt(3))
            Log.d(
                "MyApp",
                "There is no permission to write the " + pmsKey.elementAt(3).getDataType() + " data type."
            )
        }

        if (resultMap.get(pmsKey.elementAt(4)) == true) {
            Log.d("MyApp", "You can write the " + pmsKey.elementAt(4).getDataType() + " data type.")
        } else {
            mKeys.add(pmsKey.elementAt(4))
            Log.d(
                "MyApp",
                "There is no permission to write the " + pmsKey.elementAt(4).getDataType() + " data type."
            )
        }

        if (resultMap.get(pmsKey.elementAt(5)) == true) {
            Log.d("MyApp", "You can write the " + pmsKey.elementAt(5).getDataType() + " data type.")
        } else {
            mKeys.add(pmsKey.elementAt(5))
            Log.d(
                "MyApp",
                "There is no permission to write the " + pmsKey.elementAt(5).getDataType() + " data type."
            )
        }

        // deviceuuid is the only READ key in the set, which is why this branch logs "read" rather
        // than "write".
        if (resultMap.get(pmsKey.elementAt(6)) == true) {
            Log.d(
                "MyApp",
                "You can read the " + pmsKey.elementAt(6).getDataType() + " data type."
            )
        } else {
            mKeys.add(pmsKey.elementAt(6))
            Log.d(
                "MyApp",
                "There is no permission to read the " + pmsKey.elementAt(6).getDataType() + " data type."
            )
        }
        // Index 8 (time_offset) is checked before index 7 (title), so when both are missing, mKeys
        // holds time_offset ahead of title.
        if (resultMap.get(pmsKey.elementAt(8)) == true) {
            Log.d(
                "MyApp",
                "You can read the " + pmsKey.elementAt(8).getDataType() + " data type."
            )
        } else {
            mKeys.add(pmsKey.elementAt(8))
            Log.d(
                "MyApp",
                "There is no permission to read the " + pmsKey.elementAt(8).getDataType() + " data type."
            )
        }

        if (resultMap.get(pmsKey.elementAt(7)) == true) {
            Log.d(
                "MyApp",
                "You can write the " + pmsKey.elementAt(7).getDataType() + " data type."
            )
        } else {
            mKeys.add(pmsKey.elementAt(7))
            Log.d(
                "MyApp",
                "There is no permission to write the " + pmsKey.elementAt(7).getDataType() + " data type."
            )
        }
    } catch (e: Exception) {
        Log.d("MyApp", "Check the connection.")
    }
}

/**
 * Sends mKeys exactly as checkSamsungHealthPermissions left it, so that check should run first.
 * requireActivity() hosts the permission dialog, and the outcome arrives later through
 * mPermissionListener, not as a return value.
 */
fun PlannerFragment.requestSamsungPermissions() {
    // Send request to samsung to ask for permissions if not provided
    val ms = HealthPermissionManager(healthDataStore)
    // If requestPermissions throws, the error is only logged and no result listener is attached,
    // so mPermissionListener is never called for this attempt.
    try {
        // Show a permission dialog and request the missing permissions.
        ms.requestPermissions(
            mKeys,
            requireActivity()
        )
            .setResultListener(mPermissionListener)
    } catch (e: Exception) {
        Log.d(TAG, "requestPermissions() fails")
    }
}

/**
 * Every button except favorite opens MexicanActivity, and what the button means is carried only by
 * Intent extras: "cuisine", plus "diet" or "maxReadyTime" for the diet and time buttons. A toast
 * is shown before each launch.
 */
fun PlannerFragment.initializeAllButtons(view:View) {
    // TODO: Refactor to reduce redundant code
    view.findViewById<Button>(R.id.myRecipes_btn).setOnClickListener {
        Toast.makeText(requireContext(), "My Recipes", Toast.LENGTH_SHORT).show()
        // "My Recipes" goes in the cuisine extra the same way a real cuisine name does.
        val myRecipeIntent = Intent(context, MexicanActivity::class.java)
        myRecipeIntent.putExtra("cuisine", "My Recipes")
        startActivity(myRecipeIntent)
    }
    view.findViewById<Button>(R.id.favorite_btn).setOnClickListener {
        Toast.makeText(requireContext(), "Favorite Options", Toast.LENGTH_SHORT).show()
        // FavoriteActivity is started with no extras.
        val favoriteIntent = Intent(context, FavoriteActivity::class.java)
        startActivity(favoriteIntent)
    }
    view.findViewById<Button>(R.id.vegetarian_btn).setOnClickListener {
        Toast.makeText(requireContext(), "Veggie Options", Toast.LENGTH_SHORT).show()
        val vegetarianIntent = Intent(context, MexicanActivity::class.java)
        // The diet-style buttons send an empty cuisine string rather than leaving the extra out.
        vegetarianIntent.putExtra("cuisine", "")
        vegetarianIntent.putExtra("diet", "Vegetarian")
        startActivity(vegetarianIntent)
    }
    view.findViewById<Button>(R.id.thirty_btn).setOnClickListener {
        Toast.makeText(requireContext(), "Thirty Minute Options", Toast.LENGTH_SHORT).show()
        val prepintent = Intent(context, MexicanActivity::class.java)
        prepintent.putExtra("cuisine", "")
        // 30 is stored as an Int extra, so the receiver must read it as an Int.
        prepintent.putExtra("maxReadyTime", 30)
        startActivity(prepintent)
    }
    view.findViewById<Button>(R.id.southern_btn).setOnClickListener {
        Toast.makeText(requireContext(), "Southern Options", Toast.LENGTH_SHORT).show()
        val southernIntent = Intent(context, MexicanActivity::class.java)
        southernIntent.putExtra("cuisine", "Southern")
        startActivity(southernIntent)
    }
    view.findViewById<Button>(R.id.creole_btn).setOnClickListener {
        Toast.makeText(requireContext(), "Creole Options", Toast.LENGTH_SHORT).show()
        val creoleIntent = Intent(context, MexicanActivity::class.java)
        // The creole button sends "Cajun", not "Creole", as the cuisine value.
        creoleIntent.putExtra("cuisine", "Cajun")
        startActivity(creoleIntent)
    }
    view.findViewById<Button>(R.id.east_btn).setOnClickListener {
        Toast.makeText(requireContext(), "Greek Options", Toast.LENGTH_SHORT).show()
        val greekIntent = Intent(context, MexicanActivity::class.java)
        // east_btn sends "Greek", matching its toast text rather than its id.
        greekIntent.putExtra("cuisine", "Greek")
        startActivity(greekIntent)
    }
    view.findViewById<Button>(R.id.home_btn).setOnClickListener {
        Toast.makeText(requireContext(), "Home Cooking Options", Toast.LENGTH_SHORT).show()
        val homeIntent = Intent(context, MexicanActivity::class.java)
        // The home cooking button sends "American".
        homeIntent.putExtra("cuisine", "American")
        startActivity(homeIntent)
    }
    view.findViewById<Button>(R.id.italian_btn).setOnClickListener {
        Toast.makeText(requireContext(), "Italian Options", Toast.LENGTH_SHORT).show()
        val italianIntent = Intent(context, MexicanActivity::class.java)
        italianIntent.putExtra("cuisine", "Italian")
        startActivity(italianIntent)
    }
    view.findViewById<Button>(R.id.mexican_btn).setOnClickListener {
        Toast.makeText(requireContext(), "Mexican Options", Toast.LENGTH_SHORT).show()
        val mexicanIntent = Intent(context, MexicanActivity::class.java)
        mexicanIntent.putExtra("cuisine", "Mexican")
        startActivity(mexicanIntent)
    }
    view.findViewById<Button>(R.id.chinese_btn).setOnClickListener {
        Toast.makeText(requireContext(), "Chinese Options", Toast.LENGTH_SHORT).show()
        val chineseIntent = Intent(context, MexicanActivity::class.java)
        chineseIntent.putExtra("cuisine", "Chinese")
        startActivity(chineseIntent)
    }
    view.findViewById<Button>(R.id.indian_btn).setOnClickListener {
        Toast.makeText(requireContext(), "Indian Options", Toast.LENGTH_SHORT).show()
        val indianIntent = Intent(context, MexicanActivity::class.java)
        indianIntent.putExtra("cuisine", "Indian")
        startActivity(indianIntent)
    }
    view.findViewById<Button>(R.id.caribbean_btn).setOnClickListener {
        Toast.makeText(requireContext(), "Caribbean Options", Toast.LENGTH_SHORT).show()
        val caribbeanIntent = Intent(context, MexicanActivity::class.java)
        caribbeanIntent.putExtra("cuisine", "Caribbean")
        startActivity(caribbeanIntent)
    }
    view.findViewById<Button>(R.id.african_btn).setOnClickListener {
        Toast.makeText(requireContext(), "African Options", Toast.LENGTH_SHORT).show()
        val africanIntent = Intent(context, MexicanActivity::class.java)
        africanIntent.putExtra("cuisine", "African")
        startActivity(africanIntent)
    }
    view.findViewById<Button>(R.id.thai_btn).setOnClickListener {
        Toast.makeText(requireContext(), "Thai Options", Toast.LENGTH_SHORT).show()
        val thaiIntent = Intent(context, MexicanActivity::class.java)
        thaiIntent.putExtra("cuisine", "Thai")
        startActivity(thaiIntent)
    }
    view.findViewById<Button>(R.id.keto_btn).setOnClickListener {
        Toast.makeText(requireContext(), "Keto Options", Toast.LENGTH_SHORT).show()
        val ketoIntent = Intent(context, MexicanActivity::class.java)
        // Keto works like vegetarian: empty cuisine, with the diet set to "Ketogenic".
        ketoIntent.putExtra("cuisine", "")
        ketoIntent.putExtra("diet", "Ketogenic")
        startActivity(ketoIntent)
    }
}

//TODO: Refactor this into smaller functions

fun PlannerFragment.initializeSamsungHealthDataStore() { //established connection to samsung health data store
     // Handler() with no argument binds to the calling thread's Looper, so this must be called on
     // a thread that has one, such as the main thread.
     handler =  Handler()
    // Only builds the store and attaches the listener; no connection is started here. Every
    // callback below just logs.
    healthDataStore = HealthDataStore(requireActivity(),
        object : HealthDataStore.ConnectionListener{ //establish a connection to read health data
            override fun onConnected() {
                Log.d(TAG, "successfully connected")
            }

            // error must be non-null: with a null error the safe call gives null and the !! throws
            // inside the callback.
            override fun onConnectionFailed(error: HealthConnectionErrorResult?) {
                if (error?.hasResolution()!!){
                    // Each listed code gets its own log message, and any other code with a
                    // resolution falls through to the generic one.
                    when (error.errorCode) {
                        2 -> Log.d(TAG, "Health data service is not available due to platform not installed.")
                        4 -> Log.d(TAG, "Health data service is not available due to platform old version.")
                        6 -> Log.d(TAG, "Health data service is not available due to platform is disabled.")
                        9 -> Log.d(TAG, "Health data service is not available due to user agreement needed.")
                        else -> {
                            Log.d(TAG, "Health data service is not available due to unkwown error.")
                        }
                    }
                }
                else {
                    // Failures with no resolution are logged under the "MyApp" tag, not TAG.
                    Log.d("MyApp", "Health data service is not available.")
                }

            }

            override fun onDisconnected() {
                Log.d(TAG, "disconnected")
            }
        }
    )
}


fun PlannerFragment.initializeObservers(){
    // Scoped to the activity, so this fragment shares one StoreAViewModel instance, and its
    // meal-post result, with anything else in the same activity that asks for it.
    storeAViewModel = ViewModelProvider(requireActivity()).get(StoreAViewModel::class.java)
    // The observers below live as long as this fragment's view, so a view made again does not add
    // to them.
    storeAViewModel.samsungResponseAfterMealPosted.observe(viewLifecycleOwner, {
        // true means the post succeeded. false updates the button text and shows a longer toast
        // telling the user to retry later.
        if(it){
            postMealToSamsung.text = "Meal logged Successfully"
            Toast.makeText(requireActivity(), "Meal successfully posted to samsung", Toast.LENGTH_SHORT).show()
        }
        else{
            postMealToSamsung.text = "Try again later"
            Toast.makeText(requireActivity(), "Meal wasn't logged to samsung because the service is unavailable " +
                    "Try again later", Toast.LENGTH_LONG).show()
        }
    })

    // Scoped to this fragment, unlike storeAViewModel, so the search state belongs only to this
    // screen.
    spoonacularViewModel = ViewModelProvider(this).get(SpoonacularViewModel::class.java)
    spoonacularViewModel.searchResults.observe(viewLifecycleOwner, {dataState->
        when(dataState){
            is DataState.Success ->{
                // A successful search hides the calendar popup list and shows the results list in
                // its place.
                alertDialogRv.visibility = View.GONE
                loadingProgressBar.visibility = View.INVISIBLE
                searchResultsRv.visibility = View.VISIBLE
                // For an empty result, only the message text is set; the list and adapter stay as
                // they were.
                if(dataState.data.foodResults.isEmpty()){
                    tvError.text = "No results found for your query\n try searching a different thing"
                }
                else{
                    // offset 0 marks a new search; any other value means a further page of the
                    // current search.
                    if(offset == 0){ //if this is originally a fresh search and not a pagination operation we will create a searchResults list
                        val tempList = dataState.data.foodResults.map {
                            it.toSearchRvObject()
                        } as ArrayList
                        // Results already on screen, for example from the wrap API observer, are
                        // kept and the new items are appended after them.
                        if(searchResults.isNotEmpty()){ // if there is an existing search result already from wrap api, lets not clear them out
                            searchResults.addAll(tempList)
                            searchRvAdapter.notifyDataSetChanged()
                        }
                        else
                            searchResults = tempList
                        // A new adapter is built over searchResults in both branches, so the list
                        // rebinds even after the old adapter was notified.
                        searchRvAdapter = SearchRvAdapter(searchResults, this)
                        searchResultsRv.adapter = searchRvAdapter
                    } else { //if its a pagination operation we have to add that data to the end of that list
                        // offset is updated from the response only in the paging branch; a new
                        // search leaves it at 0.
                        offset = dataState.data.offset
                        // Captured before the append so only the new rows are announced. For
                        // example, 10 existing and 10 new gives notifyItemRangeInserted(10, 10).
                        // If the list was empty, nothing is added and the count is 0.
                        val sizeBefore = searchResults.size
                        if(searchResults.isNotEmpty()){
                            val tempList = dataState.data.foodResults.map {
                                it.toSearchRvObject()
                            } as ArrayList
                            searchResults.addAll(tempList)
                        }
                        searchRvAdapter.notifyItemRangeInserted(sizeBefore, searchResults.size - sizeBefore)
                    }
                }
            }

            is DataState.Failed ->{
                // On failure the message text is shown; the results list is left as it was.
                loadingProgressBar.visibility = View.INVISIBLE
                tvError.text = dataState.exception.message
            }

            is DataState.Loading ->{
                // Loading hides the message text until a result or error comes back.
                loadingProgressBar.visibility = View.VISIBLE
                tvError.visibility = View.INVISIBLE
            }
        }
    })

    // Merges the three lists in a fixed order (menu, product, recipe). A null list is skipped by
    // ?.forEach, so a response missing some of them still shows the rest.
    wrapApiSearchViewModel.searchResponse.observe(viewLifecycleOwner, {
        val tempList = ArrayList<SearchRvObject>()
        it.data.menulist?.forEach {
            tempList.add(it.toSearchRvObject())
        }
        it.data.productlist?.forEach {
            tempList.add(it.toSearchRvObject())
        }
        it.data.recipelist?.forEach {
            tempList.add(it.toSearchRvObject())
        }

        // Same rule as the Spoonacular observer: existing results are kept and the new ones
        // appended.
        if(searchResults.isNotEmpty()){ // if there is an existing search result already, lets not clear them out
            searchResults.addAll(tempList)
            searchRvAdapter.notifyDataSetChanged()
        }
        else
            searchResults = tempList

        // Always swaps in a new adapter over the merged list.
        searchRvAdapter = SearchRvAdapter(searchResults, this)
        searchResultsRv.adapter = searchRvAdapter
    })

    calendarEventsViewModel.calendarEvents.observe(viewLifecycleOwner, { list ->
        popupDialogEvents = ArrayList()
        // setUpCalendarEvents runs first, and the branch below depends on the events it leaves
        // behind. popupDialogEvents is reset on each emission, so the popup never keeps entries
        // from an earlier update.
        setUpCalendarEvents(list)
        // If a property read in this block is not yet initialized, the exception is caught and
        // this emission is dropped without any update.
        try {
            when {
                // events is checked after setUpCalendarEvents has run for this emission.
                events.isNotEmpty() -> {
                    for (event in list) {
                        // eventTimeStamp is read as epoch milliseconds and formatted with
                        // simpleDateFormat, so it can be compared with dateClickedFormat as a
                        // string.
                        val millisecond = event.eventTimeStamp.toLong()
                        val date = Date(millisecond)
                        val popupEventDateStr = simpleDateFormat.format(date)
                        // Only events whose formatted date equals the clicked date go into the
                        // popup.
                        if (dateClickedFormat == popupEventDateStr) {
                            // The duplicate check uses ==, meaning equals, so an event equal to
                            // one already listed is added only once.
                            var isContained = false
                            popupDialogEvents.forEach {
                                if (it == event)
                                    isContained = true
                            }
                            if (!isContained)
                                popupDialogEvents.add(event)
                        }
                    }
                    // The popup list takes over the results area: the search list and the message
                    // are hidden while it shows.
                    val rad = MealRvAdapter(requireContext(), popupDialogEvents, this)
                    searchResultsRv.visibility = View.GONE
                    tvError.visibility = View.GONE
                    alertDialogRv.visibility = View.VISIBLE
                    alertDialogRv.adapter = rad
                    eventsDialog.setCanceledOnTouchOutside(true)
                    // Closing the dialog reloads all events, which triggers this observer again
                    // and rebuilds popupDialogEvents.
                    eventsDialog.setOnDismissListener {
                        calendarEventsViewModel.getAllCalendarEvents()
                    }
                }
                else -> {
                    // With no events, the popup gets an adapter over the empty list and is hidden.
                    val rad = MealRvAdapter(requireContext(), popupDialogEvents, this)
                    alertDialogRv.adapter = rad
                    alertDialogRv.visibility = View.GONE
                }
            }
        } catch(e:UninitializedPropertyAccessException){}
    })

    calendarEventsViewModel.deletedEvents.observe(viewLifecycleOwner,{
        val rowsDeleted = it
        // Only a positive row count shows the snackbar; 0 deleted rows gives no feedback.
        if(rowsDeleted>0){
            requireActivity().makeSuccessSnackBar("Item Successfully removed", coordinatorLayout)
        }
    })

    jokesTriviaViewModel.joke.observe(viewLifecycleOwner, {
        // The joke reuses tvError and makes it visible again after the Loading state hid it.
        tvError.visibility = View.VISIBLE
        tvError.text =  it.text
    })
}
