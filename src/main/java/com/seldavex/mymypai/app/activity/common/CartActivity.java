/*
 * Shows the user's shopping cart as a paged RecyclerView, with totals for the selected rows, swipe
 * buttons to delete a row or move it to the top, select-all, and checkout. cartItems is the single
 * list shared by the adapter, the totals, the swipe actions and the observers; each change to it
 * is followed by an adapter notify and usually by updateTotal. Pages of 10 come from CartApi2
 * through loadCart, and currentPage advances while full pages arrive. A refresh or onPause first
 * sends every row's quantity back with updateCart. Checkout passes the selected ids and quantities
 * to OrderConfirmActivity, and a checkout_cart event removes the selected rows.
 */
package com.seldavex.mymypai.app.activity.common;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.frame.base.utils.ToastUtils;
import com.google.gson.Gson;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.adapter.CartAdapter;
import com.seldavex.mymypai.app.activity.profile.OrderConfirmActivity;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.app.base.adapter.listener.LoadMoreListener;
import com.seldavex.mymypai.databinding.CartActivityBinding;
import com.seldavex.mymypai.entity.CartEntity;
import com.seldavex.mymypai.http.CartApi2;
import com.seldavex.mymypai.listener.CartItemViewModel;
import com.seldavex.mymypai.listener.CartViewModel;
import com.seldavex.mymypai.utils.DensityUtils;
import com.seldavex.mymypai.utils.DimenUtils;
import com.seldavex.mymypai.utils.PriceFormatter;
import com.seldavex.mymypai.utils.SwipeMenuTouchHelper;
import com.seldavex.mymypai.widget.EmptyView;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class CartActivity extends BaseActivity {
    private static final String TAG = "CartActivity";

    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_check_out)
    TextView tvCheckout;
    /**
     * Next page to request, starting at 1; it advances only after a full page arrives, so
     * load-more asks for the following page.
     */
    private int currentPage;
    /**
     * The same list instance is handed to CartAdapter, so rows are changed here and then announced
     * with notify calls.
     */
    private List<CartEntity> cartItems = new ArrayList<>();
    private CartActivityBinding binding;
    private CartViewModel viewModel;
    private CartAdapter cartAdapter;
    /**
     * Sum of the quantities of selected rows, not a row count: selected rows with quantities 2 and
     * 3 give 5.
     */
    private int selectedCount;
    private CartApi2 cartApi;
    private SwipeMenuTouchHelper swipeMenuHelper;

    @Override
    protected int getLayoutId() {
        // Returns 0 because the layout is inflated through DataBindingUtil in onCreate instead.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cart);
        viewModel = new CartViewModel();
        binding.setCart(viewModel);
        Log.d(TAG, "init binding !");

        // init comes last, after binding and viewModel exist, because initViews and initData
        // dereference binding.
        super.init();
    }

    @Override
    protected void initViews() {
        initToolbar();
        initRecyclerView();
        initSwipeMenu();
        initSwipeRefresh();
    }

    @Override
    protected void initData() {
        // State 4 stays until the first response, which switches it to 3, or to 2 on an empty
        // first page.
        binding.emptyView.setState(4);
        // cartApi is created here, so loadCart, onPause, refresh and the swipe buttons all depend
        // on initData having run.
        cartApi = new CartApi2();

        /* load cart data */
        currentPage = 1;
        loadCart();
        // Resets the price and checkout labels from cartItems as it stands when this line runs.
        updateTotal();
    }

    @Override
    protected void onPause() {
        // Sends each row's current quantity back on every pause. Responses are ignored and
        // failures are only logged, so a failed update leaves no trace in the UI.
        for (CartEntity entity : cartItems) {
            cartApi.updateCart(entity.getId(), entity.getGoodQuantity()).subscribe(new SingleObserver<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(String message) {
                    onDeleteSuccess(message);
                }

                public void onDeleteSuccess(String message) {
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(TAG, "update cart err " + e.getMessage());
                }
            });
        }
        super.onPause();
    }

    private void initToolbar() {
        Log.d(TAG, "init toolbar !");
        setSupportActionBar(binding.toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
    }

    private void initSwipeRefresh() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same quantity push as onPause, made before reloading; the reload starts right
                // after the calls are issued, not after they finish.
                for (CartEntity entity : cartItems) {
                    cartApi.updateCart(entity.getId(), entity.getGoodQuantity()).subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(String message) {
                            onDeleteSuccess(message);
                        }

                        public void onDeleteSuccess(String message) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "update cart err " + e.getMessage());
                        }
                    });
                }
                currentPage = 1;
                loadCart();
            }
        });
    }

    private void loadCart() {
        // Page size 10; the same value is the threshold in onCartLoaded that decides whether more
        // pages exist.
        cartApi.getCart(currentPage, 10).subscribe(new LoadCartObserver());
    }

    private class LoadCartObserver implements SingleObserver<List<CartEntity>> {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onSuccess(List<CartEntity> data) {
            onCartLoaded(data);
        }

        public void onCartLoaded(List<CartEntity> data) {
            // Stops both the pull-to-refresh spinner and the load-more footer, whichever one
            // started this request.
            swipeRefresh.setRefreshing(false);
            binding.emptyView.setState(3);
            cartAdapter.loadMoreComplete();

            /* first page empty data indicator */
            if (currentPage == 1) {
                // A first page replaces the list rather than appending to it, and the totals are
                // reset before the new rows arrive.
                cartItems.clear();
                cartAdapter.notifyDataSetChanged();
                updateTotal();
                // An empty first page shows the toast and state 2, then returns with hasMore and
                // currentPage unchanged.
                if (data.size() == 0) {
                    ToastUtils.show(getString(R.string.all_no_data));
                    binding.emptyView.setState(2);
                    return;
                }
            }

            /* set has more data */
            if (data.size() >= 10) {
                cartAdapter.setHasMore(true);
                currentPage++;
            } else {
                cartAdapter.setHasMore(false);
            }

            cartItems.addAll(data);
            cartAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(Throwable e) {
            // On failure the list, the page and the empty-view state stay as they were; only the
            // loading indicators stop.
            swipeRefresh.setRefreshing(false);
            cartAdapter.loadMoreComplete();
            ToastUtils.show(e.getMessage());
            Log.e(TAG, "get cart error " + e.getMessage());
        }
    }

    private void initRecyclerView() {
        cartAdapter = new CartAdapter(cartItems, new CartItemViewModel.CartItemListener() {
            @Override
            public void onSelectionChanged(boolean selected, Integer id) {
                // Marks the first row with the matching id, then recomputes the labels.
                for (CartEntity entity : cartItems) {
                    if (entity.getId() == id) {
                        entity.setSelected(selected);
                        break;
                    }
                }
                updateTotal();
            }

            @Override
            public void onItemUpdated(Integer id) {
                // Quantity edits change totals but not selection, so only the labels are
                // recomputed.
                updateTotal();
            }
        });
        binding.recyclerView.setAdapter(cartAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cartAdapter.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // currentPage already points at the next page here, advanced by the previous full
                // page.
                loadCart();
            }
        }, binding.recyclerView);
    }

    private void updateTotal() {
        float total = 0;
        selectedCount = 0;
        for (CartEntity entity : cartItems) {
            if (entity.getSelected()) {
                // Example: selected rows priced 2.5 with quantity 2 and 10 with quantity 1 give a
                // total of 15.0 and a selectedCount of 3; unselected rows add nothing.
                total += entity.getShopPrice() * entity.getGoodQuantity();
                selectedCount += entity.getGoodQuantity();
            }

        }
        tvPrice.setText(PriceFormatter.formatPrice(total, this));
        tvCheckout.setText(String.format(getString(R.string.cart_checkout), selectedCount));
    }

    private void initSwipeMenu() {
        // Button radius comes from 65dp and margin from 15sp, both converted to pixels for the
        // current display.
        int radius = DensityUtils.dp2px(getApplicationContext(), 65);
        int margin = (int) DimenUtils.spToPx(15, getApplicationContext());
        swipeMenuHelper = new SwipeMenuTouchHelper(this, binding.recyclerView, radius, margin) {
            @Override
            public void createButtons(RecyclerView.ViewHolder viewHolder, List<SwipeButton> buttons) {
                /* delete */
                buttons.add(new SwipeMenuTouchHelper.SwipeButton(getString(R.string.cart_delete), 0,
                        ContextCompat.getColor(CartActivity.this.mContext, R.color.colorPrimary),
                        new ButtonClickListener() {
                            @Override
                            public void onClick(int pos) {
                                // The row is captured now and located again by DeleteCartObserver
                                // when the response arrives.
                                cartApi.deleteCart(cartItems.get(pos).getId())
                                        .subscribe(new DeleteCartObserver(pos));
                            }
                        }));

                /* stick top */
                buttons.add(new SwipeMenuTouchHelper.SwipeButton(getString(R.string.cart_stick_top), 0,
                        ContextCompat.getColor(CartActivity.this.mContext, R.color.cart_stick_top),
                        new ButtonClickListener() {
                            @Override
                            public void onClick(int pos) {
                                // The row goes to enqueueRecovery before the server call, whatever
                                // the call's outcome.
                                swipeMenuHelper.enqueueRecovery(pos);
                                final CartEntity target = cartItems.get(pos);
                                cartApi.stickTop(target.getId()).subscribe(new SingleObserver<String>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onSuccess(String message) {
                                        onStickTopSuccess(message);
                                    }

                                    public void onStickTopSuccess(String message) {
                                        // Moves the row from its current index to the front of
                                        // cartItems and tells the adapter about the same move.
                                        int from = cartItems.indexOf(target);
                                        if (from < 0) {
                                            return;
                                        }
                                        CartEntity entity = cartItems.get(from);
                                        cartItems.remove(from);
                                        cartItems.add(0, entity);
                                        cartAdapter.notifyItemMoved(from, 0);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtils.show(e.getMessage());
                                        Log.e(TAG, e.getMessage());
                                    }
                                });
                            }
                        }));
            }
        };
    }

    private class DeleteCartObserver implements SingleObserver<String> {
        /**
         * Index of the row to remove, looked up again from entity when the response arrives.
         */
        private int pos;
        private CartEntity entity;

        public DeleteCartObserver(int pos) {
            this.pos = pos;
            this.entity = cartItems.get(pos);
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onSuccess(String message) {
            onDeleteSuccess(message);
        }

        public void onDeleteSuccess(String message) {
            pos = cartItems.indexOf(entity);
            if (pos < 0) {
                return;
            }
            cartItems.remove(pos);
            updateTotal();
            // Rows after pos shift up by one, so the range change makes them rebind with their new
            // positions. With no rows left, the whole list is refreshed and state 2 is shown.
            if (cartItems.size() != 0) {
                cartAdapter.notifyItemRemoved(pos);
                cartAdapter.notifyItemRangeChanged(pos, cartAdapter.getItemCount());
            } else {
                cartAdapter.notifyDataSetChanged();
                binding.emptyView.setState(2);
            }
        }

        @Override
        public void onError(Throwable e) {
            // The row stays in the list on failure.
            ToastUtils.show(e.getMessage());
            Log.e(TAG, e.getMessage());
        }
    }

    @OnClick(R.id.ll_select_all)
    public void onClickSelectAll() {
        // The icon is looked up on each click because it has no bound field.
        ImageView selectAllIcon = (ImageView) findViewById(R.id.iv_select_all);

        /* select all unless every item is already selected */
        boolean toSelectAll = false;
        for (CartEntity entity : cartItems) {
            if (!entity.getSelected()) {
                toSelectAll = true;
                break;
            }
        }
        // With an empty cart, toSelectAll stays false, so nothing changes and the icon shows
        // unselected.
        for (CartEntity entity : cartItems) {
            entity.setSelected(toSelectAll);
        }
        selectAllIcon.setImageResource(toSelectAll ? R.drawable.cart_selected : R.drawable.cart_unselected);
        cartAdapter.notifyDataSetChanged();
        updateTotal();
    }

    @OnClick(R.id.tv_check_out)
    public void onClickCheckout() {
        ArrayList<String> goodsList = new ArrayList<>();
        for (CartEntity entity : cartItems) {
            /* skip unselected items */
            if (!entity.getSelected()) {
                continue;
            }

            /* stock insufficient */
            if (entity.getGoodQuantity() > entity.getStock()) {
                ToastUtils.show(getString(R.string.cart_stock_insufficient));
                return;
            } else {
                // Each entry is id*quantity; for example, id 42 with quantity 3 gives 42*3.
                goodsList.add(entity.getId() + "*" + entity.getGoodQuantity());
            }
        }

        /* no item selected */
        if (goodsList.size() == 0) {
            ToastUtils.show(getString(R.string.cart_no_item_selected));
        } else {
            // Gson turns the list into a JSON array of those strings, such as ["42*3","7*1"].
            String goodsJson = new Gson().toJson(goodsList);
            Intent intent = new Intent(this, OrderConfirmActivity.class);
            intent.putExtra("goods", goodsJson);
            // in_cart 1 goes along with the goods extra to OrderConfirmActivity.
            intent.putExtra("in_cart", 1);
            startActivity(intent);
        }
    }

    /* Called when the selected items have been checked out */
    @Subscriber(tag = "checkout_cart")
    private void checkoutCart(String message) {
        /* remove the checked out item from cart list */
        Iterator<CartEntity> iterator = cartItems.iterator();
        // The message argument is unused. Every row still selected is removed, through the
        // iterator's own remove so the list can shrink during the loop.
        while (iterator.hasNext()) {
            CartEntity entity = iterator.next();
            if (entity.getSelected()) {
                iterator.remove();
            }
        }
        // The list, the empty state and the price labels are refreshed here.
        cartAdapter.notifyDataSetChanged();
        updateTotal();
        if (cartItems.size() == 0) {
            binding.emptyView.setState(2);
        }

        Log.d(TAG, "checkoutCart");
    }
}
