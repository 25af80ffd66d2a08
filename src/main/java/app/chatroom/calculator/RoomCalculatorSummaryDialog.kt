/*
 * Shows the result of a two-team calculator contest in a dialog, binding either a summary set on
 * calculatorSummary before showing or one fetched for the current room through the activity-scoped
 * CalculatorViewModel. bindSummary does all the rendering: it wires three lists (two four-column
 * team grids and a vertical supporter list), puts the team with the higher or equal sum on the
 * left and in the top grid, and picks decorations by winner. It then picks the result images for
 * the local user and shows the end button only to admins or owners viewing a live summary. Tapping
 * a user in any list opens their profile from the parent fragment manager.
 */
package app.chatroom.calculator

import android.graphics.Color
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.alphabet.MultiTypeAdapter
import app.calculator.NumberFormatter as CalculatorFormatter
import app.calculator.CalculatorViewModel
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.chatroom.reception.FunctionObserver
import app.login.LocalUserRepository
import app.rennefen.RoomUserProfileFragment
import app.ui.base.BaseDialogFragment
import app.ui.binding.FragmentRoomCalculatorBinding
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorSummary
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorUser
import com.telvilia.vgo.R
import com.telvilia.widget.widget.layoutmanager.NoScrollGridLayoutManager
import com.telvilia.widget.widget.layoutmanager.NoScrollLinearLayoutManager

class RoomCalculatorSummaryDialog : BaseDialogFragment<FragmentRoomCalculatorBinding>() {
    override fun getWidthRatio(): Float? = 0.9f

    /**
     * Setting this before the dialog shows skips the fetch; being non-null also hides the end
     * button and turns on the win, lose and tie images for the local user.
     */
    var calculatorSummary: RoomCalculatorSummary? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = super.onCreateView(inflater, container, savedInstanceState)!!
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        dialog?.window?.attributes?.apply {
            // Shift the dialog 45dp upwards
            y -= (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 45f + 0.5f).toInt()
            // Writing the attributes back is what makes the window apply the new y. At 480 dpi the
            // shift is 480 / 160 * 45 + 0.5 = 135.5, truncated to 135 px.
            dialog?.window?.attributes = this
        }
        return view
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRoomCalculatorBinding {
        return FragmentRoomCalculatorBinding.inflate(inflater, container, false)
    }

    /**
     * The adapters are fields, so every bindSummary call reattaches the same instances rather than
     * building new ones.
     */
    private val aboveAdapter = MultiTypeAdapter(2)

    private val belowAdapter = MultiTypeAdapter(2)

    private val supporterAdapter = MultiTypeAdapter(3)

    /**
     * Both view models are scoped to the activity, so a summary fetched here lands in state the
     * activity's other fragments share.
     */
    private val calculatorViewModel by activityViewModels<CalculatorViewModel>()

    private val roomViewModel by activityViewModels<ChatRoomBaseViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val summary: RoomCalculatorSummary? = calculatorSummary
        if (summary == null) {
            // With no room id, no fetch is made, but the observer is still registered, so a
            // summary already held by the view model is still bound. Observing with
            // viewLifecycleOwner stops delivery once this dialog's view is gone.
            roomViewModel.chatRoomLogic.roomId?.let { calculatorViewModel.fetchSummary(it) }
            calculatorViewModel.summary.observe(viewLifecycleOwner, FunctionObserver(this::bindSummary))
        } else {
            bindSummary(summary)
        }
    }

    /**
     * Shows the image used when the local user is on the winning side, then starts the cover
     * drawable if it is Animatable. post runs the start on a later main-thread pass, after
     * bindSummary has finished setting images.
     */
    private fun resetAvatars() {
        binding?.apply {
            imageView5.setImageResource(R.drawable.ic_public_week_calculate_ammat1)
            imageView4.setImageDrawable(null)

            binding?.cover?.let { logo ->
                logo.post { (logo.drawable as? Animatable)?.start() }
            }
        }
    }

    /**
     * May run once per LiveData emission, so it resets layout managers, click handlers and list
     * contents each time instead of relying on earlier state.
     */
    internal fun bindSummary(summary: RoomCalculatorSummary) {
        binding?.run {

            aboveAdapter.apply {
                recyclerview.layoutManager = NoScrollGridLayoutManager(requireContext(), 4)
                secondaryData = { uid: Long -> showUserProfile(this@RoomCalculatorSummaryDialog, uid) }
                recyclerview.adapter = this
            }

            belowAdapter.apply {
                recyclerview2.layoutManager = NoScrollGridLayoutManager(requireContext(), 4)
                secondaryData = { uid: Long -> showUserProfile(this@RoomCalculatorSummaryDialog, uid) }
                recyclerview2.adapter = this
            }

            supporterAdapter.apply {
                recyclerview3.layoutManager = NoScrollLinearLayoutManager(requireContext(), RecyclerView.VERTICAL)
                secondaryData = { uid: Long -> showUserProfile(this@RoomCalculatorSummaryDialog, uid) }
                recyclerview3.adapter = this
            }

            val team1Sum: Long = summary.team1Sum
            val team2Sum: Long = summary.team2Sum

            // A tie takes this branch, so team 1 stays on the left. Example: sums 500 and 800 go
            // to the else branch, and the left shows 800 with the attack label.
            if (team1Sum >= team2Sum) {
                left.text = CalculatorFormatter.format(summary.team1Sum, 1, true)
                right.text = CalculatorFormatter.format(summary.team2Sum, 1, true)
                leftFg.setBackgroundResource(R.drawable.ic_public_battle_team_name)
                leftLabel.setText(R.string.chatroom_calculator_attact_right)
                leftMark.setImageResource(R.drawable.ic_public_battle_backhand)
                rightFg.setBackgroundResource(R.drawable.ic_public_battel_team_busy)
                rightLabel.setText(R.string.chatroom_calculator_defense_right)
                rightMark.setImageResource(R.drawable.ic_public_svip_block)
                leftVs.setImageResource(R.drawable.ic_public_w_star)
                imageView8.setImageResource(R.drawable.ic_public_bang)
                // When allCharmUser is null or empty, both adapters receive empty lists.
                summary.allCharmUser.orEmpty().let {
                    // Users whose teamNum is neither 1 nor 2 appear in neither grid.
                    aboveAdapter.submitList(it.filter { user -> user.teamNum == 1 })
                    belowAdapter.submitList(it.filter { user -> user.teamNum == 2 })
                }
                tvNoUserAbove.setTextColor(Color.parseColor("#12acfe"))
                tvNoUserBelow.setTextColor(Color.parseColor("#fe3c5d"))
            } else {
                left.text = CalculatorFormatter.format(summary.team2Sum, 1, true)
                right.text = CalculatorFormatter.format(summary.team1Sum, 1, true)
                leftFg.setBackgroundResource(R.drawable.ic_public_battel_team_busy)
                leftLabel.setText(R.string.chatroom_calculator_defense_right)
                leftMark.setImageResource(R.drawable.ic_public_svip_block)
                rightFg.setBackgroundResource(R.drawable.ic_public_battle_team_name)
                rightLabel.setText(R.string.chatroom_calculator_attact_right)
                rightMark.setImageResource(R.drawable.ic_public_battle_backhand)
                leftVs.setImageResource(R.drawable.ic_public_bang)
                imageView8.setImageResource(R.drawable.ic_public_w_star)
                summary.allCharmUser.orEmpty().let {
                    aboveAdapter.submitList(it.filter { user -> user.teamNum == 2 })
                    belowAdapter.submitList(it.filter { user -> user.teamNum == 1 })
                }
                tvNoUserAbove.setTextColor(Color.parseColor("#fe3c5d"))
                tvNoUserBelow.setTextColor(Color.parseColor("#12acfe"))
            }

            val aboveAdapter: MultiTypeAdapter = aboveAdapter
            // The placeholder text for a side shows only when that grid's data is empty after the
            // submit above.
            tvNoUserAbove.visibility = if (aboveAdapter.data.isEmpty()) View.VISIBLE else View.GONE
            val belowAdapter: MultiTypeAdapter = belowAdapter
            tvNoUserBelow.visibility = if (belowAdapter.data.isEmpty()) View.VISIBLE else View.GONE

            // On a tie both covers get the same logo; otherwise cover gets a different one.
            if (summary.team1Sum == summary.team2Sum) {
                cover2.setImageResource(R.drawable.ic_public_battle_logo_new)
                cover.setImageResource(R.drawable.ic_public_battle_logo_new)
            } else {
                cover2.setImageResource(R.drawable.ic_public_battle_logo_new)
                cover.setImageResource(R.drawable.ic_public_battel_logo_last)
            }

            // If allCharmUser is null, none of the result images are touched and they keep
            // whatever they showed before.
            summary.allCharmUser?.let { users ->
                if (users.map { it.id }.contains(LocalUserRepository.getCurrentUid())
                    && calculatorSummary != null
                ) {
                    // Winners are found by team number only: the local user gets resetAvatars when
                    // on the higher-sum team and the imageView4 image otherwise. A tie gets its
                    // own image.
                    when {
                        summary.team1Sum > summary.team2Sum -> {
                            users.filter { it.teamNum == 1 }
                                .map { it.id }
                                .let {
                                    if (it.contains(LocalUserRepository.getCurrentUid())) {
                                        resetAvatars()
                                    } else {
                                        binding?.apply {
                                            imageView4.setImageResource(R.drawable.ic_public_war_ammat_3)
                                            imageView5.setImageDrawable(null)
                                        }
                                    }
                                }
                        }
                        summary.team1Sum < summary.team2Sum -> {
                            users.filter { it.teamNum == 2 }
                                .map { it.id }
                                .let {
                                    if (it.contains(LocalUserRepository.getCurrentUid())) {
                                        resetAvatars()
                                    } else {
                                        binding?.apply {
                                            imageView4.setImageResource(R.drawable.ic_public_war_ammat_3)
                                            imageView5.setImageDrawable(null)
                                        }
                                    }
                                }
                        }
                        else -> {
                            imageView4.setImageResource(R.drawable.ic_public_war_ammat_2)
                            imageView5.setImageDrawable(null)
                        }
                    }
                } else {
                    // This branch covers a live summary and a user who is not in allCharmUser.
                    imageView5.setImageResource(R.drawable.ic_public_war_ammat)
                    imageView4.setImageDrawable(null)
                }
            }

            // A null list and an empty list both become an empty list. The result is copied into a
            // new ArrayList before it replaces the adapter data, and notifyDataSetChanged redraws
            // every row.
            val supporters: List<RoomCalculatorUser> =
                summary.teamTop3Supporter?.takeIf(List<RoomCalculatorUser>::isNotEmpty) ?: emptyList()
            supporterAdapter.data = ArrayList(supporters)
            supporterAdapter.notifyDataSetChanged()

            tvEndCalculator.apply {
                // The button stays hidden for a preset summary or for users who are neither admin
                // nor room owner. return@run leaves the binding block, and nothing follows it.
                if (calculatorSummary != null || !(roomViewModel.chatRoomLogic.isAdmin || roomViewModel.isRoomOwner())) {
                    visibility = View.GONE
                    return@run
                }
                visibility = View.VISIBLE
                // The settings dialog goes on childFragmentManager, so it is nested under this
                // dialog.
                setOnSafeClickListener { showCalculatorSettingDialog(childFragmentManager) }
            }
        }
    }

    private fun showCalculatorSettingDialog(fragmentManager: FragmentManager) {
        // show commits a fragment transaction, which throws once state is saved, so the call is
        // skipped then.
        if (fragmentManager.isStateSaved) return
        RoomCalculatorFragment.newInstance().show(fragmentManager, "RoomCalculatorFragment")
    }

    companion object {
        internal fun showUserProfile(fragment: RoomCalculatorSummaryDialog, uid: Long) {
            // A detached dialog has no usable parentFragmentManager, so the call returns early.
            if (!fragment.isAdded || fragment.isStateSaved) return

            RoomUserProfileFragment().apply {
                // The profile is shown from the parent manager, beside this dialog rather than
                // inside it, and receives the id under the "uid" key.
                arguments = Bundle().apply { putLong("uid", uid) }
            }.show(fragment.parentFragmentManager, "RoomUserProfilerFragment")
        }
    }

}
