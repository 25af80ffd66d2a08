/*
 * Single-argument callback bound to a FamilyActivity, where the constructor's kind picks which
 * update runs. Each kind casts the argument to its own type (membership, family info, Boolean, Int
 * or clicked View), so passing the wrong type fails the cast. Kind 0 registers a kind-4 instance
 * as the join button's click listener, and the fallback kind opens the family menu sheet.
 */
package app.family.viewmodel

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentManager
import com.telvilia.appbase.repository.family.proto.GetFamilyInfoResult
import com.telvilia.appbase.repository.family.proto.UserFamilyInfo
import com.telvilia.vgo.R
import com.telvilia.vgo.module.family.detail.FamilyActivity
import app.family.checkin.CheckInFragment
import login2.CaptchaResultCallback as FamilyMenuCallback
import app.room.ui.FamilyMenuSheet
import app.view.ViewUtils

class FamilyActivityCallback(
    private val activity: FamilyActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val activity = this.activity
        when (this.kind) {
            0 -> {
                (it as UserFamilyInfo?)?.let {
                    activity.binding.tvApplyToJoin.visibility = View.GONE
                } ?: run {
                    activity.binding.tvApplyToJoin.visibility = View.VISIBLE
                    ViewUtils.setOnSafeClickListener(
                        activity.binding.tvApplyToJoin,
                        FamilyActivityCallback(activity, 4)
                    )
                }
            }
            1 -> {
                val result = it as GetFamilyInfoResult?
                val familyRole = (activity.viewModel.familyInfo.value as GetFamilyInfoResult?)?.currentUserRole ?: 0
                if (familyRole == 1 || familyRole == 2) {
                    activity.viewModel.fetchApplyingInfo()
                }
                // The recommend_btn extra is removed before the join check, so later invocations
                // with the same intent do not repeat it.
                if (activity.getIntent()?.getBooleanExtra("recommend_btn", false) == true) {
                    activity.getIntent()?.removeExtra("recommend_btn")
                    activity.checkJoinConditions()
                }
                result!!
                activity.binding.ivEnd.visibility = if (result.currentUserRole != 0) View.VISIBLE else View.GONE
                if (result.currentUserRole != 0) {
                    // Looking up the tag first stops repeated results from adding a second
                    // check-in fragment. Any non-zero role shows the check-in area, and role 0
                    // hides it.
                    if (activity.getSupportFragmentManager().findFragmentByTag("FamilyCheckFragment") == null) {
                        val transaction = activity.getSupportFragmentManager().beginTransaction()
                        val fragment = CheckInFragment()
                        transaction.add(R.id.fl_check_in, fragment, "FamilyCheckFragment")
                        transaction.commit()
                    }
                    activity.binding.flCheckIn.visibility = View.VISIBLE
                } else {
                    activity.binding.flCheckIn.visibility = View.GONE
                }
            }
            2 -> {
                // True disables the button and shows the sent-request text in grey. False
                // re-enables it with the gradient background, white text and the join label.
                if (it as Boolean) {
                    activity.binding.tvApplyToJoin.isEnabled = false
                    activity.binding.tvApplyToJoin.setTextColor(Color.parseColor("#525252"))
                    activity.binding.tvApplyToJoin.setText(R.string.vst_family_sent_request)
                } else {
                    activity.binding.tvApplyToJoin.isEnabled = true
                    activity.binding.tvApplyToJoin.setBackgroundResource(R.drawable.bg_gradient_b_9_6300d5_to_a65cff)
                    activity.binding.tvApplyToJoin.setTextColor(Color.WHITE)
                    activity.binding.tvApplyToJoin.setText(R.string.vst_family_join_family)
                }
            }
            3 -> {
                val intValue = it as Int
                // A count of 0 or less hides the badge, but its text is still set.
                activity.binding.tvUnread.visibility = if (intValue > 0) View.VISIBLE else View.GONE
                activity.binding.tvUnread.text = intValue.toString()
            }
            4 -> {
                it as View
                activity.checkJoinConditions()
            }
            else -> {
                it as View
                // The menu sheet gets the current role and the pending application count, each
                // defaulting to 0 when the observed value is null.
                val familyRole2 = (activity.viewModel.familyInfo.value as GetFamilyInfoResult?)?.currentUserRole ?: 0
                val sheet = FamilyMenuSheet(
                    activity,
                    familyRole2,
                    (activity.viewModel.applyingCount.value as Int?) ?: 0
                )
                sheet.host = FamilyMenuCallback(9, activity)
                sheet.show(null as FragmentManager?)
            }
        }
    }
}
