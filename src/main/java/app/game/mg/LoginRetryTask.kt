package app.game.mg

import androidx.fragment.app.FragmentActivity

/**
 * A delayed login retry for game [gameId], posted by BelmeNexViewModelBase.retryLoginDelayed.
 */
class LoginRetryTask(
    private val gameId: Long,
    private val viewModel: BelmeNexViewModelBase,
    private val activity: FragmentActivity,
) : Runnable {

    override fun run() {
        viewModel.login(activity, gameId)
    }
}
