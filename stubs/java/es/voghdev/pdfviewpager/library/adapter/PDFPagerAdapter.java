package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;

/**
 * Stand-in for pdfviewpager's PDFPagerAdapter: no pdf rendering; one page showing the file's
 * name. A bare name is taken as a file in the context's cache dir, where RemotePDFViewPager
 * saves its download.
 */
public class PDFPagerAdapter extends PagerAdapter {

    private final Context context;
    private final File file;

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        File path = new File(pdfPath);
        this.file = path.isAbsolute() ? path : new File(context.getCacheDir(), pdfPath);
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        page.setText(file.getName());
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Nothing is opened for rendering here, so there is nothing to close. */
    public void close() {
    }
}
