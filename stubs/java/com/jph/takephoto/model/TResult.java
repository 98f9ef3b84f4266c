// Stand-in for TakePhoto's TResult (com.jph.takephoto.model): not the real library; written from its
// callers. The pictures one pick or capture produced.
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {
    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
