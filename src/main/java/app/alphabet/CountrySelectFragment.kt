/*
 * Lets the user pick a country from a searchable list with a letter index and a grid of hot
 * entries, and shows a countdown while a country change is pending. createBinding inflates the
 * layout and resolves every required view. onViewCreated then wires the search box, both adapters
 * and the view model, and starts coroutines on the view model scope that load state, countries and
 * apply info. The forPhone argument decides which entries filterVisible keeps and which loads run.
 * CountdownUpdater and the search watcher reach back into this fragment's binding, adapter and
 * selectedCountryName.
 */
package app.alphabet

import com.telvilia.appbase.repository.country.model.GetApplyUpdateCountryInfoResult
import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import app.binding2.CountrySelectBinding
import app.calculator.AutoSlideTask
import app.calculator.ObserverFunctionAdapter
import app.dispatch.AcceptPkFunction
import app.dispatch.CallbackDispatcher
import app.ui.base.BaseFragmentV1
import app.view.ViewUtils
import com.google.android.material.appbar.AppBarLayout
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.widget.widget.topbar.VgoTopBar
import com.telvilia.widget.widget.ui.ListEmptyView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import login2.CaptchaResultCallback
import com.telvilia.vgo.module.country.CountrySelectListAdapter as BackgroundActionCallback
import app.alphabet.SectionHeaderDecoration as CountryItemDecoration
import app.alphabet.RecyclerUpdateRunnable as ViewRunnable
import app.alphabet.CountrySelectHandler as CountrySelectCallback

class CountrySelectFragment : BaseFragmentV1<CountrySelectBinding>() {
    /**
     * Null until onViewCreated builds it; the search watcher skips filtering while it is null.
     */
    var adapter: BackgroundActionCallback? = null

    /**
     * lateinit, so reading it before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var hotAdapter: MultiTypeAdapter

    /**
     * Also lateinit and assigned only in onViewCreated, after the adapters are set up.
     */
    lateinit var viewModel: DefaultStateViewModel

    var pendingDialog: Job? = null

    /**
     * Written by CountdownUpdater when its countdown reaches zero.
     */
    var selectedCountryName: String? = null

    val clickListener = AutoSlideTask(1, this)

    /**
     * One instance is given to both the country list adapter and the hot grid adapter, so taps in
     * either list reach the same handler.
     */
    val itemClickListener = CaptchaResultCallback(1, this)

    /**
     * Drops every entry whose ignore flag for the current use equals 1. That flag is
     * ignorePhoneUsing when forPhone is true, and ignoreProfileUsing otherwise, including when
     * there are no arguments. For example, with forPhone true, an entry with ignorePhoneUsing 1
     * and ignoreProfileUsing 0 is hidden. The input list is not changed; a new ArrayList is
     * returned.
     */
    fun filterVisible(countries: List<CountryInfo>): ArrayList<CountryInfo> {
        val args: Bundle? = getArguments()
        val forPhone: Boolean = args != null && args.getBoolean("forPhone", false)
        if (forPhone) {
            val visible = countries.filter { it.ignorePhoneUsing.toInt() != 1 }
            return ArrayList(visible)
        }
        val visible2 = countries.filter { it.ignoreProfileUsing.toInt() != 1 }
        return ArrayList(visible2)
    }

    /**
     * Inflates the layout without attaching it to container, then resolves each required child in
     * turn. id always holds the id being looked up, so when a lookup returns null the exception
     * names that view. Every lookup must succeed before a binding is built.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CountrySelectBinding {
        val root = inflater.inflate(2131558512, container, false)
        var id = 2131361885
        val appBarLayout = ViewLookup.findChildViewById(2131361885, root) as AppBarLayout?
        if (appBarLayout != null) {
            id = 2131362390
            val emptyView = ViewLookup.findChildViewById(2131362390, root) as ListEmptyView?
            if (emptyView != null) {
                id = 2131362443
                val etSearch = ViewLookup.findChildViewById(2131362443, root) as EditText?
                if (etSearch != null) {
                    id = 2131362993
                    val ivClear = ViewLookup.findChildViewById(2131362993, root) as ImageView?
                    if (ivClear != null) {
                        id = 2131363240
                        val ivClose = ViewLookup.findChildViewById(2131363240, root) as ImageView?
                        if (ivClose != null) {
                            id = 2131363358
                            val llCountdown = ViewLookup.findChildViewById(2131363358, root) as LinearLayout?
                            if (llCountdown != null) {
                                id = 2131363373
                                val llCountdownHour = ViewLookup.findChildViewById(2131363373, root) as LinearLayout?
                                if (llCountdownHour != null) {
                                    id = 2131363957
                                    val rvCountry = ViewLookup.findChildViewById(2131363957, root) as RecyclerView?
                                    if (rvCountry != null) {
                                        id = 2131363958
                                        val rvHot = ViewLookup.findChildViewById(2131363958, root) as RecyclerView?
                                        if (rvHot != null) {
                                            id = 2131363990
                                            val rvLetter = ViewLookup.findChildViewById(2131363990, root) as RecyclerView?
                                            if (rvLetter != null) {
                                                id = 2131364328
                                                val titleBar = ViewLookup.findChildViewById(2131364328, root) as VgoTopBar?
                                                if (titleBar != null) {
                                                    id = 2131364351
                                                    val tvCountdownDay = ViewLookup.findChildViewById(2131364351, root) as TextView?
                                                    if (tvCountdownDay != null) {
                                                        id = 2131364359
                                                        val tvAction = ViewLookup.findChildViewById(2131364359, root) as TextView?
                                                        if (tvAction != null) {
                                                            id = 2131364533
                                                            val tvCountdownMinute = ViewLookup.findChildViewById(2131364533, root) as TextView?
                                                            if (tvCountdownMinute != null) {
                                                                id = 2131364749
                                                                val tvCountdownSecond = ViewLookup.findChildViewById(2131364749, root) as TextView?
                                                                if (tvCountdownSecond != null) {
                                                                    id = 2131364383
                                                                    val tvHour = ViewLookup.findChildViewById(2131364383, root) as TextView?
                                                                    if (tvHour != null) {
                                                                        id = 2131364384
                                                                        val tvCountdownTip = ViewLookup.findChildViewById(2131364384, root) as TextView?
                                                                        if (tvCountdownTip != null) {
                                                                            id = 2131364394
                                                                            val tvMinute = ViewLookup.findChildViewById(2131364394, root) as TextView?
                                                                            if (tvMinute != null) {
                                                                                id = 2131364412
                                                                                val tvSecond = ViewLookup.findChildViewById(2131364412, root) as TextView?
                                                                                if (tvSecond != null) {
                                                                                    id = 2131365373
                                                                                    val v: View? = ViewLookup.findChildViewById(2131365373, root)
                                                                                    if (v != null) {
                                                                                        // The root is cast to ConstraintLayout, so a layout
                                                                                        // with any other root type throws ClassCastException
                                                                                        // here.
                                                                                        return CountrySelectBinding(
                                                                                            root as ConstraintLayout,
                                                                                            emptyView,
                                                                                            etSearch,
                                                                                            ivClear,
                                                                                            llCountdown,
                                                                                            rvCountry,
                                                                                            rvHot,
                                                                                            rvLetter,
                                                                                            tvAction,
                                                                                            tvCountdownMinute,
                                                                                            tvCountdownSecond,
                                                                                            tvHour,
                                                                                            tvCountdownTip,
                                                                                            tvMinute,
                                                                                            tvSecond,
                                                                                            v
                                                                                        )
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /**
     * Every step reads binding through a null check and skips its view work when binding is null.
     * The adapter is created and stored before the defaultState check, which is what keeps the
     * adapter!! further down from throwing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?): Unit {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("country_select_list_show")
        val binding: CountrySelectBinding? = this.binding
        val etSearch: EditText? = binding?.etSearch
        val ivClear: ImageView? = binding?.ivClear
        if (etSearch != null) {
            // With kind 0 the watcher filters the country list on each edit, and toggles ivClear
            // and the letter index.
            etSearch.addTextChangedListener(SearchTextWatcher(ivClear, 0, this))
        }
        if (ivClear != null) {
            ViewUtils.setOnSafeClickListener(ivClear, CallbackDispatcher(1, etSearch))
        }
        val binding2: CountrySelectBinding? = this.binding
        if (binding2 != null) {
            binding2.rvLetter.addOnItemTouchListener(LetterTouchListener(this))
        }
        val c = BackgroundActionCallback()
        // Letter taps reported by the list adapter go to this fragment's showClickedLetter,
        // through a function reference object that carries its name and signature.
        c.onLetterClick = AcceptPkFunction(1, this, CountrySelectFragment::class.java, "showClickedLetter", "showClickedLetter(Ljava/lang/Character;)V", 0, 1)
        adapter = c
        val binding3: CountrySelectBinding? = this.binding
        if (binding3 != null) {
            val recyclerView = binding3.rvCountry
            recyclerView.adapter = c
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // onViewCreated runs again for each new view, and each new RecyclerView receives
            // exactly one decoration here.
            recyclerView.addItemDecoration(CountryItemDecoration())
        }
        val binding4: CountrySelectBinding? = this.binding
        if (binding4 != null) {
            val recyclerView2 = binding4.rvLetter
            // post queues the runnable on the UI thread's message queue, so it runs after
            // onViewCreated has returned rather than during it.
            recyclerView2.post(ViewRunnable(recyclerView2, 0))
        }
        c.listener = itemClickListener
        // The hot adapter starts with an empty list; nothing in this method fills it.
        val hotAdapter = MultiTypeAdapter(21, false)
        hotAdapter.data = emptyList()
        hotAdapter.secondaryData = itemClickListener
        this.hotAdapter = hotAdapter
        val binding5: CountrySelectBinding? = this.binding
        if (binding5 != null) {
            val recyclerView3 = binding5.rvHot
            // Hot entries are laid out in four columns.
            recyclerView3.layoutManager = GridLayoutManager(recyclerView3.context, 4)
            recyclerView3.adapter = this.hotAdapter
        }
        // ViewModelProviders.of(this) returns the same instance for this fragment across view
        // rebuilds, so loaded data and running loads survive a rotation.
        viewModel = ViewModelProviders.of(this).get(DefaultStateViewModel::class.java)
        val args: Bundle? = getArguments()
        // This block runs only when arguments exist and forPhone is false; a missing key reads as
        // false. With no arguments at all, the state load and its observer are skipped.
        if (args != null && !args.getBoolean("forPhone")) {
            // The launch is on viewModelScope, so the load outlives a destroyed view and is
            // cancelled only when the view model is cleared.
            viewModel.viewModelScope.launch(block = StateLoadTask(viewModel))
            val binding6: CountrySelectBinding? = this.binding
            if (binding6 != null) {
                ViewUtils.setOnSafeClickListener(binding6.tvAction, CountrySelectCallback(this, 0))
            }
            val callback = CountrySelectCallback(this, 1)
            // The observer is tied to the view lifecycle owner, so it is dropped when the view is
            // destroyed and a rebuilt view registers a fresh one.
            viewModel.state.observe(getViewLifecycleOwner(), ObserverFunctionAdapter(4, callback))
        }
        // A value already cached in the view model, as after a rebuild, fills the list at once.
        // Otherwise the list waits for the first emission of defaultState.
        val value: List<CountryInfo>? = viewModel.defaultState.value
        if (value != null) {
            val filtered: ArrayList<CountryInfo> = filterVisible(value)
            // adapter was assigned a few lines above, so !! cannot throw here.
            adapter!!.setCountries(filtered)
        } else {
            val callback2 = CountrySelectCallback(this, 2)
            viewModel.defaultState.observe(getViewLifecycleOwner(), ObserverFunctionAdapter(4, callback2))
        }
        val callback3 = CountrySelectCallback(this, 3)
        // The country load starts on every view creation, whatever the arguments.
        viewModel.viewModelScope.launch(block = CountryLoadTask(callback3))
        val args2: Bundle? = getArguments()
        // Unlike the check above, missing arguments count as not for phone here. So the apply-info
        // load runs when there are no arguments, even though the state load does not.
        if (args2 == null || !args2.getBoolean("forPhone", false)) {
            val callback4 = CountrySelectCallback(this, 4)
            viewModel.viewModelScope.launch(block = ApplyInfoLoadTask(viewModel, callback4))
        }
    }

    /**
     * Shows how long the pending change to [info]'s country still takes: [remaining] milliseconds
     * as hours, minutes and seconds.
     */
    fun updateApplyCountdown(info: GetApplyUpdateCountryInfoResult, remaining: Long) {
        // Does nothing once the view has been destroyed.
        val binding = binding ?: return
        // Negative remaining values clamp to zero. For example, 3725000 ms gives 3725 s, shown as
        // 01, 02 and 05; -500 ms shows 00 in all three.
        val totalSeconds = (remaining / 1000L).coerceAtLeast(0L)
        binding.tvCountdownTip.text = getString(com.telvilia.vgo.R.string.country_apply_countdown_tip, info.countryName)
        binding.tvHour.text = String.format(java.util.Locale.US, "%02d", totalSeconds / 3600L)
        // Minutes and seconds wrap at 60, but hours are not capped: 100 hours show as 100, because
        // %02d only sets a minimum width.
        binding.tvCountdownMinute.text = String.format(java.util.Locale.US, "%02d", totalSeconds / 60L % 60L)
        binding.tvCountdownSecond.text = String.format(java.util.Locale.US, "%02d", totalSeconds % 60L)
    }
}
