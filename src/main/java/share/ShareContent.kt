package share

/**
 * The share contents the app hands to the Facebook share dialogs, under the names ui.ChatLogHelper
 * uses: any content, and a link content (the served facebook-common models).
 */
typealias ShareContent = com.facebook.share.model.ShareContent<*, *>

typealias LinkContent = com.facebook.share.model.ShareLinkContent
