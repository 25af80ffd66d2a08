package app.dispatch

/**
 * Bound one-argument function references (and two plain click actions) merged into one class;
 * [kind] tells which function runs:
 * 1: CountrySelectFragment.showClickedLetter(Character) (a letter of the index bar was clicked);
 * 2: PropPurchaseFragment.setButtonText(PropPricePackage) (a price package was chosen);
 * 8: GameMatchRecommendComponent.handleGameInvite(PreparingGameInfo) (a game invite arrived);
 * 28, 29: the "go to lottery task" / "go to new-user task" clicks of ProfileCompletingDialog.
 * Only kind 2 has a branch: kinds 1 and 8 name functions their classes lack, and the sites of
 * 28 and 29 do not show where they lead.
 */
class AcceptPkFunction(
    @JvmField val arity: Int,
    @JvmField val receiver: Any?,
    @JvmField val owner: Class<*>?,
    @JvmField val name: String,
    @JvmField val signature: String,
    @JvmField val flags: Int,
    @JvmField val kind: Int
) : (Any?) -> Unit {

    /** A plain action with no bound receiver. */
    constructor(kind: Int) : this(1, null, null, "", "", 0, kind)

    override fun invoke(p1: Any?) {
        when (kind) {
            2 -> (receiver as app.prop.store.PropPurchaseFragment).setButtonText(p1 as com.telvilia.appbase.repository.prop.proto.PropPricePackage)
        }
    }
}
