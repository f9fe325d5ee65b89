/*
 * Implements the popup_change_store binding by mapping the layout's eight views into fields, then
 * keeping the error text and progress bar in step with a LocationViewModel. Setting the view
 * model, or a change in its errorMessage or loading LiveData, sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. The LiveData observers are re-registered on each pass that reads them, so
 * swapping the view model moves observation to the new object's LiveData. The methods read and
 * write mDirtyFlags only under the object's monitor.
 */
package com.renbenex.renbenex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renbenex.renbenex.BR;
import com.renbenex.renbenex.R;

public class PopupChangeStoreBindingImpl extends PopupChangeStoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array that mapBindings fills; slots 0, 1 and 2
        // (root, progress bar, error text) have no entry here and are located through their
        // binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.til, 3);
        sViewsWithIds.put(R.id.et_zip_code, 4);
        sViewsWithIds.put(R.id.iv_store_search, 5);
        sViewsWithIds.put(R.id.tv_search_stores_error, 6);
        sViewsWithIds.put(R.id.rv_stores, 7);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Error text view from slot 2, written in executeBindings from errorMessage.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PopupChangeStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the two views with expressions, and the five id-mapped views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PopupChangeStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed LiveData fields: slot 0 is errorMessage and slot 1 is loading, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // The tags used to find these views during mapping are cleared once the fields hold them.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills the views even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, not ORs, all bits with 0x8, which every mask in executeBindings
                // includes, so the next pass recomputes both views. Other bits: 0x1 errorMessage
                // changed, 0x2 loading changed, 0x4 view model replaced.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.locationViewModel == variableId) {
            setLocationViewModel((com.renbenex.renbenex.ui.viewmodels.LocationViewModel) variable);
        }
        else {
            // Unknown variable ids are reported by returning false rather than by throwing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLocationViewModel(@Nullable com.renbenex.renbenex.ui.viewmodels.LocationViewModel LocationViewModel) {
        this.mLocationViewModel = LocationViewModel;
        synchronized(this) {
            // 0x4 falls within both masks 0xd and 0xe, so a new view model refreshes the error
            // text and the progress bar.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of the binding's own locationViewModel property, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.locationViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These casts match what executeBindings registered in slots 0 and 1 through
                // updateLiveDataRegistration.
                return onChangeLocationViewModelErrorMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLocationViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocationViewModelErrorMessage(androidx.lifecycle.MutableLiveData<java.lang.String> LocationViewModelErrorMessage, int fieldId) {
        // 0 means that every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to schedule a rebind.
            return true;
        }
        return false;
    }
    private boolean onChangeLocationViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> LocationViewModelLoading, int fieldId) {
        // Same rule as for the error message: only a whole-value change (fieldId 0) marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change arriving mid-pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renbenex.renbenex.ui.viewmodels.LocationViewModel locationViewModel = mLocationViewModel;
        java.lang.String locationViewModelErrorMessageGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> locationViewModelErrorMessage = null;
        int locationViewModelErrorMessageEmptyInt8Int0 = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> locationViewModelLoading = null;
        boolean locationViewModelLoadingGetValue = false;
        java.lang.Boolean locationViewModelLoadingJavaLangObjectNull = null;
        int locationViewModelLoadingInt8Int0 = 0;
        boolean locationViewModelErrorMessageEmpty = false;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd combines the error-message, view-model and invalidate bits; a loading-only
                // change (0x2) skips this block.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (locationViewModel != null) {
                        // read locationViewModel.errorMessage
                        locationViewModelErrorMessage = locationViewModel.getErrorMessage();
                    }
                    // Registered even when null, so observation leaves any previous view model's
                    // LiveData; later value changes come back through onFieldChange slot 0.
                    updateLiveDataRegistration(0, locationViewModelErrorMessage);

                    if (locationViewModelErrorMessage != null) {
                        // read locationViewModel.errorMessage.getValue()
                        locationViewModelErrorMessageGetValue = locationViewModelErrorMessage.getValue();
                    }


                    // A null message leaves the flag false, so the text view is set visible with
                    // null text; only an empty string hides it.
                    if (locationViewModelErrorMessageGetValue != null) {
                        // read locationViewModel.errorMessage.getValue().empty
                        locationViewModelErrorMessageEmpty = locationViewModelErrorMessageGetValue.isEmpty();
                    }
                    // The 0x10 and 0x20 bits record which branch was taken in the local copy; the
                    // visibility is 8 (View.GONE) for an empty message and 0 (View.VISIBLE) for
                    // any non-empty text.
                    if((dirtyFlags & 0xdL) != 0) {
                        if(locationViewModelErrorMessageEmpty) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read locationViewModel.errorMessage.getValue().empty ? 8 : 0
                    locationViewModelErrorMessageEmptyInt8Int0 = ((locationViewModelErrorMessageEmpty) ? (8) : (0));
                }


                if ((dirtyFlags & 0xeL) != 0) {
                    if (locationViewModel != null) {
                        // read locationViewModel.loading
                        locationViewModelLoading = locationViewModel.getLoading();
                    }
                    // Slot 1 registration, pointed at the current view model's loading LiveData or
                    // cleared when there is none.
                    updateLiveDataRegistration(1, locationViewModelLoading);

                    if (locationViewModelLoading != null) {
                        // read locationViewModel.loading.getValue()
                        locationViewModelLoadingJavaLangObjectNull = locationViewModelLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(locationViewModel.loading.getValue())
                    locationViewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(locationViewModelLoadingJavaLangObjectNull);
                    // safeUnbox turns a null value into false, so an unset loading state hides the
                    // bar: true gives 0 (visible), false or null gives 8 (gone).
                    if((dirtyFlags & 0xeL) != 0) {
                        if(locationViewModelLoadingGetValue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(locationViewModel.loading.getValue()) ? 0 : 8
                    locationViewModelLoadingInt8Int0 = ((locationViewModelLoadingGetValue) ? (0) : (8));
                }
        }
        // Views are written only here, after all reads, and each only when its own mask matched.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, locationViewModelErrorMessageGetValue);
            this.mboundView2.setVisibility(locationViewModelErrorMessageEmptyInt8Int0);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.progressBar.setVisibility(locationViewModelLoadingInt8Int0);
        }
    }
}
