/*
 * A single callable whose behaviour is chosen by caseIndex. Index 0 pops the parent back stack.
 * Index 1 binds a UserMedal into the fragment's views. Any other index binds the latestOwned entry
 * of a SystemMedalUserOwnInfo. Both binding branches fill the icon, flag, name, memo, count, date
 * and relate views the same way. They differ in count visibility and in when the relate click is
 * wired.
 */
package app.viewmodel2

import android.view.View
import androidx.core.view.isVisible
import app.country2.loadNobleCountryFlag
import app.norrelor.ViewActionLambda
import app.util2.TimeUtils
import app.view.setOnSafeClickListener
import com.telvilia.appbase.repository.medal.proto.SystemMedalUserOwnInfo
import com.telvilia.appbase.repository.medal.proto.UserMedal
import com.telvilia.vgo.R
import com.telvilia.vgo.module.medal.detail.owned.MedalDetailOwnedPopupFragment

class MedalDetailOwnedBindAction(
    private val fragment: MedalDetailOwnedPopupFragment,
    private val caseIndex: Int
) :
    (Any?) -> Unit {
    /**
     * The param type must match caseIndex; a mismatch fails with ClassCastException at the cast.
     */
    override fun invoke(param: Any?) {
        when (caseIndex) {
            0 -> {
                param as View
                fragment.parentFragmentManager.popBackStackImmediate()
            }

            1 -> (param as UserMedal).run {
                val medal = this
                // If binding is null, nothing is bound.
                fragment.binding?.run {
                    icon.loadWhenAttached(largeIconUrl, false, true)
                    if (countryCode != null) {
                        flag.visibility = View.VISIBLE
                        flag.loadNobleCountryFlag(countryCode!!)
                    } else {
                        flag.visibility = View.GONE
                    }
                    name.text = displayName
                    memo.text = displayMemo
                    // The count is formatted as a string into the resource text, so a medalCount
                    // of 3 fills in "3".
                    count.text =
                        fragment.getString(R.string.medal_detail_count).format(medalCount.toString())
                    // With no creation date the date view is hidden and its text is left
                    // unchanged.
                    date.isVisible = lastCreateDate != null
                    lastCreateDate?.let {
                        date.text = TimeUtils.formatDate(it.time)
                    }
                    // The relate view is hidden for a blank URL, but its click listener is set
                    // either way.
                    relate.isVisible = relateUrl.isNotBlank()
                    relate.setOnSafeClickListener(ViewActionLambda(fragment, 18, medal))
                }
            }

            else -> (param as SystemMedalUserOwnInfo).run {
                // If latestOwned is null, no view is touched.
                latestOwned?.let {
                    fragment.binding?.run {
                        icon.loadWhenAttached(it.largeIconUrl, false, true)
                        if (it.countryCode != null) {
                            flag.visibility = View.VISIBLE
                            flag.loadNobleCountryFlag(it.countryCode!!)
                        } else {
                            flag.visibility = View.GONE
                        }
                        name.text = it.displayName
                        memo.text = it.displayMemo
                        // The count shows only for bizType 2, and the !! throws if the fragment's
                        // systemMedal is null.
                        count.isVisible = fragment.systemMedal!!.bizType == 2
                        count.text =
                            fragment.getString(R.string.medal_detail_count).format(it.medalCount.toString())
                        date.isVisible = it.lastCreateDate != null
                        it.lastCreateDate?.let { createDate ->
                            date.text = TimeUtils.formatDate(createDate.time)
                        }
                        val medalUrl = it.relateUrl
                        relate.run {
                            // Unlike the UserMedal branch, the listener is attached only for a
                            // non-empty URL. Here `this` is the relate view, not the fragment.
                            if (!medalUrl.isNullOrEmpty()) {
                                visibility = View.VISIBLE
                                setOnSafeClickListener(ViewActionLambda(this, 19, it))
                            } else {
                                visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }
}
