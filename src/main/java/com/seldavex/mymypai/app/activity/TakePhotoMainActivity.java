/*
 * Shows camera, gallery and cancel buttons on top of the TakePhoto base activity. The camera and
 * photo buttons pass the TakePhoto from tq() to launchPicker. launchPicker applies compression and
 * option settings, then calls et with the maximum count for the photo button or h with a new file
 * Uri for the camera button. All three overridden framework callbacks end with finish(). One posts
 * the TResult on EventBus under the select_pic_refresh tag, and the one that also takes a message
 * shows a failure toast first.
 */
package com.seldavex.mymypai.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.frame.base.utils.ToastUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.model.TResult;
import com.seldavex.mymypai.R;

import java.io.File;

import org.simple.eventbus.EventBus;

/**
 * 自定义 选择或拍照
 */
public class TakePhotoMainActivity extends TakePhotoActivity{

    /**
     * 拍照按钮
     */
    private Button cameraButton;
    /**
     * 选择照片按钮
     */
    private Button photoButton;
    /**
     * 取消按钮
     */
    private Button cancelButton;
    /**
     * 最大选择照片数量
     */
    private int maxCount;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View v = LayoutInflater.from(this).inflate(R.layout.act_takephoto_main, null);
        setContentView(v);
        cameraButton=(Button) findViewById(R.id.item_camera);
        photoButton=(Button) findViewById(R.id.item_photo);
        cancelButton=(Button) findViewById(R.id.item_cancel);
        // Maximum count from the data_num extra, 0 when it is absent, later passed to et for the
        // photo button.
        maxCount = getIntent().getIntExtra("data_num", 0);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照保存到手机上
                launchPicker(cameraButton,tq());

            }

        });
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //从手机拿出照片
                launchPicker(photoButton, tq());
            }

        });
    }
    @Override
    public void sl() {
        super.sl();
        finish();
    }

    @Override
    public void a(TResult result, String msg) {
        super.a(result, msg);
        ToastUtils.showToast("获取图片失败");
        finish();
    }

    @Override
    public void a(TResult result) {
        super.a(result);
        // Subscribers on the select_pic_refresh tag receive the TResult before the activity
        // closes.
        EventBus.getDefault().post(result,"select_pic_refresh");
        finish();
    }
    private void launchPicker(View v, TakePhoto takePhoto) {
        // The path sits in a vma folder under external storage, and its name is the current time
        // in milliseconds plus .jpg, so each click gets a distinct name.
        File file = new File(
                Environment.getExternalStorageDirectory(), "/vma/" + System.currentTimeMillis() + ".jpg");
        // Only the folder is created here, and the file itself is not written by this method.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // Compression and options are applied on every click, before either et or h runs.
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        // 从相册中选择照片
        if (v.getId()==R.id.item_photo) {
            takePhoto.et(maxCount);
        // 从相机中拍照
        } else if (v.getId()==R.id.item_camera) {
            takePhoto.h(imageUri);
        }
    }


    /**
     * 配置拍照参数
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.a builder = new TakePhotoOptions.a();
        builder.aJ(true);
        takePhoto.a(builder.tH());
    }

    /**
     * 压缩照片的配置
     */
    private void configCompress(com.jph.takephoto.app.TakePhoto takePhoto) {
        // Width and height are equal, so the larger of the two, which is passed to ev, is 800.
        int maxSize = Integer.parseInt("102400");
        int width = Integer.parseInt("800");
        int height = Integer.parseInt("800");

        boolean showProgressBar = false;
        CompressConfig config;
        config=new CompressConfig.a()
                .eu(maxSize)
                .ev(width >= height ? width : height)
                .aH(false)
                .ts();

        // showProgressBar is false and is passed together with the built config.
        takePhoto.a(config, showProgressBar);
    }

}
