// Stand-in for TakePhoto's TakePhotoActivity (com.jph.takephoto.app): not the real library; written
// from its callers, under the short names they use: tq = getTakePhoto, a(result) = takeSuccess,
// a(result, msg) = takeFail, sl = takeCancel. Hands the camera/gallery results to its TakePhoto,
// which calls these back; subclasses override them.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;

import com.jph.takephoto.model.TResult;

public class TakePhotoActivity extends Activity implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        tq().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto tq() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void a(TResult result) {
    }

    @Override
    public void a(TResult result, String msg) {
    }

    @Override
    public void sl() {
    }
}
