package app.jallavio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.music.ClickDispatcher
import app.ui.base.BaseFragmentV1
import app.ui.binding.FragmentJallaVioBinding

/**
 * The finger-guessing page where the user picks scissors, rock or paper: a tap selects one choice
 * and clears the others, a second tap on the selected one clears it (ClickDispatcher kind 7).
 */
class JallaVioFragment : BaseFragmentV1<FragmentJallaVioBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentJallaVioBinding =
        FragmentJallaVioBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            val choiceClick = ClickDispatcher(7, this)
            it.ivScissors.setOnClickListener(choiceClick)
            it.ivRock.setOnClickListener(choiceClick)
            it.ivPaper.setOnClickListener(choiceClick)
        }
    }
}
