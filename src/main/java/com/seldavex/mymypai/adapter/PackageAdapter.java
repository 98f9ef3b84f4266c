/*
 * RecyclerView adapter that shows a list of PackageItem entries through data binding.
 * onCreateViewHolder inflates item_bid_package into a BidPackageItemBinding wrapped by
 * PackageViewHolder. onBindViewHolder builds a PackageViewModel for the item at that position,
 * gives it the shared click listener and sets it on the binding. The list is kept as the reference
 * passed in, so the item count and contents follow the caller's list.
 */
package com.seldavex.mymypai.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.databinding.BidPackageItemBinding;
import com.seldavex.mymypai.entity.PackageItem;
import com.seldavex.mymypai.listener.PackageViewModel;

import java.util.List;

public class PackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private PackageViewModel.PackageClickListener listener;

    private List<PackageItem> bidPackages;

    public PackageAdapter(Context context, List<PackageItem> bidPackages, PackageViewModel.PackageClickListener listener) {
        this.bidPackages = bidPackages;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row to its parent itself.
        BidPackageItemBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_bid_package,
                parent,
                false
        );
        return new PackageViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A fresh view model is created on every bind rather than cached, so the row always
        // reflects the item now at that position.
        PackageViewModel packageViewModel = new PackageViewModel(context, bidPackages.get(position));
        packageViewModel.setListener(listener);
        ((PackageViewHolder) holder).bind(packageViewModel);
    }

    @Override
    public int getItemCount() {
        return bidPackages.size();
    }

    public static class PackageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so that bind can swap in a new view model without inflating the layout again.
         */
        private final BidPackageItemBinding binding;

        public PackageViewHolder(BidPackageItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public void bind(PackageViewModel viewModel) {
            binding.setBidPackage(viewModel);
        }
    }
}
