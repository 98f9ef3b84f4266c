/*
 * Binds one bid-package list row to a PackageViewModel. setBidPackage registers the model as
 * observed slot 0, sets dirty bit 0x1 and schedules a rebind; changes the model reports arrive
 * through onFieldChange and set the same bit. executeBindings then reads all display strings and
 * the send count from the current model in one pass and pushes them to the row's views. The click
 * listener on btnAction is attached only on a full rebind (bit 0x2). Clicks come back through
 * _internalCallbackOnClick and reach the model that is current at click time.
 */
package com.seldavex.mymypai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldavex.mymypai.listener.MallItemViewModel;
import com.seldavex.mymypai.listener.PackageViewModel;

public class BidPackageItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final TextView tvDesc;
    public final TextView tvStatus;
    private final TextView tvSubtitle;
    private final LinearLayout llDetail;
    private final TextView tvAmount;
    private final Button btnAction;
    private final LinearLayout llRoot;
    private final View.OnClickListener mCallback1;
    private PackageViewModel mBidPackage;
    /**
     * Bit 0x1 means the package changed and 0x2 means a full rebind; -1 keeps hasPendingBindings
     * true until the first pass.
     */
    private long mDirtyFlags = -1;

    public BidPackageItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvDesc = (TextView) bindings[2];
        this.tvDesc.setTag(null);
        this.tvSubtitle = (TextView) bindings[3];
        this.tvSubtitle.setTag(null);
        this.llDetail = (LinearLayout) bindings[4];
        this.llDetail.setTag(null);
        this.tvAmount = (TextView) bindings[5];
        this.tvAmount.setTag(null);
        this.btnAction = (Button) bindings[6];
        this.btnAction.setTag(null);
        this.tvStatus = (TextView) bindings[1];
        this.tvStatus.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back as sourceId when btnAction is clicked.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static BidPackageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_bid_package_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BidPackageItemBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 5:
                setBidPackage((PackageViewModel) variable);
                return true;
        }
        return false;
    }

    public void setBidPackage(PackageViewModel BidPackage) {
        // Moves the observer for slot 0 onto the new model, so only its changes reach
        // onFieldChange.
        updateRegistration(0, BidPackage);
        this.mBidPackage = BidPackage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own property listeners that property id 5 changed before the rebind
        // is requested.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBidPackage((PackageViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBidPackage(PackageViewModel BidPackage, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String bidPackageGetSendText = null;
        String bidPackageGetPackageNumStr = null;
        String bidPackageGetBidNumText = null;
        String bidPackageGetOriginalCostStr = null;
        PackageViewModel bidPackage = mBidPackage;
        int llDetailAndroidVisibilityVisible = 0;
        String bidPackageGetExchangeText = null;
        int bidPackageGetSend = 0;
        boolean bidPackageGetSendGt0 = false;

        // 0x3 covers both a new model and a full rebind; either way every text and the detail
        // visibility are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {


            // With no model, all strings stay null and the send count stays 0, so every text view
            // is given null and llDetail is hidden.
            if (bidPackage != null) {
                // read bidPackage.getSendText()
                bidPackageGetSendText = bidPackage.getSendText();
                // read bidPackage.getPackageNumStr()
                bidPackageGetPackageNumStr = bidPackage.getPackageNumStr();
                // read bidPackage.getBidNumText()
                bidPackageGetBidNumText = bidPackage.getBidNumText();
                // read bidPackage.getOriginalCostStr()
                bidPackageGetOriginalCostStr = bidPackage.getOriginalCostStr();
                // read bidPackage.getExchangeText()
                bidPackageGetExchangeText = bidPackage.getExchangeText();
                // read bidPackage.getSend()
                bidPackageGetSend = bidPackage.getSend();
            }


            // read bidPackage.getSend() > 0
            bidPackageGetSendGt0 = (bidPackageGetSend) > (0);
            if ((dirtyFlags & 0x3L) != 0) {
                if (bidPackageGetSendGt0) {
                    // Bits 0x8 and 0x4 record which side of getSend() > 0 was taken.
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read bidPackage.getSend() > 0 ? View.VISIBLE : View.GONE
            llDetailAndroidVisibilityVisible = ((bidPackageGetSendGt0) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The original cost goes through MallItemViewModel.bindMoneyText rather than a plain
            // setText.
            MallItemViewModel.bindMoneyText(this.tvDesc, bidPackageGetOriginalCostStr);
            TextViewBindingAdapter.setText(this.tvSubtitle, bidPackageGetBidNumText);
            // Example: getSend() returning 3 gives VISIBLE; 0 or a negative count gives GONE.
            this.llDetail.setVisibility(llDetailAndroidVisibilityVisible);
            TextViewBindingAdapter.setText(this.tvAmount, bidPackageGetSendText);
            TextViewBindingAdapter.setText(this.btnAction, bidPackageGetExchangeText);
            TextViewBindingAdapter.setText(this.tvStatus, bidPackageGetPackageNumStr);


        }
        // The listener object never changes, so it is set only on a full rebind, which the
        // constructor's invalidateAll triggers.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnAction.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the model at click time, so after setBidPackage clicks go to the new model; with
        // none set, the click is dropped.
        PackageViewModel bidPackage = mBidPackage;
        // bidPackage != null
        boolean bidPackageAndroidDatabindingInverseBindingsDynamicUtilNull = false;


        bidPackageAndroidDatabindingInverseBindingsDynamicUtilNull = (bidPackage) != (null);
        if (bidPackageAndroidDatabindingInverseBindingsDynamicUtilNull) {


            bidPackage.onPackageClick(callbackArg_0);
        }
    }
}
