/*
 * An empty ViewModel with no state or methods beyond those ViewModel itself provides.
 */
package app.message.conversation;

import androidx.lifecycle.ViewModel;

public final class MessageViewModel extends ViewModel {
}
