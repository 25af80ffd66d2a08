package app.opening.ads;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Holder of three parts whose roles depend on where it is made (R8 merged such holders into one
 * class): for a view binding, primary is the root view and secondary/tertiary its children (kind
 * names the layout); for the disk cache builder they are the directory supplier, the error
 * handler and the context.
 */
public final class OpeningAdComponent implements ViewBinding {
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public final int kind;

    public OpeningAdComponent(Object primary, Object secondary, Object tertiary, int kind) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return (View) primary;
    }

    /** Layouts whose second part is their container. */
    public Object getContainer() {
        return secondary;
    }

    /** Layouts of a user row whose second part is the user's avatar. */
    public com.telvilia.widget.widget.view.VAvatar getAvatar() {
        return (com.telvilia.widget.widget.view.VAvatar) secondary;
    }

    /** Layouts of a user row whose third part is the user's nickname. */
    public TextView getTvNickname() {
        return (TextView) tertiary;
    }

    /** Layouts whose third part is their number text. */
    public Object getTvNumber() {
        return tertiary;
    }

    /**
     * Binds layout admin_room_member_size_layout: a row with its label (tertiary) and the check
     * shown on the selected row (secondary).
     */
    public static OpeningAdComponent bind(View view) {
        int id = R.id.iv_size_check;
        AppCompatImageView check = ViewLookup.findChildViewById(id, view);
        if (check != null) {
            id = R.id.tv_size_label;
            TextView label = ViewLookup.findChildViewById(id, view);
            if (label != null) {
                return new OpeningAdComponent(view, check, label, 0);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
