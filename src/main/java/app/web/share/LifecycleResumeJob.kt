package app.web.share

import androidx.lifecycle.withResumed
import app.ui.base.BaseActivity
import app.ui.base.showLoadingDialog

class LifecycleResumeJob(private val lifecycleOwner: BaseActivity) {

  /**
   * 此方法会挂起当前协程，等待至lifecycleOwner已到Resumed状态后显示加载框
   */
  suspend fun awaitResumed() {
    // The dialog is shown only once the activity is resumed. The coroutine stays suspended until
    // then.
    lifecycleOwner.lifecycle.withResumed {
      lifecycleOwner.showLoadingDialog()
    }
  }

}
