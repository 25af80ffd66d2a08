/*
 * Shows a dialog that cannot be cancelled, listing what a scenario still needs. It is set up by
 * its arguments bundle and by callbacks the caller assigns. onViewCreated reads the description
 * and cancel-label string resources and a scenario key, then maps the key to a shared scenario
 * instance. It dismisses itself if the arguments, the scenario or its items are missing. Cancel
 * runs onCancel and then dismisses, while enable only runs requestAction.
 */
package app.room.permission

import app.permission.PermissionScenario
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.CommonActionLambda
import app.log.LogUtil
import app.ui.base.BaseDialogFragment
import app.ui.binding.RoomPermissionBinding
import app.view.setOnSafeClickListener

class RoomPermissionDialog : BaseDialogFragment<RoomPermissionBinding>() {

    var onCancel: (() -> Unit)? = null
    var onDestroyCallback: CommonActionLambda? = null
    /**
     * If left null, the enable button does nothing.
     */
    var requestAction: PermissionRequestAction? = null

    override fun getWidthRatio(): Float = 0.85f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside touches cannot close it; only the buttons or the failure paths
        // below do.
        isCancelable = false
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, including when the dialog closed early in onViewCreated.
        onDestroyCallback?.invoke()
        super.onDestroy()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RoomPermissionBinding =
        RoomPermissionBinding.inflate(inflater, container, false)

    /** The dialog's binding under the name its list setup reads it by. */
    private val itemBinding: RoomPermissionBinding?
        get() = binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val li = arguments ?: run {
            LogUtil.logError("RoomPermissionDialog", "arguments is null")
            dismiss()
            return
        }
        // A missing key makes getInt return 0.
        val description = li.getInt("description")
        val negative = li.getInt("negative")
        val scenarioKey = li.getString("scenario")
        // "mic:<requestCode>" selects one of the microphone scenarios
        val scenario: PermissionScenario? = when {
            scenarioKey == null -> null
            scenarioKey == "entry" -> EntryPermissionScenario.entry
            // For example, "mic:102" gives dismissSecond, while "mic:abc" or "mic:7" gives null
            // and the dialog closes.
            scenarioKey.startsWith("mic:") -> when (scenarioKey.removePrefix("mic:").toIntOrNull()) {
                100 -> MicPermissionScenario.dismiss
                102 -> MicPermissionScenario.dismissSecond
                123 -> MicPermissionScenario.quitRoom
                else -> null
            }
            else -> null
        }
        if (scenario == null) {
            LogUtil.logError("RoomPermissionDialog", "scenario is null")
            dismiss()
            return
        }

        val items = scenario.items(requireContext())
        // Example: a mic scenario with the microphone already granted yields no items, so the
        // dialog closes without showing.
        if (items.isEmpty()) {
            LogUtil.logError("RoomPermissionDialog", "permissionItems is empty")
            dismiss()
            return
        }
        // If binding is null, no views are set up.
        itemBinding?.run {
            tvDescription.setText(description)
            tvCancel.run {
                setText(negative)
                setOnSafeClickListener {
                    onCancel?.invoke()
                    dismiss()
                }
            }

            recyclerView.run {
                layoutManager = LinearLayoutManager(context)
                adapter = MultiTypeListAdapter(items)
            }

            tvEnable.setOnSafeClickListener {
                requestAction?.invoke()
            }
        }
    }
}
