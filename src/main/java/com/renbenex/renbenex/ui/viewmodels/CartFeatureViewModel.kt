/*
 * Keeps cart items in a local repository, mirrors inserts and deletes to Firebase Realtime
 * Database under cart_items/<uid>/<id>, and reports each outcome through LiveData. Each action
 * launches a coroutine, calls the repository, then posts the returned key, row count or item list
 * for the UI to observe. Removing a whole store's items is a two-step flow: matching remote
 * children are removed first, then the local rows go. That flow only touches the server while the
 * public flag _deleteAllItemsInStoreName is true, and it resets the flag when done.
 */
package com.renbenex.renbenex.ui.viewmodels

import android.database.sqlite.SQLiteConstraintException
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.renbenex.renbenex.data.local.room.entities.CartItem
import com.renbenex.renbenex.repository.CartItemRepository
import com.renbenex.renbenex.util.objects.UserUID
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class CartFeatureViewModel @Inject constructor(private val cartItemRepository: CartItemRepository) : ViewModel() {
    private val _cartItem = MutableLiveData<CartItem>()
    private val _cartItems = MutableLiveData<List<CartItem>>()
    private val _cartItemId = MutableLiveData<Long>()
    private val _updatedRecords = MutableLiveData<Int>()
    private val _deletedRecords = MutableLiveData<Int>()
    private val _cachingState = MutableLiveData<Boolean>()
    /**
     * Starts false and is set false again after a store-wide delete; remote removals only happen
     * if it is true when the snapshot arrives.
     */
    val _deleteAllItemsInStoreName = MutableLiveData(false)
    /**
     * postValue delivers asynchronously, so observers get false on the main thread a little after
     * construction.
     */
    init{
        _cachingState.postValue(false)
    }

    val cartItem: LiveData<CartItem> get() = _cartItem
    val cartItems: LiveData<List<CartItem>> get() = _cartItems
    val cartItemId: LiveData<Long> get() = _cartItemId
    val updatedRecords: LiveData<Int> get() = _updatedRecords
    val deletedRecords: LiveData<Int> get() = _deletedRecords
    val cachingState: LiveData<Boolean> get() = _cachingState

    /**
     * The repository returns the new row key, which is posted and then used as the remote path.
     * For example, key 7 writes the item to cart_items/<uid>/7 with id 7. A key of 0 or less, or
     * no known uid, skips the upload.
     */
    fun insert(cartItem: CartItem) = viewModelScope.launch{

        try{
            val pkValue = cartItemRepository.insert(cartItem)
            _cartItemId.postValue(pkValue)
            // Upload to firebase
            if(pkValue > 0 && UserUID.uuid != null){
                val database = FirebaseDatabase.getInstance()
                val cartItemRef = database.reference.child("cart_items").child(UserUID.uuid!!).child(pkValue.toString())
                // Assigning the key to the item before setValue keeps the stored id equal to the
                // path segment that delete later uses.
                cartItem.id = pkValue.toInt()
                cartItemRef.setValue(cartItem)
                // The listener stays attached, so the log line repeats on each later change to
                // that node.
                cartItemRef.addValueEventListener(object: ValueEventListener{
                    override fun onDataChange(snapshot: DataSnapshot) {
                        Log.d("onDataChange", "onDataChange: Data cached successfully")
                    }

                    override fun onCancelled(error: DatabaseError) {
                        Log.d("onCancelled", "onCancelled: Failed to upload")
                    }

                })
            }
        }catch(exception : SQLiteConstraintException){
            // -1 tells cartItemId observers that the insert hit a constraint, such as a duplicate
            // key.
            _cartItemId.postValue(-1)
        }

    }
    /**
     * Posts the local delete count, then removes the remote node keyed by the item's id.
     * UserUID.uuid must be set or !! throws.
     */
    fun delete(cartItem: CartItem) = viewModelScope.launch {

        val count = cartItemRepository.delete(cartItem)
        _deletedRecords.postValue(count)
        // Delete in firebase
        val database = FirebaseDatabase.getInstance()
        val cartItemRef = database.reference.child("cart_items").child(UserUID.uuid!!).child(cartItem.id.toString())
        cartItemRef.removeValue()
        cartItemRef.addValueEventListener(object: ValueEventListener{
            override fun onDataChange(snapshot: DataSnapshot) {

            }

            override fun onCancelled(error: DatabaseError) {
                TODO("Not yet implemented")
            }
        })
    }
    /**
     * Runs on its own IO scope, so it is not cancelled with the ViewModel. It first refreshes
     * UserUID from the signed-in user, which must exist.
     */
    fun deleteAllCartItemsWithStoreName(storeName: String) = CoroutineScope(Dispatchers.IO).launch {
        // Delete cart items from firebase before deleting from local db
        val mAuth = FirebaseAuth.getInstance()
        val database = FirebaseDatabase.getInstance()
        val user = mAuth.currentUser!!
        UserUID.updateUUID(user.uid)
        val cartItemRef = database.reference.child("cart_items").child(UserUID.uuid!!)
        cartItemRef.addValueEventListener(object: ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Only the current data is wanted: a later change to the cart, such as an item of
                // this store added again, must not delete that store's items once more.
                cartItemRef.removeEventListener(this)
                if(snapshot.exists()){
                    for(snapshotChild in snapshot.children){
                        // Each child must deserialise to a CartItem; a null value throws here.
                        val cartItem = snapshotChild.getValue(CartItem::class.java)!!
                        // Removal only runs while the flag is true.
                        if(cartItem.storeName == storeName && _deleteAllItemsInStoreName.value == true){
                            cartItemRef.child(cartItem.id.toString()).removeValue()
                        }
                    }
                    // Then delete all items with storeName from the local db
                    viewModelScope.launch{
                        val count = cartItemRepository.deleteAllCartItemsWithStoreName(storeName)
                        _deletedRecords.postValue(count)
                        // Reset the flag once the removals are done, on the server and in the
                        // table, so the cart sync does not put the items back meanwhile; it is
                        // reset only when the snapshot exists.
                        _deleteAllItemsInStoreName.postValue(false)
                    }
                }

            }

            override fun onCancelled(error: DatabaseError) {

            }
        })
    }
    /**
     * collect never returns while the flow is live, so each emission is posted. Every call starts
     * another collector.
     */
    fun getCartItemById(id: Int) = viewModelScope.launch {
        cartItemRepository.getCartItemById(id).collect{cartItem ->
            _cartItem.postValue(cartItem)
        }
    }
    fun getCartItemsByStoreName(storeName: String) = viewModelScope.launch{
        cartItemRepository.getCartItemsByStoreName(storeName).collect{ cartItems ->
            _cartItems.postValue(cartItems)
        }
    }
    /**
     * Posts how many rows the repository reports as updated.
     */
    fun update(cartItem: CartItem) = viewModelScope.launch {
        val count = cartItemRepository.update(cartItem)
        _updatedRecords.postValue(count)
    }

    fun getAllCartItems() = viewModelScope.launch {
        cartItemRepository.getAllCartItems().collect{ cartItems ->
            _cartItems.postValue(cartItems)
        }
    }
    /**
     * cachingState turns true first and false only after every item is tried. A constraint failure
     * is logged and skipped, so with three items where the second is a duplicate, the first and
     * third are still inserted.
     */
    fun cacheData(cartItems: ArrayList<CartItem>){
        _cachingState.postValue(true)
        viewModelScope.launch{
            for(cartItem in cartItems){
                try{
                    cartItemRepository.insert(cartItem)
                    Log.d("cacheData", "cacheData: item cached id = ${cartItem.id}")
                }catch (exception: SQLiteConstraintException){
                    Log.d("cacheData", "cacheData: An error occurred while caching data caused by ${exception.message}")
                }


            }
            _cachingState.postValue(false)
        }

    }
    /**
     * Runs on an IO scope independent of viewModelScope, so the table wipe continues after the
     * ViewModel is cleared.
     */
    fun nukeTable() = CoroutineScope(Dispatchers.IO).launch{
        cartItemRepository.nukeTable()
    }
}
