package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import views.ViewLookup;

/**
 * Binds the views of layout item_black_record; bind fails with the id of the first missing view.
 */
public final class ItemBlackRecordBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatarUser;
    public final TextView tvName;
    public final TextView tvShortIdUser;
    public final VAvatar avatarOp;
    public final TextView tvNameOp;
    public final TextView tvShortIdOp;
    public final TextView tvBlackTime;
    public final TextView tvBlackDate;
    public final TextView tvBlackRemainTime;

    public ItemBlackRecordBinding(ConstraintLayout rootView, VAvatar avatarUser, TextView tvName, TextView tvShortIdUser, VAvatar avatarOp, TextView tvNameOp, TextView tvShortIdOp, TextView tvBlackTime, TextView tvBlackDate, TextView tvBlackRemainTime) {
        this.rootView = rootView;
        this.avatarUser = avatarUser;
        this.tvName = tvName;
        this.tvShortIdUser = tvShortIdUser;
        this.avatarOp = avatarOp;
        this.tvNameOp = tvNameOp;
        this.tvShortIdOp = tvShortIdOp;
        this.tvBlackTime = tvBlackTime;
        this.tvBlackDate = tvBlackDate;
        this.tvBlackRemainTime = tvBlackRemainTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemBlackRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemBlackRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_black_record, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemBlackRecordBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.avatar_user;
            VAvatar avatarUser = ViewLookup.findChildViewById(id, view);
            if (avatarUser == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewLookup.findChildViewById(id, view);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_short_id_user;
            TextView tvShortIdUser = ViewLookup.findChildViewById(id, view);
            if (tvShortIdUser == null) {
                break missingId;
            }
            id = R.id.avatar_op;
            VAvatar avatarOp = ViewLookup.findChildViewById(id, view);
            if (avatarOp == null) {
                break missingId;
            }
            id = R.id.tv_name_op;
            TextView tvNameOp = ViewLookup.findChildViewById(id, view);
            if (tvNameOp == null) {
                break missingId;
            }
            id = R.id.tv_short_id_op;
            TextView tvShortIdOp = ViewLookup.findChildViewById(id, view);
            if (tvShortIdOp == null) {
                break missingId;
            }
            id = R.id.tv_black_time;
            TextView tvBlackTime = ViewLookup.findChildViewById(id, view);
            if (tvBlackTime == null) {
                break missingId;
            }
            id = R.id.tv_black_date;
            TextView tvBlackDate = ViewLookup.findChildViewById(id, view);
            if (tvBlackDate == null) {
                break missingId;
            }
            id = R.id.tv_black_remain_time;
            TextView tvBlackRemainTime = ViewLookup.findChildViewById(id, view);
            if (tvBlackRemainTime == null) {
                break missingId;
            }
            return new ItemBlackRecordBinding((ConstraintLayout) view, avatarUser, tvName, tvShortIdUser, avatarOp, tvNameOp, tvShortIdOp, tvBlackTime, tvBlackDate, tvBlackRemainTime);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
