/*
 * Binds layout relation_card. The inflate overloads inflate it without attaching, add it to the
 * parent by hand when asked, and pass the root to bind. bind finds the card view and builds the
 * binding, so a binding made by bind always holds a non-null card view.
 */
package relationbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.vgo.module.relation.couple.view.SpecialRelationCardView;
import views.ViewLookup;

/**
 * Binds the views of layout relation_card; bind fails with the id of the first missing view.
 */
public final class RelationCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SpecialRelationCardView cardView;

    public RelationCardBinding(ConstraintLayout rootView, SpecialRelationCardView cardView) {
        this.rootView = rootView;
        this.cardView = cardView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RelationCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RelationCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static RelationCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned view is the layout's own root. A non-null
        // parent still supplies its layout params; a null parent with attachToParent true throws
        // NullPointerException at addView.
        View view = inflater.inflate(R.layout.relation_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RelationCardBinding bind(View view) {
        // Checked before any lookup so a null root fails with its own message.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        int id = R.id.card_view;
        SpecialRelationCardView cardView = ViewLookup.findChildViewById(id, view);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The root must be a ConstraintLayout; any other type throws ClassCastException here.
        return new RelationCardBinding((ConstraintLayout) view, cardView);
    }
}
