/*
 * Serves as a two-mode callback for the liked-users screen. Mode 0 hands an incoming PagedList to
 * the owner fragment's adapter. Any other mode shows or hides the binding's empty view according
 * to a Boolean. The mode is fixed at construction, and both paths return Unit.
 */
package app.moment7;

import android.view.View;

import app.binding2.ListBinding;

import androidx.paging.PagedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VisibilityToggle implements Function1 {
    public final int mode;
    public final LikedUsersFragment owner;

    public VisibilityToggle(LikedUsersFragment likedUsersFragment, int i) {
        this.mode = i;
        this.owner = likedUsersFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any mode other than 0 takes the visibility branch, so the argument must match the mode
        // or the cast throws ClassCastException.
        switch (this.mode) {
            case 0:
                PagedList medalItemEvent = (PagedList) obj;
                this.owner.adapter.submitPagedList(medalItemEvent);
                return Unit.INSTANCE;
            default:
                Boolean visible = (Boolean) obj;
                ListBinding listBinding = (ListBinding) this.owner.binding;
                // A null binding or a null empty view makes the call do nothing. A null Boolean
                // would throw on unboxing. 0 is View.VISIBLE and 8 is View.GONE.
                if (listBinding != null) {
                    View view = listBinding.emptyView;
                    if (view != null) {
                        if (visible.booleanValue()) {
                            view.setVisibility(0);
                        } else {
                            view.setVisibility(8);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
