/*
 * Binds one UserPropItem to a prop row and attaches PropClickListener instances whose action codes
 * match the buttons shown. propType decides which buttons, count and expiry fields appear. reset()
 * restores every view that bind() may change, so a recycled row does not keep the previous item's
 * state. Both methods set the use button's start margin through setUseMarginDp.
 */
package app.prop.recycler

import android.view.View
import android.view.ViewGroup
import androidx.media3.common.h_2
import app.ui.binding.ItemPropBinding
import app.util2.AppUtils
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams as ConstraintLayoutParams
import app.view.ViewUtils
import java.text.SimpleDateFormat
import java.util.Locale

class PropViewHolder(
    private val adapter: PropAdapter,
    binding: ItemPropBinding,
) : BasePropViewHolder(binding.root) {

    private val nameText = binding.tvPropsName
    private val countText = binding.tvPropsCount
    private val iconImage = binding.ivPropsImage
    private val useButton = binding.btnUse
    private val sendButton = binding.btnSend
    private val expireLayout = binding.llExpireAt
    private val expireText = binding.tvExpireAt
    private val expireTitle = binding.tvExpireAtTitle
    private val extendIcon = binding.ivExtend

    override fun bind(data: UserPropItem) {
        nameText.text = data.propName

        VImageView.loadImage(iconImage, data.propIconUrl)

        // Type 4 shows both buttons, hides the count and shows the expiry time. Type 2 shows only
        // the send button with the count. All other types keep the default use button and the
        // count.
        when (data.propType) {
            4 -> {
                sendButton.visibility = View.VISIBLE
                setUseMarginDp(10)

                ViewUtils.setOnSafeClickListener(sendButton, PropClickListener(adapter, data, 0))
                ViewUtils.setOnSafeClickListener(useButton, PropClickListener(adapter, data, 1))

                countText.visibility = View.GONE
                expireTitle.text = itemView.context.getString(R.string.cm_l_reap_time)
                expireText.text =
                    itemView.context.getString(R.string.pr_expire_date) + " " + SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.US,
                    ).format(data.expireAt)

                val params = iconImage.layoutParams
                if (params is ConstraintLayoutParams) {
                    // The margins are rewritten only when the top margin differs from 15dp.
                    // setMargins also sets the other three margins to 0.
                    if (params.topMargin != AppUtils.dpToPxRoundedInt(15)) {
                        params.setMargins(0, AppUtils.dpToPxRoundedInt(15), 0, 0)
                    }
                }
                // An empty handler makes the expiry layout clickable, so a tap on it is taken here
                // and does nothing.
                ViewUtils.setOnSafeClickListener(expireLayout) { }
            }

            2 -> {
                sendButton.visibility = View.VISIBLE
                useButton.visibility = View.GONE
                ViewUtils.setOnSafeClickListener(sendButton, PropClickListener(adapter, data, 2))
                countText.text = data.count.toString()
            }

            else -> {
                ViewUtils.setOnSafeClickListener(useButton, PropClickListener(adapter, data, 3))
                countText.text = data.count.toString()
            }
        }
        // The extend icon appears only for type 2 items with cardType 6. Its click dialog then
        // depends on the fragment's propsType.
        if (data.propType == 2 && data.cardType == 6) {
            extendIcon.visibility = View.VISIBLE
            ViewUtils.setOnSafeClickListener(extendIcon, PropClickListener(adapter, data, 4))
        }
    }

    /**
     * This restores the defaults that bind() relies on: count visible, icon top margin 5dp, send
     * button hidden, use button visible and use button margin 0.
     */
    override fun reset() {
        nameText.text = null
        countText.text = null
        countText.visibility = View.VISIBLE
        // The cast to String? picks the String overload of setImageURI, so the call is not
        // ambiguous.
        iconImage.setImageURI(null as String?)
        iconImage.layoutParams?.let {
            if (it is ConstraintLayoutParams) {
                if (it.topMargin != AppUtils.dpToPxRoundedInt(5)) {
                    it.setMargins(0, AppUtils.dpToPxRoundedInt(5), 0, 0)
                }
            }
        }
        expireText.text = null
        expireTitle?.text = null
        extendIcon.visibility = View.GONE
        sendButton.visibility = View.GONE
        useButton.visibility = View.VISIBLE
        setUseMarginDp(0)
    }

    /**
     * i is in dp. The converted value is truncated with toInt before it is used as the use
     * button's start margin.
     */
    private fun setUseMarginDp(i: Int) {
        val params = useButton.layoutParams as ViewGroup.MarginLayoutParams

        // dp to px using the application context's screen density
        val context = AppUtils.appContext
        params.marginStart = h_2.e(h_2.g(context, "context").densityDpi, 160, i.toFloat(), 0.5f).toInt()

        // Assigning layoutParams back makes the view request a layout, so the new margin takes
        // effect.
        useButton.layoutParams = params
    }
}
