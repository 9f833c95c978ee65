/*
 * Touch interceptor for a popup that dismisses it on a touch outside its window and leaves every
 * other event to the popup's normal handling.
 */
package com.brimenex.powski.view;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener implements View.OnTouchListener {
    final BasePopupWindow popup;

    DismissTouchListener(BasePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popup.dismiss();
            // Returning true consumes the outside event.
            return true;
        } else {
            return false;
        }
    }
}
