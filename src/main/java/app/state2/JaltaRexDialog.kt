/*
 * Shows a full-screen ranking dialog. onCreateView binds the layout's required child views by
 * hand, and onStart stretches the window. onViewCreated wires view-model LiveData and clicks to
 * RankUpdateHandler instances, each chosen by a mode number, then launches the list load. binding
 * and myRankBinding are lateinit, so nothing may read them before onCreateView has returned.
 */
package app.state2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SuperSeatMyRankBinding
import com.telvilia.vgo.R
import com.telvilia.widget.widget.topbar.VgoTopBar
import com.telvilia.widget.widget.ui.ListEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch
import reception.rank.ReceptionRankAdapter
import app.view.setOnSafeClickListener

class JaltaRexDialog : DialogFragment() {
    val viewModel: DraftViewModel by viewModels()

    internal lateinit var binding: SuperSeatRankBinding

    internal lateinit var myRankBinding: SuperSeatMyRankBinding

    internal val rankAdapter = ReceptionRankAdapter(1)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_super_seat_rank, container, false)
        // i always holds the id currently being looked up, so when a lookup returns null the
        // thrown exception can name the resource that was missing.
        var i = R.id.emptyView
        val emptyView: ListEmptyView? = view.findViewById(i)
        if (null != emptyView) {
            i = R.id.header
            val header: View? = view.findViewById(i)
            if (null != header) {
                // The header is bound as its own sub-binding and kept in myRankBinding for the row
                // showing the user's own rank.
                val rankBinding: SuperSeatMyRankBinding = SuperSeatMyRankBinding.bind(header)
                i = R.id.recyclerView
                val recyclerView: RecyclerView? = view.findViewById(i)
                if (null != recyclerView) {
                    i = R.id.refreshLayout
                    val refreshLayout: SmartRefreshLayout? = view.findViewById(i)
                    if (null != refreshLayout) {
                        i = R.id.topBar
                        val topBar: VgoTopBar? = view.findViewById(i)
                        if (null != topBar) {
                            this.binding =
                                SuperSeatRankBinding(view as ConstraintLayout, emptyView, rankBinding, recyclerView, refreshLayout, topBar)
                            this.myRankBinding = rankBinding

                            // Removes the title bar and gives the window a transparent background,
                            // so only the inflated layout is visible; the fade style sets its
                            // window animations.
                            val dialog = getDialog()
                            if (null != dialog) {
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            }

                            val window = getDialog()?.getWindow()
                            if (null != window) {
                                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                window.setWindowAnimations(R.style.fade);
                            }

                            return this.binding.getRoot()
                        }
                    }
                }
            }
        }
        // Reached when any required view is missing; the resource name of the last id tried goes
        // into the exception message.
        val name: String = view.getResources().getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }

    @Override
    override fun onStart() {
        super.onStart()
        val win = getDialog()?.getWindow()
        if (null != win) {
            val params = win.getAttributes()
            if (null != params) {
                // Both dimensions are set to MATCH_PARENT in onStart, once the dialog's window
                // exists, so the ranking fills the whole screen.
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                getDialog()?.getWindow()?.setAttributes(params)
            }
        }
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val vm = this.viewModel
        // Modes 0 to 3 handle, in order, the rank list, refresh completion, the empty-state flag
        // and the user's own rank row.
        vm.nameData.observe(this.getViewLifecycleOwner(), Observer(RankUpdateHandler(this, 0)))
        vm.countData.observe(this.getViewLifecycleOwner(), Observer(RankUpdateHandler(this, 1)))
        vm.tagData.observe(this.getViewLifecycleOwner(), Observer(RankUpdateHandler(this, 2)))
        vm.flagData.observe(this.getViewLifecycleOwner(), Observer(RankUpdateHandler(this, 3)))

        // Both fragment arguments are copied into the view model before the load is launched on
        // its scope.
        vm.title = arguments?.getString("giftCode")
        vm.duration = arguments?.getLong("Uid")
        vm.viewModelScope.launch { vm.loadRankList() }

        this.binding.topBar.container.setBackground(null)
        // Mode 4 dismisses the dialog when the top bar's start button is clicked.
        this.binding.topBar.imageButtonStart.setOnSafeClickListener(RankUpdateHandler(this, 4))

        this.binding.refreshLayout.v0 = OnRefreshListener { viewModel.refresh() }

        val recyclerView = this.binding.recyclerView
        recyclerView.setHasFixedSize(true)
        // Mode 0 gives each row a 9 dp top gap.
        recyclerView.addItemDecoration(RankItemDecoration(0))

        // The adapter's background URL comes from the giftUrl argument and is null when there are
        // no arguments.
        rankAdapter.backgroundUrl = arguments?.getString("giftUrl");
        arguments?.let {
            it.getLong("namingDemand")
            rankAdapter.notifyDataSetChanged()
        }

        recyclerView.setAdapter(rankAdapter)
    }
}
