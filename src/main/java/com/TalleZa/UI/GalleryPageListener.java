package com.TalleZa.UI;

/**
 * Marker type with no methods.
 */
public abstract interface GalleryPageListener
{
}
