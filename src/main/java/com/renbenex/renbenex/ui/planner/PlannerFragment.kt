/*
 * Drives the planner tab. onCreateView binds the layout, builds the events and fitness dialogs
 * once, wires the calendar and search listeners, then connects Samsung Health, registers observers
 * and starts the first loads. Posting to Fitbit takes two steps: the fitness dialog saves the meal
 * in EventPlannerUtil and opens the sign-in, and onResume trades the returned code for a token
 * whose observer posts all saved meals. Posting to Samsung Health first gathers missing permission
 * keys in mKeys, then posts at once or after the permission request. The submit and scroll
 * listeners share the search query, offset and result list.
 */
package com.renbenex.renbenex.ui.planner

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthDeviceManager
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import com.samsung.android.sdk.healthdata.HealthResultHolder
import com.renbenex.renbenex.data.local.models.SearchRvObject
import com.renbenex.renbenex.data.local.room.entities.Event
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.databinding.FragmentPlannerBinding
import com.renbenex.renbenex.databinding.PopupDialogLayoutBinding
import com.renbenex.renbenex.databinding.PopupFitnessBinding
import com.renbenex.renbenex.ui.adapters.planner.MealRvAdapter
import com.renbenex.renbenex.ui.adapters.planner.SearchRvAdapter
import com.renbenex.renbenex.ui.planner.dining.CalendarEventsViewModel
import com.renbenex.renbenex.ui.planner.dining.IngredientsAndInstructionsActivity
import com.renbenex.renbenex.ui.stores.kroger.StoreAViewModel
import com.renbenex.renbenex.ui.viewmodels.JokesTriviaViewModel
import com.renbenex.renbenex.ui.viewmodels.SpoonacularViewModel
import com.renbenex.renbenex.ui.viewmodels.WrapApiSearchViewModel
import com.renbenex.renbenex.util.checkSamsungHealthPermissions
import com.renbenex.renbenex.util.initializeAllButtons
import com.renbenex.renbenex.util.initializeObservers
import com.renbenex.renbenex.util.initializeSamsungHealthDataStore
import com.renbenex.renbenex.util.makeFailedSnackBar
import com.renbenex.renbenex.util.makeSuccessSnackBar
import com.renbenex.renbenex.util.objects.EventPlannerUtil
import com.renbenex.renbenex.util.objects.RequestCodeObject
import com.renbenex.renbenex.util.postMealToFitBit
import com.renbenex.renbenex.util.requestSamsungPermissions
import com.renbenex.renbenex.util.setFoodAdapterFavoriteFeatureClicked
import com.renbenex.renbenex.util.setFoodAdapterOnItemClicked
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.github.sundeepk.compactcalendarview.domain.Event as CalendarEvent

/**
 * Planner tab: calendar of planned meals, recipe and product search, cuisine and diet buttons,
 * favourites, a joke, and posting a planned meal to Fitbit or Samsung Health.
 * Most of the set-up lives in util/PlannerFragmentExtensions.kt.
 */
@AndroidEntryPoint(Fragment::class)
class PlannerFragment : Hilt_PlannerFragment(), SearchRvAdapter.SearchRvAdapterOnItemClickedListener,
    MealRvAdapter.OnItemClickListener {

    companion object {
        fun newInstance() = PlannerFragment()
    }

    /**
     * Log tag; it is not read in this class.
     */
    val TAG = "PlannerFragment"

    // Samsung Health
    lateinit var healthDataStore: HealthDataStore
    lateinit var handler: Handler
    /**
     * Filled by checkSamsungHealthPermissions. After that check, an empty set means posting can go
     * ahead without asking for anything.
     */
    val mKeys: MutableSet<HealthPermissionManager.PermissionKey> = HashSet()
    // Once the user grants the missing permissions, the chosen meal is posted
    val mPermissionListener =
        object : HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> {
            override fun onResult(result: HealthPermissionManager.PermissionResult) {
                // A single denied permission leaves mKeys as it is and posts nothing. The next tap
                // on the Samsung button clears the set before checking again.
                if (!result.resultMap.containsValue(false)) {
                    mKeys.clear()
                    sendMealToSamsung()
                }
            }
        }

    lateinit var storeAViewModel: StoreAViewModel
    lateinit var spoonacularViewModel: SpoonacularViewModel
    /**
     * Scoped to this fragment and created lazily on first access, so each fragment instance has
     * its own copies.
     */
    val wrapApiSearchViewModel: WrapApiSearchViewModel by viewModels()
    val calendarEventsViewModel: CalendarEventsViewModel by viewModels()
    val jokesTriviaViewModel: JokesTriviaViewModel by viewModels()

    lateinit var coordinatorLayout: CoordinatorLayout
    lateinit var searchResultsRv: RecyclerView
    lateinit var alertDialogRv: RecyclerView
    lateinit var loadingProgressBar: ProgressBar
    lateinit var tvError: TextView
    lateinit var postMealToSamsung: Button
    lateinit var eventsDialog: AlertDialog
    private lateinit var fitnessDialog: AlertDialog
    private lateinit var compactCalendarView: CompactCalendarView
    private lateinit var calendarTitle: TextView

    // Search: offset of the recipe page last asked for
    var offset = 0
    /**
     * Replaced with a new list on each submitted query rather than cleared.
     */
    var searchResults = ArrayList<SearchRvObject>()
    lateinit var searchRvAdapter: SearchRvAdapter
    private var searchQuery = ""

    // Calendar: the meals of the clicked day
    var events: List<CalendarEvent> = ArrayList()
    var popupDialogEvents = ArrayList<Event>()
    /**
     * Two-digit day and month with a four-digit year, separated by dashes, in the device locale.
     */
    val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    /**
     * Set only in onDayClick, so reading it before any day is clicked throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dateClickedFormat: String
    /**
     * Stays null until the first day click, and while it is null setUpCalendarEvents leaves events
     * empty.
     */
    private var dateClicked: Date? = null
    private val monthFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())

    // The meal whose health button was pressed
    private lateinit var mealToPost: Event

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view fields are assigned first because setUpCalendar and setUpSearch read them
        // through lateinit properties.
        val plannerBinding = FragmentPlannerBinding.inflate(inflater, container, false)
        coordinatorLayout = plannerBinding.coordinatorLayout
        compactCalendarView = plannerBinding.calendarView
        calendarTitle = plannerBinding.calendarTitle
        searchResultsRv = plannerBinding.rvSearchResults
        searchResultsRv.layoutManager = LinearLayoutManager(requireContext())
        loadingProgressBar = plannerBinding.searchProgressBar
        tvError = plannerBinding.tvSearchError

        setUpEventsDialog(inflater)
        setUpFitnessDialog(inflater)
        setUpCalendar()
        setUpSearch(plannerBinding.searchView)

        initializeAllButtons(plannerBinding.root)
        initializeSamsungHealthDataStore()
        // initializeSamsungHealthDataStore must have assigned healthDataStore by now, or this
        // lateinit read throws.
        healthDataStore.connectService()
        initializeObservers()
        // storeAViewModel is lateinit and is read here, so it must have been assigned by the calls
        // above.
        initializeFitbitObservers()

        calendarEventsViewModel.getAllCalendarEvents()
        jokesTriviaViewModel.getJoke()
        return plannerBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Back from the Fitbit sign-in: CallBackActivity has kept the code, so the saved meal can be posted
        if (RequestCodeObject.fitbitRequestCode.isNotEmpty() && EventPlannerUtil.eventsArrayList.isNotEmpty()) {
            storeAViewModel.getFitbitAccessToken(RequestCodeObject.fitbitRequestCode)
            RequestCodeObject.setRequestCode("")
        }
    }

    // Marks each planned meal on the calendar and keeps the clicked day's ones in events
    fun setUpCalendarEvents(list: List<Event>) {
        // Clearing first keeps reloads from stacking duplicate markers on the same day.
        compactCalendarView.removeAllEvents()
        // The timestamp becomes the event's time in milliseconds, and the planner Event rides
        // along as data so a day's markers can be turned back into meals.
        compactCalendarView.addEvents(list.map { CalendarEvent(Color.GREEN, it.eventTimeStamp.toLong(), it) })
        // Re-reads the clicked day from the freshly filled calendar, so the dialog shows the
        // latest list after each reload.
        events = dateClicked?.let { compactCalendarView.getEvents(it) } ?: ArrayList()
    }

    private fun setUpCalendar() {
        // Shows the full month name and year, such as the name of the current month followed by
        // its four-digit year.
        calendarTitle.text = monthFormat.format(compactCalendarView.firstDayOfCurrentMonth)
        compactCalendarView.setListener(object : CompactCalendarView.CompactCalendarViewListener {
            override fun onDayClick(dateClicked: Date) {
                // The parameter shadows the field, so the qualified name is needed to store the
                // day for setUpCalendarEvents.
                this@PlannerFragment.dateClicked = dateClicked
                dateClickedFormat = simpleDateFormat.format(dateClicked)
                // The calendar events observer fills the dialog with the meals of that day
                if (compactCalendarView.getEvents(dateClicked).isNotEmpty()) {
                    calendarEventsViewModel.getAllCalendarEvents()
                    eventsDialog.show()
                }
            }

            override fun onMonthScroll(firstDayOfNewMonth: Date) {
                calendarTitle.text = monthFormat.format(firstDayOfNewMonth)
            }
        })
    }

    private fun setUpEventsDialog(inflater: LayoutInflater) {
        val popupDialogLayoutBinding = PopupDialogLayoutBinding.inflate(inflater)
        alertDialogRv = popupDialogLayoutBinding.rvEvents
        alertDialogRv.layoutManager = LinearLayoutManager(requireContext())
        // Built once and reused on each day click. The dialog's list is filled through
        // alertDialogRv.
        eventsDialog = AlertDialog.Builder(requireContext()).setView(popupDialogLayoutBinding.root).create()
    }

    private fun setUpFitnessDialog(inflater: LayoutInflater) {
        val popupFitnessBinding = PopupFitnessBinding.inflate(inflater)
        postMealToSamsung = popupFitnessBinding.postSamsungHealth
        fitnessDialog = AlertDialog.Builder(requireContext()).setView(popupFitnessBinding.root).create()
        popupFitnessBinding.postFitbit.setOnClickListener {
            // Kept until the Fitbit redirect brings the code back (see onResume)
            EventPlannerUtil.addAnEvent(mealToPost)
            // The cast requires the host activity to be an AppCompatActivity. postMealToFitBit
            // supplies the Intent that opens the Fitbit sign-in.
            startActivity((requireActivity() as AppCompatActivity).postMealToFitBit())
            fitnessDialog.dismiss()
        }
        popupFitnessBinding.postSamsungHealth.setOnClickListener {
            // Clearing first drops keys left over from an earlier request that was denied.
            mKeys.clear()
            checkSamsungHealthPermissions()
            if (mKeys.isEmpty()) sendMealToSamsung() else requestSamsungPermissions()
        }
    }

    private fun sendMealToSamsung() {
        // Uses mealToPost, which btnPostMealToHealthOnItemClickListener sets before the dialog
        // holding this button is shown.
        storeAViewModel.postMealToSamsung(
            HealthDataResolver(healthDataStore, handler),
            HealthDeviceManager(healthDataStore),
            mealToPost
        )
    }

    // Recipes from Spoonacular and products from the wrap API; the end of the list asks for more recipes
    private fun setUpSearch(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                searchQuery = query
                // A new query starts again from the first page with an empty result list. The
                // recipe and product searches are started together.
                offset = 0
                searchResults = ArrayList()
                spoonacularViewModel.getRecipeSearchResults(query, offset)
                wrapApiSearchViewModel.getProductsFromWrapApi(query)
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Returning false leaves typing to the SearchView's default handling, so searches
                // run only on submit.
                return false
            }
        })
        searchResultsRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Loads more only when scrolling down at the very bottom of the list, with a query
                // already submitted. A visible progress bar counts as a page still loading, which
                // keeps a page from being requested twice.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && searchQuery.isNotEmpty()
                    && loadingProgressBar.visibility != View.VISIBLE
                ) {
                    // A search page holds five recipes
                    offset += 5
                    spoonacularViewModel.getRecipeSearchResults(searchQuery, offset)
                }
            }
        })
    }

    private fun initializeFitbitObservers() {
        // Only a successful token posts meals. Loading and failure leave the saved meals in place
        // for a later attempt.
        storeAViewModel.fitbitAccessToken.observe(viewLifecycleOwner) { dataState ->
            if (dataState is DataState.Success) {
                EventPlannerUtil.eventsArrayList.forEach {
                    storeAViewModel.postMeal(dataState.data.accessToken, it)
                }
                // Cleared once each saved meal has been handed to postMeal, so a later token does
                // not post the same meals again.
                EventPlannerUtil.eventsArrayList.clear()
            }
        }
        storeAViewModel.fitbitResponseAfterMealPosted.observe(viewLifecycleOwner) { dataState ->
            when (dataState) {
                is DataState.Success -> requireContext().makeSuccessSnackBar("Meal posted to Fitbit", coordinatorLayout)
                is DataState.Failed -> requireContext().makeFailedSnackBar("Meal wasn't posted to Fitbit, try again later", coordinatorLayout)
                is DataState.Loading -> {}
            }
        }
    }

    override fun searchRvAdapterOnItemClicked(searchRvObject: SearchRvObject) {
        // Each list callback hands the clicked item to a Context extension.
        requireContext().setFoodAdapterOnItemClicked(searchRvObject)
    }

    override fun searchRvAdapterFavoriteFeatureClicked(searchRvObject: SearchRvObject, ivFavorite: ImageView) {
        requireContext().setFoodAdapterFavoriteFeatureClicked(searchRvObject, ivFavorite)
    }

    override fun btnPostMealToHealthOnItemClickListener(clickedItem: Event, button: Button) {
        // Stored before the dialog opens, so both the Fitbit and Samsung buttons act on this meal.
        mealToPost = clickedItem
        fitnessDialog.show()
    }

    // Opens the recipe of a planned meal; the "event" extra hides the add-to-planner button there
    override fun mealRvAdapterOnItemClicked(clickedItem: Event) {
        startActivity(Intent(requireContext(), IngredientsAndInstructionsActivity::class.java).apply {
            putExtra("foodId", clickedItem.eventId)
            putExtra("foodTitle", clickedItem.eventTitle)
            putExtra("foodImageUrl", clickedItem.eventImageUrl)
            // The nutrient values travel as strings, and the row id is passed as a string in the
            // last extra.
            putExtra("Calories", clickedItem.calories.toString())
            putExtra("Carbs", clickedItem.totalCarbohydrate.toString())
            putExtra("Fats", clickedItem.totalFat.toString())
            putExtra("Proteins", clickedItem.protein.toString())
            putExtra("event", clickedItem.id.toString())
        })
    }
}
