/*
 * Shows a list of categories with one highlighted row, whose index is kept in selectedPosition and
 * starts at the first row. A tap moves the highlight by refreshing the old row and the new one,
 * then tells the OnCategorySelectedListener which CategoryEntity was chosen. Each bind works out
 * the highlight by comparing the holder's position with selectedPosition.
 */
package com.seldavex.mymypai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.entity.CategoryEntity;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    private ArrayList<CategoryEntity> categories;
    /**
     * Public and mutable, so other code can move the highlight, but it then has to call
     * notifyItemChanged on the old and new rows, as the click handler does.
     */
    public int selectedPosition = 0;
    private final OnCategorySelectedListener listener;
    private Context context;

    public CategoryAdapter(Context context, ArrayList<CategoryEntity> categories,
                           OnCategorySelectedListener listener) {
        this.categories = categories;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_catogory, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.bind(categories.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView labelTv;

        public View selectedView;

        public CategoryViewHolder(View view) {
            super(view);
            labelTv = (TextView) view.findViewById(R.id.tv_label);
            selectedView = view.findViewById(R.id.vi_selected);
        }

        public void bind(final CategoryEntity category, final OnCategorySelectedListener listener) {
            labelTv.setText(category.getLabel());
            // Both branches set the indicator and the colour, so a reused holder never keeps the
            // highlight of a row it showed earlier.
            if (getAdapterPosition() == selectedPosition) {
                selectedView.setVisibility(View.VISIBLE);
                labelTv.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                selectedView.setVisibility(View.GONE);
                labelTv.setTextColor(context.getResources().getColor(R.color.text_light_primary));
            }


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION occurs while the holder is detached from the data; the tap is
                    // then dropped, so -1 is never stored as the selection.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The old row is notified before selectedPosition changes and the new row
                        // after it. Tapping row 2 while row 0 is selected redraws rows 0 and 2.
                        // Tapping the row that is already selected redraws it twice and still
                        // calls the listener.
                        notifyItemChanged(selectedPosition);
                        selectedPosition = getAdapterPosition();
                        notifyItemChanged(selectedPosition);
                        listener.onCategorySelected(category);
                    }
                }
            });
        }
    }

    public interface OnCategorySelectedListener {

        void onCategorySelected(CategoryEntity category);

    }
}
