package app.ui.base

/**
 * Instance form of [BaseActivity.showLoadingDialog], for callers holding the activity.
 */
fun BaseActivity.showLoadingDialog() {
    BaseActivity.showLoadingDialog(this)
}
