/*
 * Abstract strategy with three operations on an InputMethodManager, returning an Object, a View
 * and a boolean.
 */
package androidx.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public abstract class A_2 {
    public abstract Object b(InputMethodManager manager);

    public abstract View c(InputMethodManager manager);

    public abstract boolean a(InputMethodManager manager);
}
