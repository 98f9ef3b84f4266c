/*
 * Screen for posting text with up to nine photos. Photos posted under the EventBus tag
 * "select_pic_refresh" are appended to selectedImages, which the grid adapter displays with a
 * trailing add tile. Submitting checks the text and image list, uploads images one at a time
 * through uploadImage, gathers the returned file paths joined by "||", and then sends dataId, the
 * text and the paths through ApiClient.publishShaiDan. PublishCallback finishes the screen on
 * success, or clears the cached user and opens WelcomeActivity on code 40020.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.frame.base.widgets.GridNoScrollView;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.WelcomeActivity;
import com.seldavex.mymypai.api.ApiUrls;
import com.seldavex.mymypai.app.activity.TakePhotoMainActivity;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 发布晒单
 */
public class PublishShaiDanActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.topRightTv)
    TextView topRightTv;
    @Bind(R.id.contentEt)
    EditText contentEt;
    @Bind(R.id.txtNumTv)
    TextView txtNumTv;
    @Bind(R.id.gridview)
    GridNoScrollView gridview;

    /**
     * Selected photos in display order; grid positions, deletions and upload order all index into
     * this one list.
     */
    private ArrayList<TImage> selectedImages;
    private GridAdapter gridAdapter;
    /**
     * Read from the "data_id" extra, 0 when the extra is absent, and sent as a string when
     * publishing.
     */
    private int dataId;
    /**
     * Kept in a field because the last upload callback, not the click handler, reads it when
     * publishing.
     */
    private String content = "";


    @Override
    protected void initListeners() {
        // The header's right text acts as the submit button.
        topRightTv.setVisibility(View.VISIBLE);

        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dataId = getIntent().getIntExtra("data_id", 0);

        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the trimmed text, so outer spaces are not counted: "  ab "
                // shows "2/200".
                String str = contentEt.getText().toString().trim();

                txtNumTv.setText(str.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        topRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text is validated first; the image check runs only when text is present.
                content = contentEt.getText().toString().trim();

                if (StringUtils.isEmpty(content)) {
                    ToastUtils.show("请输入晒单的内容");
                } else if (selectedImages.size() == 0) {
                    ToastUtils.show("请选择晒单的照片");
                } else {
                    showLoading();
                    // Reset so paths left over from an earlier failed attempt are not sent with
                    // this one.
                    uploadedPaths = "";
                    // Starts the chain at the first image; each later upload is started from the
                    // previous one's success callback.
                    uploadImage(0);
                }
            }
        });

    }

    @Override
    protected void initData() {
        topTitleTv.setText("发布晒单");

        selectedImages = new ArrayList<>();

        gridAdapter = new GridAdapter();

        gridview.setAdapter(gridAdapter);
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Leaves room for an add tile while under nine images: 3 images give 4 cells, and 9
            // give 9 cells with no add tile.
            if (selectedImages.size() < 9) {
                return selectedImages.size() + 1;
            } else {
                return 9;
            }
        }

        @Override
        public Object getItem(int position) {
            if (selectedImages != null && selectedImages.size() == 9) {
                return selectedImages.get(position);
            } else if (selectedImages != null && position - 1 >= 0 && position <= selectedImages.size()) {
                return selectedImages.get(position - 1);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;

            if (convertView == null) {
                view = View.inflate(mContext, R.layout.item_public_sd, null);
            } else {
                view = convertView;
            }

            final ImageView picView = (ImageView) view.findViewById(R.id.picIv);
            ImageView deleteView = (ImageView) view.findViewById(R.id.deletIv);

            // The cell just past the last image is the add tile, so it gets the add icon and no
            // delete button.
            if (isAddButton(position)) {
                deleteView.setVisibility(View.GONE);

                Glide.with(mContext).load(Integer.valueOf(R.mipmap.add_pic)).into(picView);
            } else {
                deleteView.setVisibility(View.VISIBLE);

                // Shows the compressed file, the same one uploadImage later sends.
                Glide.with(mContext).load(new File(selectedImages.get(position).getCompressPath())).into(picView);
            }

            // Removes the image at the position captured for this cell; notifyDataSetChanged
            // rebuilds every cell, so later cells pick up their shifted positions.
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedImages.remove(position);

                    notifyDataSetChanged();
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the last cell opens the picker, and only while fewer than nine are
                    // chosen; "data_num" is the remaining room, e.g. 4 selected passes 5.
                    if (selectedImages.size() < 9 && position == getCount() - 1) {
                        Intent intent = new Intent(PublishShaiDanActivity.this, TakePhotoMainActivity.class);
                        intent.putExtra("data_num", 9 - selectedImages.size());

                        startActivity(intent);
                    }
                }
            });

            return view;
        }

        /**
         * With a null list, position 0 counts as the add tile.
         */
        private boolean isAddButton(int position) {
            return position == (selectedImages == null ? 0 : selectedImages.size());
        }
    }

    /**
     * Each uploaded file's server path is appended here followed by "||".
     */
    private String uploadedPaths = "";//上传成功的图片

    /**
     * Uploads the image at index with the current token. Uploads run strictly one after another,
     * in list order, because each success starts the next call. The index must be valid, and the
     * click handler ensures the list is non-empty before passing 0.
     */
    public void uploadImage(final int index) {
        File file = new File(selectedImages.get(index).getCompressPath());

        OkHttpUtils.post()
                .url(ApiUrls.uploadFileUrl)
                .addParams("token", MySelfInfo.getInstance().getToken())
                .addFile("file", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network error ends the chain here; nothing is published and the user
                        // can submit again.
                        hideLoading();

                        Toast.makeText(mContext, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.e("android", "图片上传回调：：" + s);

                        CaiJianBaseResp baseResp = JSONObject.parseObject(s, CaiJianBaseResp.class);

                        // When the server marks the token as timed out it sends a new one, which
                        // is saved before the code is checked.
                        if (!StringUtils.isEmpty(baseResp.getToken_timeout()) && baseResp.getToken_timeout().equals("y")) {
                            //token过期时保存服务器返回的新token
                            MySelfInfo.getInstance().setToken(mContext, baseResp.getToken());
                        }

                        // Only code "200" continues; its data field is a JSON string whose
                        // "filePath" is the stored location.
                        if (baseResp.getCode().equals("200")) {
                            JSONObject dataObject = JSONObject.parseObject(baseResp.getData());

                            uploadedPaths += dataObject.getString("filePath") + "||";

                            if (index + 1 < selectedImages.size()) {
                                uploadImage(index + 1);
                            } else {
                                // Drops the trailing separator: "a||b||" becomes "a||b".
                                uploadedPaths = uploadedPaths.substring(0, uploadedPaths.length() - 2);

                                ApiClient.publishShaiDan(mContext, dataId + "", content, uploadedPaths, new PublishCallback());
                            }
                        } else {
                            // Any other code stops the chain and shows the server message.
                            hideLoading();
                            ToastUtils.show(baseResp.getMsg());
                        }
                    }
                });
    }

    /**
     * Appends the images delivered under this tag after the existing ones and redraws the grid.
     */
    @Subscriber(tag = "select_pic_refresh")
    public void onEventGetImgs(TResult refreshEvent) {
        selectedImages.addAll(refreshEvent.getImages());

        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the publish response; the token refresh and code checks mirror the upload callback.
     */
    private class PublishCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int i) {
            hideLoading();

            Toast.makeText(mContext, "晒单失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(String s, int i) {
            LogUtils.e("android", "晒单回调：：" + s);

            CaiJianBaseResp baseResp = JSONObject.parseObject(s, CaiJianBaseResp.class);

            if (!StringUtils.isEmpty(baseResp.getToken_timeout()) && baseResp.getToken_timeout().equals("y")) {
                //token过期时保存服务器返回的新token
                MySelfInfo.getInstance().setToken(mContext, baseResp.getToken());
            }

            if (baseResp.getCode().equals("200")) {
                Toast.makeText(mContext, "晒单成功", Toast.LENGTH_SHORT).show();

                // Posts an empty Object under "refresh_my_jing_pai" so subscribers to that tag can
                // reload, then closes this screen.
                EventBus.getDefault().post(new Object(), "refresh_my_jing_pai");
                finish();
            } else if (baseResp.getCode().equals("40020")) {
                ToastUtils.show(baseResp.getMsg());
                MySelfInfo.getInstance().clearCache(mContext);

                Intent intent = new Intent(mContext, WelcomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);

                finish();
            } else {
                // Other codes keep the screen open with the entered text and images so the user
                // can retry.
                hideLoading();
                Toast.makeText(mContext, baseResp.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_publish_shai_dan;
    }
}
