package animation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.ui.AutoSlideFrameLayout;

import me.relex.circleindicator.CircleIndicator3;
import views.ViewLookup;

/**
 * Binds the views of layout banner_widget: an auto-sliding frame (the root) holding the "more"
 * button, the page indicator and the image pager. bind fails with the id of the first missing view.
 */
public final class BannerBinding implements ViewBinding {
    public final AutoSlideFrameLayout rootView;
    public final AutoSlideFrameLayout autoSlideFrameLayout;
    public final FrameLayout btnMore;
    public final CircleIndicator3 circleIndicator;
    public final ViewPager2 imageViewpager;

    /** The icon of the new-user reward the home banner shows; set once the check-in query finds one (type 2). */
    public static String rewardIconUrl;

    /**
     * The root and the auto-slide frame are the same view; kind is the layout variant the caller
     * built the binding for (kept for the callers that pass it).
     */
    public BannerBinding(AutoSlideFrameLayout rootView, AutoSlideFrameLayout autoSlideFrameLayout,
            FrameLayout btnMore, CircleIndicator3 circleIndicator, ViewPager2 imageViewpager, int kind) {
        this.rootView = rootView;
        this.autoSlideFrameLayout = autoSlideFrameLayout;
        this.btnMore = btnMore;
        this.circleIndicator = circleIndicator;
        this.imageViewpager = imageViewpager;
    }

    @Override
    public AutoSlideFrameLayout getRoot() {
        return rootView;
    }

    public static BannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.banner_widget, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static BannerBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.btn_more;
            FrameLayout btnMore = ViewLookup.findChildViewById(id, view);
            if (btnMore == null) {
                break missingId;
            }
            id = R.id.circle_indicator;
            CircleIndicator3 circleIndicator = ViewLookup.findChildViewById(id, view);
            if (circleIndicator == null) {
                break missingId;
            }
            id = R.id.image_viewpager;
            ViewPager2 imageViewpager = ViewLookup.findChildViewById(id, view);
            if (imageViewpager == null) {
                break missingId;
            }
            AutoSlideFrameLayout root = (AutoSlideFrameLayout) view;
            return new BannerBinding(root, root, btnMore, circleIndicator, imageViewpager, 2);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
