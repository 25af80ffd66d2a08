/*
 * Turns the inflated game_match layout into a holder of its LinearLayout root and eleven child
 * views. The single inflate overload inflates without attaching, adds the view to the parent only
 * if asked, and hands it to bind. bind looks the children up in field order. It either builds the
 * binding or, at the first child not found, throws NullPointerException with that child's resource
 * name. GameMatchFragment creates it through inflate with its container and false, then fills
 * rvGames with a four-column grid of games.
 */
package com.telvilia.vgo.module.game.match;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout game_match: the balance, the game list with its empty view, the chosen
 * game's cover and quick/classic match buttons, and the top three players of the game ranking.
 */
public final class GameMatchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    /**
     * Typed as plain View, so any widget class placed at empty_view binds without a narrower cast.
     */
    public final View emptyView;
    public final LinearLayout content;
    public final VImageView coverImage;
    public final FrameLayout flQuick;
    public final FrameLayout flClassic;
    public final VImageView avatar1;
    public final VImageView avatar2;
    public final VImageView avatar3;
    public final ImageView icon;
    /**
     * GameMatchFragment gives this list a four-column GridLayoutManager and its
     * ClickableListAdapter in onViewCreated, after bind has already checked that the view exists.
     */
    public final RecyclerView rvGames;

    public GameMatchBinding(LinearLayout rootView, TextView titleText, View emptyView, LinearLayout content, VImageView coverImage, FrameLayout flQuick, FrameLayout flClassic, VImageView avatar1, VImageView avatar2, VImageView avatar3, ImageView icon, RecyclerView rvGames) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.emptyView = emptyView;
        this.content = content;
        this.coverImage = coverImage;
        this.flQuick = flQuick;
        this.flClassic = flClassic;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatar3 = avatar3;
        this.icon = icon;
        this.rvGames = rvGames;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload here, so callers always name a parent and the attach flag.
     * GameMatchFragment passes its container with false, so the view is not added to it here.
     */
    public static GameMatchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false at this point, so the returned view is the layout root, not the
        // parent. A non-null parent still lends its layout params to the root.
        View view = inflater.inflate(R.layout.game_match, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this throws a
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    public static GameMatchBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewLookup.findChildViewById(id, view);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyView = ViewLookup.findChildViewById(id, view);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.content;
            LinearLayout content = ViewLookup.findChildViewById(id, view);
            if (content == null) {
                break missingId;
            }
            id = R.id.cover_image;
            VImageView coverImage = ViewLookup.findChildViewById(id, view);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.fl_quick;
            FrameLayout flQuick = ViewLookup.findChildViewById(id, view);
            if (flQuick == null) {
                break missingId;
            }
            id = R.id.fl_classic;
            FrameLayout flClassic = ViewLookup.findChildViewById(id, view);
            if (flClassic == null) {
                break missingId;
            }
            id = R.id.avatar1;
            VImageView avatar1 = ViewLookup.findChildViewById(id, view);
            if (avatar1 == null) {
                break missingId;
            }
            id = R.id.avatar2;
            VImageView avatar2 = ViewLookup.findChildViewById(id, view);
            if (avatar2 == null) {
                break missingId;
            }
            id = R.id.avatar3;
            VImageView avatar3 = ViewLookup.findChildViewById(id, view);
            if (avatar3 == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewLookup.findChildViewById(id, view);
            if (icon == null) {
                break missingId;
            }
            id = R.id.rv_games;
            RecyclerView rvGames = ViewLookup.findChildViewById(id, view);
            if (rvGames == null) {
                break missingId;
            }
            // Every local is non-null here; the root cast requires game_match's top element to be
            // a LinearLayout, else ClassCastException.
            return new GameMatchBinding((LinearLayout) view, titleText, emptyView, content, coverImage, flQuick, flClassic, avatar1, avatar2, avatar3, icon, rvGames);
        }
        // getResourceName gives the package:type/entry form. For example, a missing rv_games
        // yields a message ending in id/rv_games.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
