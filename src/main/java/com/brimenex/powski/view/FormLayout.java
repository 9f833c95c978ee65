/*
 * Layout that collects registered fields, validates them in order and, on success, hands a
 * name-to-value map to a listener. Its submit button is named by a layout attribute.
 * FormLayoutListener wires that button after each layout pass and runs a silent validation.
 * SubmitClickListener validates with messages shown before it calls submitForm.
 */
package com.brimenex.powski.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brimenex.powski.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FormLayout extends LinearLayout {

    private FormListener formListener;
    private ArrayList<FormField> fields = new ArrayList<FormField>();
    int submitButtonId;

    public FormLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DataForm);
        // Zero when the attribute is absent; the button is later looked up by this id.
        submitButtonId = a.getResourceId(R.styleable.DataForm_submitButton, 0);
        a.recycle();

        // Runs on every global layout, not once, so the button wiring and the silent validation
        // repeat.
        getViewTreeObserver().addOnGlobalLayoutListener(new FormLayoutListener(this));
    }

    public void setFormListener(FormListener formListener) {
        this.formListener = formListener;
    }

    final void submitForm() {
        if (this.formListener != null) {
            // Fields that share a name collapse to one key, and the later field's value is kept.
            HashMap<String, Object> formResults = new HashMap<String, Object>();

            for (int i = 0; i < this.fields.size(); i++) {
                formResults.put(fields.get(i).getName(), fields.get(i).getValue());
            }

            this.formListener.onFormSubmitted(formResults);
        }
    }

    public final void addField(FormField field) {
        // Uses equals, so adding the same field twice keeps one entry.
        if (this.fields.indexOf(field) < 0) {
            this.fields.add(field);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    public final boolean validateFields(boolean showError) {
        boolean result = true;

        // Stops at the first failing field, so at most one error message is shown per call.
        for (int i = 0; i < this.fields.size(); i++) {
            try {
                fields.get(i).validate();
            } catch (FormValidationException e) {
                e.printStackTrace();

                if (showError) {
                    Toast.makeText(this.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                result = false;
                break;
            }
        }

        // Only a full pass changes the button, enabling it; a failure leaves its state as it was.
        if (result) {
            findViewById(submitButtonId).setEnabled(true);
        }

        return result;
    }
}
