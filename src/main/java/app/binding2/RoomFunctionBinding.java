/*
 * Turns an inflated room_function tree into one object holding its ConstraintLayout root, three
 * RecyclerViews, a plain View and a help ImageView. inflate builds the tree from the layout
 * resource, may attach it to a parent, and hands it to bind. bind requires all five children,
 * checked in a fixed order, and throws naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout room_function for its screen; bind fails with the id of the first missing view.
 */
public final class RoomFunctionBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rvFuncBase;
    public final RecyclerView rvFuncTools;
    public final RecyclerView rvFuncFun;
    public final View actionView;
    public final ImageView ivRoomToolsHelp;

    /**
     * Each argument goes straight into its final field. Nothing is validated, so a directly built
     * instance can carry nulls.
     */
    public RoomFunctionBinding(ConstraintLayout rootView, RecyclerView rvFuncBase, RecyclerView rvFuncTools, RecyclerView rvFuncFun, View actionView, ImageView ivRoomToolsHelp) {
        this.rootView = rootView;
        this.rvFuncBase = rvFuncBase;
        this.rvFuncTools = rvFuncTools;
        this.rvFuncFun = rvFuncFun;
        this.actionView = actionView;
        this.ivRoomToolsHelp = ivRoomToolsHelp;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomFunctionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent for addView. The parent passed to the
     * inflater only shapes the root's layout params, since attachToRoot is false.
     */
    public static RoomFunctionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.room_function, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomFunctionBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Order is rv_func_base, rv_func_tools, rv_func_fun, action_view, iv_room_tools_help. With
        // rv_func_fun and iv_room_tools_help both missing, only rv_func_fun is reported.
        missingId: {
            id = R.id.rv_func_base;
            RecyclerView rvFuncBase = ViewLookup.findChildViewById(id, view);
            if (rvFuncBase == null) {
                break missingId;
            }
            id = R.id.rv_func_tools;
            RecyclerView rvFuncTools = ViewLookup.findChildViewById(id, view);
            if (rvFuncTools == null) {
                break missingId;
            }
            id = R.id.rv_func_fun;
            RecyclerView rvFuncFun = ViewLookup.findChildViewById(id, view);
            if (rvFuncFun == null) {
                break missingId;
            }
            id = R.id.action_view;
            // Kept as a plain View, so any view type under action_view is accepted.
            View actionView = ViewLookup.findChildViewById(id, view);
            if (actionView == null) {
                break missingId;
            }
            id = R.id.iv_room_tools_help;
            ImageView ivRoomToolsHelp = ViewLookup.findChildViewById(id, view);
            if (ivRoomToolsHelp == null) {
                break missingId;
            }
            // The root is cast only after every child is found. A non-ConstraintLayout root throws
            // ClassCastException here.
            return new RoomFunctionBinding((ConstraintLayout) view, rvFuncBase, rvFuncTools, rvFuncFun, actionView, ivRoomToolsHelp);
        }
        String missingId = view.getResources().getResourceName(id);
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
