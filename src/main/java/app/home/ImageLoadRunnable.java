package app.home;

import com.telvilia.widget.widget.view.VImageView;

/**
 * Loads the url into the view when run; every variant does the same load with option 6.
 */
public final class ImageLoadRunnable implements Runnable {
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
        // The variant only identifies the call site; no branch behaves differently.
        switch (variant) {
            case 0:
                VImageView.load(imageView, url, 6);
                break;
            case 1:
                VImageView.load(imageView, url, 6);
                break;
            case 2:
                VImageView.load(imageView, url, 6);
                break;
            case 3:
                VImageView.load(imageView, url, 6);
                break;
            case 4:
                VImageView.load(imageView, url, 6);
                break;
            case 5:
                VImageView.load(imageView, url, 6);
                break;
            case 6:
                VImageView.load(imageView, url, 6);
                break;
            case 7:
                VImageView.load(imageView, url, 6);
                break;
            default:
                VImageView.load(imageView, url, 6);
                break;
        }
    }
}
