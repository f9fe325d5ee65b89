/*
 * Runs the home screen: it shows the user's chosen stores as tabs in a ViewPager and puts cart,
 * text search, voice search, profile and account actions in the toolbar menu. In onCreate it
 * registers LiveData observers on SelectionStoreViewModel; each emission goes through
 * addFragmentInstanceToStores, which turns store rows into CheckableListItem entries with new
 * fragments, and then either rebuilds the pager or only relabels the tabs. selectedStoreList holds
 * the last list of selected stores, so the observer can tell a change in the selection from a
 * change in price. Two Firebase listeners, added in onCreate and removed in onDestroy, cache the
 * user's address and profile image URL for the profile dialog. That dialog fills fields that later
 * async callbacks and onActivityResult read, so they expect the dialog to have been opened first.
 */
package com.renbenex.renbenex.ui.stores

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.facebook.login.LoginManager
import com.google.android.gms.ads.AdView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.renbenex.renbenex.R
import com.renbenex.renbenex.data.local.models.CheckableListItem
import com.renbenex.renbenex.data.local.room.entities.StoreSelection
import com.renbenex.renbenex.databinding.ActivityProfileBinding
import com.renbenex.renbenex.databinding.FragmentHomeBinding
import com.renbenex.renbenex.databinding.PopupAboutAppBinding
import com.renbenex.renbenex.ui.adapters.onboarding.PagerAdapter
import com.renbenex.renbenex.ui.adapters.popup.PopupGoToCartRvAdapter
import com.renbenex.renbenex.ui.adapters.stores.SelectionPopupDialogRv
import com.renbenex.renbenex.ui.cart.CardDisplayActivity
import com.renbenex.renbenex.ui.loginandsignup.LoginActivity
import com.renbenex.renbenex.ui.stores.albertsons.StorejFragment
import com.renbenex.renbenex.ui.stores.amazon.AmazonFragment
import com.renbenex.renbenex.ui.stores.bjswholesale.StoreeFragment
import com.renbenex.renbenex.ui.stores.foodlion.StoresFragment
import com.renbenex.renbenex.ui.stores.giantfood.StorekFragment
import com.renbenex.renbenex.ui.stores.homedepot.StoremFragment
import com.renbenex.renbenex.ui.stores.lowes.StorenFragment
import com.renbenex.renbenex.ui.stores.publix.StorecFragment
import com.renbenex.renbenex.ui.stores.stopandshop.StorerFragment
import com.renbenex.renbenex.ui.stores.hannaford.StoretFragment
import com.renbenex.renbenex.ui.stores.kroger.StoreaFragment
import com.renbenex.renbenex.ui.stores.lidl.StorehFragment
import com.renbenex.renbenex.ui.stores.randalls.StorepFragment
import com.renbenex.renbenex.ui.stores.safeway.StoreqFragment
import com.renbenex.renbenex.ui.stores.samsclub.StorefFragment
import com.renbenex.renbenex.ui.stores.target.StoregFragment
import com.renbenex.renbenex.ui.stores.walgreens.WalgreensFragment
import com.renbenex.renbenex.ui.stores.walmart.StorebFragment
import com.renbenex.renbenex.ui.stores.wholefoods.StoredFragment
import com.renbenex.renbenex.ui.viewmodels.CartFeatureViewModel
import com.renbenex.renbenex.ui.viewmodels.SearchViewModel
import com.renbenex.renbenex.ui.viewmodels.SelectionFeatureViewModel
import com.renbenex.renbenex.ui.viewmodels.SelectionStoreViewModel
import com.renbenex.renbenex.ui.viewmodels.StoreLocationViewModel
import com.renbenex.renbenex.ui.planner.dining.CalendarEventsViewModel
import com.renbenex.renbenex.util.CircleTransform
import com.renbenex.renbenex.util.makeFailedSnackBar
import com.renbenex.renbenex.util.makeShortToast
import com.renbenex.renbenex.util.uploadProfileImage
import com.renbenex.renbenex.util.makeSuccessSnackBar
import com.renbenex.renbenex.util.objects.SearchString
import com.renbenex.renbenex.util.objects.SearchViewUtil
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList
import java.util.Locale

/**
 * Receives checkbox toggles from the store selection dialog through onItemSelected, and taps on a
 * store in the cart popup through popupGoToCartRvAdapterClickListener.
 */
@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment(), SelectionPopupDialogRv.ItemSelectionListener,
    PopupGoToCartRvAdapter.PopupGoToCartRvAdapterClickListener {

    private val selectionViewModel by viewModels<SelectionFeatureViewModel>()
    lateinit var mAuth: FirebaseAuth
    /**
     * Stays null until setUpDialogBox opens the selection dialog; the allStores observer refreshes
     * this list only when it is set.
     */
    private var alertDialogRv: RecyclerView? = null
    lateinit var cartCountTv: TextView
    lateinit var cartLayout: RelativeLayout
    /**
     * Request code for the microphone permission; onRequestPermissionsResult checks for the same
     * value.
     */
    private val recordAudioRequestCode = 1
    private lateinit var firebaseStorage: FirebaseStorage
    lateinit var homeFragmentBinding: FragmentHomeBinding
    lateinit var speechRecognizer: SpeechRecognizer
    private lateinit var speechRecognizerIntent: Intent
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    lateinit var searchView: SearchView
    lateinit var mAdView: AdView
    lateinit var searchViewModel: SearchViewModel
    /**
     * Set in onCreate with a non-null assertion, so a signed-in user must exist before this
     * fragment is created.
     */
    lateinit var currentUser: FirebaseUser
    private val selectionStoreViewModel by viewModels<SelectionStoreViewModel>()
    private val cartItemsViewModel by viewModels<CartFeatureViewModel>()
    private  val storeLocationViewModel by viewModels<StoreLocationViewModel>()
    private val calendarEventsViewModel by viewModels<CalendarEventsViewModel>()

    private lateinit var coordinatorLayout: CoordinatorLayout
    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }

    }
    /**
     * Both references point at this user's uid node, under profile_pictures and user_address;
     * onCreate builds them.
     */
    private lateinit var userAddressDatabaseRef: DatabaseReference
    private lateinit var userProfileImageDatabaseRef: DatabaseReference
    /**
     * Kept so onDestroy can detach the same listener objects that onCreate registered.
     */
    private lateinit var userAddressListener: ValueEventListener
    private lateinit var userProfileImageListener: ValueEventListener
    /**
     * Caches filled by the Firebase listeners and read when the profile dialog opens; they keep
     * their last non-null value and start as null.
     */
    private var userProfileImageUrl: String? = null
    private var userAddress: String?= null
    private lateinit var firebaseDatabase: FirebaseDatabase
    private lateinit var storageRef: StorageReference
    /**
     * The profile views below are assigned only in updateProfileOptionsMenu, so the profile,
     * delete and upload callbacks use the views of the profile dialog opened most recently.
     */
    lateinit var profileImageProgressBar: ProgressBar
    lateinit var profileProgressBar: ProgressBar
    lateinit var ivProfile: ImageView
    private lateinit var tvProgressStatus: TextView
    private lateinit var tvError: TextView
    /**
     * The last list of selected stores the pager was built from; the allSelectedStores observer
     * compares each new emission against it.
     */
    var selectedStoreList = ArrayList<StoreSelection>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every database and storage path below uses the current uid, so this method throws if no
        // user is signed in.
        mAuth = FirebaseAuth.getInstance()
        firebaseDatabase = FirebaseDatabase.getInstance()
        userProfileImageDatabaseRef = firebaseDatabase.reference.child("profile_pictures").child(mAuth.currentUser!!.uid)
        userAddressDatabaseRef = firebaseDatabase.reference.child("user_address").child(mAuth.currentUser!!.uid)
        // addValueEventListener returns the listener it was given, so the field holds the object
        // that onDestroy removes; a null value in the snapshot leaves the cached address as it
        // was.
        userAddressListener = userAddressDatabaseRef.addValueEventListener(object:ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot) {
                val address = snapshot.getValue(String::class.java)
                if (address != null) {
                    userAddress = address
                }
            }

            override fun onCancelled(error: DatabaseError) {

            }

        })
        // Caches the profile image URL that the profile dialog passes to Picasso; a missing value
        // keeps the previous URL.
        userProfileImageListener = userProfileImageDatabaseRef.addValueEventListener(object: ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot) {
                val profileUrl = snapshot.getValue(String::class.java)
                if (profileUrl != null) {
                    userProfileImageUrl = profileUrl
                }
            }

            override fun onCancelled(error: DatabaseError) {

            }

        })
        firebaseStorage = FirebaseStorage.getInstance()
        // Base folder for profile images; the user's own file is child(uid) under it, both when
        // uploading in onActivityResult and when deleting in deleteAccount.
        storageRef = firebaseStorage.reference.child("profile_images")
        // local database table selection table observer
        selectionStoreViewModel.allStores.observe(this, Observer { list: List<StoreSelection> ->
            val list_popup: ArrayList<CheckableListItem> = arrayListOf()
            // Add fragment instances
            addFragmentInstanceToStores(list, list_popup)
            // Update the alert dialog box recycler view when a new selection is added
            if (alertDialogRv != null) {
                // Rebuilds the adapter from the full store list, so checkbox states in an open
                // dialog follow the database after each toggle.
                val adapter = SelectionPopupDialogRv(list_popup, this)
                alertDialogRv!!.adapter = adapter
            }
        })

        // Three cases: on the first emission, or when the number of selected stores changes, the
        // pager is rebuilt with new fragments; when the count is unchanged, only a change in some
        // store's leastCost relabels the existing tabs. Observers registered with this lifecycle
        // receive values only once the fragment is started, so tabLayout and viewPager from
        // onCreateView are ready by then.
        selectionStoreViewModel.allSelectedStores.observe(this, Observer { list ->
            if (selectedStoreList.isEmpty()) {
                selectedStoreList = ArrayList()
                selectedStoreList.addAll(list)
                val list_popup: ArrayList<CheckableListItem> = arrayListOf()
                addFragmentInstanceToStores(list, list_popup)
                setUpViewPagerAndBottomNav(list_popup)

            } else if (selectedStoreList.size != list.size) {
                selectedStoreList = ArrayList()
                selectedStoreList.addAll(list)
                val list_popup: ArrayList<CheckableListItem> = arrayListOf()
                addFragmentInstanceToStores(list, list_popup)
                setUpViewPagerAndBottomNav(list_popup)
            } else {
                // Collects one flag per store that is also in the snapshot, true when its
                // storeLeastCost text is unchanged. Example: snapshot A at "3.10" and B empty, new
                // emission A at "2.90" and B empty, gives [false, true], so the tabs are
                // relabelled. Stores missing from the snapshot add no flag.
                val booleans = ArrayList<Boolean>()
                for (store in list) {
                    if (selectedStoreList.contains(store)) {
                        val index = selectedStoreList.indexOf(store)
                        val selectedStore = selectedStoreList[index]
                        if (TextUtils.equals(store.storeLeastCost, selectedStore.storeLeastCost)) {
                            booleans.add(true)
                        } else {
                            booleans.add(false)
                        }
                    }
                }
                if (booleans.contains(false)) {
                    val list_popup: ArrayList<CheckableListItem> = arrayListOf()
                    addFragmentInstanceToStores(list, list_popup)
                    // Relabels the tabs in place, without a new adapter, so the open pages keep
                    // their fragments.
                    updateTabIconsText(list_popup)
                    // The snapshot is replaced after relabelling so that the next emission
                    // compares against the new prices.
                    selectedStoreList = ArrayList()
                    selectedStoreList.addAll(list)
                }
            }
        })
        // One recognizer serves the fragment's whole life; startListening and stopListening are
        // called from the microphone button in the menu, and onDestroy releases it.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(requireActivity())
        // Asks for free-form dictation in the device's default locale.
        speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
        speechRecognizer.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(bundle: Bundle?) {
                Toast.makeText(requireActivity(), "Listening...", Toast.LENGTH_SHORT).show()
            }

            override fun onBeginningOfSpeech() {

            }

            override fun onRmsChanged(rmsdB: Float) {}

            override fun onBufferReceived(bytes: ByteArray?) {}

            override fun onEndOfSpeech() {
                Toast.makeText(requireActivity(), "End...", Toast.LENGTH_SHORT).show()
            }

            override fun onError(error: Int) {}

            override fun onResults(bundle: Bundle?) {
                // Takes the first hypothesis in the results list. Passing true to setQuery submits
                // it, which runs onQueryTextSubmit and sends the text on to the search view model
                // like a typed query. searchView is set in onCreateOptionsMenu, which also creates
                // the button that starts listening.
                val data = bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                if (data != null) {
                    val query = data[0]
                    searchView.setQuery(query, true)
                }
            }

            override fun onPartialResults(results: Bundle?) {
                TODO("Not yet implemented")
            }

            override fun onEvent(eventType: Int, params: Bundle?) {
                TODO("Not yet implemented")
            }
        })

        // Scoped to the activity rather than this fragment, so any fragment that gets
        // SearchViewModel from the same activity sees the queries set here.
        searchViewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        mAuth = FirebaseAuth.getInstance()
        currentUser = mAuth.currentUser!!
        if (!currentUser.email.isNullOrEmpty()) {
            currentUser.email!!.subSequence(
                0,
                TextUtils.indexOf(currentUser.email, "@")
            ).toString()
        }
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
    }

    // Builds a checkable list item with a fresh fragment instance for each known store
    private fun addFragmentInstanceToStores(
        list: List<StoreSelection>,
        checkableListItems: ArrayList<CheckableListItem>
    ) {
        // Output follows input order. A row whose storeName matches none of the string resources
        // adds nothing, so the result can be shorter than the input. Each call makes new fragment
        // instances, so the pager rebuilt from the result gets new pages.
        for (item in list) {
            when (item.storeName) {
                // Every branch follows one pattern: it clears that store's saved search query in
                // SearchString, wraps a new fragment with the row's selection status and name, and
                // copies id and storeLeastCost. onItemSelected writes the id back, and setTabsText
                // reads the cost for the tab label.
                getString(R.string.text_storea) -> {
                    SearchString.updateSearchQueryA("")
                    val instance =
                        CheckableListItem(
                            StoreaFragment(),
                            item.selectionStatus,
                            item.storeName
                        )
                    instance.id = item.id
                    instance.leastCost = item.storeLeastCost
                    checkableListItems.add(instance)
                }
                getString(R.string.text_storeb) -> {
                    SearchString.updateSearchQueryB("")
                    val instance =
                        CheckableListItem(
                            StorebFragment(),
                            item.selectionStatus,
                            item.storeName
                        )
                    instance.id = item.id
                    instance.leastCost = item.storeLeastCost
                    checkableListItems.add(instance)
                }

                getString(R.string.text_storec) -> {
                    SearchString.updateSearchQueryC("")
                    val instance =
                        CheckableListItem(
                            StorecFragment(),
                            item.selectionStatus,
                            item.storeName
                        )
                    instance.id = item.id
                    instance.leastCost = item.storeLeastCost
                    checkableListItems.add(instance)
                }
                getString(R.string.text_stored) -> {
                    SearchString.updateSearchQueryD("")
                    val instance =
                        CheckableListItem(
                            StoredFragment(),
                            item.selectionStatus,
                            item.storeName
                        )
                    instance.id = item.id
                    instance.leastCost = item.storeLeastCost
                    checkableListItems.add(instance)
                }

                getString(R.string.text_storee) -> {
                    SearchString.updateSearchQueryE("")
                    val instance =
                        CheckableListItem(
                            StoreeFragment(),
                            item.selectionStatus,
                            item.storeName
                        )
                    instance.id = item.id
                    instance.leastCost = item.storeLeastCost
                    checkableListItems.add(instance)
                }

                getString(R.string.text_storef) -> {
                    SearchString.updateSearchQueryF("")
                    val instance =
                        CheckableListItem(
                            StorefFragment(),
                            item.selectionStatus,
                            item.storeName
                        )
                    instance.id = item.id
                    instance.leastCost = item.storeLeastCost
                    checkableListItems.add(instance)
                }

                getString(R.string.text_storeg) -> {
                    SearchString.updateSearchQueryG("")
                    val instance =
                        CheckableListItem(
                            StoregFragment(),
                            item.selectionStatus,
                            item.storeName
                        )
                    instance.id = item.id
                    instance.leastCost = item.storeLeastCost
                    checkableListItems.add(instance)
                }
                getString(R.string.text_storeh) -> {
                    SearchString.updateSearchQueryH("")
                    val instance =
                        CheckableListItem(
                            StorehFragment(),
                            item.selectionStatus,
                            item.storeName
                        )
                    instance.id = item.id
                    instance.leastCost = item.storeLeastCost
                    checkableListItems.add(instance)
                }
                getString(R.string.text_storej) -> {
                    SearchString.updateSearchQueryJ("")
                    val instance =
                        CheckableListItem(
                            StorejFragment(),
                            item.selectionStatus,
                            item.storeName
                        )
                    instance.id = item.id
                    instance.leastCost = item.storeLeastCost
                    checkableListItems.add(instance)
                }
                getString(R.string.text_storek) -> {
                    SearchString.updateSearchQueryK("")
                    val instance =
                        CheckableListItem(
                            StorekFragment(),
                            item.selectionStatus,
                            item.storeName
                        )
                    instance.id = item.id
                    instance.leastCost = item.storeLeastCost
                    checkableListItems.add(instance)
                }
                getString(R.string.text_storem) -> {
                    SearchString.updateSearchQueryM("")
                    val instance =
                        CheckableListItem(
                            StoremFragment(),
                            item.selectionStatus,
                            item.storeName
                        )
                    instance.id = item.id
                    instance.leastCost = item.storeLeastCost
                    checkableListItems.add(instance)
                }
                getString(R.string.text_storen) -> {
                    SearchString.updateSearchQueryN("")
                    val instance =
                        CheckableListItem(
                            StorenFragment(),
                            item.selectionStatus,
                            item.storeName
                        )
                    instance.id = item.id
                    instance.leastCost = item.storeLeastCost
                    checkableListItems.add(instance)
                }
                getString(R.string.text_storep) -> {
                    SearchString.updateSearchQueryP("")
                    val instance =
                        CheckableListItem(
                            StorepFragment(),
                            item.selectionStatus,
                            item.storeName
                        )
                    instance.id = item.id
                    instance.leastCost = item.storeLeastCost
                    checkableListItems.add(instance)

                }
                getString(R.string.text_storeq) -> {
                    SearchString.updateSearchQueryQ("")
                    val instance =
                        CheckableListItem(
                            StoreqFragment(),
                            item.selectionStatus,
                            item.storeName
                        )
                    instance.id = item.id
                    instance.leastCost = item.storeLeastCost
                    checkableListItems.add(instance)
                }
                getString(R.string.text_storer) -> {
                    SearchString.updateSearchQueryR("")
                    val instance =
                        CheckableListItem(
                            StorerFragment(),
                            item.selectionStatus,
                            item.storeName
                        )
                    instance.id = item.id
                    instance.leastCost = item.storeLeastCost
                    checkableListItems.add(instance)
                }
                getString(R.string.text_stores) -> {
                    SearchString.updateSearchQueryS("")
                    val instance =
                        CheckableListItem(
                            StoresFragment(),
                            item.selectionStatus,
                            item.storeName
                        )
                    instance.id = item.id
                    instance.leastCost = item.storeLeastCost
                    checkableListItems.add(instance)
                }

                // The text_storev branch builds WalgreensFragment and the text_amazon branch
                // builds AmazonFragment; each of the other branches pairs text_store<letter> with
                // Store<letter>Fragment of the same letter.
                getString(R.string.text_storev) -> {
                    SearchString.updateSearchQueryV("")
                    val instance =
                        CheckableListItem(
                            WalgreensFragment(),
                            item.selectionStatus,
                            item.storeName
                        )
                    instance.id = item.id
                    instance.leastCost = item.storeLeastCost
                    checkableListItems.add(instance)
                }
                getString(R.string.text_storet) -> {
                    SearchString.updateSearchQueryT("")
                    val instance =
                        CheckableListItem(
                            StoretFragment(),
                            item.selectionStatus,
                            item.storeName
                        )
                    instance.id = item.id
                    instance.leastCost = item.storeLeastCost
                    checkableListItems.add(instance)
                }

                getString(R.string.text_amazon) -> {
                    SearchString.updateSearchQueryAmazon("")
                    val instance =
                        CheckableListItem(
                            AmazonFragment(),
                            item.selectionStatus,
                            item.storeName
                        )
                    instance.id = item.id
                    instance.leastCost = item.storeLeastCost
                    checkableListItems.add(instance)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items already in the menu before inflating it again. onResume invalidates
        // the menu, so this method runs again, and each run replaces cartLayout, cartCountTv and
        // searchView with new views.
        menu.clear()
        // Inflate the layout
        inflater.inflate(R.menu.menu_main, menu)
        // Menu cart item
        MenuItemCompat.setActionView(menu.findItem(R.id.item_cart_badge), R.layout.badge_layout)
        // The cart item's action view is badge_layout. The count text is read from
        // SearchViewUtil.counter only here, so it changes when the menu is rebuilt.
        cartLayout = menu.findItem(R.id.item_cart_badge).actionView as RelativeLayout
        cartCountTv = cartLayout.findViewById<View>(R.id.tv_cart_count) as TextView
        cartCountTv.text = SearchViewUtil.counter.toString()
        val iv_cart = cartLayout.findViewById<View>(R.id.iv_cart) as ImageView
        // Opens the cart popup on the press itself and returns false, so the touch is not
        // consumed.
        iv_cart.setOnTouchListener { _: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                setUpCartsPopupDialogBox()
            }
            false
        }

        // SearchView
        searchView = SearchView(requireActivity().baseContext)
        // Sets menu_search_layout as the speech item's action view; the microphone ImageView
        // inside it is looked up below.
        MenuItemCompat.setActionView(
            menu.findItem(R.id.speech_search),
            R.layout.menu_search_layout
        )

        val searchMenuItem = menu.findItem(R.id.search)
        // With the collapse flag the search item expands into searchView when tapped and collapses
        // back to an icon, which fires the expand listener below.
        searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW or MenuItem.SHOW_AS_ACTION_ALWAYS)
        searchMenuItem.setActionView(searchView)
        menu.findItem(R.id.speech_search)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Speech Button
        val speechView = menu.findItem(R.id.speech_search).actionView as LinearLayoutCompat
        val speech_image = speechView.findViewById<View>(R.id.imageView) as ImageView
        // Push to talk: a press starts listening and lifting the finger stops it. Returning false
        // leaves the event unconsumed.
        speech_image.setOnTouchListener { _, motionEvent ->
            // setOnTouch Listener For when the user push the button and when we release the button
            if (motionEvent.action ==
                MotionEvent.ACTION_UP

            ) {
                speechRecognizer.stopListening()

            } else if (motionEvent.action == MotionEvent.ACTION_DOWN) {

                // requestPermissions returns at once, so startListening below runs during this
                // same press whatever the user answers in the permission prompt.
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    checkPermission()
                }
                speechRecognizer.startListening(speechRecognizerIntent)

            }
            false
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Collapses the search field and passes the text to the shared view model. Returning
            // true marks the submit as handled, so SearchView does not run its default action.
            override fun onQueryTextSubmit(query: String): Boolean {

                Toast.makeText(context!!, "searching for $query", Toast.LENGTH_SHORT).show()
                searchView.onActionViewCollapsed()
                searchViewModel.setSearchString(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }
        })
        searchView.setOnClickListener { }
        // Expanding is always allowed. Collapsing posts true to searchState and returns true so
        // the item actually collapses.
        MenuItemCompat.setOnActionExpandListener(
            menu.findItem(R.id.search),
            object : MenuItemCompat.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {


                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    searchViewModel.searchState.postValue(true)
                    return true
                }
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.about_app -> {
                val builder = AlertDialog.Builder(requireActivity())
                val aboutAppBinding = PopupAboutAppBinding.inflate(layoutInflater)
                builder.setView(aboutAppBinding.root)
                val aboutAppDialog = builder.create()
                aboutAppDialog.setCanceledOnTouchOutside(true)
                aboutAppDialog.show()
            }
            R.id.item_cart_badge -> {
                setUpCartsPopupDialogBox()
            }
            R.id.item_sign_out -> {
                // The greeting uses the text before the first "@" of the email, or nothing when
                // the email is empty.
                val name = if (currentUser.email?.isNotEmpty() == true) {
                    currentUser.email!!.subSequence(
                        0,
                        TextUtils.indexOf(currentUser.email, "@")
                    ).toString()
                } else {
                    ""
                }
                Toast.makeText(
                    requireContext(),
                    "GoodBye $name",
                    Toast.LENGTH_SHORT
                ).show()
                // Signs out of both Firebase Auth and the Facebook login SDK, then finishes the
                // host activity so that Back does not return to this screen.
                mAuth.signOut()
                LoginManager.getInstance().logOut()
                startActivity(Intent(requireContext(), LoginActivity::class.java))
                requireActivity().finish()
            }
            R.id.item_update_profile -> {
                updateProfileOptionsMenu()
            }
            R.id.item_choose_favorite_tabs -> {
                // Asks for every store, not only the selected ones. The allStores observer fills
                // the dialog's list only when alertDialogRv is set, and setUpDialogBox sets it.
                selectionStoreViewModel.getAllStores()
                setUpDialogBox()
            }
            R.id.share_with_friends -> {
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, getString(R.string.shareable_link))
                }
                startActivity(Intent.createChooser(shareIntent, "Share via"))
            }
        }
        // Every item, including those handled above, also goes through the base implementation,
        // and its return value is returned from here.
        return super.onOptionsItemSelected(item)
    }

    private fun setUpCartsPopupDialogBox() {
        // Lists the store names in SearchViewUtil.storeNameList; tapping one calls
        // popupGoToCartRvAdapterClickListener on this fragment. The title is set only after
        // show().
        val dialogView = requireActivity().layoutInflater
            .inflate(R.layout.popup_choose_store_from_cart_badge, null)
        val alertDialogBox = AlertDialog.Builder(requireContext())
        alertDialogBox.setView(dialogView)
        val alertDialog = alertDialogBox.create()
        alertDialog.show()
        alertDialog.setTitle("")
        alertDialog.setCanceledOnTouchOutside(true)
        val rv = dialogView.findViewById<RecyclerView>(R.id.recycler_view)
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        val adapter = PopupGoToCartRvAdapter(SearchViewUtil.storeNameList, this)
        rv.layoutManager = layoutManager
        rv.adapter = adapter
    }

    private fun updateProfileOptionsMenu() {
        // Each call inflates a new profile view and stores its progress bars, status text, error
        // text, image and coordinator layout in fields. deleteAccount, the update callbacks and
        // onActivityResult write to these, so they update whichever dialog was opened last.
        val profileBinding = ActivityProfileBinding.inflate(layoutInflater)
        coordinatorLayout = profileBinding.coordinatorLayout
        profileImageProgressBar = profileBinding.profileImageLoading
        profileProgressBar = profileBinding.loading
        tvProgressStatus = profileBinding.tvProgress
        tvError = profileBinding.tvError
        val btnUpdateProfileImage = profileBinding.btnUpdateProfileImage
        val etEmail = profileBinding.etEmail
        ivProfile = profileBinding.ivProfileImage
        val etPassword = profileBinding.etPassword
        val etConfirmPassword = profileBinding.etConfirmPassword
        val btnUpdateAcc = profileBinding.btnUpdateAcc
        val mUser = mAuth.currentUser
        val btnUpdateAddress = profileBinding.btnUpdateAddress
        val btnDeleteAcc = profileBinding.btnDeleteAcc
        btnDeleteAcc.setOnClickListener {
            deleteAccount()
        }
        val etUpdateAddress = profileBinding.etUpdateAddress
        // Pre-fills the address from the cache kept by the onCreate listener; while the first
        // value has not arrived, the field stays blank.
        if (userAddress != null) {
            etUpdateAddress.setText(userAddress)
        }
        btnUpdateAddress.setOnClickListener {
            val newAddress = etUpdateAddress.text.toString()
            // Input that is only whitespace counts as empty and is not saved. A saved address
            // comes back through the address listener and updates the cache.
            if (newAddress.trim().isNotEmpty()) {
                userAddressDatabaseRef.setValue(newAddress)
            } else {
                requireActivity().makeFailedSnackBar("Add your address", coordinatorLayout)
            }
        }
        etEmail.setText(mUser?.email)
        if (userProfileImageUrl != null) {
            // Skips both the memory and disk caches, so the image is fetched from the URL each
            // time the dialog opens; the avatar drawable is shown while it loads and if it fails.
            Picasso.get().load(userProfileImageUrl)
                .transform(CircleTransform())
                .placeholder(R.drawable.avatar)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .error(R.drawable.avatar)
                .into(ivProfile, object : Callback {
                    override fun onSuccess() {
                    }

                    override fun onError(e: Exception) {

                    }
                })
        } else {
            Picasso.get().load(R.drawable.avatar)
                .into(ivProfile)
        }

        btnUpdateProfileImage.setOnClickListener {
            // Offers only JPEG files stored on the device. Request code 60 is the one
            // onActivityResult checks before uploading.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/jpeg"
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            startActivityForResult(Intent.createChooser(intent, "insert picture"), 60)
        }
        etEmail.setText(mUser?.email)
        btnUpdateAcc.setOnClickListener {
            // After validation, an unchanged email leads to a password update only; otherwise the
            // email is updated first and the password after it. Only the email path shows the
            // progress bar.
            if (checkInputs(
                    etEmail.text,
                    etPassword.text,
                    etConfirmPassword.text
                )
            ) {
                if (mUser != null
                    && TextUtils.equals(mUser.email, etEmail.text.toString())
                ) {
                    updateUserPassword(mUser, etPassword.text!!)
                } else {
                    updateUserEmailAndPassword(mUser, etEmail.text, etPassword.text)
                    profileProgressBar.visibility = View.VISIBLE
                    requireContext().makeSuccessSnackBar(
                        "Updating your profile....", coordinatorLayout
                    )
                }
            }
        }
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(profileBinding.root)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    private fun deleteAccount() {
        // On confirmation, Firebase deletes the auth user first; local tables, database nodes and
        // the stored profile image are cleared only after that succeeds. On failure the message
        // appears in tvError of the profile dialog, which is where this is opened from.
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
        alertDialogBuilder.setMessage("Are you want to delete your account? \n If you delete all your data will be lost")
        alertDialogBuilder.setPositiveButton("Ok"){_,_ ->
                currentUser.delete().addOnSuccessListener {
                    // Empties the four local tables behind these view models, so the next user on
                    // this device starts with no selections, cart items, calendar events or store
                    // locations.
                    selectionStoreViewModel.nukeTable()
                    cartItemsViewModel.nukeTable()
                    calendarEventsViewModel.nukeTable()
                    storeLocationViewModel.nukeTable()
                    // Both references already point at this user's node
                    userAddressDatabaseRef.setValue(null)
                    userProfileImageDatabaseRef.setValue(null)
                    // Same path the upload in onActivityResult writes to: profile_images/<uid>.
                    storageRef.child(currentUser.uid).delete()
                    requireContext().makeSuccessSnackBar("Account successfully deleted", coordinatorLayout)
                    mAuth.signOut()
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                    requireActivity().finish()
                }.addOnFailureListener {
                    tvError.text = it.message
                    tvError.visibility = View.VISIBLE
                }
        }
        alertDialogBuilder.setNegativeButton("Cancel"){dialogInterface: DialogInterface, i: Int ->
            requireContext().makeShortToast("Dismissed")
            dialogInterface.dismiss()
        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    private fun updateUserPassword(firebaseUser: FirebaseUser, etPassword: CharSequence) {
        // Both outcomes hide the progress bar that the email path shows; on failure the error text
        // stays visible in the dialog and is also shown in a snackbar.
        firebaseUser.updatePassword(etPassword.toString()).addOnFailureListener {
            profileProgressBar.visibility = View.GONE
            tvError.visibility = View.VISIBLE
            tvError.text = it.message.toString()
            requireContext().makeFailedSnackBar("${it.message.toString()}", coordinatorLayout)
        }.addOnSuccessListener {
            tvError.visibility = View.GONE
            profileProgressBar.visibility = View.GONE
            requireContext().makeSuccessSnackBar("Password successfully updated", coordinatorLayout)
        }
    }

    private fun updateUserEmailAndPassword(
        firebaseUser: FirebaseUser?,
        etEmail: CharSequence,
        etPassword: CharSequence
    ) {
        // The password change starts only from the email success listener, so a failed email
        // update leaves the password unchanged. When the email matches, or the user is null, the
        // else branch updates only the password, or does nothing.
        if (firebaseUser != null
            && firebaseUser.email != etEmail.toString()
        ) {
            firebaseUser.updateEmail(etEmail.toString()).addOnFailureListener {

                profileProgressBar.visibility = View.GONE
                tvError.visibility = View.VISIBLE
                tvError.text = it.message.toString()
                requireContext().makeFailedSnackBar(" ${it.message}", coordinatorLayout)
            }.addOnSuccessListener {
                tvError.visibility = View.GONE
                requireContext().makeFailedSnackBar("Email successfully updated",
                    coordinatorLayout
                )
                updateUserPassword(firebaseUser, etPassword)
            }
        } else {
            if (firebaseUser != null) {
                updateUserPassword(firebaseUser, etPassword)
            }
        }
    }

    private fun checkInputs(
        etEmail: CharSequence?,
        etPassword: CharSequence?,
        etConfirmPassword: CharSequence?
    ): Boolean {
        // Checks run in order and only the first failure shows a snackbar before false is
        // returned. Example: email "abc" with two matching passwords fails the "@" test; "a@b"
        // with "pw1" and "pw2" fails the match test. The "@" test only looks for the character
        // anywhere in the text.
        if (etEmail.isNullOrEmpty()
            || etPassword.isNullOrEmpty()
            || etConfirmPassword.isNullOrEmpty()
        ) {
            requireContext().makeFailedSnackBar("Empty fields are not accepted", coordinatorLayout)
        } else if (!etEmail.contains("@")) {
            requireContext().makeFailedSnackBar(
                "This is not a valid email",
                coordinatorLayout
            )
        } else if (!TextUtils.equals(etPassword, etConfirmPassword)) {
            requireContext().makeFailedSnackBar(
                "Password and confirm password inputs does not match",
                coordinatorLayout
            )
        } else {
            return true
        }
        return false
    }


    private fun setUpDialogBox() {
        // Points alertDialogRv at the new dialog's list so the allStores observer can fill it. The
        // field keeps pointing at that list after Done dismisses the dialog.
        val dialogView = requireActivity().layoutInflater.inflate(R.layout.selection_popup_dialog, null)
        val alertDialogBox = AlertDialog.Builder(requireContext())
        alertDialogBox.setView(dialogView)
        val alertDialog = alertDialogBox.create()
        alertDialogRv = dialogView.findViewById(R.id.rv_selection)
        alertDialogRv!!.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        alertDialog.show()
        alertDialog.setTitle("Select Your Favorite Tabs")
        alertDialog.setCanceledOnTouchOutside(true)
        val doneBtn = dialogView.findViewById<Button>(R.id.btn_selection_popup_done)
        doneBtn.setOnClickListener { alertDialog.dismiss() }
    }

    private fun setUpViewPagerAndBottomNav(selectedStoresList: ArrayList<CheckableListItem>) {
        // An empty selection falls back to the default three pages; otherwise the pager shows
        // exactly the selected stores.
        if (selectedStoresList.isNotEmpty()) {
            setupTabIconsAfterSelection(selectedStoresList)
        } else {
            setupViewPager(viewPager)
            setupTabIcons()
        }
    }

    private fun setupTabIconsAfterSelection(arrayListFragments: ArrayList<CheckableListItem>) {
        val tabCount = tabLayout.childCount
        // A new adapter on childFragmentManager holds the fragments from
        // addFragmentInstanceToStores. setupWithViewPager then recreates the tabs from the adapter
        // titles, so each item's custom view has to be set again afterwards.
        val adapter = PagerAdapter(
            childFragmentManager
        )
        for (selectedStoreList in arrayListFragments) {
            adapter.addFragment(
                selectedStoreList.fragment,
                selectedStoreList.itemName
            )
        }
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(
            viewPager
        )
        for (selectedStoreList in arrayListFragments) {
            setTabsText(selectedStoreList, arrayListFragments)
        }

    }

    private fun setTabsText(selectedStoreList: CheckableListItem, arrayListFragments: ArrayList<CheckableListItem>) {
        // The tab index is the item's position in the list, which matches the adapter order from
        // setupTabIconsAfterSelection. An existing custom view is reused, so relabelling does not
        // inflate a new view.
        val v: View = if (tabLayout.getTabAt(arrayListFragments.indexOf(selectedStoreList))!!.customView == null) {
            LayoutInflater.from(activity)
                .inflate(R.layout.custom_tab, null)
        } else {
            tabLayout.getTabAt(arrayListFragments.indexOf(selectedStoreList))!!.customView!!
        }
        val storeName = v.findViewById<View>(R.id.text) as TextView
        val tabIcon = v.findViewById<View>(R.id.tab_icon) as ImageView
        storeName.text = selectedStoreList.itemName
        val spannable: CharSequence
        // With a cost the label is two lines, and everything from "Fr" to the end is green.
        // Example: name "X" and leastCost "4.99" give "X\nFrom: $4.99" with "From: $4.99" in
        // green. With an empty cost the label is just the name.
        if (!TextUtils.equals(selectedStoreList.leastCost, "")) {
            val price = "${selectedStoreList.itemName}\nFrom: $${selectedStoreList.leastCost}"
            spannable = SpannableString(price)
            val spanColor = ForegroundColorSpan(Color.GREEN)
            spannable.setSpan(spanColor, spannable.indexOf("Fr"), price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        } else {
            spannable = selectedStoreList.itemName
        }
        storeName.text = " "
        storeName.text = spannable
        setTabIcons(selectedStoreList.itemName, tabIcon)
        tabLayout.getTabAt(arrayListFragments.indexOf(selectedStoreList))!!.customView =
            v
    }

    private fun updateTabIconsText(arrayListFragments: ArrayList<CheckableListItem>) {
        // Relabels tabs in place by position, so the list must have the same length and order as
        // the pager's current tabs; the observer calls this only when the count of selected stores
        // is unchanged.
        for (item in arrayListFragments) {
            setTabsText(item, arrayListFragments)
        }
    }

    private fun setTabIcons(storeName: String, tabIcon: ImageView) {
        // Picks the logo by comparing the display name with each store string resource; a name
        // that matches none leaves the icon as it was in the inflated layout.
        if (storeName == getString(R.string.text_storea)) {
            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.kroger_logo))

        } else if (storeName == getString(R.string.text_storeb)) {
            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.walmart_logo))

        } else if (storeName == getString(R.string.text_storec)) {
            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.publix_logo))

        } else if (storeName == getString(R.string.text_stored)) {
            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.whole_foods_logo))

        } else if (storeName == getString(R.string.text_storee)) {
            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.bjs_logo))

        } else if (storeName == getString(R.string.text_storef)) {
            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.sams_club_logo))

        } else if (storeName == getString(R.string.text_storeg)) {
            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.target_logo))

        } else if (storeName == getString(R.string.text_storeh)) {
            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.lidl_logo))

        } else if (storeName == getString(R.string.text_storej)) {
            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.albertsons_logo))

        } else if (storeName == getString(R.string.text_storek)) {
            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.giant_food_logo))

        } else if (storeName == getString(R.string.text_storem)) {
            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.home_depot_logo))

        } else if (storeName == getString(R.string.text_storen)) {
            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.lowes_logo))

        } else if (storeName == getString(R.string.text_storep)) {
            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.randalls_logo))

        } else if (storeName == getString(R.string.text_storeq)) {
            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.safeway_logo))

        } else if (storeName == getString(R.string.text_storer)) {
            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.stop_and_shop_logo))

        } else if (storeName == getString(R.string.text_stores)) {
            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.food_lion_logo))

        } else if (storeName == getString(R.string.text_storet)) {
            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.hannaford_logo))

        } else if (storeName == getString(R.string.text_storev)) {
            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.walgreens_logo))


        } else if (storeName == getString(R.string.text_amazon)) {
            tabIcon.setImageDrawable(resources.getDrawable(R.drawable.amazon_logo))

        }
    }

    private fun performSearchQuery(query: String) {
        // Hands the query to searchData on the activity-scoped SearchViewModel.
        searchViewModel.searchData(query)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        // The binding supplies the returned root and the tab, pager and coordinator views; tabs
        // are linked to the pager before it has an adapter.
        homeFragmentBinding = FragmentHomeBinding.inflate(inflater)
        val homeFragmentView = inflater.inflate(R.layout.fragment_home, container, false)
        tabLayout = homeFragmentBinding.tabLayout
        viewPager = homeFragmentBinding.pager
        coordinatorLayout = homeFragmentBinding.coordinatorLayout
        tabLayout.setupWithViewPager(viewPager)
        // Requests the selected stores; their emission reaches the allSelectedStores observer from
        // onCreate, which builds the pager and tabs.
        selectionStoreViewModel.getAllSelectedStores()
        return homeFragmentBinding.root
    }

    private fun setupViewPager(viewPager: ViewPager?) {
        val adapter = PagerAdapter(
            childFragmentManager
        )

        // Default pages when nothing is selected, in the order text_storea, text_storeb,
        // text_stored; setupTabIcons styles tabs 0 to 2 in the same order.
        adapter.addFragment(
            StoreaFragment(),
            getString(R.string.text_storea)
        )
        adapter.addFragment(
            StorebFragment(),
            getString(R.string.text_storeb)
        )
        adapter.addFragment(
            StoredFragment(),
            getString(R.string.text_stored)
        )
        viewPager!!.adapter = adapter
    }

    // Initial tab text and logos
    private fun setupTabIcons() {
        // Each default tab uses only the TextView from custom_tab as its custom view, with the
        // logo drawn above the text. The indexes 0, 1 and 2 assume setupViewPager has already
        // added exactly these three pages.
        val tabView_1 =
            LayoutInflater.from(activity).inflate(R.layout.custom_tab, null)
        val storeName_1 = tabView_1.findViewById<View>(R.id.text) as TextView
        storeName_1.text = getString(R.string.text_storea)
        storeName_1.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.kroger_logo,
            0,
            0
        )
        tabLayout.getTabAt(0)!!.customView = storeName_1
        val tabView_2 =
            LayoutInflater.from(activity).inflate(R.layout.custom_tab, null)
        val storeName_2 = tabView_2.findViewById<View>(R.id.text) as TextView
        storeName_2.text = getString(R.string.text_storeb)
        storeName_2.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.walmart_logo,
            0,
            0
        )
        tabLayout.getTabAt(1)!!.customView = storeName_2
        val tabView_3 =
            LayoutInflater.from(activity).inflate(R.layout.custom_tab, null)
        val storeName_3 = tabView_3.findViewById<View>(R.id.text) as TextView
        storeName_3.text = getString(R.string.text_stored)
        storeName_3.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.whole_foods_logo,
            0,
            0
        )
        tabLayout.getTabAt(2)!!.customView = storeName_3
    }

    private fun checkPermission() {
        // Runtime permission requests exist only from Android 6.0 (API 23, M) onward; on older
        // versions the permission is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.RECORD_AUDIO),
                recordAudioRequestCode
            )

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a grant for the audio request code gets a toast; a denial or an empty result array
        // does nothing.
        if (requestCode == recordAudioRequestCode && (grantResults.isNotEmpty())) {
            if ((grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(requireActivity(), "Permission Granted", Toast.LENGTH_SHORT).show()

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the picker opened from the profile dialog. The image is uploaded to
        // profile_images/<uid>, and the callback stores the returned URL both in the local cache
        // and in the user's profile_pictures node, so the next profile dialog loads it.
        if (requestCode == 60  && resultCode == Activity.RESULT_OK) {
            uploadProfileImage(data!!.data!!, ivProfile, profileImageProgressBar, tvProgressStatus, coordinatorLayout,
                storageRef.child(mAuth.uid.toString())) {
                userProfileImageUrl = it
                userProfileImageDatabaseRef.setValue(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (this::searchView.isInitialized) {
            // Puts the saved query back into the field without submitting it, and only once the
            // menu has created searchView.
            searchView.setQuery(SearchString.searchString, false)
        }
        // Rebuilds the menu, which runs onCreateOptionsMenu again and shows the current
        // SearchViewUtil.counter in the cart badge.
        requireActivity().invalidateOptionsMenu()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the recognizer and detaches the two listeners added in onCreate, so they stop
        // writing to this fragment's fields.
        speechRecognizer.destroy()
        userAddressDatabaseRef.removeEventListener(userAddressListener)
        userProfileImageDatabaseRef.removeEventListener(userProfileImageListener)
    }

    override fun onItemSelected(selectedItem: CheckableListItem, tvItemTitle: CheckBox) {
        // Builds the row to write from the item's name, its new checked state and the id copied in
        // addFragmentInstanceToStores.
        val storeSelection = StoreSelection(selectedItem.itemName, selectedItem.isChecked)
        storeSelection.id = selectedItem.id
        if (selectedItem.isChecked) {
            // selectedStoreList holds the stores selected at the last emission. With three already
            // selected, checking a fourth is undone on both the checkbox and the item; with two,
            // the write goes ahead and makes three. Unchecking is always written.
            if (selectedStoreList.size > 2) {
                tvItemTitle.isChecked = false
                selectedItem.isChecked = false
                requireActivity().makeShortToast("Only three items can be selected at a time")
            } else {
                selectionStoreViewModel.updateStoreSelectionStatus(storeSelection)
            }
        } else {
            selectionStoreViewModel.updateStoreSelectionStatus(storeSelection)
        }

    }

    override fun popupGoToCartRvAdapterClickListener(storeName: String) {
        // Opens the cart screen for one store, passing its name in the "storeName" extra.
        val intent = Intent(activity, CardDisplayActivity::class.java)
        intent.putExtra("storeName", storeName)
        startActivity(intent)
    }
}
