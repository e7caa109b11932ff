package es.voghdev.pdfviewpager.library.remote;

/**
 * Part of the pdfviewpager replacement: a file download and its listener (implemented by
 * WebActivity5 and TestWebActivity). Listener calls come on the main thread.
 */
public interface DownloadFile {

    void download(String url, String destinationPath);

    interface Listener {

        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}
