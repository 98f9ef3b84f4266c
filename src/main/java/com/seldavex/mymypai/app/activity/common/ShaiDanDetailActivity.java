/*
 * Shows one shared-order post passed in through the intent extra "data_entity". initViews reads
 * that entity and wires the back button. initData needs the entity already set: it fills the
 * title, a round header image, and the name, time and text fields, then turns the "||"-separated
 * image string into a list shown through the inner ImageAdapter. Each non-empty image URL becomes
 * one ImgEntity row, and the adapter loads each row's picture with Glide.
 */
package com.seldavex.mymypai.app.activity.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.frame.base.utils.CircleTransform;
import com.frame.base.utils.StringUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.frame.base.widgets.ListNoScrollView;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.activity.PhotoBrowseActivity;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.entity.ImgEntity;
import com.seldavex.mymypai.entity.ShaiDanEntity;
import com.seldavex.mymypai.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * activity：分享单详情页
 *
 */

public class ShaiDanDetailActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightIv)
    ImageView topRightIv;

    @Bind(R.id.headerIv)
    ImageView headerIv;
    @Bind(R.id.shopNameTv)
    TextView shopNameTv;
    @Bind(R.id.timeTv)
    TextView timeTv;
    @Bind(R.id.contentTv)
    TextView contentTv;
    @Bind(R.id.listview)
    ListNoScrollView listview;

    /**
     * Set once in initViews from the "data_entity" extra and read directly in initData, so the
     * caller must supply that extra before this screen opens.
     */
    private ShaiDanEntity shaiDanEntity;

    @Override
    protected void initViews() {
        shaiDanEntity = (ShaiDanEntity) getIntent().getSerializableExtra("data_entity");

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        topTitleTv.setText("晒单详情");

        // An empty header URL skips Glide and shows the grey default avatar; otherwise the image
        // is loaded and cropped round by CircleTransform.
        if (!StringUtils.isEmpty(shaiDanEntity.getGood_header())) {
            String good_header = shaiDanEntity.getGood_header();
            Glide.with(mContext)
                    .load(good_header)
                    .placeholder(R.mipmap.banner_default)
                    .transform(new BitmapTransformation[]{new CircleTransform(mContext)})
                    .into(headerIv);
        } else {
            headerIv.setImageResource(R.mipmap.default_header_gray);
        }

        shopNameTv.setText(shaiDanEntity.getGood_name());
        timeTv.setText(shaiDanEntity.getBask_time());
        contentTv.setText(shaiDanEntity.getBask_content());

        //设置图片
        if (!StringUtils.isEmpty(shaiDanEntity.getBask_imgs())) {
            // The pattern escapes both bars, so it splits on the literal "||"; "a.jpg||||b.jpg"
            // gives "a.jpg", "" and "b.jpg", and the loop below drops the empty piece, leaving two
            // rows.
            String imgUrls[] = shaiDanEntity.getBask_imgs().split("\\|\\|");
            if (imgUrls != null) {
                List<ImgEntity> data = new ArrayList<>();
                for (String imgUrl : imgUrls) {
                    if (!StringUtils.isEmpty(imgUrl)) {
                        data.add(new ImgEntity(imgUrl));
                    }
                }

                // The adapter gets only the non-empty URLs, so its row count can be smaller than
                // the number of pieces after the split.
                ImageAdapter imageAdapter = new ImageAdapter(mContext,data);
                listview.setAdapter(imageAdapter);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_shai_dan_detail;
    }

    /**
     * Backs the image list with one ImgEntity per row; getItemId is just the row position.
     */
    private class ImageAdapter extends BaseAdapter {

        private Context mContext;
        private List<ImgEntity> imgEntities = new ArrayList<ImgEntity>();

        public ImageAdapter(Context context, List<ImgEntity> imgEntities) {
            this.mContext = context;
            this.imgEntities = imgEntities;
        }

        @Override
        public int getCount() {
            return imgEntities.size();
        }

        @Override
        public Object getItem(int position) {
            return imgEntities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint("ItemViewHolder")
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; only a fresh row is inflated from
            // item_my_share_detail.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_my_share_detail, null);
            }

            ImageView itemImg = (ImageView) ViewHolder.get(convertView, R.id.item_grid_image);

            ImgEntity imgEntity = imgEntities.get(position);
            // Every row has its image set here, so the else branch resets a recycled row to
            // banner_default when its URL is empty.
            if (!StringUtils.isEmpty(imgEntity.imgUrl)) {
                String imgUrls = imgEntity.imgUrl;
                Glide.with(mContext).load(imgUrls)
                        .placeholder(R.mipmap.banner_default)
                        .into(itemImg);
            } else {
                itemImg.setImageResource(R.mipmap.banner_default);
            }
            // A tap shows every picture of the post in the photo browser, from the one tapped.
            final int index = position;
            itemImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoBrowseActivity.class);
                    String[] urls = new String[imgEntities.size()];
                    for (int i = 0; i < urls.length; i++) {
                        urls[i] = imgEntities.get(i).imgUrl;
                    }
                    intent.putExtra("browser_imgs", urls);
                    intent.putExtra("browser_id", index);
                    mContext.startActivity(intent);
                }
            });

            return convertView;
        }
    }
}
