package com.lidong.pdf.listener;

import android.graphics.Canvas;

/**
 * Stand-in for lidong PDFView's draw listener (implemented by TestWebActivity); never called.
 */
public interface OnDrawListener {

    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
