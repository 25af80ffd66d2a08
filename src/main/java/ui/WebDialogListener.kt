package ui

/**
 * A screen's hook on the room's centered web dialog (WebViewDialogFragment.listener); the dialog
 * itself calls nothing on it yet.
 */
interface WebDialogListener
