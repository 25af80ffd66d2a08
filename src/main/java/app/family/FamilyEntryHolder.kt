package app.family

import android.view.View
import animation.FamilyLevelContainerBinding
import ui.tabs.SeatsCallback

/*
 * The room screen's family entry as FamilyEntryUpdater reads it from its SeatsCallback (the
 * family variant: the stub in `viewStub`, the inflated flag in `inflated`): the entry's binding
 * is kept in the callback's binding slot and the family's id in its subject slot, which this
 * variant leaves free.
 */

/** The inflated family entry (null until the first family data arrives). */
internal var SeatsCallback.containerFamilyEntry: FamilyLevelContainerBinding?
    get() = binding as FamilyLevelContainerBinding?
    set(value) {
        binding = value
    }

/** The id of the room's family; null when the room has none. */
internal var SeatsCallback.familyId: Long?
    get() = subject as Long?
    set(value) {
        subject = value
    }

/** The family entry's view, once inflated. */
internal fun SeatsCallback.familyLayout(): View? = containerFamilyEntry?.root

/** The entry changed: it is measured and laid out again beside the seats. */
internal fun SeatsCallback.refreshFamilyEntry() {
    familyLayout()?.requestLayout()
}
