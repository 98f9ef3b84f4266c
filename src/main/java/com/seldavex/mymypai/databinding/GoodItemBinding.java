/*
 * Binds one product tile to a MallItemViewModel. setItem observes the model as slot 0 and marks
 * bit 0x1; any field-0 change from the model marks the same bit, and executeBindings then rereads
 * every property at once and writes texts, images and visibilities. The isMall flag switches the
 * tile between two looks: mall items show the add button and sold count, other items show the area
 * text. Taps on the tile and on the add button come back as source ids 1 and 2 and reach the
 * current model along with its id.
 */
package com.seldavex.mymypai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.listener.MallItemViewModel;

public class GoodItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is looked up by id; all nine slots come from binding tags, with slot 0 being the
        // root.
        sViewsWithIds = null;
    }

    public final ImageView btnAdd;
    public final ImageView ivCover;
    public final ImageView ivStatus;
    public final TextView tvDiscount;
    public final TextView tvMarketPrice;
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView tvSoldNum;
    private final RelativeLayout rlRoot;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private MallItemViewModel mGood;
    /**
     * Bit 0x1 marks a new or changed model and 0x2 a full rebind; 0x4–0x20 are set inside
     * executeBindings to note branch choices.
     */
    private long mDirtyFlags = -1;

    public GoodItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnAdd = (ImageView) bindings[8];
        this.btnAdd.setTag(null);
        this.ivCover = (ImageView) bindings[1];
        this.ivCover.setTag(null);
        this.ivStatus = (ImageView) bindings[2];
        this.ivStatus.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.tvDiscount = (TextView) bindings[6];
        this.tvDiscount.setTag(null);
        this.tvMarketPrice = (TextView) bindings[5];
        this.tvMarketPrice.setTag(null);
        this.tvName = (TextView) bindings[3];
        this.tvName.setTag(null);
        this.tvPrice = (TextView) bindings[4];
        this.tvPrice.setTag(null);
        this.tvSoldNum = (TextView) bindings[7];
        this.tvSoldNum.setTag(null);
        setRootTag(root);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        // Sets the full-rebind bit so the first pass attaches both click listeners.
        invalidateAll();
    }

    public static GoodItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_good_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodItemBinding(bindingComponent, view);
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
            case 1:
                setItem((MallItemViewModel) variable);
                return true;
        }
        return false;
    }

    public void setItem(MallItemViewModel Good) {
        // Moves the observer for slot 0 from any previous model to this one.
        updateRegistration(0, Good);
        this.mGood = Good;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeGood((MallItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGood(MallItemViewModel Good, int fieldId) {
        // Only field id 0 is handled; it sets bit 0x1 so the whole tile is reread.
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
        String goodGetStatus = null;
        String goodGetShopPriceStr = null;
        String goodGetName = null;
        String goodGetGoodHeader = null;
        MallItemViewModel good = mGood;
        String goodGetSoldNumAndroidStringMallItemSoldGoodGetSoldNum = null;
        int soldNumVisible = 0;
        java.lang.Boolean goodIsMall = null;
        String goodGetGoodArea = null;
        int soldNum = 0;
        String goodGetMarketPriceStr = null;
        int soldNumGone = 0;

        // 0x3 matches both bits, so the data block runs alike for a new model, a model change and
        // a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {


            // Without a model, all strings stay null, isMall stays null and soldNum stays 0. The
            // sold text is still formatted from mall_item_sold with that 0 as its int argument.
            if (good != null) {
                // read good.getStatus()
                goodGetStatus = good.getStatus();
                // read good.getShopPriceStr()
                goodGetShopPriceStr = good.getShopPriceStr();
                // read good.isMall()
                goodIsMall = good.isMall();
                // read good.getName()
                goodGetName = good.getName();
                // read good.getGoodHeader()
                goodGetGoodHeader = good.getGoodHeader();
                // read good.getGoodArea()
                goodGetGoodArea = good.getGoodArea();
                // read good.getSoldNum()
                soldNum = good.getSoldNum();
                // read good.getMarketPriceStr()
                goodGetMarketPriceStr = good.getMarketPriceStr();
            }


            // read DynamicUtil.safeUnbox(good.isMall())
            boolean goodIsMallAndroidDatabindingViewDataBindingSafeUnbox = false;

            // read DynamicUtil.safeUnbox(good.isMall())
            goodIsMallAndroidDatabindingViewDataBindingSafeUnbox = DynamicUtil.safeUnbox(goodIsMall);
            // read String.format(tvSoldNum.getResources().getString(R.string.mall_item_sold), good.getSoldNum())
            goodGetSoldNumAndroidStringMallItemSoldGoodGetSoldNum = String.format(tvSoldNum.getResources().getString(R.string.mall_item_sold), soldNum);
            // Bits 0x20/0x10 and 0x8/0x4 record the isMall branch behind the two visibility
            // values.
            if ((dirtyFlags & 0x3L) != 0) {
                if (goodIsMallAndroidDatabindingViewDataBindingSafeUnbox) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (goodIsMallAndroidDatabindingViewDataBindingSafeUnbox) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read DynamicUtil.safeUnbox(good.isMall()) ? 0 : 8
            soldNumVisible = ((goodIsMallAndroidDatabindingViewDataBindingSafeUnbox) ? (0) : (8));
            // read DynamicUtil.safeUnbox(good.isMall()) ? 8 : 0
            soldNumGone = ((goodIsMallAndroidDatabindingViewDataBindingSafeUnbox) ? (8) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Listeners are created once in the constructor, so they are attached only on the full
            // rebind.
            this.btnAdd.setOnClickListener(mCallback2);
            this.rlRoot.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // 0 and 8 are View.VISIBLE and View.GONE: a mall item shows btnAdd and tvSoldNum and
            // hides tvDiscount, and a non-mall item does the reverse.
            this.btnAdd.setVisibility(soldNumVisible);
            MallItemViewModel.loadImageWithPlaceholder(this.ivCover, goodGetGoodHeader, getDrawableFromResource(this.ivCover, R.drawable.default_pic));
            // ivStatus is filled by MallItemViewModel.loadImage from the status string, with no
            // placeholder passed.
            MallItemViewModel.loadImage(this.ivStatus, goodGetStatus);
            TextViewBindingAdapter.setText(this.tvDiscount, goodGetGoodArea);
            // Example: isMall() null unboxes to false, giving soldNumVisible 8 and soldNumGone 0,
            // so only the discount text shows.
            this.tvDiscount.setVisibility(soldNumGone);
            MallItemViewModel.bindMoneyText(this.tvMarketPrice, goodGetMarketPriceStr);
            TextViewBindingAdapter.setText(this.tvName, goodGetName);
            TextViewBindingAdapter.setText(this.tvPrice, goodGetShopPriceStr);
            TextViewBindingAdapter.setText(this.tvSoldNum, goodGetSoldNumAndroidStringMallItemSoldGoodGetSoldNum);
            this.tvSoldNum.setVisibility(soldNumVisible);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Both cases read mGood at click time and ignore the click when no model is set.
                MallItemViewModel good = mGood;
                // good != null
                boolean goodAndroidDatabindingInverseBindingsDynamicUtilNull = false;
                // good.getId()
                int goodId = 0;


                goodAndroidDatabindingInverseBindingsDynamicUtilNull = (good) != (null);
                if (goodAndroidDatabindingInverseBindingsDynamicUtilNull) {
                    // The id is read at the moment of the tap, so it reflects the model's current
                    // getId(), not its value at the last rebind.
                    goodId = good.getId();


                    // Source id 1 is the whole tile (rlRoot).
                    good.onItemClick(callbackArg_0, goodId);
                }
                break;
            }
            case 2: {
                MallItemViewModel good = mGood;
                // good.getId()
                int goodId = 0;
                // good != null
                boolean goodAndroidDatabindingInverseBindingsDynamicUtilNull = false;


                goodAndroidDatabindingInverseBindingsDynamicUtilNull = (good) != (null);
                if (goodAndroidDatabindingInverseBindingsDynamicUtilNull) {
                    goodId = good.getId();


                    // Source id 2 is btnAdd, which is hidden unless the model is a mall item.
                    good.addToCart(callbackArg_0, goodId);
                }
                break;
            }
        }
    }
}
