package com.telvilia.appbaseui.share

/**
 * Marker interface that declares no members.
 */
interface OnItemClickListener
