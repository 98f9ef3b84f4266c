// Stand-in for TakePhoto's CompressConfig (com.jph.takephoto.compress): not the real library; written
// from its callers, under the short names they use: builder a, eu = setMaxSize (bytes),
// ev = setMaxPixel (longest side), aH = enableReserveRaw (keep the camera's original file), ts = create.
package com.jph.takephoto.compress;

public class CompressConfig {
    private int maxSize = 100 * 1024;
    private int maxPixel = 1200;
    private boolean enableReserveRaw = true;

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public static class a {
        private final CompressConfig config = new CompressConfig();

        public a eu(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public a ev(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public a aH(boolean enableReserveRaw) {
            config.enableReserveRaw = enableReserveRaw;
            return this;
        }

        public CompressConfig ts() {
            return config;
        }
    }
}
