/*
 * Asks the input method to show the soft keyboard for the given field. As a Runnable, it can be
 * posted to run after the field is attached and focused, when showSoftInput can take effect.
 */
package com.brimenex.powski.fragment;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements java.lang.Runnable {
    final SearchInputFragment fragment;
    final EditText input;

    ShowKeyboardRunnable(SearchInputFragment fragment, EditText editText) {
        this.fragment = fragment;
        input = editText;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) fragment.getMyActivity()
                .getSystemService(fragment.getActivity().INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }
}
