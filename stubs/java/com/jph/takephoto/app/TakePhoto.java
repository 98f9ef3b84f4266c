// Stand-in for TakePhoto's TakePhoto (com.jph.takephoto.app): not the real library; written from its
// callers, under the short names they use: et = onPickMultiple(limit), h = onPickFromCapture(uri),
// a(TakePhotoOptions) = setTakePhotoOptions, a(CompressConfig, boolean) = onEnableCompress.
// TakeResultListener: a = takeSuccess, a(result, msg) = takeFail, sl = takeCancel.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

public interface TakePhoto {
    void et(int limit);

    void h(Uri outPutUri);

    void a(TakePhotoOptions options);

    void a(CompressConfig config, boolean showCompressDialog);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void a(TResult result);

        void a(TResult result, String msg);

        void sl();
    }
}
