// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), whose served AAR is native code that
// does not run under Robolectric; the SDK and its server run in this process (see V2TIMStore).
// An image element: the picture file it was made from, and its original, thumbnail and large
// images (the server copy is that file here, so each is the file at its own size).
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    private final String path;
    private final List<V2TIMImage> imageList = new ArrayList<>();

    V2TIMImageElem(String path, String uuid) {
        this.path = path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        for (int type = 0; type <= 2; type++) {
            imageList.add(new V2TIMImage(uuid + "_" + type, type, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)));
        }
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    /** One size of the image: 0 the original, 1 the thumbnail, 2 the large one. */
    public class V2TIMImage {
        private final String uuid;
        private final int type;
        private final int width;
        private final int height;

        V2TIMImage(String uuid, int type, int width, int height) {
            this.uuid = uuid;
            this.type = type;
            this.width = width;
            this.height = height;
        }

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return type;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            download(V2TIMImageElem.this.path, path, callback);
        }
    }
}
