package com.lidong.pdf.listener;

/**
 * Stand-in for lidong PDFView's page listener (implemented by TestWebActivity); never called.
 */
public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
