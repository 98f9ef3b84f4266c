/*
 * Binds the activity_cart layout. The constructor takes the toolbar, title, refresh layout, list,
 * empty view and checkout bar from mapBindings by index and exposes them as fields for the
 * activity to drive. A long of dirty bits records pending work: invalidateAll and observed cart
 * changes set bits, requestRebind schedules a pass, and executeBindings takes and clears them. All
 * of this happens under the same lock that hasPendingBindings reads.
 */
package com.seldavex.mymypai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.listener.CartViewModel;
import com.seldavex.mymypai.widget.EmptyView;

public class CartActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; mapBindings fills slot 0 with the
        // root and slots 1–9 from this table, so R.id.tv_price ends up in bindings[8] and becomes
        // tvPrice.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.emptyView, 5);
        sViewsWithIds.put(R.id.ll_select_all, 6);
        sViewsWithIds.put(R.id.iv_select_all, 7);
        sViewsWithIds.put(R.id.tv_price, 8);
        sViewsWithIds.put(R.id.tv_check_out, 9);
    }

    public final EmptyView emptyView;
    public final ImageView ivSelectAll;
    public final LinearLayout llSelectAll;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    public final TextView tvCheckOut;
    public final TextView tvPrice;
    public final TextView tvTitle;
    private final LinearLayout llRoot;
    private CartViewModel mCart;
    /**
     * Starts at -1, with every bit set, so the binding reports pending work until the first
     * executeBindings; 0x1 marks a cart change and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1;

    public CartActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed local fields; slot 0 is the one onFieldChange handles.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.emptyView = (EmptyView) bindings[5];
        this.ivSelectAll = (ImageView) bindings[7];
        this.llSelectAll = (LinearLayout) bindings[6];
        this.llRoot = (LinearLayout) bindings[0];
        // Clearing the root's layout tag means a later bind() on this same view fails its tag
        // check.
        this.llRoot.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[3];
        this.toolbar = (Toolbar) bindings[1];
        this.tvCheckOut = (TextView) bindings[9];
        this.tvPrice = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static CartActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view still carrying this layout's tag is accepted; any other view throws.
        if (!"layout/activity_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CartActivityBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit, under the lock shared with
            // onChangeCart and executeBindings.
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
            case 2:
                setCart((CartViewModel) variable);
                return true;
        }
        return false;
    }

    public void setCart(CartViewModel Cart) {
        this.mCart = Cart;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCart((CartViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCart(CartViewModel Cart, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Field id 0 from the observed cart sets bit 0x1 and reports the change as
                    // handled; other ids return false.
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
            // Flags are copied and zeroed together, so a change arriving during this pass sets a
            // fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
