/*
 * Supplies a ViewPager with one WebImageView per URL, created when the pager asks for a position
 * and removed when it discards it. The page view itself is the object the pager tracks, so
 * isViewFromObject is an identity check. setPrimaryItem remembers the last reported position in
 * currentPosition and calls the optional listener only when that position changes.
 */
package com.brimenex.powski.GalleryWidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brimenex.powski.view.WebImageView;

import java.util.List;

/**
 * Pages through images given by their URLs, one image per page, and tells the listener which page
 * became the current one.
 */
public class BasePagerAdapter extends PagerAdapter {

    public interface PageSelectListener {
        void onPageSelected(int position);
    }

    protected final Context context;
    protected final List<String> urls;
    /**
     * -1 is never a valid page, so the first setPrimaryItem call always reports, even for position
     * 0.
     */
    protected int currentPosition = -1;
    protected PageSelectListener pageSelectListener;

    public BasePagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public void setPageSelectListener(PageSelectListener listener) {
        this.pageSelectListener = listener;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        WebImageView imageView = new WebImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Each page fills the container, and FIT_CENTER shows the whole image inside it.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setURL(urls.get(position));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so removing it undoes that call.
        container.removeView((View) object);
    }

    /**
     * The pager calls this on every layout; the listener hears only of a change of page.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (currentPosition == position) {
            return;
        }
        currentPosition = position;
        if (pageSelectListener != null) {
            pageSelectListener.onPageSelected(position);
        }
    }
}
