/*
 * Mutable holder for an image source's ids, size, text settings, loader, callback and bitmap, with
 * no validation.
 */
package app.image3;

import android.graphics.Bitmap;

public final class ImageSource{

      public String altText;
      public String sourceId;
     public int height;
     public int width;
     public int padding;
     public int maxLines;
     public String textAlign;
      public ImageView2 srcType;
      public ImageLoader loadType;
      public ImageCallback2 textAlignment;
     public String srcTag;
     public Bitmap bitmap;

    public String txt;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Only sourceId, srcType, loadType, srcTag, bitmap, txt and textAlign are printed.
        // altText, height, width, padding, maxLines and textAlignment are left out. Null fields
        // print as "null", because StringBuilder.append does that.
        sb.append("Src(srcId='").append(sourceId).append("', srcType=").append(srcType).append(", loadType=").append(loadType).append(", srcTag='").append(srcTag).append("', bitmap=");
        sb.append(bitmap);
        sb.append(", txt='").append(txt);
        sb.append(", textAlign = ").append(textAlign).append(")");
        return sb.toString();
    }


}
