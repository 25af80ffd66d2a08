/*
 * Returns a lazily requested lookup for ViewModel creation, chosen by kind: 0 gives the activity's
 * ViewModelStore, 1 gives its default factory, and any other kind gives the fragment itself.
 */
package app.treasurebox.rank


class ActivityLookupFunction : Function0<Any> {


    val fragment: TreasureBoxRankFragment
    val kind: Int

    constructor(fragment: TreasureBoxRankFragment, kind: Int) {
        this.fragment = fragment
        this.kind = kind
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                return fragment.requireActivity().viewModelStore

            }
            1 -> {
                return fragment.requireActivity().defaultViewModelProviderFactory

            }
            else -> {
                return fragment
            }
        }
    }

}
