/*
 * Shows the result of a PK match in a dialog. The caller sets pkEvent before the view is created,
 * and onViewCreated copies the winner's face, nickname and score, plus any top-three supporters,
 * into the inflated binding. The binding exists only between onCreateView and onDestroyView, so
 * all view work goes through the nullable reference. A close button dismisses the dialog.
 */
package pk.elrarix

import com.telvilia.vgo.R
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.binding.PkResultBinding
import app.ranking.top3.Top3RankingUiInfo
import com.telvilia.chatroom.repository.pk.proto.PkEvent
import app.view.ViewUtils

class PkResultDialog : DialogFragment() {

    /**
     * Read once, in onViewCreated. Setting it later does not refresh the views, and if it is null
     * there, only the close button is wired.
     */
    var pkEvent: PkEvent? = null

    private var binding: PkResultBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = true
        // A transparent window background means only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setWindowAnimations(R.style.LiveDialogAnimation)
        return PkResultBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no views after they are destroyed; every later access goes
        // through the nullable binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            pkEvent?.apply {
                it.title.loadWhenAttached(winner?.faceImage, false, true)
                it.positiveListener.text = pkEvent?.winner?.nickName
                // A missing winner or a missing score shows "0".
                it.tips.text = pkEvent?.winner?.pkScore?.toString() ?: "0"
                // A null or empty supporter list hides the supporter area. Otherwise each
                // supporter is copied field by field into a Top3RankingUiInfo, keeping its
                // rankNumber, and the list is handed to message.
                if (pkEvent?.top3WinnerSupporters.isNullOrEmpty()) {
                    it.negativeListener.isVisible=false
                }else{
                    it.negativeListener.isVisible=true
                    val top3RankingUiInfoList = ArrayList<Top3RankingUiInfo>()
                    pkEvent?.top3WinnerSupporters!!.forEach {
                        top3RankingUiInfoList.add(
                            Top3RankingUiInfo(
                                it.coins, it.userId, it.userFace, it.userNickName,
                                it.userGender,
                                it.rankNumber,
                                it.userShortId
                            )
                        )
                    }
                    binding?.message?.bindRankUser(top3RankingUiInfoList)
                }
            }

            ViewUtils.setOnSafeClickListener(it.tvCloseResultDialog) {
                dismiss()
            }
        }
    }
}
