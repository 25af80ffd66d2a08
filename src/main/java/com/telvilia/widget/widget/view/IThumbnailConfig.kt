package com.telvilia.widget.widget.view

/**
 * Marks the object holding the image thumbnail styles that image views read.
 */
interface IThumbnailConfig
