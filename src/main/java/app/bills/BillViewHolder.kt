/*
 * Holds the views of one bill row, each looked up once when the holder is built, so binding needs
 * no further lookups. It also keeps the adapter that created it, whose type BillAdapter reads
 * during binding.
 */
package app.bills

import com.telvilia.vgo.R
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

class BillViewHolder(
    val adapter: BillAdapter,
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {
    val iconView: VImageView = itemView.findViewById(R.id.iv_item_icon)
    val titleView: TextView = itemView.findViewById(R.id.tv_item_title)
    val typeIconView: ImageView = itemView.findViewById(R.id.iv_item_extra_image)
    val extraTitleView: TextView = itemView.findViewById(R.id.tv_item_extra_title)
    val contentView: TextView = itemView.findViewById(R.id.tv_item_content)
    /**
     * Hidden at the start of each bind and shown only for showType 2 records whose JSON parsed.
     */
    val userInfoLayout: LinearLayout = itemView.findViewById(R.id.ll_user_info)
    val userContentView: TextView = itemView.findViewById(R.id.tv_user_info_content)
    val userAvatarView: VAvatar = itemView.findViewById(R.id.iv_user_info_avatar)
    val userNameView: TextView = itemView.findViewById(R.id.tv_user_info_nick_name)
    val currencyIconView: ImageView = itemView.findViewById(R.id.icon_currency)
    val deltaView: TextView = itemView.findViewById(R.id.tv_delta_amount)
    val dateView: TextView = itemView.findViewById(R.id.tv_date)
    /**
     * Shown only when the balance rule for the adapter's type passes, and then createDateView
     * inside it gets the time instead of dateView.
     */
    val amountLayout: LinearLayout = itemView.findViewById(R.id.ll_amount)
    val amountView: TextView = itemView.findViewById(R.id.tv_amount)
    val createDateView: TextView = itemView.findViewById(R.id.tv_create_date)
}
