package databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.ui.AutoSlideFrameLayout;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class CarouselBinding implements ViewBinding {
    public final AutoSlideFrameLayout rootView;
    public final AutoSlideFrameLayout layout;
    public final View viewPage2;

    public CarouselBinding(AutoSlideFrameLayout rootView, AutoSlideFrameLayout layout, View viewPage2) {
        this.rootView = rootView;
        this.layout = layout;
        this.viewPage2 = viewPage2;
    }

    @Override
    public AutoSlideFrameLayout getRoot() {
        return rootView;
    }

}
