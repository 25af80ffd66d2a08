package com.telvilia.selmeria.module.setting.blocked

/**
 * listener
 */
public interface OnItemClickListener
