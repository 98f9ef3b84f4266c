/*
 * Fills each feed row with the poster's round avatar, nickname, time, item name and text, and
 * shows the attached pictures in a grid that does not scroll. The image field is one string, split
 * on "||" into ImgEntity items, and these back a new inner ImageGridAdapter each time a row is
 * bound. A tap on the row or on any grid cell starts ShaiDanDetailActivity with the whole entity
 * under "data_entity", so both paths lead to the same screen.
 */
package com.seldavex.mymypai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.frame.base.utils.CircleTransform;
import com.frame.base.utils.StringUtils;
import com.frame.base.widgets.GridNoScrollView;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.activity.common.ShaiDanDetailActivity;
import com.seldavex.mymypai.app.base.adapter.BaseItemAdapter;
import com.seldavex.mymypai.app.base.adapter.ViewHolder;
import com.seldavex.mymypai.entity.ImgEntity;
import com.seldavex.mymypai.entity.ShaiDanEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 晒单 adapter
 */
public class ShaiDanAdapter extends BaseItemAdapter<ShaiDanEntity> {

    /**
     * Shared by the Glide loads, the inner grid adapter and the intents that start the detail
     * screen.
     */
    private Context mContext;

    public ShaiDanAdapter(Context context, int layoutId) {
        super(context, layoutId);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, final ShaiDanEntity entity) {
        GridNoScrollView gridView = (GridNoScrollView) holder.findView(R.id.gridview);
        ImageView headerIv = (ImageView) holder.findView(R.id.headerIv);
        // An empty avatar URL skips Glide and sets the gray default at once. Otherwise Glide loads
        // the URL, rounds it with CircleTransform, and the same default resource is passed to the
        // dL step.
        if (!StringUtils.isEmpty(entity.getHeader())) {
            String header_url = entity.getHeader();
            Glide.with(mContext)
                    .load(header_url)
                    .placeholder(R.mipmap.default_header_gray)
                    .transform(new CircleTransform(mContext))
                    .into(headerIv);
        } else {
            headerIv.setImageResource(R.mipmap.default_header_gray);
        }

        holder.setText(R.id.nickTv,entity.getNick_name());
        holder.setText(R.id.timeTv, entity.getBask_time());
        holder.setText(R.id.shopTv, entity.getGood_name());
        holder.setText(R.id.contentTv, entity.getBask_content());

        if (!StringUtils.isEmpty(entity.getBask_imgs())) {
            String imagesStr = entity.getBask_imgs();
            // split takes a regex, so both pipes are escaped. "a.jpg||b.jpg" gives two parts.
            // "a.jpg||||b.jpg" gives an empty middle part, which the loop below skips.
            String[] imageArr = imagesStr.split("\\|\\|");
            if (imageArr != null) {
                List<ImgEntity> imageResIds = new ArrayList<ImgEntity>();
                for (int i = 0; i < imageArr.length; i++) {
                    if (!StringUtils.isEmpty(imageArr[i])) {
                        ImgEntity imgEntity = new ImgEntity(imageArr[i]);
                        imageResIds.add(imgEntity);
                    }
                }
                // Built only from the non-empty URLs, so the number of grid cells equals the
                // number of usable images.
                ImageGridAdapter mImageAdapter = new ImageGridAdapter(mContext, imageResIds, entity.getBask_imgs());
                gridView.setAdapter(mImageAdapter);
            }
        } else {
            gridView.setAdapter(null);
        }

        // A cell tap ignores the position and opens the same detail screen as a row tap, with the
        // same entity.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ShaiDanDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This compiles only against a putExtra overload such as Serializable or
                // Parcelable, so ShaiDanEntity must keep implementing one of them.
                intent.putExtra("data_entity", entity);
                mContext.startActivity(intent);
            }
        });

        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShaiDanDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("data_entity", entity);
                mContext.startActivity(intent);
            }
        });
    }
    /**
     * Backs the picture grid of one row; each cell shows one ImgEntity URL through Glide, or
     * banner_default when the URL is empty.
     */
    private class ImageGridAdapter extends BaseAdapter {
        private List<ImgEntity> imgList = new ArrayList<ImgEntity>();
        private Context mContext;
        private String rawImgs;

        public ImageGridAdapter(Context context, List<ImgEntity> imgList, String rawImgs) {
            this.mContext = context;
            this.imgList = imgList;
            this.rawImgs = rawImgs;
        }

        /**
         * The count is the size of the filtered list, so empty entries never make blank cells.
         */
        public int getCount() {
            return imgList.size();
        }

        public Object getItem(int i) {
            return imgList.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("ItemViewHolder")
        public View getView(final int position, View convertView, ViewGroup parent) {
            // item_my_share_g is inflated only when no cell is passed in to reuse; a reused cell
            // keeps its layout and only gets a new image.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_my_share_g, null);
            }
            ImageView imageView = (ImageView) com.seldavex.mymypai.utils.ViewHolder.get(convertView, R.id.item_grid_image);
            final ImgEntity entity = imgList.get(position);
            // An empty URL sets banner_default directly instead of asking Glide to load it.
            if (!StringUtils.isEmpty(entity.imgUrl)) {
                String img_url = entity.imgUrl;
                Glide.with(mContext)
                        .load(img_url)
                        .placeholder(R.mipmap.banner_default)
                        .into(imageView);
            } else {
                imageView.setImageResource(R.mipmap.banner_default);
            }

            return convertView;
        }

    }
}
