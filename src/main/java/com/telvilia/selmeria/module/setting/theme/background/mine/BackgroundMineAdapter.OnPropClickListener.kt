package com.telvilia.selmeria.module.setting.theme.background.mine

/**
 * 我的背景道具Item点击事件监听
 */
public interface OnPropClickListener
