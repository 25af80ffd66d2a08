package com.telvilia.widget.widget.ui.picture

/**
 * Told about taps on a photo of the picture pager; it declares no methods.
 */
interface `PictureDraweePagerAdapter$OnPhotoViewTabListener`
