package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout mute_record_list; bind fails with the id of the first missing view.
 */
public final class MuteRecordListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public MuteRecordListBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MuteRecordListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MuteRecordListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.mute_record_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MuteRecordListBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new MuteRecordListBinding((ConstraintLayout) view);
    }
}
