/*
 * Binds one shopping-cart row to a CartItemViewModel and splits updates by which model property
 * changed. The model is observed as slot 0, and onChangeCartItem turns its field ids into separate
 * dirty bits. executeBindings recomputes only the blocks whose mask includes that bit or the
 * replace and full bits, so a selection change repaints just the check image. Shop logo, cover,
 * names, prices and coupon text come from one block; quantity, stock state and selection each have
 * their own. Three click listeners are created once, attached on a full rebind, and report their
 * source id to _internalCallbackOnClick, which dispatches to the current model.
 */
package com.seldavex.mymypai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.listener.CartItemViewModel;
import com.seldavex.mymypai.listener.MallItemViewModel;

public class CartItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the two wrapper layouts are looked up by id, in slots 14 and 15; slots 0–13 are
        // views the layout tags for binding, and the constructor clears each of their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_shop_wrapper, 14);
        sViewsWithIds.put(R.id.ll_item_wrapper, 15);
    }

    public final ImageView ivCheck;
    public final ImageView ivCover;
    public final ImageView ivPhoto;
    public final LinearLayout llItemWrapper;
    public final LinearLayout llShopWrapper;
    public final TextView tvMarketPrice;
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView tvSubtitle;
    private final RelativeLayout rlShop;
    private final RelativeLayout rlItem;
    private final ImageButton btnDecrease;
    private final TextView tvNote;
    private final ImageButton btnIncrease;
    private final TextView tvCouponAmount;
    private final TextView tvCouponLabel;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private CartItemViewModel mCartItem;
    /**
     * Bits: 0x1 model replaced, 0x2 selection, 0x4 stock, 0x8 quantity, 0x10 full rebind;
     * 0x20–0x100 are set inside executeBindings to record branch choices.
     */
    private long mDirtyFlags = -1;

    public CartItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.ivCover = (ImageView) bindings[5];
        this.ivCover.setTag(null);
        this.ivCheck = (ImageView) bindings[2];
        this.ivCheck.setTag(null);
        this.ivPhoto = (ImageView) bindings[3];
        this.ivPhoto.setTag(null);
        this.tvSubtitle = (TextView) bindings[4];
        this.tvSubtitle.setTag(null);
        this.llItemWrapper = (LinearLayout) bindings[15];
        this.llShopWrapper = (LinearLayout) bindings[14];
        this.rlShop = (RelativeLayout) bindings[0];
        this.rlShop.setTag(null);
        this.rlItem = (RelativeLayout) bindings[1];
        this.rlItem.setTag(null);
        this.btnDecrease = (ImageButton) bindings[10];
        this.btnDecrease.setTag(null);
        this.tvNote = (TextView) bindings[11];
        this.tvNote.setTag(null);
        this.btnIncrease = (ImageButton) bindings[12];
        this.btnIncrease.setTag(null);
        this.tvCouponAmount = (TextView) bindings[13];
        this.tvCouponAmount.setTag(null);
        this.tvCouponLabel = (TextView) bindings[6];
        this.tvCouponLabel.setTag(null);
        this.tvMarketPrice = (TextView) bindings[9];
        this.tvMarketPrice.setTag(null);
        this.tvName = (TextView) bindings[7];
        this.tvName.setTag(null);
        this.tvPrice = (TextView) bindings[8];
        this.tvPrice.setTag(null);
        setRootTag(root);
        // Each OnClickListener carries its source id, which picks the case in
        // _internalCallbackOnClick.
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static CartItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CartItemBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Resets pending work to the full-rebind bit only; every mask below includes 0x10, so
            // the next pass redraws everything and reattaches the listeners.
            mDirtyFlags = 0x10L;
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
                setCartItem((CartItemViewModel) variable);
                return true;
        }
        return false;
    }

    public void setCartItem(CartItemViewModel CartItem) {
        // Observes the new model in slot 0 and drops the observer on the previous one.
        updateRegistration(0, CartItem);
        this.mCartItem = CartItem;
        synchronized (this) {
            // Bit 0x1 alone is enough for a new model because every data mask (0x11, 0x13, 0x15,
            // 0x19) contains it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCartItem((CartItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCartItem(CartItemViewModel CartItem, int fieldId) {
        // Field id 0 marks the whole model; ids 3, 4 and 2 mark selection, stock and quantity
        // through bits 0x2, 0x4 and 0x8, and any other id returns false. Example: a change with
        // field id 3 sets 0x2, and executeBindings then matches only mask 0x13 and swaps the check
        // image.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 3:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 2:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 4:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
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
        String cartItemGetShopName = null;
        java.lang.Boolean cartItemIsInStock = null;
        String cartItemGetMarketPriceStr = null;
        String cartItemGetCouponAmountStr = null;
        Drawable cartItemSelectedIvCheckAndroidDrawableCartSelectedIvCheckAndroidDrawableCartUnselected = null;
        String cartItemGetQuantityStr = null;
        String cartItemGetShopLogo = null;
        int cartItemIsInStockAndroidVisibilityGone = 0;
        String tvCouponAmountAndroidStringCartCouponAmountCartItemGetCouponAmountStr = null;
        String cartItemGetShopPriceStr = null;
        java.lang.Boolean cartItemSelected = null;
        String cartItemGetName = null;
        CartItemViewModel cartItem = mCartItem;
        String cartItemGetGoodHeader = null;

        // 0x11 means a new model or a full rebind; the field-specific bits never reach this block,
        // so names, prices and images are reread only then.
        if ((dirtyFlags & 0x11L) != 0) {


            // With no model, every string here stays null and the views below are given null
            // values.
            if (cartItem != null) {
                // read cartItem.getShopName()
                cartItemGetShopName = cartItem.getShopName();
                // read cartItem.getMarketPriceStr()
                cartItemGetMarketPriceStr = cartItem.getMarketPriceStr();
                // read cartItem.getCouponAmountStr()
                cartItemGetCouponAmountStr = cartItem.getCouponAmountStr();
                // read cartItem.getShopLogo()
                cartItemGetShopLogo = cartItem.getShopLogo();
                // read cartItem.getShopPriceStr()
                cartItemGetShopPriceStr = cartItem.getShopPriceStr();
                // read cartItem.getName()
                cartItemGetName = cartItem.getName();
                // read cartItem.getGoodHeader()
                cartItemGetGoodHeader = cartItem.getGoodHeader();
            }


            // read String.format(tvCouponAmount.getResources().getString(R.string.cart_coupon_amount), cartItem.getCouponAmountStr())
            tvCouponAmountAndroidStringCartCouponAmountCartItemGetCouponAmountStr = String.format(tvCouponAmount.getResources().getString(R.string.cart_coupon_amount), cartItemGetCouponAmountStr);
        }
        // 0x19 adds the quantity bit, so a quantity change rereads only getQuantityStr.
        if ((dirtyFlags & 0x19L) != 0) {


            if (cartItem != null) {
                // read cartItem.getQuantityStr()
                cartItemGetQuantityStr = cartItem.getQuantityStr();
            }
        }
        // 0x15 adds the stock bit; cartItemIsInStock stays null when there is no model.
        if ((dirtyFlags & 0x15L) != 0) {

            if (cartItem != null) {
                // read cartItem.isInStock()
                cartItemIsInStock = cartItem.isInStock();
            }
            // read DynamicUtil.safeUnbox(cartItem.isInStock())
            boolean cartItemIsInStockAndroidDatabindingViewDataBindingSafeUnbox = false;
            // read !DynamicUtil.safeUnbox(cartItem.isInStock())
            boolean cartItemIsInStockAndroidDatabindingViewDataBindingSafeUnboxCartItemIsInStock = false;


            // read DynamicUtil.safeUnbox(cartItem.isInStock())
            cartItemIsInStockAndroidDatabindingViewDataBindingSafeUnbox = DynamicUtil.safeUnbox(cartItemIsInStock);
            // read !DynamicUtil.safeUnbox(cartItem.isInStock())
            cartItemIsInStockAndroidDatabindingViewDataBindingSafeUnboxCartItemIsInStock = !cartItemIsInStockAndroidDatabindingViewDataBindingSafeUnbox;
            // safeUnbox turns null into false, so a missing model or a null stock value counts as
            // not in stock.
            if ((dirtyFlags & 0x15L) != 0) {
                if (cartItemIsInStockAndroidDatabindingViewDataBindingSafeUnbox) {
                    // Bits 0x100 and 0x80 record which stock branch was taken.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }


            // read !DynamicUtil.safeUnbox(cartItem.isInStock()) ? View.VISIBLE : View.GONE
            cartItemIsInStockAndroidVisibilityGone = ((cartItemIsInStockAndroidDatabindingViewDataBindingSafeUnboxCartItemIsInStock) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x13 adds the selection bit; only ivCheck depends on it.
        if ((dirtyFlags & 0x13L) != 0) {


            if (cartItem != null) {
                // read cartItem.getSelected()
                cartItemSelected = cartItem.getSelected();
            }
            // read DynamicUtil.safeUnbox(cartItem.getSelected())
            boolean cartItemSelectedAndroidDatabindingViewDataBindingSafeUnbox = false;


            // read DynamicUtil.safeUnbox(cartItem.getSelected())
            cartItemSelectedAndroidDatabindingViewDataBindingSafeUnbox = DynamicUtil.safeUnbox(cartItemSelected);
            // Example: getSelected() true loads cart_selected; false or null loads
            // cart_unselected, both fetched through ivCheck's resources.
            if ((dirtyFlags & 0x13L) != 0) {
                if (cartItemSelectedAndroidDatabindingViewDataBindingSafeUnbox) {
                    // Bits 0x40 and 0x20 likewise record the selection branch.
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read DynamicUtil.safeUnbox(cartItem.getSelected()) ? cart_selected : cart_unselected
            cartItemSelectedIvCheckAndroidDrawableCartSelectedIvCheckAndroidDrawableCartUnselected = ((cartItemSelectedAndroidDatabindingViewDataBindingSafeUnbox) ? (getDrawableFromResource(ivCheck, R.drawable.cart_selected)) : (getDrawableFromResource(ivCheck, R.drawable.cart_unselected)));
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Both images get the default_pic drawable as the placeholder argument, fetched anew
            // on each pass.
            MallItemViewModel.loadImageWithPlaceholder(this.ivCover, cartItemGetGoodHeader, getDrawableFromResource(this.ivCover, R.drawable.default_pic));
            MallItemViewModel.loadImageWithPlaceholder(this.ivPhoto, cartItemGetShopLogo, getDrawableFromResource(this.ivPhoto, R.drawable.default_pic));
            TextViewBindingAdapter.setText(this.tvSubtitle, cartItemGetShopName);
            // The coupon text is built from the cart_coupon_amount resource even when the model is
            // null, in which case a null amount is the format argument.
            TextViewBindingAdapter.setText(this.tvCouponAmount, tvCouponAmountAndroidStringCartCouponAmountCartItemGetCouponAmountStr);
            MallItemViewModel.bindMoneyText(this.tvMarketPrice, cartItemGetMarketPriceStr);
            TextViewBindingAdapter.setText(this.tvName, cartItemGetName);
            TextViewBindingAdapter.setText(this.tvPrice, cartItemGetShopPriceStr);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.ivCheck, cartItemSelectedIvCheckAndroidDrawableCartSelectedIvCheckAndroidDrawableCartUnselected);
        }
        // Listeners are fixed objects, so they are attached only on the 0x10 full rebind that the
        // constructor's invalidateAll requests.
        if ((dirtyFlags & 0x10L) != 0) {

            this.rlItem.setOnClickListener(mCallback1);
            this.btnDecrease.setOnClickListener(mCallback2);
            this.btnIncrease.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.tvNote, cartItemGetQuantityStr);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // tvCouponLabel is visible exactly when the unboxed stock flag is false; isInStock()
            // true gives GONE.
            this.tvCouponLabel.setVisibility(cartItemIsInStockAndroidVisibilityGone);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Every case reads mCartItem at click time and does nothing when no model is set, so
        // clicks before setCartItem are dropped.
        switch (sourceId) {
            case 1: {
                CartItemViewModel cartItem = mCartItem;
                // cartItem != null
                boolean cartItemAndroidDatabindingInverseBindingsDynamicUtilNull = false;


                cartItemAndroidDatabindingInverseBindingsDynamicUtilNull = (cartItem) != (null);
                if (cartItemAndroidDatabindingInverseBindingsDynamicUtilNull) {


                    // Source id 1 belongs to mCallback1, which is attached to the whole rlItem
                    // row.
                    cartItem.toggleSelected(callbackArg_0);
                }
                break;
            }
            case 3: {
                CartItemViewModel cartItem = mCartItem;
                // cartItem != null
                boolean cartItemAndroidDatabindingInverseBindingsDynamicUtilNull = false;


                cartItemAndroidDatabindingInverseBindingsDynamicUtilNull = (cartItem) != (null);
                if (cartItemAndroidDatabindingInverseBindingsDynamicUtilNull) {


                    cartItem.onIncreaseClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                CartItemViewModel cartItem = mCartItem;
                // cartItem != null
                boolean cartItemAndroidDatabindingInverseBindingsDynamicUtilNull = false;


                cartItemAndroidDatabindingInverseBindingsDynamicUtilNull = (cartItem) != (null);
                if (cartItemAndroidDatabindingInverseBindingsDynamicUtilNull) {


                    cartItem.onDecreaseClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
