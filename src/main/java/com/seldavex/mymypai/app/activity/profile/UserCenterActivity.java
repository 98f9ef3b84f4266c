/*
 * Lets a logged-in user edit their profile: avatar, nickname and, if not set yet, invitation code,
 * then saves the changes to the server. initListeners loads the current user from MySelfInfo into
 * the user field, and both initData and the save handler read that field. A new avatar goes
 * through pick, crop and upload in onActivityResult. The server's file path is kept in
 * uploadedHeaderPath for the next save. UpdateUserInfoCallback handles the save reply: it stores a
 * refreshed token, posts a refresh event and closes, or returns to WelcomeActivity on code 40020.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.frame.base.utils.BitmapUtils;
import com.frame.base.utils.CircleTransform;
import com.frame.base.utils.PermissionUtils;
import com.frame.base.utils.PhotoUtils;
import com.frame.base.utils.StringUtils;
import com.frame.base.utils.ToastUtils;
import com.frame.base.widgets.AutoMarqueeTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.WelcomeActivity;
import com.seldavex.mymypai.app.base.BaseActivity;
import com.seldavex.mymypai.config.Constants;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.UserEntity;
import com.seldavex.mymypai.http.ApiClient;
import com.seldavex.mymypai.http.base.CaiJianBaseResp;
import com.seldavex.mymypai.utils.BitmapFileUtils;
import com.seldavex.mymypai.utils.LogUtils;

import java.io.File;

import okhttp3.Call;

import org.simple.eventbus.EventBus;

public class UserCenterActivity extends BaseActivity {

    @Bind(R.id.btn_top_return)
    ImageView btnTopReturn;
    @Bind(R.id.topTitleTv)
    AutoMarqueeTextView topTitleTv;
    @Bind(R.id.avatarView)
    RelativeLayout avatarView;
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.nickNameEt)
    EditText nickName;
    @Bind(R.id.bindPhoneTv)
    TextView bindPhoneTv;
    @Bind(R.id.inviteCodeEt)
    EditText inviteCodeEt;
    @Bind(R.id.sureBtn)
    TextView sureBtn;


    /**
     * A snapshot of the logged-in user taken once in initListeners; the shown code never reloads
     * it after a save.
     */
    private UserEntity user;


    /**
     * 头像的地址   未上传新头像时保存前取已有的头像地址
     */
    private String uploadedHeaderPath = "";


    @Override
    protected int getLayoutId() {
        return R.layout.act_user_center;
    }

    @Override
    protected void initListeners() {
        btnTopReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserCenterActivity.this.finish();
            }
        });
        user = MySelfInfo.getInstance().getUser();
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android 6.0 (API 23) and later, the camera permission is checked at runtime.
                // Without it, the permissions in mPermissions are requested, and
                // onRequestPermissionsResult opens the picker if they are granted. Older versions
                // open the picker directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean hasCameraPermissionView = mContext.checkSelfPermission(Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED;
                    if (hasCameraPermissionView) {
                        PhotoUtils.selectPhoto(UserCenterActivity.this, Constants.PHOTO_PATH);
                    } else {
                        PermissionUtils.requestPermissions(mPermissions);
                    }
                } else {
                    PhotoUtils.selectPhoto(UserCenterActivity.this, Constants.PHOTO_PATH);
                }
            }
        });

        // An invitation code already on the account is displayed and made unfocusable so it can't
        // be edited. The save handler then sends the stored code, not the field text.
        if (!StringUtils.isEmpty(user.getInvitation_code())){
            inviteCodeEt.setText(user.getInvitation_code());
            inviteCodeEt.setFocusable(false);
            inviteCodeEt.setFocusableInTouchMode(false);
        }

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty nickname after trimming stops the save with a toast. A nickname of "
                // Li  " is sent as "Li". The invite code field text is used only when the account
                // has no code yet.
                String nickNameStr = nickName.getText().toString().trim();
                String inviteCodeEtStr = inviteCodeEt.getText().toString().trim();
                if (StringUtils.isEmpty(nickNameStr)){
                    ToastUtils.show("请输入昵称");
                }else {
                    if (StringUtils.isEmpty(uploadedHeaderPath)){
                        uploadedHeaderPath = user.getHeader();
                    }
                    String inviteCode;
                    if (!StringUtils.isEmpty(user.getInvitation_code())){
                        inviteCode = user.getInvitation_code();
                    }else {
                        inviteCode = inviteCodeEtStr;
                    }
                    showLoading("保存中...");
                    ApiClient.updateUserInfo(mContext, nickNameStr, uploadedHeaderPath, inviteCode, new UpdateUserInfoCallback());
                }
            }
        });

    }

    @Override
    protected void initData() {
        topTitleTv.setText("个人信息");
        // With a header URL, Glide loads the image cropped to a circle and shows the default red
        // header while it loads. Without a URL, the default image is set directly.
        if (!StringUtils.isEmpty(user.getHeader())) {
            String headerUrl = user.getHeader();
            Glide.with(mContext).load(headerUrl)
                    .placeholder(R.mipmap.default_header_red)
                    .transform(new BitmapTransformation[]{new CircleTransform(this)})
                    .into(avatar);
        } else {
            avatar.setImageResource(R.mipmap.default_header_red);
        }
        nickName.setText(user.getNick_name());
        bindPhoneTv.setText(user.getTel());

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each step continues only on RESULT_OK, so a cancelled pick or crop leaves the avatar and
        // uploadedHeaderPath unchanged. Both the album and the camera paths crop to 200 by 200.
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            // 从相册返回的数据
            PhotoUtils.cropImage(this, data.getData(), 200, 200);// 启动裁剪

        } else if (requestCode == 2002 && resultCode == RESULT_OK) {
            // 从相机返回的数据
            PhotoUtils.cropImage(this, PhotoUtils.cameraUri, 200, 200);

        } else if (requestCode == 2003 && resultCode == RESULT_OK) {
            // 从剪切图片返回的数据
            Bitmap bitmap = data.getParcelableExtra("data");
            // The round preview is shown at once; the upload below runs separately, and its
            // callback does not change the preview.
            avatar.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap, 0));
            showLoading("头像上传中...");
            // The current time in milliseconds makes each file name distinct; for example, a time
            // of 123456789 gives head123456789.jpg under Constants.PHOTO_PATH.
            String fileName = "head" + System.currentTimeMillis() + ".jpg";
            File file = BitmapFileUtils.saveBitmapToFile(bitmap, Constants.PHOTO_PATH, fileName);

            // The upload posts the stored token and the saved file. On code "200", filePath from
            // the data JSON replaces uploadedHeaderPath, and the next save sends it. Any other
            // code shows the server's msg.
            OkHttpUtils
                    .post()
                    .url(Constants.UPLOAD_FILE_URL)
                    .addParams("token", MySelfInfo.getInstance().getToken())
                    .addFile("file", fileName, file)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideLoading();
                            LogUtils.e(" 头像上传，onError ：" + e.toString());
                            Toast.makeText(mContext, "头像上传失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e(" 头像上传  ：" + response);
                            hideLoading();
                            CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);
                            if (baseResp.getCode().equals("200")) {
                                JSONObject jsonObject = JSONObject.parseObject(baseResp.getData());
                                uploadedHeaderPath = jsonObject.getString("filePath");
                                ToastUtils.show("头像上传成功");
                            } else {
                                ToastUtils.show(baseResp.getMsg());
                            }

                        }
                    });
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code used when asking for the permissions in mPermissions. A denial shows a
            // toast and asks again straight away, unless the user refused for good.
            case 2015091401: {
                // An empty grantResults array, which Android returns when the request is
                // interrupted, leads to no action.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PhotoUtils.selectPhoto(UserCenterActivity.this, Constants.PHOTO_PATH);
                    } else {
                        ToastUtils.show("权限不足");
                        if (shouldShowRequestPermissionRationale(permissions[0])) {
                            PermissionUtils.requestPermissions(mPermissions);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * onError only hides the loading indicator and reports the failure, so the screen stays open
     * with the user's edits for another try.
     */
    private class UpdateUserInfoCallback extends StringCallback {
        @Override
        public void onResponse(String response, int i) {
            handleUpdateResponse(response, i);
        }

        @Override
        public void onError(Call call, Exception e, int i) {
            hideLoading();
            ToastUtils.show("保存失败");
        }

        public void handleUpdateResponse(String response, int i) {
            LogUtils.e("updateUserInfo ：" + response);
            hideLoading();
            CaiJianBaseResp baseResp = JSONObject.parseObject(response, CaiJianBaseResp.class);
            // When token_timeout is "y", the token from the reply is stored before the code is
            // checked, so it is kept whatever the code turns out to be.
            if (!StringUtils.isEmpty(baseResp.getToken_timeout()) && baseResp.getToken_timeout().equals("y")){
                MySelfInfo.getInstance().setToken(mContext, baseResp.getToken());
            }
            if (baseResp.getCode().equals("200")) {
                ToastUtils.show("保存成功");
                // Success posts an empty Object under the "refresh_user_info" tag, so only the tag
                // carries meaning to subscribers. The screen then closes.
                EventBus.getDefault().post(new Object(), "refresh_user_info");
                UserCenterActivity.this.finish();
            }else if (baseResp.getCode().equals("40020")){
                ToastUtils.show(baseResp.getMsg());
                MySelfInfo.getInstance().clearCache(mContext);
                Intent intent = new Intent(mContext, WelcomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                UserCenterActivity.this.finish();
            } else {
                ToastUtils.show(baseResp.getMsg());
            }
        }

    }

}
