// Stand-in for TakePhoto's TImage (com.jph.takephoto.model): not the real library; written from its
// callers. One picked or captured picture: where it came from and the path of its compressed copy.
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
