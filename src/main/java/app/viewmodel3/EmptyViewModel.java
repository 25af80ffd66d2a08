/*
 * ViewModel subclass with no state or members of its own.
 */
package app.viewmodel3;

import androidx.lifecycle.ViewModel;

public final class EmptyViewModel extends ViewModel {
}
