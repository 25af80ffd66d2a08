package util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Image loading for the chat rows. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Loads the image at path (a file path or URL) into imageView. */
    public static void loadImage(ImageView imageView, String path) {
        Glide.with(imageView.getContext()).load(path).into(imageView);
    }
}
