// Stand-in for TakePhoto's TakePhotoImpl (com.jph.takephoto.app): not the real library; written from
// its callers. Starts the system gallery picker or camera, and on their result compresses each picture
// (scaled down to the longest side allowed, JPEG quality lowered until under the size allowed) into the
// cache folder, then tells the listener: success with the pictures, failure, or cancel.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class TakePhotoImpl implements TakePhoto {
    static final int PIC_SELECT_MULTIPLE = 1008;
    static final int PIC_TAKE_CAPTURE = 1003;

    private final Activity activity;
    private final TakeResultListener listener;
    private TakePhotoOptions takePhotoOptions;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    private Uri outPutUri;
    private int limit;

    TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void et(int limit) {
        this.limit = limit;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        start(intent, PIC_SELECT_MULTIPLE);
    }

    @Override
    public void h(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        start(intent, PIC_TAKE_CAPTURE);
    }

    @Override
    public void a(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    @Override
    public void a(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.a(new TResult(new ArrayList<TImage>()), e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PIC_SELECT_MULTIPLE && requestCode != PIC_TAKE_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.sl();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (requestCode == PIC_TAKE_CAPTURE) {
            uris.add(outPutUri);
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            if (limit > 0 && uris.size() > limit) {
                uris = uris.subList(0, limit);
            }
        }
        if (uris.isEmpty()) {
            listener.sl();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            for (int i = 0; i < uris.size(); i++) {
                Uri uri = uris.get(i);
                String originalPath = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
                String compressPath = null;
                if (compressConfig != null) {
                    compressPath = compress(uri, i);
                    if (requestCode == PIC_TAKE_CAPTURE && !compressConfig.isEnableReserveRaw()) {
                        new File(uri.getPath()).delete();
                    }
                }
                images.add(new TImage(originalPath, compressPath));
            }
        } catch (IOException e) {
            listener.a(new TResult(images), e.getMessage());
            return;
        }
        listener.a(new TResult(images));
    }

    private String compress(Uri uri, int index) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > compressConfig.getMaxPixel()) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("not a picture: " + uri);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > compressConfig.getMaxSize() && quality > 5) {
            out.reset();
            quality -= 5;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dir = new File(activity.getCacheDir(), "takephoto_cache");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        }
        return file.getPath();
    }
}
