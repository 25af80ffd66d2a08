/*
 * Shows a bottom-sheet report form built from a MessageReportData passed in the arguments. In
 * onViewCreated the form hides every preview container, then branches. Room reports (type 3) drop
 * the content preview, show a reason input and reorder the layout constraints. Other reports show
 * one preview chosen by message type. The reason chips are then filled with every ReportReason,
 * and the close and submit clicks are wired up. onDestroyView drops the job and adapter that
 * belong to the view.
 */
package app.report2

import com.telvilia.vgo.R
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.chat.binding.ReportFragmentBinding
import app.music.ClickDispatcher as ClickHandler
import app.listeners.ClickHandler as ClickDispatcher
import app.ui.dialog.BaseBindingFragment
import store2.DispatchLambda
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayoutManager
import androidx.constraintlayout.widget.ConstraintSet
import kotlinx.coroutines.Job

class ReportFragment : BaseBindingFragment<ReportFragmentBinding>() {

    override fun getPeekRatio(): Float = 0.3f

    @JvmField
    var pendingJob: Job? = null

    @JvmField
    var reasonAdapter: ReasonAdapter? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ReportFragmentBinding =
        ReportFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. 获取基础数据
        val data = arguments?.getSerializable(ARG_REPORT_DATA) as? MessageReportData
        if (data == null) {
            dismiss(); return
        }

        // 2. 填充基础信息
        binding?.run {
            val targetInfoLayout = tvReportUserShortId
            val nameV = tvReportNickname

            val mysteryUserName = data.mysteryUserName
            // When a mystery name is present, it replaces the real nickname and the short-ID line
            // is hidden, so the short ID is never shown for such users.
            if (mysteryUserName == null) {
                nameV.text = data.targetNickname
                targetInfoLayout.text = root.context.getString(R.string.text_s_user_short_id, data.targetUserShortId)
            } else {
                nameV.text = mysteryUserName
                targetInfoLayout.visibility = View.GONE
            }

            // 初始隐藏所有预览容器
            tvReportTextContent.visibility = View.GONE
            llReportAudioContent.visibility = View.GONE
            flReportMediaContent.visibility = View.GONE
            ivReportVideoPlay.visibility = View.GONE
            tvReportReasonInputContainer.visibility = View.GONE
            val msgReason = tvReportReasonTitle
            val reportTitle = tvReportTitle
            val isOpenReportContent = (data.reportContentType == 3)
            if (isOpenReportContent) {
                reportTitle.setText(R.string.report_chat_room_header)
                flReportContent.visibility = View.GONE
                tvReportReasonInputContainer.visibility = View.VISIBLE

                // In ConstraintSet, side 3 is TOP and side 4 is BOTTOM. The hidden content frame
                // sits above the reason input, and the input and the description are pinned to
                // each other. Clearing the stored set after applyTo and then requesting layout
                // makes the new constraints take effect.
                val constraintSet = ConstraintSet()
                constraintSet.clone(root)

                // 内容区、原因输入区、描述文字依次上下衔接
                constraintSet.connect(flReportContent.id, 4, tvReportReasonInputContainer.id, 3)
                constraintSet.connect(tvReportReasonInputContainer.id, 4, description.id, 3)
                constraintSet.connect(description.id, 3, tvReportReasonInputContainer.id, 4)

                constraintSet.applyTo(root)
                root.setConstraintSet(null)
                root.requestLayout()
                msgReason.setText(R.string.label_room_content)
                description.setText(R.string.desc_please_accept_our_termsofservice)
            } else {
                reportTitle.setText(R.string.title_struct_chat_item_long)
                // 3. 针对不同类型加载不同内容
                when (data.messageType) {
                    // 语音
                    2 -> {
                        llReportAudioContent.visibility = View.VISIBLE
                        val dur = data.durationSeconds
                        // For example, 15 seconds is shown as 15''.
                        tvReportAudioDuration.text = "$dur''"
                    }

                    // 图片
                    1 -> bindMediaContent(data, false)

                    // 视频
                    3 -> bindMediaContent(data, true)

                    else -> {
                        tvReportTextContent.visibility = View.VISIBLE
                        tvReportTextContent.text = data.contentPreview
                    }
                }

                msgReason.setText(R.string.cn_100021)
            }
        }

        // 4. 设置 RecyclerView
        binding?.rvReportReason?.run {
            // Flex direction 0 is ROW and flex wrap 1 is WRAP, so the chips flow left to right and
            // continue on new lines.
            layoutManager = FlexboxLayoutManager(context).apply {
                setFlexDirection(0)
                setFlexWrap(1)
            }
            // The adapter is kept in a field so onDestroyView can release it. It receives every
            // ReportReason in declaration order.
            reasonAdapter = ReasonAdapter(DispatchLambda(8, this@ReportFragment))
            adapter = reasonAdapter
            reasonAdapter?.submitList(ReportReason.entries.toList())
        }

        // 5. 事件监听
        binding?.run {
            close.setOnClickListener(ClickHandler(26, this@ReportFragment))
            releaseJoin.setOnClickListener(ClickDispatcher(this@ReportFragment, data, this, 1))
        }
    }

    override fun onDestroyView() {
        // The job and the adapter are released before the superclass tears down the view, so
        // neither outlives the view they belong to.
        pendingJob?.cancel(null)
        pendingJob = null
        reasonAdapter = null
        super.onDestroyView()
    }

    fun bindMediaContent(data: MessageReportData, isVideo: Boolean) {
        binding?.run {
            flReportMediaContent.visibility = View.VISIBLE
            ivReportVideoPlay.visibility = if (isVideo) View.VISIBLE else View.GONE

            // The preview fits a 200dp box while keeping the media's aspect ratio. At density 2,
            // sizePx is 400. A 1920x1080 image has a ratio of about 1.78, so the box becomes
            // 400x225. A 1080x1920 image becomes 225x400. If either size is zero or negative, the
            // existing layout params are kept.
            if (data.mediaWidth > 0 && data.mediaHeight > 0) {
                val maxDp = 200f
                val screenDensity = resources.displayMetrics
                val sizePx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    maxDp,
                    screenDensity
                ).toInt()

                // 计算预览比例
                val ratio = data.mediaWidth.toFloat() / data.mediaHeight.toFloat()
                var finalWidth = sizePx
                var finalHeight = sizePx

                if (ratio >= 1f) {
                    // 横图
                    finalHeight = (sizePx / ratio).toInt()
                } else {
                    // 竖图
                    finalWidth = (sizePx * ratio).toInt()
                }

                // These new params replace the container's current ones completely.
                flReportMediaContent.layoutParams = FrameLayout.LayoutParams(finalWidth, finalHeight)
            }

            val path = data.mediaPath
            // With a null or blank path, nothing is loaded and the image view keeps its current
            // content.
            if (!path.isNullOrBlank()) {
                Glide.with(this@ReportFragment)
                    .load(path)
                    .centerCrop().into(ivReportMediaContent)
            }
        }
    }

    companion object {
        /**
         * This is the argument key that onViewCreated reads the report data from.
         */
        private const val ARG_REPORT_DATA: String = "reportData"
    }
}
