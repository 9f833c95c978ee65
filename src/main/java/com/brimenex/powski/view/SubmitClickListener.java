/*
 * Submit button handler for FormLayout that validates all fields with error messages shown and
 * submits the form only when every field passes.
 */
package com.brimenex.powski.view;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final FormLayoutListener layoutListener;

    SubmitClickListener(FormLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void onClick(View button) {
        if (this.layoutListener.formLayout.validateFields(true)) {
            this.layoutListener.formLayout.submitForm();
        }
    }
}
