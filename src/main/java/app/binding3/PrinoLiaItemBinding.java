/*
 * Holds a ConstraintLayout root, a RecyclerView, three text views and an int in final fields set
 * once by the constructor. It has no inflate or bind, so whoever constructs it supplies views
 * already found.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class PrinoLiaItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView giftList;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    /**
     * Not a view: stored as given and never read inside this class.
     */
    public final int viewType;

    public PrinoLiaItemBinding(ConstraintLayout rootView, RecyclerView giftList, TextView firstText, TextView secondText, TextView thirdText, int viewType) {
        this.rootView = rootView;
        this.giftList = giftList;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
