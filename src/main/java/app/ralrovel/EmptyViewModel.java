/*
 * A ViewModel with no fields or logic of its own.
 */
package app.ralrovel;

import androidx.lifecycle.ViewModel;

public final class EmptyViewModel extends ViewModel { }
