package app.taltenor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.log.LogUtil
import app.ui.base.BaseFragmentV1
import app.ui.binding.PayFromAccountBinding
import com.telvilia.selmeria.module.room.component.valnoto.ValnoToViewModel

class ValnoToCreateDialog : BaseFragmentV1<PayFromAccountBinding>() {

    private val typeLabels = ArrayList<String>()
    private val coinOptions = ArrayList<Int>()
    private val numberOptions = ArrayList<Int>()

    /** The coin amounts offered, filled from the lucky bag config (the coin tabs pick from it). */
    val coinsList: ArrayList<Int>
        get() = coinOptions

    /** The share counts offered, filled from the lucky bag config (the number tabs pick from it). */
    val numberList: ArrayList<Int>
        get() = numberOptions

    /** The greetings offered, filled from the lucky bag config. */
    val greetingList = ArrayList<String>()

    private val viewModel: ValnoToViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.events.observe(viewLifecycleOwner) { event ->
            store2.DispatchLambda(19, this).invoke(event)
        }
    }

    /**
     * Requires a live binding and populated option lists; an out-of-range tab position throws
     * IndexOutOfBoundsException.
     */
    fun buildCreateInfo(): CreateValnoToInfo {
        val binding = binding!!
        // Type 1/2 from the tab for the default bag, 3 otherwise
        val type = if ((arguments?.getInt("lucky_bag_type", 0) ?: 0) == 0) {
            when (binding.tabBagType.selectedTabPosition) {
                0 -> 1
                else -> 2
            }
        } else {
            3
        }
        // Tab positions index directly into the option lists, so each tab must match its list in
        // order and length.
        val coins = coinOptions[binding.tabCoins.selectedTabPosition]
        val number = numberOptions[binding.tabNumbers.selectedTabPosition]
        LogUtil.debug("ValnoToCreateDialog", "type: $type, coins: $coins, number: $number")
        return CreateValnoToInfo(
            type,
            coins.toLong(),
            number,
            binding.tvBlessingFive.text.toString())
    }

    /** The blessing chosen so far (the blessing text). */
    fun currentSelection(): String? = binding?.tvBlessingFive?.text?.toString()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PayFromAccountBinding {
        return PayFromAccountBinding.inflate(inflater, container, false)
    }
}
