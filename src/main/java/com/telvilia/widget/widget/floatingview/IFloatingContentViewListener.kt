package com.telvilia.widget.widget.floatingview

/**
 * Listener of a floating view's content: implementers refresh the content view they are handed
 * (DefaultResizeMode.refreshWaveView restarts the wave of an avatar magnet view).
 */
interface IFloatingContentViewListener
