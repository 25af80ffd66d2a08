/*
 * Acts as a one-argument callback that pushes room data into a seats widget's adapter, and the
 * constructor's callbackType chooses how that data is read. Both branches write only when the
 * value has changed, and then call updateItemCount.
 */
package app.seat

import com.telvilia.appbase.repository.prop.proto.MicSkin
import com.telvilia.chatroom.repository.room.proto.RoomInfo

internal class SeatsUpdateCallback(private val seatsHolder: SeatsWidgetWrapper, private val callbackType: Int) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (callbackType) {
            0 -> {
                // A null data gives a null skin, which still replaces a skin set earlier and
                // triggers a refresh.
                val micSkin: MicSkin? = (data as RoomInfo?)?.roomConfig?.micSkin
                with(seatsHolder.seatAdapter) {
                    if (this.seatSkin != micSkin) {
                        this.seatSkin = micSkin
                        updateItemCount()
                    }
                }
            }

            else -> {
                // Any type but 0 needs a non-null Boolean here, and the holder's flag and the
                // adapter's isLarge are kept equal.
                val isPendingRefresh: Boolean = data as Boolean
                with(seatsHolder) {
                    if (this.isPendingRefresh != isPendingRefresh) {
                        this.isPendingRefresh = isPendingRefresh
                        with(seatAdapter) {
                            this.isLarge = isPendingRefresh
                            updateItemCount()
                        }
                    }
                }
            }
        }
    }
}
