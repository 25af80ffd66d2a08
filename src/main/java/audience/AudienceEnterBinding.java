package audience;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout audience_enter; bind fails with the id of the first missing view.
 */
public final class AudienceEnterBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public AudienceEnterBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AudienceEnterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AudienceEnterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.audience_enter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AudienceEnterBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new AudienceEnterBinding((ConstraintLayout) view);
    }
}
