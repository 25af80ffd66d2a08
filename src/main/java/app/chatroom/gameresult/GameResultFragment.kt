/*
 * Shows the winner of a multi-user game round from resultInfo and closes itself when the root is
 * tapped, when a "ribbon.data" bus event arrives, or after three seconds unless the once-again
 * button is shown. Callers set resultInfo and showOnceAgain before the view is created, because
 * onViewCreated reads them only once. Every close path goes through dismiss, and its dismissed
 * flag means only the first call acts. Tapping once-again closes this result and opens a new game
 * fragment on the same fragment manager.
 */
package app.chatroom.gameresult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.game.multiuser.MultipleUserGameFragment
import app.event.DataBus
import app.threading.HandlerThreads
import app.ui.base.BaseFragmentV1
import app.ui.binding.GameResultBinding
import app.view.setOnSafeClickListener
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameResultInfo
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel

class GameResultFragment : BaseFragmentV1<GameResultBinding>() {

    /* 下注结果 */
    var resultInfo: MultipleUserGameResultInfo? = null

    /* 是否展示再来一次 */
    var showOnceAgain: Boolean = false

    /* 是否已经消失 */
    private var dismissed = false

    /**
     * When zero or greater, dismiss pops the back stack down to and including this entry; at -1 it
     * removes the fragment with a plain transaction instead.
     */
    private var backStackIndex: Int = -1

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GameResultBinding {
        return GameResultBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.containerRootGameResult.setOnSafeClickListener { dismiss() }

        // A late bus event after another close path calls dismiss again, which returns at once
        // because dismissed is already true.
        DataBus.observe("ribbon.data") { dismiss() }

        if (showOnceAgain) /* 需要展示再来一次则不关闭视图 */ {
            binding.tvOnceAgain.visibility = View.VISIBLE
            binding.tvOnceAgain.setOnSafeClickListener {
                // The manager is read before dismiss() so the new game fragment goes onto the same
                // manager that held this result.
                val fmTag = parentFragmentManager
                dismiss()
                // Activity-scoped, so the new game fragment gets the same view model instance as
                // other fragments of this activity.
                val multipleUserGameViewModel by activityViewModels<MultipleUserGameViewModel>()
                MultipleUserGameFragment().also {
                    val multipleUserGameFragment = it
                    multipleUserGameFragment.arguments = Bundle().also { bundle ->
                        bundle.putInt("game_type", 1)
                    }
                    multipleUserGameFragment.baseViewModel = multipleUserGameViewModel
                    multipleUserGameFragment.useSecondaryMode = false
                    multipleUserGameFragment.show(fmTag, null)
                }
            }
        } else {
            binding.tvOnceAgain.visibility = View.GONE
            // Auto-closes after 3000 ms on the main thread; if the user already closed it, dismiss
            // does nothing.
            HandlerThreads.getMainHandler().postDelayed(::dismiss, 3000)
        }

        bindWinnerInfo()
    }

    /**
     * Only the first winner is shown; with no winners the name, avatar and amount keep their
     * layout defaults. The currency icon is still chosen: currencyType 0 gives the diamond
     * drawable, any other value gives st_icon_currency.
     */
    private fun bindWinnerInfo() {
        if (!isAdded) {
            return
        }
        val binding = binding ?: return
        val winner = resultInfo?.winners?.firstOrNull()
        if (winner != null) {
            binding.ivUserFace.loadWhenAttached(winner.user.userFace, false, true)
            binding.tvUserName.text = winner.user.userName
            binding.tvWinnerAmount.text = winner.winningAmount.toString()
        }
        resultInfo?.also {
            if (it.currencyType == 0) {
                binding.tvWinnerAmount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_zoraa_diamond, 0)
            } else {
                binding.tvWinnerAmount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.st_icon_currency, 0)
            }
        }
    }

    /** Whether the result is still on screen (added and not closed yet). */
    fun isResultReady(): Boolean = isAdded && !dismissed

    /**
     * The three guards return without setting dismissed, so a call made after the state was saved
     * is dropped but a later call can still close the fragment.
     */
    fun dismiss() {
        if (dismissed) return
        if (isStateSaved) return
        if (isRemoving) return
        dismissed = true
        // takeIf yields null for -1, which makes the elvis branch remove the fragment; also
        // returns the non-null index, so the remove is skipped after a pop.
        backStackIndex.takeIf { it >= 0 }?.also {
            parentFragmentManager.popBackStack(it, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            backStackIndex = -1
        } ?: parentFragmentManager.beginTransaction()
            .remove(this@GameResultFragment)
            .commitAllowingStateLoss()
    }
}
