package com.renbenex.renbenex.ui.planner.dining

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.renbenex.renbenex.R
import com.renbenex.renbenex.data.local.models.RvCartItemInPlannerFragment
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.data.local.room.entities.Event
import com.renbenex.renbenex.data.network.models.FoodResult
import com.renbenex.renbenex.data.network.models.ingredients.Ingredient
import com.renbenex.renbenex.data.network.models.nutritional_value.Nutrient
import com.renbenex.renbenex.data.network.services.DataState
import com.renbenex.renbenex.data.network.wrapapi.models.stores.Product
import com.renbenex.renbenex.data.network.wrapapi.models.updatedata.WrapApiResponse
import com.renbenex.renbenex.databinding.ActivityIngredientsAndInstructionsBinding
import com.renbenex.renbenex.ui.adapters.planner.IngredientsRvAdapter
import com.renbenex.renbenex.ui.adapters.planner.IngredientsSearchRvAdapter
import com.renbenex.renbenex.ui.adapters.planner.NutritionValueRvAdapter
import com.renbenex.renbenex.ui.adapters.planner.TopThreeItemsRvAdapter
import com.renbenex.renbenex.ui.stores.albertsons.StoreJViewModel
import com.renbenex.renbenex.ui.stores.amazon.AmazonViewModel
import com.renbenex.renbenex.ui.stores.bjswholesale.StoreEViewModel
import com.renbenex.renbenex.ui.stores.foodlion.StoreSViewModel
import com.renbenex.renbenex.ui.stores.giantfood.StoreKViewModel
import com.renbenex.renbenex.ui.stores.hannaford.StoreTViewModel
import com.renbenex.renbenex.ui.stores.homedepot.StoreMViewModel
import com.renbenex.renbenex.ui.stores.kroger.StoreAViewModel
import com.renbenex.renbenex.ui.stores.lidl.StoreHViewModel
import com.renbenex.renbenex.ui.stores.lowes.StoreNViewModel
import com.renbenex.renbenex.ui.stores.publix.StoreCViewModel
import com.renbenex.renbenex.ui.stores.randalls.StorePViewModel
import com.renbenex.renbenex.ui.stores.safeway.StoreQViewModel
import com.renbenex.renbenex.ui.stores.samsclub.StoreFViewModel
import com.renbenex.renbenex.ui.stores.stopandshop.StoreRViewModel
import com.renbenex.renbenex.ui.stores.target.StoreGViewModel
import com.renbenex.renbenex.ui.stores.walgreens.StoreVWalgreensViewModel
import com.renbenex.renbenex.ui.stores.wholefoods.StoreDViewModel
import com.renbenex.renbenex.ui.viewmodels.CartFeatureViewModel
import com.renbenex.renbenex.ui.viewmodels.SelectionStoreViewModel
import com.renbenex.renbenex.ui.viewmodels.SpoonacularViewModel
import com.renbenex.renbenex.ui.viewmodels.WalmartViewModel
import com.renbenex.renbenex.util.createSearchPopupDialog
import com.renbenex.renbenex.util.makeFailedSnackBar
import com.renbenex.renbenex.util.makeShortToast
import com.renbenex.renbenex.util.makeSuccessSnackBar
import com.renbenex.renbenex.util.setUpBottomNavInSecondaryActivities
import com.renbenex.renbenex.util.setUpPlannerDialog
import com.renbenex.renbenex.util.objects.KrogerAccessKey
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

/**
 * The annotation's argument names AppCompatActivity as the superclass of
 * Hilt_IngredientsAndInstructionsActivity. The two interfaces let the ingredient list call back
 * into onItemClicked and the product popup call back into addItemToCart.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class IngredientsAndInstructionsActivity : Hilt_IngredientsAndInstructionsActivity(), IngredientsRvAdapter.OnItemClicked,
    TopThreeItemsRvAdapter.AddItemToCartFromPopupDialog {

    private lateinit var spoonacularViewModel: SpoonacularViewModel
    lateinit var ingredientsAndInstructionsBinding: ActivityIngredientsAndInstructionsBinding
    /**
     * Stays -1 when the intent has no foodId extra. That value is then passed unchanged to all
     * three recipe requests and to foodResult.
     */
    private var id = -1
    private lateinit var foodImageUrl: String
    private lateinit var foodTitle: String
    private lateinit var foodResult: FoodResult
    /**
     * Written into the Event as a string, and the duplicate check reads it back through
     * Date(...toLong()), so it is treated as epoch milliseconds. At 0, the event lands on the
     * epoch day.
     */
    var timestamp = 0L
    private lateinit var mAdView: AdView
    /**
     * Never assigned in this class. Each read here first checks ::isInitialized, so results that
     * arrive before it is set only update storeSearchResults.
     */
    lateinit var progressBarForPopupDialog: ProgressBar
    lateinit var rvSearchStoreResults: RecyclerView
    /**
     * Assigned in onItemClicked. The allSelectedStores observer returns early until it is set, and
     * then sends it as the search term to every selected store.
     */
    lateinit var selectedIngredient: String
    /**
     * Sent with every Event built in buttonsOnClickListener. The nutrition success branch sets it
     * back to the same value.
     */
    private var unitId = 147
    /**
     * The cartItemId observer reads it with no isInitialized check, so it must be assigned before
     * any cart insert reports back.
     */
    lateinit var coordinatorLayout: CoordinatorLayout
    /**
     * Counts the successes handled by the two iterate helpers. When it equals noOfStores, the
     * popup progress bar is hidden.
     */
    var counterForResults = 0
    /**
     * Set to the size of the latest selected-store list, before any store request is made for that
     * list.
     */
    var noOfStores = 0
    /**
     * Holds one RvCartItemInPlannerFragment per store that returned products; each holds that
     * store's name and up to three products.
     */
    var storeSearchResults = ArrayList<RvCartItemInPlannerFragment>()
    /**
     * Each store success replaces this adapter with one built on the current storeSearchResults,
     * so an old adapter never outlives a swap of the list.
     */
    private var adapterPopupDialogRv = IngredientsSearchRvAdapter(storeSearchResults, this)

    /**
     * The four totals stay 0 until they are set, either from the intent extras or from the
     * nutrition success branch; buttonsOnClickListener reads all four.
     */
    private var totalCalories = 0
    private var totalProtein = 0
    private var totalFat = 0
    private var totalCarbohydrate = 0


    /**
     * Each store view model is created lazily by viewModels() and scoped to this activity. Its
     * LiveData therefore keeps the last result across a rotation and redelivers it to the new
     * observers.
     */
    private val storeAViewModel: StoreAViewModel by viewModels()
    private val storeBViewModel: WalmartViewModel by viewModels()
    private val storeCViewModel: StoreCViewModel by viewModels()
    private val storeDViewModel: StoreDViewModel by viewModels()
    private val storeEViewModel: StoreEViewModel by viewModels()
    private val storeFViewModel: StoreFViewModel by viewModels()
    private val storeGViewModel: StoreGViewModel by viewModels()
    private val storeHViewModel: StoreHViewModel by viewModels()
    private val storeJViewModel: StoreJViewModel by viewModels()
    private val storeKViewModel: StoreKViewModel by viewModels()
    private val storeMViewModel: StoreMViewModel by viewModels()
    private val storeNViewModel: StoreNViewModel by viewModels()
    private val storePViewModel: StorePViewModel by viewModels()
    private val storeQViewModel: StoreQViewModel by viewModels()
    private val storeRViewModel: StoreRViewModel by viewModels()
    private val storeSViewModel: StoreSViewModel by viewModels()
    private val storeTViewModel: StoreTViewModel by viewModels()
    private val storeVViewModel: StoreVWalgreensViewModel by viewModels()
    private val amazonViewModel: AmazonViewModel by viewModels()
    /**
     * Its insert result comes back through cartItemId. That observer treats a positive id as added
     * and any other value as already in the cart.
     */
    val cartFeatureViewModel: CartFeatureViewModel by viewModels()

    /**
     * Serves both the duplicate check (calendarEvents) and the insert result (calendarEventId).
     */
    private val calendarEventsViewModel: CalendarEventsViewModel by viewModels()
    /**
     * Removes every character that is not an ASCII digit. For example, "316k" becomes "316". A
     * value with no digits becomes "", and toInt then throws NumberFormatException.
     */
    private val regex = Regex("[^0-9]")
    val selectionStoreViewModel: SelectionStoreViewModel by viewModels()
    /**
     * Built in buttonsOnClickListener. The calendarEvents observer ignores emissions until this is
     * initialized.
     */
    lateinit var calendarEvent: Event
    lateinit var activityCoordinatorLayout: CoordinatorLayout

    /**
     * Filled from the first entry of the nutrition data's bad list, with non-digits removed, and
     * stored in the Event.
     */
    private var foodAmount = 0
    /**
     * Meal code stored in the Event: 1, 3 or 5 for the three options in buttonsOnClickListener.
     * Any other option keeps the previous value, which starts at 0.
     */
    var mealType = 0

    /**
     * Raised after each insert and after each positive insert id. The calendarEvents observer uses
     * it to tell an emission that finds the event it just inserted from a real duplicate.
     */
    var counterForCalendarEvents = 0


    /**
     * Everything here runs once per creation. Observers attached here see no values until the
     * activity is started, because LiveData only delivers to active owners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ingredientsAndInstructionsBinding = ActivityIngredientsAndInstructionsBinding.inflate(layoutInflater)
        setContentView(ingredientsAndInstructionsBinding.root)

        setUpBottomNavInSecondaryActivities()
        // Replaces the list made during construction. adapterPopupDialogRv keeps the old list
        // until a store success rebuilds the adapter on this one.
        storeSearchResults = ArrayList()
        // Ad loading starts at once. It does not wait for the empty initialization callback.
        MobileAds.initialize(this) { }
        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        this.id = intent.getIntExtra("foodId", -1)
        // The title and image URL extras are required: a missing one makes !! throw and ends
        // onCreate.
        this.foodTitle = intent.getStringExtra("foodTitle")!!
        this.foodImageUrl = intent.getStringExtra("foodImageUrl")!!
        // All four nutrition extras are optional, but only Calories is tested later. If it is
        // present, the other three must be present too.
        val calories = intent.getStringExtra("Calories")
        val carbohydrate = intent.getStringExtra("Carbs")
        val protein = intent.getStringExtra("Proteins")
        val fats = intent.getStringExtra("Fats")
        val event = intent.getStringExtra("event")

        // "Png" is passed as a fixed argument; the title and image for the Event are later read
        // back from this object.
        foodResult = FoodResult(id, foodImageUrl, "Png", foodTitle)

        spoonacularViewModel = ViewModelProvider(this)[SpoonacularViewModel::class.java]

        // The requests start before any observer is attached. LiveData hands the latest value to
        // each observer when it becomes active, so no result is lost.
        spoonacularViewModel.getNutritionalValue(this.id)
        spoonacularViewModel.getAnalyzedSteps(this.id)
        spoonacularViewModel.getIngredients(this.id)

        val rvNutritionalValue = ingredientsAndInstructionsBinding.include.rvNutritionalValue
        val rvPreparationSteps = ingredientsAndInstructionsBinding.include.rvPreparation
        val rvIngredients = ingredientsAndInstructionsBinding.include.rvIngredients
        val ivHeader = ingredientsAndInstructionsBinding.include.ivHeader
        val tvHeaderTitle = ingredientsAndInstructionsBinding.include.tvHeaderTitle
        val btnAddToMealPlanner = ingredientsAndInstructionsBinding.include.btnAddToMealPlanner
        activityCoordinatorLayout = ingredientsAndInstructionsBinding.coordinatorLayout

        btnAddToMealPlanner.setOnClickListener {
            setUpPlannerDialog()
        }

        // fit() waits until ivHeader has been measured, then scales the image to those bounds.
        Picasso.get().load(foodImageUrl).fit().into(ivHeader)

        tvHeaderTitle.text = foodTitle

        rvNutritionalValue.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvPreparationSteps.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvIngredients.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        initializeObservers(rvNutritionalValue, rvIngredients, rvPreparationSteps)
        // Only Success does work; Loading and Failed leave the list and totals as they are.
        spoonacularViewModel.foodNutritionalValue.observe(this, Observer { nutritionalValueDataState ->
            when (nutritionalValueDataState) {
                is DataState.Loading -> {  }

                is DataState.Success -> {
                    val arrayList = ArrayList<Nutrient>()
                    val nutritionalValue = nutritionalValueDataState.data
                    val spoonacularCalories = Nutrient("Calories", nutritionalValue.calories)
                    val spoonacularCarbs = Nutrient("Carbs", nutritionalValue.carbs)
                    val spoonacularFats = Nutrient("Fat", nutritionalValue.fat)
                    val spoonacularProteins = Nutrient("Protein", nutritionalValue.protein)
                    // Example: an amount of "316k" gives totalCalories 316. These four assignments
                    // replace any totals taken from the intent extras, because this branch runs
                    // after onCreate returns.
                    totalCalories = regex.replace(spoonacularCalories.amount, "").toInt()
                    totalProtein = regex.replace(spoonacularProteins.amount, "").toInt()
                    totalFat = regex.replace(spoonacularFats.amount, "").toInt()
                    totalCarbohydrate = regex.replace(spoonacularCarbs.amount, "").toInt()

                    // The list order is Calories, Carbs, Fat, Protein. The intent branch uses
                    // Calories, Carbs, Proteins, Fats.
                    listOf(spoonacularCalories, spoonacularCarbs, spoonacularFats, spoonacularProteins).forEach {
                        arrayList.add(it)
                    }
                    unitId = 147
                    // Reads index 0, so an empty bad list throws IndexOutOfBoundsException here.
                    foodAmount = regex.replace(nutritionalValue.bad[0].amount, "").toInt()
                    setUpNutritionAdapter(arrayList, rvNutritionalValue)
                }

                is DataState.Failed -> {  }
            }
        })

        // A non-empty event extra hides the add button. A null or empty one shows it.
        if (!event.isNullOrEmpty()) {
            btnAddToMealPlanner.visibility = View.GONE
        } else btnAddToMealPlanner.visibility = View.VISIBLE


        // Nutrition values passed with the intent are shown directly
        if (calories != null) {
            totalCalories = regex.replace(calories, "").toInt()
            // With a calories extra present, a missing protein, fats or carbs extra makes !!
            // throw.
            totalProtein = regex.replace(protein!!, "").toInt()
            totalFat = regex.replace(fats!!, "").toInt()
            totalCarbohydrate = regex.replace(carbohydrate!!, "").toInt()
            val arrayList = ArrayList<Nutrient>()
            // The totals are shown with unit suffixes added back: "316 kcal" becomes 316 and is
            // shown as "316k", and carbs, proteins and fats get "g".
            val spoonacularCalories = Nutrient("Calories","${totalCalories}k")
            val spoonacularCarbs = Nutrient("Carbs", "${totalCarbohydrate}g")
            val spoonacularProteins = Nutrient("Proteins", "${totalProtein}g")
            val spoonacularFats = Nutrient("Fats", "${totalFat}g")

            listOf(spoonacularCalories, spoonacularCarbs, spoonacularProteins, spoonacularFats).forEach {
                arrayList.add(it)
            }
            setUpNutritionAdapter(arrayList, rvNutritionalValue)
            // Both extra text views of the included layout are hidden only when the nutrition
            // comes from the intent.
            ingredientsAndInstructionsBinding.include.textView4.visibility = View.GONE
            ingredientsAndInstructionsBinding.include.textView6.visibility = View.GONE
        }

        // The store and selection observers are attached after the recipe observers. None of them
        // fire before onStart.
        registerObservers()

    }

    /**
     * Attaches the ingredient, steps, cart and calendar observers. The RecyclerViews passed in
     * must already have layout managers.
     */
    private fun initializeObservers(rvNutritionalValue: RecyclerView,
                                    rvIngredients: RecyclerView,
                                    rvPreparationSteps: RecyclerView) {

        spoonacularViewModel.foodIngredients.observe(this, Observer {
            when (it) {
                is DataState.Loading -> {  }

                is DataState.Success -> {
                    // Passing this makes each ingredient row call onItemClicked, which starts the
                    // store search for that ingredient.
                    val adapter = IngredientsRvAdapter(it.data.ingredients, this)
                    rvIngredients.adapter = adapter
                }

                is DataState.Failed -> {  }
            }
        })

        // Steps are bound by PreparationStepsObserver instead of inline like the other two lists.
        spoonacularViewModel.foodAnalyzedSteps.observe(this, PreparationStepsObserver(rvPreparationSteps))

        // A positive row id shows the added snackbar. Zero or a negative id shows the
        // already-in-cart one.
        cartFeatureViewModel.cartItemId.observe(this) {
            if (it > 0) {
                val message = getString(R.string.item_successfully_added_to_cart)
                makeSuccessSnackBar(message, coordinatorLayout)
            }
            else {
                val message = getString(R.string.item_is_already_in_the_cart)
                makeFailedSnackBar(message, coordinatorLayout)
            }
        }

        // The duplicate check runs here rather than in buttonsOnClickListener. Each emission after
        // a meal is picked compares every stored event with calendarEvent. A meal counts as a
        // duplicate when its category and eventId match and it falls on the same local calendar
        // day. Only a non-duplicate is inserted.
        calendarEventsViewModel.calendarEvents.observe(this) {
            // The events kept for a screen made again, such as after a rotation, come before any
            // meal is picked on it.
            if (!::calendarEvent.isInitialized) return@observe
            // Reset for each emission, so only the current event list decides.
            var alreadyExists = false
            it.forEach {
                // The picked event's date is computed again on each pass with the same result; the
                // loop only varies the stored event.
                val eventDate = Date(calendarEvent.eventTimeStamp.toLong())
                // Date's deprecated getters give a 0-based month, the year minus 1900 and the day
                // of the month, all in the local zone. Comparing both sides with the same getters
                // still matches on the same local day.
                val eventMonth = eventDate.month
                val eventYear = eventDate.year
                val eventDay = eventDate.date

                val eventTimestamp = it.eventTimeStamp
                val date = Date(eventTimestamp.toLong())
                val day = date.date
                val year = date.year
                val month = date.month
                // Same meal in the same category on the same calendar day
                if ((it.category == calendarEvent.category && it.eventId == calendarEvent.eventId &&
                            day == eventDay && year == eventYear && month == eventMonth)) {
                    alreadyExists = true
                }
            }
            // A non-duplicate is inserted and the counter rises, so the next emission that finds
            // this same event is not reported as a duplicate.
            if (!alreadyExists) {
                calendarEventsViewModel.insert(calendarEvent)
                counterForCalendarEvents++
            }
            else {
                // With the counter at 0, the match is a real duplicate and the failure snackbar
                // shows. With a nonzero counter, the match is treated as the event just inserted:
                // the counter goes back to 0 and nothing is shown.
                if (counterForCalendarEvents == 0) {
                    makeFailedSnackBar("Meal already exists in your planner", activityCoordinatorLayout)
                }
                else {
                    counterForCalendarEvents = 0
                }
            }
        }

        // Only a positive insert id raises the counter and shows the success snackbar. Other
        // values are ignored.
        calendarEventsViewModel.calendarEventId.observe(this) {
            if (it > 0) {
                counterForCalendarEvents++
                val message = "Meal added to your planner successfully"
                makeSuccessSnackBar(message, activityCoordinatorLayout)
            }

        }
    }


    /**
     * A new adapter is set on each call, so the intent branch and a later nutrition success each
     * replace the list shown.
     */
    private fun setUpNutritionAdapter(nutrientsArrayList: ArrayList<Nutrient>, rvNutritionalValue: RecyclerView) {
        rvNutritionalValue.adapter = NutritionValueRvAdapter(nutrientsArrayList)
    }

    /**
     * Builds the Event from foodResult, the current nutrition fields and the timestamp, then
     * starts the duplicate check. The insert itself happens in the calendarEvents observer.
     */
    fun buttonsOnClickListener(selectedOption: String) {
        when(selectedOption) {
            "Breakfast" -> mealType = 1
            "Lunch" -> mealType = 3
            "Dinner" -> mealType = 5
        }
        // The event time is the timestamp set by the planner dialog: the moment it opened, on the
        // date picked there if the user changed it.
        this.calendarEvent = Event(foodResult.title, timestamp.toString(), foodResult.image, foodResult.id, selectedOption,
            unitId, foodAmount, mealType, totalCalories, totalProtein, totalFat, totalCarbohydrate)
        // The result arrives in the calendarEvents observer, which reads calendarEvent. That is
        // why calendarEvent is assigned first.
        calendarEventsViewModel.getAllCalendarEvents()
    }

    /**
     * Starts the store search. The popup is created first, and the store list request comes last,
     * so every store request uses this ingredient.
     */
    override fun onItemClicked(ingredient: Ingredient) {
        createSearchPopupDialog()
        // The ingredient is stored before the store lookup starts because the allSelectedStores
        // observer reads selectedIngredient. That observer skips what it is given before any
        // ingredient has been clicked.
        selectedIngredient = ingredient.name

        // After opening the dialog, find stores candidates
        selectionStoreViewModel.getAllSelectedStores()
    }


    /**
     * Attaches one observer per store view model, plus the selected-store observer that sends the
     * ingredient to them. Three store observers build Products inline; the rest go through the two
     * iterate helpers.
     */
    private fun registerObservers() {

        // Each store's results are collected into storeSearchResults for the search dialog

        storeAViewModel.krogerProductsResponse.observe(this, Observer {
            // Every store observer calls this first, on every state; the body is empty.
            updateCounter()
            when (it) {
                is DataState.Loading -> {  }

                is DataState.Success -> {
                    val krogerItems = it.data.data
                    val krogerTopThreeProducts = ArrayList<Product>()
                    // More than three items takes indexes 0, 1 and 2; one to three items take them
                    // all; none leaves the list empty. For example, 7 results give 3 products and
                    // 2 results give 2.
                    if (krogerItems.size > 3) {
                        for (i in 0..2) {
                            val product = krogerItems[i]
                            // Reads the first image's list of sizes; a product with no images
                            // would throw here.
                            val image = product.images[0].sizes
                            var imageDescription = ""
                            // Prefer the medium image, falling back to the first one
                            image.forEach {
                                // The last size labelled "medium" wins. If none is, the first
                                // size's URL is used.
                                if (it.size == "medium") imageDescription = it.url
                            }
                            if (imageDescription.isEmpty()) imageDescription = image[0].url
                            // The price comes from the first item's regular price, turned into a
                            // string.
                            val price = product.items[0].price.regular.toString()
                            val productItem = Product(imageDescription, product.brand, price, "0.0", product.productId)

                            krogerTopThreeProducts.add(productItem)
                        }
                    }
                    else if (krogerItems.isNotEmpty()) {
                        for (product in krogerItems) {
                            val price = product.items[0].price.regular.toString()
                            // Only this branch replaces a null brand with " ". The top-three
                            // branch above passes brand through as it is.
                            val brand = if (product.brand == null) " " else product.brand
                            val productItem = Product(product.images[0].sizes[0].url, brand, price, "0.0", product.productId)
                            krogerTopThreeProducts.add(productItem)
                        }
                    }
                    // When the list holds exactly three store entries, a new empty list is started
                    // before this store's entry is added. At any other size it keeps growing.
                    if (storeSearchResults.size == 3) {
                        storeSearchResults = ArrayList()
                    }
                    val krogerItem = RvCartItemInPlannerFragment("Kroger", krogerTopThreeProducts)
                    storeSearchResults.add(krogerItem)

                    // An entry is added even when it has no products. The popup list updates only
                    // when its RecyclerView exists.
                    if (::rvSearchStoreResults.isInitialized) {
                        adapterPopupDialogRv = IngredientsSearchRvAdapter(storeSearchResults, this)
                        rvSearchStoreResults.adapter = adapterPopupDialogRv
                    }
                }

                is DataState.Failed -> {  }
            }
        })

        // Same flow as the observer above, but for storeBViewModel's product list and its fields.
        storeBViewModel.products.observe(this, Observer {
            updateCounter()
            when (it) {

                is DataState.Loading -> {  }

                is DataState.Success -> {
                    val walmartItems = it.data.items
                    val walmartTopThreeProducts = ArrayList<Product>()

                    // For example, 10 items give products from indexes 0–2, while exactly 3 items
                    // go to the else branch and all three are added.
                    if (walmartItems.size > 3) {
                        for (i in 0..2) {
                            val product = walmartItems[i]
                            val price = product.salePrice.toString()
                            // This branch names each product by its name, while the small-list
                            // branch uses brandName, with null turned into " ".
                            val productItem = Product(product.mediumImage, product.name, price, "0.0", product.upc)
                            walmartTopThreeProducts.add(productItem)
                        }
                    }
                    else if (walmartItems.isNotEmpty()) {
                        for (product in walmartItems) {
                            val price = product.salePrice.toString()
                            val productItem = Product(product.mediumImage, if (product.brandName == null) " " else product.brandName, price, "0.0", product.upc)
                            walmartTopThreeProducts.add(productItem)
                        }
                    }
                    if (storeSearchResults.size == 3) {
                        storeSearchResults = ArrayList()
                    }
                    val walmartItem = RvCartItemInPlannerFragment("Walmart", walmartTopThreeProducts)
                    storeSearchResults.add(walmartItem)

                    if (::rvSearchStoreResults.isInitialized) {
                        adapterPopupDialogRv = IngredientsSearchRvAdapter(storeSearchResults, this)
                        rvSearchStoreResults.adapter = adapterPopupDialogRv
                    }
                }

                is DataState.Failed -> {  }
            }
        })

        // Each of these observers passes its store's display string and the raw DataState. All
        // filtering, list updates and progress handling happen in iterateThroughTheResults.
        storeCViewModel.wrapApiResponse.observe(this, Observer {
            updateCounter()
            val name = getString(R.string.text_storec)
            iterateThroughTheResults(name, it)
        })

        storeDViewModel.wrapApiResponse.observe(this, Observer {
            updateCounter()
            val name = getString(R.string.text_stored)
            iterateThroughTheResults(name, it)
        })

        storeEViewModel.wrapApiResponse.observe(this, Observer {
            updateCounter()
            val name = getString(R.string.text_storee)
            iterateThroughTheResults(name, it)

        })

        storeFViewModel.wrapApiResponse.observe(this, Observer {
            updateCounter()
            val name = getString(R.string.text_storef)
            iterateThroughTheResults(name, it)

        })

        // Only this store returns the updatedata response shape, so it goes through
        // iterateThroughTheNewResults.
        storeGViewModel.wrapApiResponse.observe(this, Observer {
            updateCounter()
            val name = getString(R.string.text_storeg)
            iterateThroughTheNewResults(name, it)
        })

        storeHViewModel.wrapApiResponse.observe(this, Observer {
            updateCounter()
            val name = getString(R.string.text_storeh)
            iterateThroughTheResults(name, it)
        })

        storeJViewModel.wrapApiResponse.observe(this, Observer {
            updateCounter()
            val name = getString(R.string.text_storej)
            iterateThroughTheResults(name, it)
        })

        storeKViewModel.wrapApiResponse.observe(this, Observer {
            updateCounter()
            val name = getString(R.string.text_storek)
            iterateThroughTheResults(name, it)
        })

        storeMViewModel.wrapApiResponse.observe(this, Observer {
            updateCounter()
            val name = getString(R.string.text_storem)
            iterateThroughTheResults(name, it)
        })

        storeNViewModel.wrapApiResponse.observe(this, Observer {
            updateCounter()
            val name = getString(R.string.text_storen)
            // The cast gives the value the stores-model type that iterateThroughTheResults
            // expects. Generic types are erased, so nothing is checked at this point.
            iterateThroughTheResults(name, it as DataState<com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse>)
        })

        storePViewModel.wrapApiResponse.observe(this, Observer {
            updateCounter()
            val name = getString(R.string.text_storep)
            iterateThroughTheResults(name, it)
        })

        storeQViewModel.wrapApiResponse.observe(this, Observer {
            updateCounter()
            val name = getString(R.string.text_storeq)
            iterateThroughTheResults(name, it)
        })

        storeRViewModel.wrapApiResponse.observe(this, Observer {
            updateCounter()
            val name = getString(R.string.text_storer)
            iterateThroughTheResults(name, it)
        })

        storeSViewModel.wrapApiResponse.observe(this, Observer {
            updateCounter()
            val name = getString(R.string.text_stores)
            iterateThroughTheResults(name, it)
        })

        storeTViewModel.wrapApiResponse.observe(this) {
            updateCounter()
            val name = getString(R.string.text_storet)
            iterateThroughTheResults(name, it)
        }

        storeVViewModel.wrapApiResponse.observe(this) {
            updateCounter()
            val name = getString(R.string.text_storev)
            iterateThroughTheResults(name, it)
        }

        // Same top-three rule as the other inline observers, with defaults for missing fields.
        amazonViewModel.products.observe(this) {
            updateCounter()
            when (it) {
                is DataState.Loading -> {  }

                is DataState.Success -> {
                    val amazonItems = it.data
                    val amazonTopThreeProducts = ArrayList<Product>()
                    if (amazonItems.size > 3) {
                        for (i in 0..2) {
                            val product = amazonItems[i]
                            // A null price becomes "0", and a null upc becomes "" in both
                            // branches.
                            val price = if (product.price != null) product.price.toString() else "0"
                            // A null creator becomes "" here but " " in the small-list branch.
                            val productItem = Product(product.imageUrl, if (product.creator == null) "" else product.creator, price, "0.0", if (product.upc == null) "" else product.upc!!)

                            amazonTopThreeProducts.add(productItem)
                        }
                    }
                    else if (amazonItems.isNotEmpty()) {
                        for (product in amazonItems) {
                            val price = if (product.price != null) product.price.toString() else "0"
                            val productItem = Product(product.imageUrl, if (product.creator == null) " " else product.creator, price, "0.0",
                                if (product.upc == null) "" else product.upc!!)

                            amazonTopThreeProducts.add(productItem)
                        }
                    }
                    if (storeSearchResults.size == 3) {
                        storeSearchResults = ArrayList()
                    }
                    val amazonItem = RvCartItemInPlannerFragment("Amazon", amazonTopThreeProducts)
                    storeSearchResults.add(amazonItem)

                    if (::rvSearchStoreResults.isInitialized) {
                        adapterPopupDialogRv = IngredientsSearchRvAdapter(storeSearchResults, this)
                        rvSearchStoreResults.adapter = adapterPopupDialogRv
                    }
                }

                is DataState.Failed -> {  }
            }
        }

        selectionStoreViewModel.allSelectedStores.observe(this) {
            // The stores kept for a screen made again, such as after a rotation, come before any
            // ingredient is clicked on it.
            if (!::selectedIngredient.isInitialized) return@observe
            // noOfStores is replaced before any request is sent, so the progress check in the
            // iterate helpers compares against this selection.
            noOfStores = it.size

            // A store name must match one of these strings exactly; any other name sends no
            // request.
            it.forEach { storeSelection ->
                when (storeSelection.storeName) {
                    "Kroger" -> {
                        // With no access token stored, this store is skipped and no request is
                        // made.
                        val krogerAccessToken = KrogerAccessKey.krogerAccessToken
                        if (krogerAccessToken != null)
                            storeAViewModel.getProducts(krogerAccessToken.accessToken, selectedIngredient)
                    }

                    "Hannaford" -> storeTViewModel.getProductListFromWrapApi(selectedIngredient)

                    "Stop and Shop" -> storeRViewModel.getProductListFromWrapApi(selectedIngredient)

                    "Publix" -> storeCViewModel.getProductListFromWrapApi(selectedIngredient)

                    "Target" -> storeGViewModel.getProductListFromWrapApi(selectedIngredient)

                    "Walmart" -> storeBViewModel.getProduct(selectedIngredient)

                    "Sams Club" -> storeFViewModel.getProductListFromWrapApi(selectedIngredient)

                    "Walgreens" -> storeVViewModel.getProductListFromWrapApi(selectedIngredient)

                    "Safeway" -> storeQViewModel.getProductListFromWrapApi(selectedIngredient)

                    "Albertsons" -> storeJViewModel.getProductListFromWrapApi(selectedIngredient)

                    "Lidl" -> storeHViewModel.getProductListFromWrapApi(selectedIngredient)

                    "Lowes" -> storeNViewModel.getProductListFromWrapApi(selectedIngredient)

                    "Whole Foods" -> storeDViewModel.getProductListFromWrapApi(selectedIngredient)

                    "Randalls" -> storePViewModel.getProductListFromWrapApi(selectedIngredient)

                    "Food Lion" -> storeSViewModel.getProductListFromWrapApi(selectedIngredient)

                    "Home Depot" -> storeMViewModel.getProductListFromWrapApi(selectedIngredient)

                    "Bjs Wholesale" -> storeEViewModel.getProductListFromWrapApi(selectedIngredient)

                    "Giant Food" -> storeKViewModel.getProductListFromWrapApi(selectedIngredient)

                    "Amazon" -> amazonViewModel.getProductListFromAmazon(selectedIngredient)
                }
            }

        }
    }

    /**
     * Same flow as iterateThroughTheResults, but for the updatedata response type, which holds
     * `products` instead of `productList`. Only the Target view model uses it.
     */
    private fun iterateThroughTheNewResults(storeName: String, wrapApiResponse: DataState<WrapApiResponse>) {
        // Only Success does work; Loading and Failed leave the popup as it is.
        when (wrapApiResponse) {
            is DataState.Loading -> {  }

            is DataState.Success -> {
                val topThreeProducts = ArrayList<Product>()
                Log.d("storeName", storeName)
                // A response flagged unsuccessful shows a toast and adds nothing, but it still
                // counts toward counterForResults below.
                if (wrapApiResponse.data.success) {
                    wrapApiResponse.data.data.products.apply {
                        // A null products list shows a short toast and adds nothing.
                        if (this != null) {
                            if (size > 3) {
                                for (i in 0..2) {
                                    val product = wrapApiResponse.data.data.products[i]
                                    Log.d("product", product.toString())
                                    // Each product is converted from the updatedata fields into
                                    // the shared Product type, with its id turned into a string.
                                    topThreeProducts.add(Product(product.imageUrl, product.productname, product.productprice, "0.0", product.productid.toString()))
                                }
                            } else if (isNotEmpty()) {
                                for (product in wrapApiResponse.data.data.products) {
                                    Log.d("product", product.toString())
                                    topThreeProducts.add(Product(product.imageUrl, product.productname, product.productprice, "0.0", product.productid.toString()))
                                }
                            }
                        } else {
                            this@IngredientsAndInstructionsActivity.makeShortToast("No results found this Item")
                        }
                    }
                } else {
                    Toast.makeText(this, "No results found for that ingredient", Toast.LENGTH_SHORT).show()
                }

                // Unlike the inline observers, this path adds an entry only when it has products,
                // and never restarts the list.
                if (topThreeProducts.isNotEmpty()) {
                    val item = RvCartItemInPlannerFragment(storeName, topThreeProducts)
                    storeSearchResults.add(item)
                    adapterPopupDialogRv = IngredientsSearchRvAdapter(storeSearchResults, this)
                }

                // The popup list is made visible and rebound on every success, even when this
                // store added nothing.
                if (::rvSearchStoreResults.isInitialized) {
                    rvSearchStoreResults.visibility = View.VISIBLE
                    rvSearchStoreResults.adapter = adapterPopupDialogRv
                }

                // Example: with noOfStores 4, the fourth success handled by either helper hides
                // the progress bar.
                counterForResults++
                if (counterForResults == noOfStores) {
                    if (::progressBarForPopupDialog.isInitialized) progressBarForPopupDialog.visibility = View.GONE
                }
                // This runs on whichever adapter is current, including one built by an earlier
                // store when this store added nothing.
                adapterPopupDialogRv.notifyDataSetChanged()
            }

            is DataState.Failed -> {  }
        }
    }

    /**
     * Same flow as iterateThroughTheNewResults, but the productList items are already Products, so
     * they are added without conversion.
     */
    private fun iterateThroughTheResults(storeName: String, wrapApiResponse: DataState<com.renbenex.renbenex.data.network.wrapapi.models.stores.WrapApiResponse>) {
        when (wrapApiResponse) {
            is DataState.Loading -> {}

            is DataState.Success -> {
                val topThreeProducts = ArrayList<Product>()
                Log.d("storeName", storeName)
                if (wrapApiResponse.data.success) {
                    wrapApiResponse.data.data.productList.apply {
                        if (this != null) {
                            if (size > 3) {
                                for (i in 0..2) {
                                    val product = wrapApiResponse.data.data.productList[i]
                                    Log.d("product", product.toString())
                                    // The first three Products are added as they are; the ones
                                    // beyond index 2 are dropped.
                                    topThreeProducts.add(product)
                                }
                            } else if (isNotEmpty()) {
                                for (product in wrapApiResponse.data.data.productList) {
                                    Log.d("product", product.toString())
                                    topThreeProducts.add(product)
                                }
                            }
                        } else {
                            this@IngredientsAndInstructionsActivity.makeShortToast("No results found this Item")
                        }
                    }
                } else {
                    Toast.makeText(this, "No results found for that ingredient", Toast.LENGTH_SHORT).show()
                }

                // Stores with no products add no entry, so the popup lists only stores that
                // returned something.
                if (topThreeProducts.isNotEmpty()) {
                    val item = RvCartItemInPlannerFragment(storeName, topThreeProducts)
                    storeSearchResults.add(item)
                    adapterPopupDialogRv = IngredientsSearchRvAdapter(storeSearchResults, this)
                }

                if (::rvSearchStoreResults.isInitialized) {
                    rvSearchStoreResults.visibility = View.VISIBLE
                    rvSearchStoreResults.adapter = adapterPopupDialogRv
                }

                // Counted on every Success, whether or not the store had products.
                counterForResults++
                if (counterForResults == noOfStores) {
                    if (::progressBarForPopupDialog.isInitialized) progressBarForPopupDialog.visibility = View.GONE
                }
                adapterPopupDialogRv.notifyDataSetChanged()
            }

            is DataState.Failed -> {}
        }
    }

    /**
     * Called from the product popup. Success or duplicate is reported later through the cartItemId
     * observer, not here.
     */
    override fun addItemToCart(cartItem: CartItem) {
        cartFeatureViewModel.insert(cartItem)
    }

    private fun updateCounter() {}

}
