package databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.telvilia.widget.widget.ui.AutoSlideFrameLayout;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class CarouselBinding implements ViewBinding {
    public final AutoSlideFrameLayout rootView;
    public final AutoSlideFrameLayout layout;
    public final ViewPager2 viewPage2;

    public CarouselBinding(AutoSlideFrameLayout rootView, AutoSlideFrameLayout layout, ViewPager2 viewPage2) {
        this.rootView = rootView;
        this.layout = layout;
        this.viewPage2 = viewPage2;
    }

    /** The auto-slide frame, under the name BaseCarouselWidget reads. */
    public AutoSlideFrameLayout getSecondary() {
        return layout;
    }

    /** The pager, under the name BaseCarouselWidget reads. */
    public ViewPager2 getTertiary() {
        return viewPage2;
    }

    @Override
    public AutoSlideFrameLayout getRoot() {
        return rootView;
    }

}
