/*
 * Binds CartEntity items to item_cart cards. Each row is wrapped in a new CartItemViewModel that
 * also receives the single CartItemListener given to the constructor, so every row reports to the
 * same listener. View type 0 is the cart row, and any other type goes to the base class's
 * onCreateOtherViewHolder and onBindOtherViewHolder.
 */
package com.seldavex.mymypai.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.adapter.BaseRecyclerAdapter;
import com.seldavex.mymypai.databinding.CartItemBinding;
import com.seldavex.mymypai.entity.CartEntity;
import com.seldavex.mymypai.listener.CartItemViewModel;

import java.util.List;

public class CartAdapter extends BaseRecyclerAdapter<CartEntity> {

    private CartItemViewModel.CartItemListener listener;

    public CartAdapter(List<CartEntity> list, CartItemViewModel.CartItemListener listener) {
        dataList = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            CartItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                    , R.layout.item_cart, parent, false);
            return new CartViewHolder(binding);
        }
        return onCreateOtherViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is chosen by holder class rather than by position, so holders made by
        // onCreateOtherViewHolder go to onBindOtherViewHolder.
        if (holder instanceof CartViewHolder) {
            ((CartViewHolder) holder).bind(new CartItemViewModel(dataList.get(position), listener));
        } else onBindOtherViewHolder(holder);
    }

    public class CartViewHolder extends RecyclerView.ViewHolder {

        private CartItemBinding binding;

        public CartViewHolder(CartItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(CartItemViewModel cartItem) {
            binding.setCartItem(cartItem);
            // Applies the binding at once rather than on the next frame, so the row holds the new
            // cart item's values before it is laid out again.
            binding.executePendingBindings();
        }
    }

}
