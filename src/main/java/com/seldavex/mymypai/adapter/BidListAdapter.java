/*
 * Binds a list of ShopEntity items to item_good cards and wraps each one in a new
 * MallItemViewModel. Any view type other than 0 goes to the base class's other-view-holder
 * methods. updateItems merges a fresh status and price snapshot into the same list by position and
 * refreshes only the rows that changed.
 */
package com.seldavex.mymypai.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.adapter.BaseRecyclerAdapter;
import com.seldavex.mymypai.databinding.GoodItemBinding;
import com.seldavex.mymypai.entity.ShopEntity;
import com.seldavex.mymypai.entity.UpItemEntity;
import com.seldavex.mymypai.listener.MallItemViewModel;

import java.util.List;

public class BidListAdapter extends BaseRecyclerAdapter<ShopEntity> {

    public BidListAdapter(List<ShopEntity> list){
        // Stores the caller's list reference, so updateItems edits the very objects the caller
        // holds.
        this.dataList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            GoodItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
                    , R.layout.item_good, parent, false);
            return new GoodViewHolder(binding);
        }
        return onCreateOtherViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A new view model is built on every bind from the entity at that position, so values
        // written by updateItems show after notifyItemChanged.
        if (holder instanceof GoodViewHolder) {
            ((GoodViewHolder) holder).bind(new MallItemViewModel(dataList.get(position)));
        } else onBindOtherViewHolder(holder);
    }

    public static class GoodViewHolder extends RecyclerView.ViewHolder {

        private final GoodItemBinding binding;

        public GoodViewHolder(GoodItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(MallItemViewModel item) {
            binding.setItem(item);
            binding.executePendingBindings();
        }
    }

    public void updateItems(List<UpItemEntity> list) {
        // Entries are matched purely by index, so the merge runs only when both lists are
        // non-empty and the same length; a snapshot of any other length is ignored entirely.
        if (list.size() != 0 && dataList.size() != 0 && dataList.size() == list.size()) {
            for (int i = 0; i < list.size(); i++) {
                UpItemEntity updateItem = list.get(i);
                ShopEntity updateInfo = dataList.get(i);
                // When the status differs, only the status is copied and the row refreshed; the
                // price comparison is skipped for that index in this pass.
                if (!updateInfo.getStatus().equals(updateItem.getStatus())) {
                    updateInfo.setStatus(updateItem.getStatus());
                    notifyItemChanged(i);
                } else {
                    if (updateInfo.getCurrent_price() != updateItem.getCurrent_price()) {//如果当前价格不相等
                        updateInfo.setCurrent_price(updateItem.getCurrent_price());//替换价格
                        notifyItemChanged(i);
                    }
                }
            }
        }

    }

}
