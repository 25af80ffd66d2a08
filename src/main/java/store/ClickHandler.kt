/*
 * Handles UniqueIdFragment's callbacks, choosing the behaviour by an integer action code fixed at
 * construction. As a function of one nullable argument, it serves both as a safe-click listener
 * and, wrapped in Observer, as a LiveData observer. The argument's type depends on the code: the
 * clicked View for 0, the selected StoreUniqueIdItem for 4, the item list for 5 and an Event for
 * 6. Codes 0 to 6 each have a branch, and every other code, including the 7 set on the info icon,
 * opens the same rules web dialog as code 2.
 */
package store

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.telvilia.appbase.repository.prop.proto.StoreUniqueIdItem
import com.telvilia.vgo.R
import app.util2.AppUtils
import app.config.UrlConfig
import app.event.Event
import app.session.UniqueIdOrderFragment as PrivatePageFragment
import payment.store.PayFromAccountBottomSheet
import app.action.SwitchAction
import app.chatroom2.ForegroundStopper
import app.view.ViewUtils

class ClickHandler(
    val owner: UniqueIdFragment,
    val clickAction: Int
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (clickAction) {

            1 -> {
                // Code 1 adds the page over android.R.id.content with a back-stack entry, so Back
                // removes it. commitAllowingStateLoss lets the commit go through even after state
                // is saved. If the activity is gone, nothing happens.
                owner.activity?.supportFragmentManager?.let { fm ->
                    fm.beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top)
                        add(android.R.id.content, PrivatePageFragment(), PrivatePageFragment::class.simpleName)
                        addToBackStack(PrivatePageFragment::class.simpleName)
                        commitAllowingStateLoss()
                    }
                }
            }
            3 -> {
                // Code 3 only shows a toast when no item is selected. Otherwise it asks the view
                // model to check the status, whose purchase event comes back through code 6.
                if (owner.viewModel.selectedItem.value == null) {
                    AppUtils.postShortToastRes(R.string.str_please_select_uniqueId)
                } else{
                    owner.viewModel.checkStatus()
                }
            }
            0 -> {
                // Code 0 expects param to be the clicked View and spins it three full turns (1080
                // degrees) over 2000 ms. Meanwhile the refresh state is posted as null and the
                // list is fetched again.
                val rotateAnimator = ObjectAnimator.ofFloat(param as View, "rotation", 0f, 1080f).apply {
                    duration = 2000
                    start()
                }
                val x  =  owner.viewModel.refreshState
                x.postValue(null)
                owner.viewModel.fetchList()
            }
            2 -> {
                ForegroundStopper.run { owner.showWebDialog(UrlConfig.cPropUniqueIdRulesUrl) }
            }
            4 -> {
                // Code 4 observes selectedItem. It shows the bottom bar and formats the price text
                // with the item's price and days to expiry. A null item clears the text but leaves
                // the bar visible.
                val item = param as StoreUniqueIdItem?
                (owner.binding?.bottomBar?.container as RelativeLayout?)?.visibility = View.VISIBLE
                val priceFormat = owner.getString(R.string.str_ub_str_exchange)
                (owner.binding?.bottomBar?.priceText as TextView?)?.apply {
                    setCompoundDrawablesRelativeWithIntrinsicBounds (
                        R.drawable.ic_resource_bg_proper_bean_to_ub ,0,0,0)
                    text = if (item != null) String.format(priceFormat, item.price, item.getExpireInDays()) else null
                }
                (owner.binding?.bottomBar?.infoIcon as ImageView?)?.let {
                    // Code 7 has no branch of its own, so this icon falls through to the rules
                    // dialog. The listener is set again on every selection change.
                    ViewUtils.setOnSafeClickListener(it, ClickHandler(owner, 7))
                }
            }
            5 ->{
                // Code 5 observes the list. A null list throws NullPointerException at !!. The
                // adapter's own ArrayList is refilled in place and the whole grid is redrawn.
                val list = (param as List<StoreUniqueIdItem>?)!!
                val items = owner.adapter.items as ArrayList<Any?>
                items.clear()
                items.addAll(list)
                owner.adapter.notifyDataSetChanged()
            }
            6->{
                val event = param as Event<Unit>
                // Code 6 acts only when getContentIfNotHandled returns content and an item is
                // selected. The sheet then gets that item.
                val content = event.getContentIfNotHandled()
                if (content !=null ){
                   val value =  owner.viewModel.selectedItem.value
                    if (value != null) {
                        val bottomSheet = PayFromAccountBottomSheet()
                        bottomSheet.selectedItem = value
                        // The sheet is shown only while the fragment is added and its state is not
                        // saved. Dismissing it fetches the list again.
                        if (owner.isAdded && !owner.isStateSaved) {
                            bottomSheet.show(
                                owner.parentFragmentManager,
                                PayFromAccountBottomSheet::class.simpleName
                            )
                        }
                        bottomSheet.onDismiss = {
                            owner.viewModel.fetchList()
                        }
                    }
                }
            }
            else -> {
                ForegroundStopper.run { owner.showWebDialog(UrlConfig.cPropUniqueIdRulesUrl) }
            }
        }
    }
}
