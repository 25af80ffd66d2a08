package dialogs;

import androidx.fragment.app.DialogFragment;

/** A dialog screen that the back key closes (see ui.datepicker.BackKeyListener, mode 1). */
public class DialogFragmentHost extends DialogFragment {
	/** Closes the dialog, also when its state has already been saved. */
	public void close() {
		dismissAllowingStateLoss();
	}
}
