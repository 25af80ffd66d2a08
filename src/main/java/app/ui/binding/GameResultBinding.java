/*
 * Binds layout game_result. The inflate overloads inflate it detached, optionally add it to the
 * parent and hand the root to bind. bind requires seven children in a fixed order, from the root
 * container through the SVGA view to the refresh layout, and throws naming the first one absent.
 * The root must be a ConstraintLayout for the final cast to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * Game result page: winner face, name and amount, the again button and the effect.
 */
public final class GameResultBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as plain View, so callers get no subclass API for it without their own cast.
     */
    public final View containerRootGameResult;
    public final VImageView ivUserFace;
    public final TextView tvUserName;
    public final TextView tvWinnerAmount;
    public final TextView tvOnceAgain;
    public final SVGAImageView svgaView;
    public final SmartRefreshLayout refreshLayout;

    /**
     * No checks on the arguments; only bind guarantees non-null fields.
     */
    public GameResultBinding(ConstraintLayout rootView, View containerRootGameResult, VImageView ivUserFace, TextView tvUserName, TextView tvWinnerAmount, TextView tvOnceAgain, SVGAImageView svgaView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.containerRootGameResult = containerRootGameResult;
        this.ivUserFace = ivUserFace;
        this.tvUserName = tvUserName;
        this.tvWinnerAmount = tvWinnerAmount;
        this.tvOnceAgain = tvOnceAgain;
        this.svgaView = svgaView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root is not attached and its XML layout_ attributes yield no
     * LayoutParams.
     */
    public static GameResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GameResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the return value is the inflated root; attaching is
        // done by hand below.
        View view = inflater.inflate(R.layout.game_result, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * All-or-nothing: seven lookups, and the first null one decides the exception.
     */
    public static GameResultBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // A break jumps past the return straight to the throw, carrying the id of the failed
        // lookup.
        missingId: {
            id = R.id.container_root_game_result;
            View containerRootGameResult = ViewLookup.findChildViewById(id, view);
            if (containerRootGameResult == null) {
                break missingId;
            }
            id = R.id.iv_user_face;
            VImageView ivUserFace = ViewLookup.findChildViewById(id, view);
            if (ivUserFace == null) {
                break missingId;
            }
            id = R.id.tv_user_name;
            TextView tvUserName = ViewLookup.findChildViewById(id, view);
            if (tvUserName == null) {
                break missingId;
            }
            id = R.id.tv_winner_amount;
            TextView tvWinnerAmount = ViewLookup.findChildViewById(id, view);
            if (tvWinnerAmount == null) {
                break missingId;
            }
            id = R.id.tv_once_again;
            TextView tvOnceAgain = ViewLookup.findChildViewById(id, view);
            if (tvOnceAgain == null) {
                break missingId;
            }
            id = R.id.svga_view;
            SVGAImageView svgaView = ViewLookup.findChildViewById(id, view);
            if (svgaView == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is some other view type.
            return new GameResultBinding((ConstraintLayout) view, containerRootGameResult, ivUserFace, tvUserName, tvWinnerAmount, tvOnceAgain, svgaView, refreshLayout);
        }
        // Converts the numeric id into its resource name so the message is readable.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
