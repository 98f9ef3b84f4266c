/*
 * Shows zoomable images in a swipeable pager. The addresses come from the browser_imgs
 * string-array extra, and the first page comes from the browser_id extra, which defaults to 0. The
 * adapter builds each page on demand and removes it when the pager discards it.
 */
package com.seldavex.mymypai.app.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.frame.base.utils.StringUtils;
import com.frame.base.widgets.zoom.ZoomImageView;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.app.base.BaseActivity;

/**
 * 圖片浏览
 */
public class PhotoBrowseActivity extends BaseActivity {

    @Bind(R.id.pager)
    ViewPager mPager;
    private String[] imageUrls;
    private int position = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.act_photo_browse;
    }

    @Override
    protected void initData() {
        imageUrls = getIntent().getStringArrayExtra("browser_imgs");
        position = getIntent().getIntExtra("browser_id", 0);
        // Converts a 15 dp gap between pages to pixels, so a density of 2.0 gives 30 px.
        mPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the page view itself, so identity is the match test.
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {

                ImageView in = new ZoomImageView(PhotoBrowseActivity.this);
                ((ZoomImageView) in).enable();
                in.setScaleType(ImageView.ScaleType.FIT_CENTER);

                // A non-empty address is loaded with Glide and shows the default banner until the
                // image arrives. An empty address just shows that banner.
                if (!StringUtils.isEmpty(imageUrls[position])) {//有路径
                    String imageUrl = imageUrls[position];
                    Glide.with(mContext).load(imageUrl)
                            .placeholder(R.mipmap.banner_default)
                            .into(in);
                } else {//本地图片
                    in.setImageResource(R.mipmap.banner_default);
                }
                container.addView(in);
                return in;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Called after the adapter is attached, so the start index refers to pages that exist.
        mPager.setCurrentItem(position);
    }

    @Override
    protected void initViews() {

    }

}
