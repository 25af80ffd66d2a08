package com.telvilia.appbase.common.share

/**
 * 分享监听器
 * */
interface OnSharedListener {

}
