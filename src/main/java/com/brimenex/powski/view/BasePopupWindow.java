/*
 * Base for popup windows anchored to a view. The constructor stores the anchor, its context and an
 * optional item list, then applies optional extra arguments. It makes the popup dismiss on outside
 * touches and finally runs the subclass hooks initViews, setupListeners and loadData, in that
 * fixed order. Subclasses fill in those hooks and configure.
 */
package com.brimenex.powski.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

public abstract class BasePopupWindow<T> extends PopupWindow {

    protected Context context;
    protected View anchorView;
    public List<T> items;

    public BasePopupWindow(View anchor, int width, int height, boolean focusable) {
        this(anchor, width, height, focusable, null);
    }

    public BasePopupWindow(View anchor, int width, int height, boolean focusable, List<T> items) {
        // An empty argument array means configure is not called at all.
        this(anchor, width, height, focusable, items, new Object[] { });
    }

    public BasePopupWindow(View anchor, int width, int height, boolean focusable, List<T> items, Object ... arguments) {
        super(anchor, width, height, focusable);

        anchorView = anchor;
        context = anchor.getContext();

        // With null items the field stays null, so subclasses have to check it before use.
        if (items != null) {
            this.items = items;
        }

        if (arguments != null && arguments.length > 0) {
            configure(arguments);
        }

        setBackgroundDrawable(new BitmapDrawable());

        setTouchable(true);
        // Outside touches reach the interceptor as ACTION_OUTSIDE, which DismissTouchListener
        // turns into a dismiss.
        setOutsideTouchable(true);
        setTouchInterceptor(new DismissTouchListener(this));

        // These hooks run inside this constructor, before a subclass's own field initializers and
        // constructor body, so they must not rely on subclass fields set there.
        initViews();
        setupListeners();
        loadData();
    }

    protected abstract void configure(Object ... arguments);

    /**
     * Initialize views
     */
    public abstract void initViews();

    /**
     * Setup user interaction
     */
    public abstract void setupListeners();

    /**
     * Load data in popup
     */
    public abstract void loadData();

    /**
     * Shortcut method to find a view inside the popup's content view
     */
    public View findChildView(int viewId) {
        return anchorView.findViewById(viewId);
    }

    protected static int dpToPx(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels, rounding to the nearest value: 10 dp at density 1.5 gives 15.0 +
        // 0.5 = 15.5, cut to 15.
        return (int) (dp * scale + 0.5f);
    }
}
