package com.telvilia.selmeria.module.setting.theme.background.free

/**
 * 点击Item时的监听
 */
public interface OnItemClickListener
