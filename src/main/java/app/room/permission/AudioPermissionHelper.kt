/*
 * Runs the microphone permission flow for one fragment. checkAndRequest reports success at once
 * when the permission is held, and otherwise asks the RoomActionHandler to show the permission
 * dialog. The permission-result callbacks come back through onPermissionsDenied and
 * onPermissionsGranted. The two flags carry state between these calls, and a grant dismisses the
 * dialog kept in the handler's payload and resets both flags. Request codes are turned into
 * scenarios by scenarioForCode.
 */
package app.room.permission

import android.Manifest
import pub.devrel.easypermissions.helper.PermissionHelper as PermissionRationaleHelper
import app.room.callbacks.RoomActionHandler
import app.ui.base.BaseFragmentV1

/**
 * 管理麦克风权限请求、弹窗提示与回调的辅助类，集中处理授权流程。
 * 通过 Fragment 上下文检查权限状态，对弹窗行为与申请流程进行统一调度。
 */
class AudioPermissionHelper(
    @JvmField
    val host: BaseFragmentV1<*>,
    val dialogManager: RoomActionHandler,
) {

    /**
     * Passed to every showPermissionDialog call. It becomes true once a denial has sent the user
     * to the app settings, and only a grant clears it.
     */
    var rationaleShown = false
    /**
     * Set after a denial has shown the dialog. A later denial with no rationale left then opens
     * the app settings instead of the dialog.
     */
    var requested = false

    /**
     * 发起麦克风权限检查与请求流程，已授权时直接回调成功。
     */
    fun checkAndRequest(
        scenario: MicPermissionScenario,
        onCancel: () -> Unit,
        onGranted: () -> Unit,
    ) {
        val fragment = host
        // A missing context or activity ends the flow without calling either callback.
        val context = fragment.context ?: return
        if (PermissionType.MIC.isGranted(context)) {
            onGranted()
            return
        }
        val activity = fragment.activity ?: return
        dialogManager.showPermissionDialog(
            activity,
            scenario,
            fragment,
            rationaleShown,
            onCancel
        )
    }

    /**
     * 处理权限被拒绝的回调，按当前场景展示提示或引导设置页。
     */
    fun onPermissionsDenied(
        requestCode: Int,
        perms: List<String>,
        scenarioProvider: (Int) -> MicPermissionScenario?,
        onCancel: (Int) -> Unit,
    ) {
        if (!perms.contains(Manifest.permission.RECORD_AUDIO)) return
        // Request codes that the provider maps to null are ignored, as are denials that don't
        // include RECORD_AUDIO.
        val scenario = scenarioProvider(requestCode) ?: return
        val showDialog = {
            val activity = host.activity
            if (activity != null) {
                dialogManager.showPermissionDialog(activity, scenario, host, rationaleShown) { onCancel(requestCode) }
            }
        }
        if (perms.isNotEmpty()) {
            // Android also reports no rationale before the first request. The requested flag
            // separates that case from a later denial that can no longer be asked for.
            val helper = PermissionRationaleHelper.newInstance(host)
            // After the first request, a permission that can no longer be asked for leads to the app settings.
            if (perms.any { !helper.shouldShowRequestPermissionRationale(it) } && requested) {
                rationaleShown = true
                host.context?.let {
                    PermissionUtils.openAppSettings(it)
                }
                return
            }
        }
        requested = true
        val target = host.view
        if (target != null) {
            // Posting to the view's queue shows the dialog after the current permission callback
            // returns. Without a view, the dialog is shown at once.
            target.post { showDialog() }
            return
        }
        showDialog()
    }

    /**
     * 处理权限通过后的收尾逻辑，并关闭相关引导弹窗。
     */
    fun onPermissionsGranted(
        requestCode: Int,
        perms: List<String>,
        onGranted: (Int) -> Unit,
    ) {
        if (!perms.contains(Manifest.permission.RECORD_AUDIO)) return
        val dialogManager = dialogManager
        (dialogManager.payload as RoomPermissionDialog?)?.dismiss()
        dialogManager.payload = null
        // Resetting both flags makes the next denial take the dialog path again instead of the
        // settings path.
        requested = false
        rationaleShown = false
        onGranted(requestCode)
    }

    /** The mic scenario a permission request code stands for (see [scenarioForCode]). */
    fun micScenarioForRequestCode(code: Int): MicPermissionScenario? = scenarioForCode(code)

    companion object {

        // Only codes 100, 102 and 123 have a scenario. Any other code gives null, which makes
        // onPermissionsDenied return early when this is its provider.
        @JvmStatic
        fun scenarioForCode(code: Int): MicPermissionScenario? = when (code) {
            100 -> MicPermissionScenario.dismiss
            102 -> MicPermissionScenario.dismissSecond
            123 -> MicPermissionScenario.quitRoom
            else -> null
        }
    }
}
