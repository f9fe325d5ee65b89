/*
 * Shows the signed-in user's cart as one grid tile per store, with the combined subtotal and item
 * count, and lets a swipe on a tile delete every cart item of that store. onCreateView wires the
 * CartFeatureViewModel and trivia observers, and each cartItems emission rebuilds the store lists
 * and a fresh adapter. The options menu handles sign-out, sharing, an about dialog and a profile
 * dialog. The profile dialog fills view fields that its Firebase email and password callbacks and
 * onActivityResult later use. The swipe handler, the observer and onActivityResult all read and
 * write the same per-store lists and profile fields.
 */
package com.renbenex.renbenex.ui.cart

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.renbenex.renbenex.R
import com.renbenex.renbenex.databinding.ActivityProfileBinding
import com.renbenex.renbenex.databinding.PopupAboutAppBinding
import com.renbenex.renbenex.ui.adapters.cart.ActiveCartRvAdapter
import com.renbenex.renbenex.ui.loginandsignup.LoginActivity
import com.renbenex.renbenex.ui.viewmodels.CartFeatureViewModel
import com.renbenex.renbenex.ui.viewmodels.JokesTriviaViewModel
import com.renbenex.renbenex.ui.viewmodels.SearchViewModel
import com.renbenex.renbenex.ui.viewmodels.SelectionFeatureViewModel
import com.renbenex.renbenex.ui.viewmodels.SelectionStoreViewModel
import com.renbenex.renbenex.util.CircleTransform
import com.renbenex.renbenex.util.makeFailedSnackBar
import com.renbenex.renbenex.util.makeSuccessSnackBar
import com.renbenex.renbenex.util.uploadProfileImage
import com.renbenex.renbenex.util.model.StoreNameItemsTotalCost
import com.renbenex.renbenex.util.objects.SearchViewUtil
import com.squareup.picasso.Picasso

import dagger.hilt.android.AndroidEntryPoint

/**
 * Uses the form of the Hilt annotation that names Fragment as the base, so the class extends
 * Hilt_ListsFragment directly and can receive Hilt view models.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class ListsFragment : ActiveCartRvAdapter.ActiveCartRvAdapterOnClick, Hilt_ListsFragment() {


    /**
     * Scoped to this fragment, unlike the activity-scoped cart, selection and search view models.
     */
    val selectionStoreViewModel: SelectionStoreViewModel by viewModels()
    // The main screen's, so that its cart sync sees the flag raised while a store's cart is removed
    private val cartFeatureViewModel: CartFeatureViewModel by activityViewModels()
    /**
     * Fragment-scoped; its trivia text fills the empty-cart notice.
     */
    private val jokesTriviaViewModel: JokesTriviaViewModel by viewModels()
    private lateinit var cartLayout: RelativeLayout
    private lateinit var cartCountTv: TextView
    private lateinit var cartRvAdapter: ActiveCartRvAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvNotifyNoCartItem: TextView
    lateinit var subTotalCombinedTv: TextView
    /**
     * Counts cart item records, not distinct stores; it is reset to 0 when the cart comes back
     * empty.
     */
    private var combinedTotalItems: Int = 0
    lateinit var combinedCartItemsTv: TextView
    /**
     * Store names in first-seen order, kept index-aligned with allActiveCartsWithSubTotals so a
     * swiped adapter position maps to the right store.
     */
    var allActiveCarts = ArrayList<String>()
    var allActiveCartsWithSubTotals = ArrayList<StoreNameItemsTotalCost>()

    private lateinit var currentUser: FirebaseUser
    /**
     * Running sum of all item prices, reset at the start of every cartItems emission.
     */
    private var subTotalCombined: Double = 0.0
    lateinit var ivProfile: ImageView
    lateinit var profileProgressBar: ProgressBar
    private lateinit var parentCoordinatorLayout: CoordinatorLayout
    private lateinit var coordinatorLayout: CoordinatorLayout

    private lateinit var mAuth: FirebaseAuth
    private lateinit var tvError: TextView
    /**
     * Set only by the upload callback in onActivityResult; while null, the profile dialog shows
     * the bundled avatar.
     */
    private var userProfileImageUrl: String? = null
    lateinit var profileImageProgressBar: ProgressBar
    private lateinit var tvProgressStatus: TextView
    /**
     * Activity-scoped, fetched at the end of onCreateView and shared with the host activity's
     * other screens.
     */
    private lateinit var selectionViewModel: SelectionFeatureViewModel
    lateinit var searchViewModel: SearchViewModel
    companion object {
        fun newInstance() = ListsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Reruns whenever invalidateOptionsMenu is called (onResume, swipe), so the badge re-reads
     * SearchViewUtil.counter each time; clear() keeps the host activity's items from stacking with
     * this menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.menu_secondary, menu)
        val item = menu.findItem(R.id.item_cart_badge)
        // The badge item's action view is replaced by badge_layout, and its count TextView is
        // looked up inside that layout.
        MenuItemCompat.setActionView(item, R.layout.badge_layout)
        val view = menu.findItem(R.id.item_cart_badge).actionView
        cartLayout = view as RelativeLayout
        cartCountTv = cartLayout.findViewById(R.id.tv_cart_count)
        cartCountTv.text = SearchViewUtil.counter.toString()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_sign_out -> {
                val name = currentUser.email.let {
                    if (it.isNullOrEmpty()) ""
                    else {

                        it.subSequence(0,
                            TextUtils.indexOf(currentUser.email, "@")).toString()

                    }
                }
                Toast.makeText(requireContext(), "GoodBye $name", Toast.LENGTH_SHORT)
                    .show()
                // Signs out of both Firebase and the Facebook SDK, then starts the login screen
                // and finishes the host activity so Back cannot return to this cart.
                mAuth.signOut()
                LoginManager.getInstance().logOut()
                startActivity(Intent(requireContext(), LoginActivity::class.java))
                requireActivity().finish()
            }



            R.id.item_update_profile -> {
                updateProfileOptionsMenu()
            }
            R.id.share_with_friends -> {
                // Plain-text share of the R.string.shareable_link string through the system
                // chooser.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    getString(R.string.shareable_link)
                )

                startActivity(
                    Intent.createChooser(
                        intent, "Share via"
                    )
                )
            }

            R.id.about_app -> {

                // The about dialog is inflated fresh each time and closes on an outside touch.
                val builder = AlertDialog.Builder(requireActivity())
                builder.setView(
                    PopupAboutAppBinding
                        .inflate(layoutInflater).root
                )

                val dialog = builder.create()
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()

            }
        }
        // Handled items still fall through to super, so the selection is never reported as
        // consumed here.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Inflates a new profile form into a dialog on every call. The fields coordinatorLayout,
     * tvError, progress bars and ivProfile are reassigned here, so the update callbacks and
     * onActivityResult always act on the most recently opened dialog.
     */
    private fun updateProfileOptionsMenu() {
        val binding = ActivityProfileBinding.inflate(layoutInflater)
        coordinatorLayout = binding.coordinatorLayout
        profileImageProgressBar = binding.profileImageLoading
        profileProgressBar = binding.loading
        tvProgressStatus = binding.tvProgress
        tvError = binding.tvError
        val btnUpdateProfileImage = binding.btnUpdateProfileImage
        val etEmail: EditText = binding.etEmail
        ivProfile = binding.ivProfileImage
        val etPassword: EditText = binding.etPassword
        val etConfirmPassword: EditText = binding.etConfirmPassword
        val btnUpdateAcc: Button = binding.btnUpdateAcc
        val user = mAuth.currentUser
        etEmail.setText(user?.email)
        // A saved URL is loaded with the avatar as the error fallback; otherwise the avatar is
        // loaded directly, both cropped by CircleTransform.
        userProfileImageUrl?.let {
            Picasso.get().load(it).error(R.drawable.avatar).transform(CircleTransform()).into(ivProfile)
        }
            ?: run {
                Picasso.get().load(R.drawable.avatar).transform(CircleTransform()).into(ivProfile)
            }
        btnUpdateProfileImage.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/jpeg"
                putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            }
            // Request code 60 is the one onActivityResult checks for; only JPEG content on the
            // device is offered.
            startActivityForResult(Intent.createChooser(intent, "insert picture"), 60)
        }

        etEmail.setText(user?.email)

        btnUpdateAcc.setOnClickListener {
            // After validation, an unchanged email updates just the password; a changed email (or
            // a null user) goes through the email-then-password path, which is also the only path
            // that shows the progress bar and "Updating" message.
            if (checkInputs(etEmail.text, etPassword.text, etConfirmPassword.text))
                if (user != null && TextUtils.equals(user.email, etEmail.text.toString()))
                    updateUserPassword(user, etPassword.text.toString())
                else {
                    updateUserEmailAndPassword(user, etEmail.text.toString(), etPassword.text)
                    profileProgressBar.visibility = View.VISIBLE
                    requireContext().makeSuccessSnackBar(
                        "Updating your profile....",
                        coordinatorLayout
                    )
                }

        }
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(binding.root)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

    }

    /**
     * Runs the Firebase password update as a Task; failure shows the exception message in the
     * dialog's error text and a snackbar, success hides both the error and the progress bar.
     */
    private fun updateUserPassword(firebaseUser: FirebaseUser, password: CharSequence) {
        firebaseUser.updatePassword(password.toString())
            .addOnFailureListener { exception ->
                profileProgressBar.visibility = View.GONE
                tvError.visibility = View.VISIBLE
                tvError.text = exception.message.toString()
                requireContext().makeFailedSnackBar(exception.message.toString(), coordinatorLayout )
            }
            .addOnSuccessListener {
                tvError.visibility = View.GONE
                profileProgressBar.visibility = View.GONE
                requireContext().makeSuccessSnackBar(
                    "Password successfully updated",
                    coordinatorLayout
                )
            }

    }

    /**
     * Changes the email only when it differs from the current one, and sends the password update
     * only after the email update succeeds, so an email failure leaves the password unchanged; a
     * null user does nothing.
     */
    private fun updateUserEmailAndPassword(
        firebaseUser: FirebaseUser?,
        email: CharSequence,
        password: CharSequence
    ) {
        if (firebaseUser != null && firebaseUser.email != email.toString())
            firebaseUser.updateEmail(email.toString())
                .addOnFailureListener { exception ->
                    profileProgressBar.visibility = View.GONE
                    tvError.visibility = View.VISIBLE
                    tvError.text = exception.message.toString()
                    requireContext().makeFailedSnackBar(
                        " ${exception.message.toString()}", coordinatorLayout
                    )
                }
                .addOnSuccessListener {
                    tvError.visibility = View.GONE
                    requireContext().makeSuccessSnackBar(
                        "Email successfully updated",
                        coordinatorLayout
                    )
                    updateUserPassword(firebaseUser, password)
                }
        else if (firebaseUser != null)
            updateUserPassword(firebaseUser, password)
    }

    /**
     * Checks run in order and only the first failing one shows its snackbar: empty field, then no
     * "@" (e.g. "ann.mail.com"), then mismatched passwords; true means all passed.
     */
    private fun checkInputs(
        email: CharSequence?,
        password: CharSequence?,
        confirmPassword: CharSequence?
    ): Boolean {
        if (email.isNullOrEmpty() || password.isNullOrEmpty() || confirmPassword.isNullOrEmpty()) {
            requireContext().makeFailedSnackBar(
                "Empty fields are not accepted",
                coordinatorLayout
            )
        } else if (!email.contains("@")) {
            requireContext().makeFailedSnackBar(
                "This is not a valid email",
                coordinatorLayout
            )
        } else if (!TextUtils.equals(password, confirmPassword)) {
            requireContext().makeFailedSnackBar(
                "Password and confirm password inputs does not match",
                coordinatorLayout
            )
        } else {
            return true
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_lists, container, false)
        parentCoordinatorLayout = view.findViewById(R.id.parent_coordinator_layout)
        subTotalCombinedTv = view.findViewById(R.id.tv_cart_items_combined_total_cost)
        combinedCartItemsTv = view.findViewById(R.id.tv_combined_cart_items)
        recyclerView = view.findViewById(R.id.rv_cart);
        // Two tiles per row.
        recyclerView.layoutManager = GridLayoutManager(
            requireContext(),
            2
        )
        // This adapter holds the initial list object; the observer swaps in new lists, so it also
        // builds a new adapter for them.
        cartRvAdapter = ActiveCartRvAdapter(allActiveCartsWithSubTotals, this)
        recyclerView.adapter = cartRvAdapter
        tvNotifyNoCartItem = view.findViewById(R.id.tv_notify_no_item_in_cart)
        cartFeatureViewModel.apply {

            // Starts the cart load; trivia is fetched in parallel to give the empty-cart notice
            // its text.
            getAllCartItems()
            jokesTriviaViewModel.getTrivia()
            jokesTriviaViewModel.trivia.observe(viewLifecycleOwner) {

                tvNotifyNoCartItem.text = it.text
            }

            // Each emission rebuilds both store lists and the combined total from scratch, so
            // removed carts leave no stale totals.
            cartItems.observe(viewLifecycleOwner) { cartItems ->

                allActiveCarts = ArrayList()
                allActiveCartsWithSubTotals = ArrayList()
                subTotalCombined = 0.0

                if (cartItems.isNotEmpty()) {

                    combinedTotalItems = cartItems.size
                    tvNotifyNoCartItem.visibility = View.GONE
                    cartItems.forEach {
                        // Prices are stored as text with a leading "$", e.g. "$2.50" adds 2.5.
                        subTotalCombined += it.price.removePrefix("$").toDouble()
                        // A store is expanded only the first time one of its items is met. For
                        // items A $2, B $3, A $1.50, A's entry gains 2 items and 3.5, B's 1 item
                        // and 3.0, the combined total is 6.5 and the item count 3.
                        if (!allActiveCarts.contains(it.storeName)) {
                            allActiveCarts.add(it.storeName)

                            // Sum the item count and cost of every cart item from this store
                            val storeTotal = StoreNameItemsTotalCost(it.storeName)
                            cartItems.forEach { item ->

                                if (item.storeName == storeTotal.storeName) {
                                    storeTotal.apply {
                                        items += 1
                                        subTotal += item.price.removePrefix("$").toDouble()
                                    }
                                    var storeTotalAdded = false
                                    // After its first add, storeTotal is the entry found here, so
                                    // later matches only copy its own values back and each store
                                    // keeps a single entry.
                                    allActiveCartsWithSubTotals.forEach { storeRunning ->
                                        if (storeRunning.storeName == storeTotal.storeName) {
                                            storeRunning.apply {
                                                items = storeTotal.items
                                                subTotal = storeTotal.subTotal
                                            }
                                            storeTotalAdded = true
                                        }
                                    }
                                    if (!storeTotalAdded) {
                                        // The first matching item adds the entry, in the same
                                        // order as allActiveCarts.
                                        allActiveCartsWithSubTotals.add(storeTotal)
                                    }

                                }
                            }
                        }
                    }

                } else if (cartItems.isEmpty()) {
                    tvNotifyNoCartItem.visibility = View.VISIBLE
                    // The totals of carts that were removed go too.
                    combinedTotalItems = 0
                }
                // Shown with two decimals, e.g. 6.5 becomes "$6.50".
                subTotalCombinedTv.text = "$${String.format("%.2f", subTotalCombined)}"
                combinedCartItemsTv.text = combinedTotalItems.toString()
                // A new adapter is needed because allActiveCartsWithSubTotals now refers to a new
                // list that the old adapter never saw.
                cartRvAdapter =
                    ActiveCartRvAdapter(
                        allActiveCartsWithSubTotals,
                        this@ListsFragment
                    )
                recyclerView.adapter = cartRvAdapter
            }


            deletedRecords.observe(viewLifecycleOwner) {

                // Only a positive count of deleted records shows the removal snackbar.
                if (it > 0)
                    requireContext().makeSuccessSnackBar("Items removed from cart",
                        parentCoordinatorLayout
                    )
            }


        }

        setOnSwipeListener()

        mAuth = FirebaseAuth.getInstance()
        // The !! makes this screen require a signed-in Firebase user; with none, onCreateView
        // throws.
        currentUser = mAuth.currentUser!!
        currentUser.email.let { if (!it.isNullOrEmpty()) it.subSequence(0, TextUtils.indexOf(currentUser.email, "@")).toString() else "" }

        selectionViewModel = ViewModelProvider(requireActivity())[SelectionFeatureViewModel::class.java]
        searchViewModel = ViewModelProvider(requireActivity())[SearchViewModel::class.java]
        // Lets this fragment add its own menu, built in onCreateOptionsMenu.
        setHasOptionsMenu(true)
        return view
    }

    /**
     * Tiles can be swiped left or right but not dragged; the drag-direction flags are 0, so onMove
     * is not used to reorder.
     */
    private fun setOnSwipeListener() {
        val itemTouchHelper = ItemTouchHelper(
            object : ItemTouchHelper.SimpleCallback(
                0,
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            ) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    Toast.makeText(requireContext(), "on Move", Toast.LENGTH_SHORT).show()
                    return false
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {

                    // The position indexes allActiveCarts, which matches the adapter's order of
                    // store tiles.
                    val position = viewHolder.adapterPosition
                    val nameOfCartItemDeleted = allActiveCarts[position]
                    // Raises the flag before asking the view model to delete that store's items.
                    cartFeatureViewModel._deleteAllItemsInStoreName
                        .postValue(true)
                    cartFeatureViewModel.apply {
                        deleteAllCartItemsWithStoreName(nameOfCartItemDeleted)
                    }
                    // Only the name list is trimmed here; the adapter's tiles are replaced when
                    // the cartItems observer runs again.
                    allActiveCarts.removeAt(position)

                    if (allActiveCarts.isNotEmpty()) {
                        // Both branches refresh the menu so the badge count is read again; an
                        // emptied cart also shows the notice.
                        requireActivity().invalidateOptionsMenu()

                    } else {
                        requireActivity().invalidateOptionsMenu()
                        tvNotifyNoCartItem.visibility = View.VISIBLE
                    }
                }
            })

        itemTouchHelper.attachToRecyclerView(recyclerView)
    }


    override fun onResume() {
        super.onResume()
        // Refreshes the badge, whose count may have changed while this screen was hidden.
        requireActivity().invalidateOptionsMenu()


    }

    // The picked profile picture is uploaded as HomeFragment uploads it
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick started from the profile dialog is handled; the image goes to
        // profile_images/<uid> in Storage.
        if (requestCode == 60 && resultCode == Activity.RESULT_OK) {
            uploadProfileImage(data!!.data!!, ivProfile, profileImageProgressBar, tvProgressStatus, coordinatorLayout,
                FirebaseStorage.getInstance().reference.child("profile_images").child(mAuth.uid.toString())) {
                // The returned URL is kept for the next dialog and written to
                // profile_pictures/<uid> in the Realtime Database.
                userProfileImageUrl = it
                FirebaseDatabase.getInstance().reference.child("profile_pictures").child(mAuth.uid.toString()).setValue(it)
            }
        }
    }

    /**
     * Opens CardDisplayActivity for the tapped store, passing its name under the "storeName"
     * extra.
     */
    override fun activeCartRvAdapterOnItemClicked(storeName: String) {

        val intent = Intent(activity, CardDisplayActivity::class.java)
        intent.putExtra("storeName", storeName)
        startActivity(intent)

    }


}
