/*
 * A presenter tied to the user field editing activity, which it keeps in a final field from its
 * constructor.
 */
package app.user.info;

import com.telvilia.vgo.common.BasePresenter;
import com.telvilia.vgo.module.profiler.edit.fieldedit.EditUserFieldActivity;

public final class EditUserFieldPresenter extends BasePresenter {
    public final EditUserFieldActivity activity;

    public EditUserFieldPresenter(EditUserFieldActivity editUserFieldActivity) {
        this.activity = editUserFieldActivity;
    }
}
