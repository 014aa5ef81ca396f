/*
 * Concrete binding for the provider list item row: it holds the six views of the layout, tracks
 * pending changes as bits in mDirtyFlags, and in executeBindings copies the item's name image,
 * descriptive name, username, link state and two visibilities into those views. setItem and the
 * two ObservableInt listeners only set bits and ask for a rebind. executeBindings then takes and
 * clears the bits under the object lock and rewrites only the views whose bits are set. The item's
 * two ObservableInt visibilities are registered as local fields 0 and 1, so their changes come
 * back through onFieldChange.
 */
package com.galvotor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ListItemJalnozaAuth1BindingImpl extends ListItemJalnozaAuth1Binding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With both null, mapBindings looks for no included layouts and no extra id-only views,
        // only the six views counted in the constructor.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ProgressBar mboundView5;

    public ListItemJalnozaAuth1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemJalnozaAuth1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable slots: slot 0 for
        // item.toggleLinkButtonVisibility and slot 1 for item.progressBarVisibility, matching
        // updateRegistration and onFieldChange; bindings[4] is the ImageButton the superclass
        // stores as toggleLinkBtn.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.toggleLinkBtn.setTag(null);
        setRootTag(root);
        // The field starts as all ones, but this call replaces it with 0x8 (flag 3), which every
        // mask in executeBindings includes, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the only variable id this binding accepts, the same id setItem passes to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (1 == variableId) {
            setItem((com.galvotor.db1.vo.JalnozaProviderListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.galvotor.db1.vo.JalnozaProviderListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Flag 2 on its own matches every mask in executeBindings, because a new item can
            // change every bound value; the flag is set before requestRebind so the pending pass
            // sees it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemToggleLinkButtonVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeItemProgressBarVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemToggleLinkButtonVisibility(android.databinding.ObservableInt ItemToggleLinkButtonVisibility, int fieldId) {
        // Only field id 0 sets the flag and returns true, and the true result is what tells
        // ViewDataBinding to schedule a rebind; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemProgressBarVisibility(android.databinding.ObservableInt ItemProgressBarVisibility, int fieldId) {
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
            // Copying and zeroing the flags under the lock means a change that arrives while the
            // views are being written sets fresh bits for a later pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galvotor.db1.vo.JalnozaProviderListItem item = mItem;
        android.databinding.ObservableInt itemToggleLinkButtonVisibility = null;
        int itemToggleLinkButtonVisibilityInt = 0;
        android.databinding.ObservableInt itemProgressBarVisibility = null;
        int itemProgressBarVisibilityInt = 0;
        int itemNameImageResId = 0;
        java.lang.String itemDescriptiveName = null;
        java.lang.String itemUsername = null;
        int itemHasUserNameViewVISIBLEViewGONE = 0;
        int itemIsLinkedLinkButtonResId = 0;

        // Masks by flag: 0xd is flags 0, 2 and 3, 0xe is flags 1, 2 and 3, and 0xc is flags 2 and
        // 3. If only progressBarVisibility fires, dirtyFlags is 0x2: 0x2 & 0xd and 0x2 & 0xc are 0
        // while 0x2 & 0xe is 2, so only the progress bar's visibility is rewritten.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.toggleLinkButtonVisibility
                        itemToggleLinkButtonVisibility = item.getToggleLinkButtonVisibility();
                    }
                    // This runs even when item is null, and registering null drops the listener on
                    // the previous item's observable, so an old item can no longer mark this
                    // binding dirty.
                    updateRegistration(0, itemToggleLinkButtonVisibility);

                    if (itemToggleLinkButtonVisibility != null) {
                        // read item.toggleLinkButtonVisibility.get()
                        itemToggleLinkButtonVisibilityInt = itemToggleLinkButtonVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (item != null) {
                        // read item.progressBarVisibility
                        itemProgressBarVisibility = item.getProgressBarVisibility();
                    }
                    updateRegistration(1, itemProgressBarVisibility);

                    if (itemProgressBarVisibility != null) {
                        // read item.progressBarVisibility.get()
                        itemProgressBarVisibilityInt = itemProgressBarVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    // With a null item these stay at their initial values: null for both texts, 0
                    // for the image resource ids, and 0 for the visibilities, which equals
                    // View.VISIBLE.
                    if (item != null) {
                        // read JalnozaProviderListItemHelper.imageResId(item.name)
                        itemNameImageResId = com.galvotor.ui.JalnozaProviderListItemHelper.INSTANCE.imageResId(item.getName());
                        // read item.descriptiveName
                        itemDescriptiveName = item.getDescriptiveName();
                        // read item.username
                        itemUsername = item.getUsername();
                        // read item.hasUserName() ? View.VISIBLE : View.GONE
                        itemHasUserNameViewVISIBLEViewGONE = item.hasUserName() ? android.view.View.VISIBLE : android.view.View.GONE;
                        // read JalnozaProviderListItemHelper.linkButtonResId(item.isLinked)
                        itemIsLinkedLinkButtonResId = com.galvotor.ui.JalnozaProviderListItemHelper.INSTANCE.linkButtonResId(item.isLinked());
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView1.setImageResource(itemNameImageResId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDescriptiveName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemUsername);
            this.mboundView3.setVisibility(itemHasUserNameViewVISIBLEViewGONE);
            // The button's image depends on the link state and is written under mask 0xc, while
            // its visibility is written separately under 0xd, so a toggleLinkButtonVisibility
            // change alone leaves the image untouched.
            this.toggleLinkBtn.setImageResource(itemIsLinkedLinkButtonResId);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.toggleLinkBtn.setVisibility(itemToggleLinkButtonVisibilityInt);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView5.setVisibility(itemProgressBarVisibilityInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.toggleLinkButtonVisibility
        flag 1 (0x2L): item.progressBarVisibility
        flag 2 (0x4L): item
        flag 3 (0x8L): null
    flag mapping end*/
}
