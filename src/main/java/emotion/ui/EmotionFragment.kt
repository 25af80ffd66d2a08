/*
 * Shows a four-column grid of emotions in the binding's bottom list. The adapter is a fragment
 * field that outlives each view: it is attached in onViewCreated and detached in onDestroyView.
 * Its data starts empty and must be filled elsewhere. Its secondaryData is set to a callback built
 * around this fragment.
 */
package emotion.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.alphabet.MultiTypeAdapter
import app.dispatch.DeleteUserGameCallback
import app.emotion.play.PanelPagerAdapter
import app.ui.base.BaseFragmentV1
import app.ui.binding.DualRecyclerBinding
import app.util2.AppUtils
import app.widget.GridSpacingDecoration

class EmotionFragment : BaseFragmentV1<DualRecyclerBinding>() {
    var listener: PanelPagerAdapter? = null
    val emotionAdapter = MultiTypeAdapter(9, false).apply { data = emptyList<Any>() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = DualRecyclerBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        // Detaching before super lets the destroyed RecyclerView drop its reference to the
        // long-lived adapter.
        binding?.bottomList?.adapter = null
        super.onDestroyView()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // This must run before the adapter gets observers. It still works when the view is
            // recreated, because onDestroyView detached the adapter.
            emotionAdapter.setHasStableIds(true)
            // 布局管理器
            val layoutManager = GridLayoutManager(requireContext(), 4)
            bottomList.layoutManager = layoutManager
            // 设置适配器
            bottomList.adapter = emotionAdapter
            // dp 转 px：列间距 0dp，行间距 25dp
            val spacing = (AppUtils.appContext.resources.displayMetrics.densityDpi.toFloat() / 160 * 0f).toInt()
            // For example, at 420 dpi this is 2.625 × 25 = 65.625, truncated to 65 px.
            val lineSpacing = (AppUtils.appContext.resources.displayMetrics.densityDpi.toFloat() / 160 * 25f).toInt()
            // The 4 here equals the grid's span count set above.
            val decoration = GridSpacingDecoration(4, spacing, lineSpacing, false, null)
            bottomList.addItemDecoration(decoration)
            emotionAdapter.secondaryData = DeleteUserGameCallback(10, this@EmotionFragment)
        }
    }
}
