package databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class CarouselBinding implements ViewBinding {
    public final View rootView;
    public final View frameContainer;
    public final View viewPage2;

    public CarouselBinding(View rootView, View frameContainer, View viewPage2) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.viewPage2 = viewPage2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
