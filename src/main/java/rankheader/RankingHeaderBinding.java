package rankheader;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the ranking header with its top-three user widgets.
 */
public final class RankingHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View topOneWidget;
    public final View topTwoWidget;
    public final View topThreeWidget;

    public RankingHeaderBinding(ConstraintLayout rootView, View topOneWidget, View topTwoWidget, View topThreeWidget) {
        this.rootView = rootView;
        this.topOneWidget = topOneWidget;
        this.topTwoWidget = topTwoWidget;
        this.topThreeWidget = topThreeWidget;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
