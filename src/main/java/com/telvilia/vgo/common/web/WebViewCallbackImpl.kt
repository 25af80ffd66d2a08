/*
 * Holds only a nested callback interface with no declared members.
 */
package com.telvilia.vgo.common.web

class WebViewCallbackImpl {
    interface OnUploadImageCallback
}
