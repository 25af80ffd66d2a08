package com.telvilia.selmeria.module.setting.theme.background.preview

/**
 * 媒体资源播放状态监听器
 */
public interface OnMediaStateListener
