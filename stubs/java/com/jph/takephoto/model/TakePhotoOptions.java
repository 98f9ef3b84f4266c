// Stand-in for TakePhoto's TakePhotoOptions (com.jph.takephoto.model): not the real library; written
// from its callers, under the short names they use: builder a, aJ = setWithOwnGallery, tH = create.
// There is no own gallery here: picking always goes through the system picker.
package com.jph.takephoto.model;

public class TakePhotoOptions {
    private boolean withOwnGallery;

    public static class a {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public a aJ(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public TakePhotoOptions tH() {
            return options;
        }
    }
}
