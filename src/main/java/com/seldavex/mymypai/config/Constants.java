/*
 * App-wide constants: the folder for picked, cropped and saved photos, and the file upload address
 * (the same address as api.ApiUrls.uploadFileUrl).
 */
package com.seldavex.mymypai.config;

import android.os.Environment;

import com.seldavex.mymypai.api.ApiUrls;

public class Constants {

    /**
     * Folder (ending in a separator) where photos for the avatar are written.
     */
    public static final String PHOTO_PATH = Environment.getExternalStorageDirectory().getPath() + "/mymypai/photo/";

    public static final String UPLOAD_FILE_URL = ApiUrls.uploadFileUrl;
}
