/*
 * Deferred task on a PickerFragment. Kind 0 passes lastVisiblePosition both to the list's n0 and
 * to setLastVisiblePosition, so that value must be set before the task runs. Any other kind calls
 * reloadMedia.
 */
package app.picker;

public final class PickerRunnable implements Runnable {
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PickerFragment fragment = owner;
                fragment.recyclerView.n0(fragment.lastVisiblePosition);
                fragment.recyclerView.setLastVisiblePosition(fragment.lastVisiblePosition);
                break;
            default:
                PickerFragment fragment2 = owner;
                fragment2.reloadMedia();
        }
    }

    public PickerRunnable(PickerFragment owner, int kind) {
        this.kind=(kind);
        this.owner=(owner);

    }

    public final int kind;
    public final PickerFragment owner;

}
