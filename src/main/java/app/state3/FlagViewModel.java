/*
 * A ViewModel holding one boolean, false until a caller sets it.
 */
package app.state3;

import androidx.lifecycle.ViewModel;

public final class FlagViewModel extends ViewModel {
    public boolean flag;
}
