package com.veldazo.juma001.widget;

/**
 * Hears the size an AlbumImageView was measured to.
 */
public interface MeasureListener {

    void onMeasured(int width, int height);
}
