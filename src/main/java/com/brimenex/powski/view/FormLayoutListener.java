/*
 * Layout-pass hook for FormLayout that attaches a submit click handler to the form's button and
 * runs validation with messages hidden. That validation enables the button once all fields pass.
 */
package com.brimenex.powski.view;

import android.view.View;
import android.view.ViewTreeObserver;

class FormLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FormLayout formLayout;

    FormLayoutListener(FormLayout formLayout) {
        this.formLayout = formLayout;
    }

    @Override
    public void onGlobalLayout() {
        View button = this.formLayout.findViewById(this.formLayout.submitButtonId);
        // Replaces any earlier click listener, so repeated passes keep a single handler.
        button.setOnClickListener(new SubmitClickListener(this));
        this.formLayout.validateFields(false);
    }
}
