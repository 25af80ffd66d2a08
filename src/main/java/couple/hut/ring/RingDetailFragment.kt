/*
 * Shows one ring purchase record taken from the "record" and "isSelf" arguments. It displays the
 * media as SVGA or an image, the last buy date, the expiry date and the buy count. For the owner
 * it adds a renew button and a use or cancel-use button. The buttons get RingDetailClickListener
 * types 0, 1 and 2, which call onRenewClick or onUseOrCancelClick, so these callbacks have to be
 * set before a tap for the action to reach anyone.
 */
package couple.hut.ring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding2.RingDetailBinding
import app.sellarix.PropActionHandler
import app.ui.base.BaseDialogFragment
import app.util2.TimeUtils
import com.telvilia.appbase.repository.prop.proto.GetRelationPropBuyRecordResult
import com.telvilia.vgo.R
import app.view.setOnSafeClickListener

class RingDetailFragment : BaseDialogFragment<RingDetailBinding>() {
    /**
     * Set only in onCreate from the arguments, and stays null when the "record" argument is
     * missing.
     */
    private var record: GetRelationPropBuyRecordResult? = null
    private var isSelf = false
    internal var onUseOrCancelClick: PropActionHandler? = null
    internal var onRenewClick: PropActionHandler? = null
    override fun getDimAmount(): Float? = 0.8f

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.apply {
            @Suppress("DEPRECATION")
            record = getParcelable<GetRelationPropBuyRecordResult?>("record")
            isSelf = getBoolean("isSelf")
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?) =
        RingDetailBinding.inflate(inflater, group, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val vb = binding ?: return
        // Without a record, the layout keeps its default texts and visibility and no button gets a
        // listener.
        val record = record ?: return

        val animType = record.animationType
        val svgaProp = vb.svgaProp
        val vivProp = vb.vivProp
        // type 2 is played as SVGA, anything else as a plain image
        if (animType == 2) {
            vivProp.isVisible = false
            svgaProp.isVisible = true
            svgaProp.playSvga(record.mediaUrl)
        } else {
            svgaProp.clearSvga()
            svgaProp.isVisible = false
            vivProp.isVisible = true
            vivProp.setImageURI(record.mediaUrl)
        }

        vb.tvLastBuy.text = vb.root.resources.getString(R.string.last_buy_at).format(
            TimeUtils.formatDate(record.lastBuyTimestamp),
        )
        // The expiry line shows only for a record in use with a real expiry, because -1 means no
        // expiry. For example, inUse with expireTimestamp -1 hides it. Its text is still set while
        // it is hidden.
        vb.tvExpire.isVisible = record.inUse && record.expireTimestamp != -1L
        vb.tvExpire.text = vb.root.resources.getString(R.string.expire_date).format(
            TimeUtils.formatDate(record.expireTimestamp),
        )
        vb.tvCount.text = vb.root.resources.getString(R.string.buy_count).format(
            record.count.toString(),
        )

        val tvButton = vb.tvUseOrCancel
        val tvRenew = vb.tvRenew
        if (isSelf) {
            tvRenew.isVisible = true
            tvRenew.setOnSafeClickListener(RingDetailClickListener(this, record, 0))

            // A record counts as usable when it is not flagged expired and either never expires
            // (-1) or has not expired yet. An expiry equal to the current time still passes
            // because of >=. An expiry 1000 ms in the past hides the button.
            if (!record.expire && (record.expireTimestamp == -1L || record.expireTimestamp >= System.currentTimeMillis())) {
                if (record.inUse) {
                    tvButton.isVisible = true
                    tvButton.setText(R.string.cancel_use)
                    // The button is labelled cancel for a record in use, and type 1 reports the
                    // cancel code.
                    tvButton.setOnSafeClickListener(RingDetailClickListener(this, record, 1))
                } else {
                    tvButton.isVisible = true
                    tvButton.setText(R.string.use)
                    tvButton.setOnSafeClickListener(RingDetailClickListener(this, record, 2))
                }
            } else {
                tvButton.isVisible = false
            }
        } else {
            // For someone else's ring no action is offered, so both buttons stay hidden.
            tvRenew.isVisible = false
            tvButton.isVisible = false
        }
    }
}
