package com.telvilia.widget.baseui

/**
 * Marks a screen that pads its own views for the status and navigation bars.
 */
interface FitSystemWindow
