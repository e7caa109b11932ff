package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.remote.DownloadFileOkHttp;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;

/**
 * Small replacement for pdfviewpager's RemotePDFViewPager: a ViewPager that, when created,
 * downloads the pdf url with OkHttp into the context's cache dir (under the url's file name) and
 * reports to the listener on the main thread. Showing the file is up to the adapter set later.
 */
public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        String destinationPath = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(pdfUrl)).getAbsolutePath();
        new DownloadFileOkHttp(listener).download(pdfUrl, destinationPath);
    }

    public RemotePDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
