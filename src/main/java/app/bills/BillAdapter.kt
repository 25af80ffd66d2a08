/*
 * Binds paged bill records to list rows and decides which parts of each row are visible.
 * bindItemViewHolder first blanks every view of a reused holder. It then fills the title, a body
 * chosen by the record's showType, and the currency change, and shows either the balance with its
 * time or the time alone. The bill type given to the constructor is read back through the holder's
 * adapter reference and decides when the balance shows and how it is scaled. Taps become
 * BillItemClickAction objects that reach listener.
 */
package app.bills

import com.telvilia.vgo.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.diff.DiffCallback
import app.log.LogUtil
import app.ui.dispatch2.EventDispatcher
import app.view.ViewUtils
import app.widget.BasePagedAdapter
import com.google.gson.Gson
import com.telvilia.appbase.repository.wallet.proto.CurrencyWaterBillItem
import com.telvilia.appbase.repository.wallet.proto.ShowUserInfo
import com.telvilia.appbase.repository.wallet.proto.TitleExtraInfo
import java.text.SimpleDateFormat
import java.util.Locale

class BillAdapter(val type: Int) :
    BasePagedAdapter<CurrencyWaterBillItem, BillViewHolder>(DIFF_CALLBACK) {

    /** Told when a bill row or its icon is tapped. */
    interface OnItemClickListener {
        fun onItemClick(item: CurrencyWaterBillItem)
    }

    /**
     * Null until a caller sets it, and while null, taps on rows and icons do nothing; BillFragment
     * sets it only for bill type 4.
     */
    var listener: OnItemClickListener? = null

    /**
     * Holders are reused, so every view is cleared and both optional layouts are hidden first;
     * otherwise a row would keep the text, images or visible balance of the record it showed
     * before.
     */
    override fun bindItemViewHolder(viewHolder: BillViewHolder, i: Int) {
        viewHolder.run {
            iconView.setImageURI(null as String?)
            titleView.text = null
            typeIconView.setImageDrawable(null)
            extraTitleView.text = null
            contentView.text = null
            userInfoLayout.visibility = View.GONE
            userContentView.text = null
            userAvatarView.setImageURI(null as String?)
            userNameView.text = null
            currencyIconView.setImageDrawable(null)
            deltaView.text = null
            dateView.text = null
            amountLayout.visibility = View.GONE
            amountView.text = null
            createDateView.text = null
        }
        // getItem can return null, for example for a paged placeholder that has not loaded yet,
        // and such a row stays blank.
        val item = getItem(i)
        if (item != null) {
            viewHolder.itemView.tag = item.monthKey
            viewHolder.run {
                // Each bind installs new click actions that carry this item, so a reused row
                // reports the record it now shows.
                ViewUtils.setOnSafeClickListener(
                    itemView,
                    BillItemClickAction(
                        kind = 0,
                        adapter = adapter,
                        item = item
                    )
                )
                iconView.loadWhenAttached(item.iconUrl, false, true)
                ViewUtils.setOnSafeClickListener(
                    iconView,
                    BillItemClickAction(
                        kind = 1,
                        adapter = adapter,
                        item = item
                    )
                )
            }

            // the bill type of the adapter that created this holder
            val type = viewHolder.adapter.type
            val content = item.content
            val showType = item.showType
            LogUtil.debug("BillAdapter", "type: $type iconUrl: ${item.iconUrl}")
            LogUtil.debug("BillAdapter", "type: $type content: $content, showType: $showType")
            viewHolder.titleView.text = item.title

            // showType 1 shows content as plain text, while 2 and 3 hold JSON in content, parsed
            // into ShowUserInfo or TitleExtraInfo; any other value leaves the body empty.
            if (item.showType == 1) {
                viewHolder.contentView.text = item.content
            } else {
                try {
                    when (showType) {
                        2 -> {
                            val showUserInfo = Gson().fromJson(
                                item.content,
                                ShowUserInfo::class.java
                            )
                            viewHolder.userInfoLayout.visibility = View.VISIBLE
                            ViewUtils.setOnSafeClickListener(
                                viewHolder.userInfoLayout,
                                EventDispatcher(8, showUserInfo)
                            )
                            viewHolder.userContentView.text = showUserInfo.content
                            viewHolder.userAvatarView.loadWhenAttached(
                                showUserInfo.userFaceImage,
                                false,
                                true
                            )

                            viewHolder.userNameView.text = showUserInfo.userName
                        }

                        3 -> {
                            val titleExtraInfo = Gson().fromJson(
                                item.content,
                                TitleExtraInfo::class.java
                            )
                            // The extra icon is set only when iconType is 0, 1 or 2; for other
                            // values it stays cleared while the extra title is still shown.
                            getCurrencyIconResByType(titleExtraInfo.iconType)
                                ?.let { viewHolder.typeIconView.setImageResource(it) }
                            viewHolder.extraTitleView.text = titleExtraInfo.extraTitle
                        }
                    }
                } catch (e: Exception) {
                    // A parse failure is logged with the raw content, and binding goes on with the
                    // currency and date parts, so one malformed record still shows its change and
                    // time.
                    LogUtil.logError(
                        "BillAdapter",
                        "bind data from content to data failed, showType: ${item.showType}, content: ${item.content}, error: $e"
                    )
                }
            }

            // A zero change shows neither the currency icon nor the delta text; a nonzero change
            // takes its icon from currencyType and its text ready-made from deltaDisplayText.
            if (item.delta.toFloat() != 0.0f) {
                getCurrencyIconResByType(item.currencyType)?.let {
                    viewHolder.currencyIconView.setImageResource(
                        it
                    )
                }
                viewHolder.deltaView.text = item.deltaDisplayText
            }
            // The balance is shown for type 2, and for types 1 and 3 only when it is not negative
            val accountAmount = item.accountAmount
            if (accountAmount != null) {
                if (type == 2 || ((type == 1 || type == 3) && accountAmount >= 0)) {
                    viewHolder.amountLayout.visibility = View.VISIBLE

                    // Type 1 stores the balance in hundredths, so 12345 is shown as 123.45; types
                    // 2 and 3 show the stored number as it is.
                    if (type == 1) {
                        viewHolder.amountView.text = String.format(
                            viewHolder.itemView.context.getString(
                                R.string.bill_account_amount
                            ), ((item.accountAmount ?: 0L) / 100f).toString()
                        )
                    } else {
                        viewHolder.amountView.text = String.format(
                            viewHolder.itemView.context.getString(
                                R.string.bill_account_amount
                            ), item.accountAmount.toString()
                        )
                    }

                    // The balance branch puts the time in createDateView and returns early, so
                    // dateView stays empty; Locale.US keeps the digits ASCII whatever the device
                    // locale.
                    viewHolder.createDateView.text = item.createDate?.let { date ->
                        SimpleDateFormat(
                            "MM-dd HH:mm:ss",
                            Locale.US
                        ).format(date)
                    }
                    return
                }
            }

            // Reached when the balance is null or hidden, for example type 1 with a balance of -5.
            viewHolder.dateView.text = item.createDate?.let { date ->
                SimpleDateFormat(
                    "MM-dd HH:mm:ss",
                    Locale.US
                ).format(date)
            }
        }
    }

    // Drawable resources for currency types 0, 1 and 2
    private fun getCurrencyIconResByType(currencyType: Short): Int? {
        // Values other than 0, 1 and 2 log a warning and return null, and callers then leave their
        // icon empty.
        return when (currencyType.toInt()) {
            0 -> 2131231943
            1 -> 2131231920
            2 -> 2131231963
            else -> {
                LogUtil.warn("CommonUtils", "getCurrencyIconResByType not match, type: $currencyType")
                null
            }
        }
    }

    override fun createItemViewHolder(viewGroup: ViewGroup): BillViewHolder {
        val inflate = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.laya_item_bill_item, viewGroup, false)
        return BillViewHolder(this, inflate)
    }

    /**
     * Position 0 and positions out of range return false, and otherwise the result is true when
     * the monthKey differs from the previous item's; with keys A, A, B only index 2 is true. A
     * null item compares as a null key.
     */
    fun shouldShowMonthHeader(i: Int): Boolean {
        if (i != 0 && i < getItemCount()) {
            return getItem(i)?.monthKey != getItem(i - 1)?.monthKey
        }
        return false
    }

    companion object {
        val DIFF_CALLBACK = DiffCallback(24)
    }
}
