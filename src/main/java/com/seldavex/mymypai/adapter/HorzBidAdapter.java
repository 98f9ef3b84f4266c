/*
 * Shows up to five ShopEntity items as horizontal cards with image, name, current and market price
 * and a status mark, and reports taps through a HorzBidClickListener. The list is held by
 * reference. updateItems writes a new status or current price into those entities by position and
 * asks only the changed rows to rebind. Each click reads the listener field when it fires, so
 * setOnItemClickListener works whether it is called before or after binding.
 */
package com.seldavex.mymypai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.frame.base.util.StringUtils;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.entity.ShopEntity;
import com.seldavex.mymypai.entity.UpItemEntity;
import com.seldavex.mymypai.utils.DimenUtils;
import com.seldavex.mymypai.utils.ViewUtils;

import java.util.List;

public class HorzBidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May stay null, and taps are then ignored.
     */
    private HorzBidClickListener itemClickListener;
    private List<ShopEntity> items;
    private Context context;

    public HorzBidAdapter(Context context, List<ShopEntity> items) {
        this.items = items;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bid_horizontal, parent, false);
        return new HorizontalBidViewHolder(view);
    }


    /**
     * The cast holds because onCreateViewHolder only creates HorizontalBidViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HorizontalBidViewHolder) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Caps the count at five: with eight items, only positions 0 to 4 are created and bound,
        // and with three items all three are shown.
        if (items.size() < 5)
            return items.size();
        else
            return 5;
    }

    /**
     * An inner, non-static class, so bind can reach the adapter's context and click listener.
     */
    public class HorizontalBidViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView tvName;
        public TextView tvPrice;
        public TextView marketPriceTv;
        public ImageView markView;


        public HorizontalBidViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            marketPriceTv = (TextView) view.findViewById(R.id.tv_market_price);
            markView = (ImageView) view.findViewById(R.id.iv_icon_mark);
        }

        public void bind(final ShopEntity item) {
            // An empty header URL loads the default picture straight away instead of requesting a
            // URL.
            if (!StringUtils.isEmpty(item.getGood_header())) {
                String iconUrl = item.getGood_header();
                Glide.with(context).load(iconUrl).placeholder(R.mipmap.default_pic).into(iconView);
            } else
                Glide.with(context).load(R.mipmap.default_pic).into(iconView);
            tvName.setText(item.getGood_name());
            // The current price comes from getCurrent_price, the value that updateItems
            // overwrites; getGood_price below is never changed there.
            tvPrice.setText(StringUtils.getCurrencySymbol() + StringUtils.formatPrice(item.getCurrent_price()));
            marketPriceTv.setText(StringUtils.getCurrencySymbol() + StringUtils.formatPrice(item.getGood_price()));

            ViewUtils.setStatusMark(item.getStatus(), markView);

            DimenUtils.setMarketPriceStyle(marketPriceTv);

            // A new listener is set on every bind and captures this item, so a reused view reports
            // the id of the entity it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onClick(v, item.getId());
                }
            });
        }
    }

    public void setOnItemClickListener(HorzBidClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface HorzBidClickListener {
        void onClick(View view, int id);

    }

    /**
     * Uses the same by-index merge as BidListAdapter: nothing happens unless both lists are
     * non-empty and equally long. The loop covers every entity, not only the five displayed.
     */
    public void updateItems(List<UpItemEntity> list) {
        if (list.size()!=0&&items.size() != 0 && items.size() == list.size()) {
            for (int i = 0; i < list.size(); i++) {
                UpItemEntity updateItem = list.get(i);
                ShopEntity updateInfo = items.get(i);
                // A status change copies only the status, so that index keeps its old price in
                // this pass.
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
