package app.family.ranking3

import com.telvilia.vgo.module.family.ranking.list.ranking.FamilyRankingListFragment
import com.telvilia.widget.widget.ui.switchpage.SwitchPageWidget
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

/**
 * The family ranking page's switch between its two pages (0 recommend, 1 ranking): the label is
 * set for the new page and the ranking and the own family's place are loaded again.
 */
class SwitchPageListener(private val fragment: FamilyRankingListFragment) : SwitchPageWidget.OnSwitchPageListener() {
    override fun onLeftSelect() {
        switchTo(0)
    }

    override fun onRightSelect() {
        switchTo(1)
    }

    private fun switchTo(page: Int) {
        fragment.updateSwitchPageText(page)
        val viewModel = fragment.viewModel
        CoroutineLauncher.launch(
            scope = AppCoroutineScope,
            context = Dispatchers.Main,
            block = FetchRankingListCoroutine(viewModel, viewModel.timeType, null, null)
        )
        viewModel.fetch(viewModel.timeType)
    }
}
