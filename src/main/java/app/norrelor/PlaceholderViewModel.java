/*
 * Declares a ViewModel subclass with no state or behaviour of its own.
 */
package app.norrelor;

import androidx.lifecycle.ViewModel;

public final class PlaceholderViewModel extends ViewModel {}
