package app.usergame.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.binding2.ImageContainerBinding
import app.ui.dialog.BaseBindingFragment
import usergame.UserGameViewModel

/**
 * Shows the level reference image of a game (its definition's levelIconUrl), which tells the user
 * what to enter as the in-game level. A game whose definitions are not loaded shows no image.
 */
class GameLevelImageFragment : BaseBindingFragment<ImageContainerBinding>() {

    private val viewModel: UserGameViewModel by activityViewModels()

    override fun getDimAmount(): Float = 0.3f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ImageContainerBinding =
        ImageContainerBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val definitionId = arguments?.getLong(KEY_DEFINITION_ID, -1L) ?: -1L
        val definition = viewModel.gameDefinitions.value?.firstOrNull { it.id == definitionId }
        binding?.coverImage?.setImageURI(definition?.levelIconUrl)
    }

    companion object {
        private const val KEY_DEFINITION_ID = "game_definition_id"

        /** Shows the level image of game definition [gameDefinitionId]; null shows nothing. */
        fun show(fragmentManager: FragmentManager, gameDefinitionId: Long?) {
            if (gameDefinitionId == null) {
                return
            }
            GameLevelImageFragment().apply {
                arguments = Bundle().apply { putLong(KEY_DEFINITION_ID, gameDefinitionId) }
            }.show(fragmentManager, null)
        }
    }
}
