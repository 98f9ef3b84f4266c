/*
 * RecyclerView adapter for mall goods, using the items list inherited from BaseRecyclerAdapter.
 * View type 0 inflates item_good through data binding and wraps it in MallItemViewHolder. Every
 * other type is created and bound by the base class's default holder methods. Each bind wraps the
 * entity at that position in a new MallItemViewModel.
 */
package com.seldavex.mymypai.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.adapter.BaseRecyclerAdapter;
import com.seldavex.mymypai.databinding.GoodItemBinding;
import com.seldavex.mymypai.entity.MallItemEntity;
import com.seldavex.mymypai.listener.MallItemViewModel;

import java.util.List;

/**
 * <b>商城商品Item适配器</b>
 */
public class MallItemAdapter extends BaseRecyclerAdapter<MallItemEntity> {

    public MallItemAdapter(List<MallItemEntity> items) {
        // The caller's list is stored directly, so changes to it take effect on the next notify.
        this.dataList = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (viewType == 0) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            GoodItemBinding goodItemBinding = (GoodItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_good, parent, false);
            holder = new MallItemViewHolder(goodItemBinding);
        } else {
            holder = onCreateOtherViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // Dispatch is by holder class, so any holder the base created for another view type goes
        // to onBindOtherViewHolder.
        if (h instanceof MallItemViewHolder) {
            ((MallItemViewHolder) h).bind(new MallItemViewModel(dataList.get(position)));
        } else {
            onBindOtherViewHolder(h);
        }

    }


    /**
     * 商城商品项ITEM布局
     */
    public static class MallItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Keeps the binding created in onCreateViewHolder, so bind can set a new item without
         * inflating again.
         */
        private final GoodItemBinding binding;

        public MallItemViewHolder(GoodItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(MallItemViewModel item) {
            binding.setItem(item);
            binding.executePendingBindings();
        }
    }
}
