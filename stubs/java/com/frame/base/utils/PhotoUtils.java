// Stand-in for the frame library com.frame.base (not served by any registry): not the real library; written from its callers.
package com.frame.base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Picture picking for the avatar: a choice between camera and gallery, then a crop. Results come
 * back to the activity's onActivityResult with REQUEST_GALLERY (the picked image in getData()),
 * REQUEST_CAMERA (the photo written to cameraUri) and REQUEST_CROP (the cropped Bitmap in the
 * "data" extra).
 */
public class PhotoUtils {

    public static final int REQUEST_GALLERY = 2001;
    public static final int REQUEST_CAMERA = 2002;
    public static final int REQUEST_CROP = 2003;

    /** Where the last camera shot is written. */
    public static Uri cameraUri;

    public static void selectPhoto(final Activity activity, final String dir) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            takePhoto(activity, dir);
                        } else {
                            pickFromGallery(activity);
                        }
                    }
                })
                .show();
    }

    private static void takePhoto(Activity activity, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        // A file:// uri: the app clears the VM policy at start, which lets it be handed on.
        cameraUri = Uri.fromFile(new File(folder, "camera_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    private static void pickFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public static void cropImage(Activity activity, Uri uri, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", outputX);
        intent.putExtra("aspectY", outputY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
