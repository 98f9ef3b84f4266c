/*
 * Adapts one CartEntity for a cart row. Getters read straight from the entity, while click
 * handlers change it in place and then report to the CartItemListener, so the owner can react to
 * changes in selection and quantity.
 */
package com.seldavex.mymypai.listener;

import android.databinding.BaseObservable;
import android.view.View;

import com.seldavex.mymypai.entity.CartEntity;

public class CartItemViewModel extends BaseObservable {
    private CartEntity cartEntity;
    private CartItemListener callback;

    public CartItemViewModel(CartEntity item, CartItemListener callback) {
        this.cartEntity = item;
        this.callback = callback;
    }

    public String getShopLogo() {
        return this.cartEntity.getShopLogo();
    }

    public String getGoodHeader() {
        return this.cartEntity.getGoodHeader();
    }

    public String getShopName() {
        return this.cartEntity.getShop();
    }

    public String getName() {
        return this.cartEntity.getGoodName();
    }

    public String getMarketPriceStr() {
        return this.cartEntity.getMarketPriceStr();
    }

    public String getShopPriceStr() {
        return this.cartEntity.getShopPriceStr();
    }

    public Boolean getSelected() {
        return this.cartEntity.getSelected();
    }

    public Boolean isInStock() {
        // True when stock covers the requested quantity: stock 5 with quantity 5 is in stock,
        // quantity 6 is not.
        return this.cartEntity.getStock() >= this.cartEntity.getGoodQuantity();
    }

    public String getQuantityStr() {
        return String.valueOf(this.cartEntity.getGoodQuantity());
    }

    public String getCouponAmountStr() {
        return String.valueOf(this.cartEntity.getCouponAmount());
    }

    public void toggleSelected(View view) {
        // The new selection is written before the callback, so the listener receives the value
        // after the flip.
        this.cartEntity.setSelected(!this.cartEntity.getSelected());
        this.callback.onSelectionChanged(cartEntity.getSelected(), cartEntity.getId());
        notifyPropertyChanged(3);
    }

    public void onIncreaseClick(View view) {
        // No upper limit is applied here; once the quantity passes stock, isInStock reports false.
        this.cartEntity.setGoodQuantity(this.cartEntity.getGoodQuantity() + 1);
        notifyPropertyChanged(2);
        notifyPropertyChanged(4);
        // Only selected items trigger onItemUpdated; unselected rows change without a callback.
        if (this.cartEntity.getSelected()) {
            this.callback.onItemUpdated(this.cartEntity.getId());
        }
    }

    public void onDecreaseClick(View view) {
        // Quantity never drops below 1: at 1 the click does nothing, not even a callback.
        if (this.cartEntity.getGoodQuantity() > 1) {
            this.cartEntity.setGoodQuantity(this.cartEntity.getGoodQuantity() - 1);
            notifyPropertyChanged(2);
            notifyPropertyChanged(4);
            if (this.cartEntity.getSelected()) {
                this.callback.onItemUpdated(this.cartEntity.getId());
            }
        }
    }


    public interface CartItemListener {
        void onSelectionChanged(boolean selected, Integer id);

        void onItemUpdated(Integer id);
    }
}
