/*
 * Loads a seat's mic-skin image into a VImageView through Fresco. It picks an open or closed URL
 * from the MicSkin by mode and silence, shows a default drawable as placeholder, and shows that
 * drawable alone when no URL is usable. setSeatMicSkinDefault turns flag bits into the mode
 * arguments and delegates.
 */
package app.seat

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.telvilia.appbase.repository.prop.proto.MicSkin
import com.telvilia.widget.widget.view.VImageView

object SeatImageBinder {

    @JvmStatic
    fun setSeatMicSkin(
        ivSeat: VImageView,
        seatIndex: Int,
        micSkin: MicSkin?,
        isSilent: Boolean,
        isCommon: Boolean,
        isSuper: Boolean,
    ) {
        // A seat index of -1 leaves the view untouched.
        if (seatIndex == -1) return
        // The same default resource serves as placeholder, as fallback for a missing URL, and as
        // input to the load listener.
        val iconDefaultRes = if (isSilent) {
            2131232717
        } else {
            2131232718
        }
        // isSuper is tested first, so it wins over isCommon; with neither set the common-seat URLs
        // are still used.
        val url = if (isSuper)
            if (isSilent) micSkin?.jaltaRexClosedMicSkinUrl
            else micSkin?.jaltaRexOpeningMicSkinUrl
        else if (isCommon)
            // In common mode the open or closed skin follows isSilent, as in the other modes.
            if (!isSilent) micSkin?.commonSeatOpeningMicSkinUrl
            else micSkin?.commonSeatClosedMicSkinUrl
        else
            if (isSilent) micSkin?.commonSeatClosedMicSkinUrl
            else micSkin?.commonSeatOpeningMicSkinUrl
        // A missing skin or animation type counts as type 1.
        val animationType = micSkin?.micSkinAnimationType ?: 1
        if (animationType == 2 && url != null) {
            url.isBlank()
        }
        // Placeholder image and its scale type
        val hierarchy = ivSeat.hierarchy
        val placeholder: Drawable? = ContextCompat.getDrawable(ivSeat.context, iconDefaultRes)
        val scaleType = ScalingUtils.ScaleType.FIT_START
        hierarchy.setPlaceholderImage(placeholder, scaleType)
        val url2 = url
        if (url2.isNullOrBlank()) {
            ivSeat. setActualImageResource(iconDefaultRes)
        } else {
            val request = VImageView.createRequest(url2).build()
            val builder = Fresco.newDraweeControllerBuilder()
            builder.setImageRequest(request)
            // Passing the old controller lets Fresco reuse it instead of building the view's
            // pipeline from scratch.
            builder.setOldController(ivSeat.controller)
            builder.setControllerListener(MicSkinControllerListener(ivSeat, iconDefaultRes))
            ivSeat.controller = builder.build()
        }
    }

    @JvmStatic
    fun setSeatMicSkinDefault(
        view: VImageView,
        seatIndex: Int,
        skin: MicSkin?,
        isLocked: Boolean,
        isVIP: Boolean,
        flags: Int = 0,
    ) {
        // With flags 0 isSuper is true, so the super URLs are used whatever isVIP is. Flags 0x40
        // clears isSuper, so isVIP picks common mode. Flags 0x60 clears both.
        setSeatMicSkin(
            view,
            seatIndex,
            skin,
            isLocked,
            if (flags and FLAG_NO_ANIM != 0) false else isVIP,
            !(flags and FLAG_NO_VIP != 0)
        )
    }

    private const val FLAG_NO_ANIM = 0x20
    private const val FLAG_NO_VIP = 0x40
}
