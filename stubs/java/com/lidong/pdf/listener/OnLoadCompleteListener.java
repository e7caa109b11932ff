package com.lidong.pdf.listener;

/**
 * Stand-in for lidong PDFView's load listener (implemented by TestWebActivity); never called.
 */
public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
