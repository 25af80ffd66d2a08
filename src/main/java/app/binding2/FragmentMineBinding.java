package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout fragment_mine for its screen; bind fails with the id of the first missing view.
 */
public final class FragmentMineBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View includeSettings;
    public final View includeHeader;
    public final LinearLayout llContent;

    public FragmentMineBinding(ConstraintLayout rootView, View includeSettings, View includeHeader, LinearLayout llContent) {
        this.rootView = rootView;
        this.includeSettings = includeSettings;
        this.includeHeader = includeHeader;
        this.llContent = llContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentMineBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.include_settings;
            View includeSettings = ViewLookup.findChildViewById(id, view);
            if (includeSettings == null) {
                break missingId;
            }
            id = R.id.include_header;
            View includeHeader = ViewLookup.findChildViewById(id, view);
            if (includeHeader == null) {
                break missingId;
            }
            id = R.id.ll_content;
            LinearLayout llContent = ViewLookup.findChildViewById(id, view);
            if (llContent == null) {
                break missingId;
            }
            return new FragmentMineBinding((ConstraintLayout) view, includeSettings, includeHeader, llContent);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
