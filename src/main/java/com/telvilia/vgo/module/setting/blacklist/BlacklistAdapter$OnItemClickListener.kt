package com.telvilia.vgo.module.setting.blacklist

/**
 * Empty marker interface; it declares no members for implementers to provide.
 */
interface `BlacklistAdapter$OnItemClickListener`
