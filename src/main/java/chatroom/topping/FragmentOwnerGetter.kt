/*
 * Returns the wrapped RoomSelectFragment for every type code; both view-model lookups use it.
 */
package chatroom.topping

class FragmentOwnerGetter(private val fragment: RoomSelectFragment, private val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            0 -> return fragment
            else -> return fragment
        }
    }
}
