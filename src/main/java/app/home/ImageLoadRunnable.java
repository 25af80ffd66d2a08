/*
 * Runnable that loads a fixed URL into a VImageView, so the load can be posted and run later.
 */
package app.home;

import com.telvilia.widget.widget.view.VImageView;

public final class ImageLoadRunnable implements Runnable {
    /**
     * Set at construction, it does nothing except pick a switch branch in run.
     */
    public final int variant;
    public final VImageView imageView;
    public final String url;

    public ImageLoadRunnable(VImageView vImageView, String str, int i) {
        imageView = vImageView;
        url = str;
        variant = i;
    }

    @Override
    public final void run() {
        // Every branch, default included, makes the same loadWhenAttached call with both flags
        // true, so the outcome does not depend on variant, and any other value falls into default
        // with that same call.
        switch (variant) {
            case 0:
                imageView.loadWhenAttached(url, true, true);
                break;
            case 1:
                imageView.loadWhenAttached(url, true, true);
                break;
            case 2:
                imageView.loadWhenAttached(url, true, true);
                break;
            case 3:
                imageView.loadWhenAttached(url, true, true);
                break;
            case 4:
                imageView.loadWhenAttached(url, true, true);
                break;
            case 5:
                imageView.loadWhenAttached(url, true, true);
                break;
            case 6:
                imageView.loadWhenAttached(url, true, true);
                break;
            case 7:
                imageView.loadWhenAttached(url, true, true);
                break;
            default:
                imageView.loadWhenAttached(url, true, true);
                break;
        }
    }
}
