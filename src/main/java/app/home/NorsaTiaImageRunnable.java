/*
 * Runnable that picks one URL from a GetNorsaTiaResult's home resource URLs, chosen by variant,
 * and loads it into a VImageView. The lookup happens when run executes, not at construction, so it
 * reads the result as it stands at that moment.
 */
package app.home;

import com.telvilia.appbase.repository.theme.proto.GetNorsaTiaResult;
import com.telvilia.appbase.repository.theme.proto.NorsaTiaUrl;
import com.telvilia.widget.widget.view.VImageView;

public final class NorsaTiaImageRunnable implements Runnable {
    /**
     * Decides which URL is used: 2 selects the bottom URL, 3 the mine-top URL, and 0, 1, 4 and any
     * other value the top URL.
     */
    public final int variant;
    public final VImageView imageView;
    public final GetNorsaTiaResult getNorsaTiaResult;

    public NorsaTiaImageRunnable(VImageView vImageView, GetNorsaTiaResult getNorsaTiaResult, int i) {
        variant = i;

        imageView = vImageView;
        this.getNorsaTiaResult = getNorsaTiaResult;
    }

    @Override
    public final void run() {
        String topUrl;
        // In every branch the local named topUrl holds the chosen URL, which in cases 2 and 3 is
        // the bottom or mine-top URL.
        switch (variant) {
            case 0:
                NorsaTiaUrl homeResourceUrl = getNorsaTiaResult.getHomeResourceUrl();
                // A missing home resource URL object is not treated as an error: null is passed to
                // loadWhenAttached and the call is still made.
                topUrl = homeResourceUrl != null ? homeResourceUrl.getTopUrl() : null;
                imageView.loadWhenAttached(topUrl, true, true);
                break;
            case 1:
                NorsaTiaUrl homeResourceUrl1 = getNorsaTiaResult.getHomeResourceUrl();
                topUrl = homeResourceUrl1 != null ? homeResourceUrl1.getTopUrl() : null;
                imageView.loadWhenAttached(topUrl, true, true);
                break;
            case 2:
                NorsaTiaUrl homeResourceUrl2 = getNorsaTiaResult.getHomeResourceUrl();
                topUrl = homeResourceUrl2 != null ? homeResourceUrl2.getBottomUrl() : null;
                imageView.loadWhenAttached(topUrl, true, true);
                break;
            case 3:
                NorsaTiaUrl homeResourceUrl3 = getNorsaTiaResult.getHomeResourceUrl();
                topUrl = homeResourceUrl3 != null ? homeResourceUrl3.getMineTopUrl() : null;
                imageView.loadWhenAttached(topUrl, true, true);
                break;
            case 4:
                NorsaTiaUrl homeResourceUrl4 = getNorsaTiaResult.getHomeResourceUrl();
                topUrl = homeResourceUrl4 != null ? homeResourceUrl4.getTopUrl() : null;
                imageView.loadWhenAttached(topUrl, true, true);
                break;
            default:
                NorsaTiaUrl homeResourceUrl5 = getNorsaTiaResult.getHomeResourceUrl();
                topUrl = homeResourceUrl5 != null ? homeResourceUrl5.getTopUrl() : null;
                imageView.loadWhenAttached(topUrl, true, true);
                break;
        }
    }
}
