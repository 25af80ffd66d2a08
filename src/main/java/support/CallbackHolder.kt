package support

import com.tencent.qcloud.tim.uikit.component.video.CameraInterface

/**
 * The camera's take-picture callback of a camera state ([target], kind 23: the preview state of
 * app.ui.binding.CallbackAdapter that asked for the picture).
 */
class CallbackHolder(val kind: Int, val target: Any?) : CameraInterface.TakePictureCallback
