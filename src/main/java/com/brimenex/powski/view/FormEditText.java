/*
 * Validation reports failure by throwing FormValidationException with the field's required or
 * invalid message instead of returning false, so a caller gets one message for the field that
 * failed. getName and getValue give the form the name set in the layout and the current text as a
 * String.
 */
package com.brimenex.powski.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.ViewParent;
import android.widget.EditText;

import com.brimenex.powski.R;

/**
 * A text field of a FormLayout. Its name, rules and messages come from the DataForm attributes;
 * once attached it adds itself to the enclosing FormLayout.
 */
public class FormEditText extends EditText implements FormField {

    /**
     * These are the values of the validationType attribute. The default 0, or any other number,
     * applies no type rule, so only the required check counts.
     */
    static final int TYPE_EMAIL = 1;
    static final int TYPE_PHONE = 2;
    static final int TYPE_NUMBER = 3;

    private String fieldName;
    private boolean required;
    private String requiredMessage;
    private int validationType;
    private String invalidMessage;

    public FormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Every value is copied out before recycle, because the typed array can't be read after
        // it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DataForm);
        fieldName = a.getString(R.styleable.DataForm_fieldName);
        required = a.getBoolean(R.styleable.DataForm_required, false);
        requiredMessage = a.getString(R.styleable.DataForm_requiredMessage);
        validationType = a.getInt(R.styleable.DataForm_validationType, 0);
        invalidMessage = a.getString(R.styleable.DataForm_invalidMessage);
        a.recycle();

        // A message left out of the layout falls back to the general one.
        if (requiredMessage == null) {
            requiredMessage = context.getString(R.string.form_required_message);
        }
        if (invalidMessage == null) {
            invalidMessage = context.getString(R.string.form_invalid_message);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        ViewParent parent = getParent();
        // The walk goes up through any depth of nested view groups, so the field need not be a
        // direct child of the FormLayout. With none above it, the field is never registered.
        while (parent != null && !(parent instanceof FormLayout)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((FormLayout) parent).addField(this);
        }
    }

    /**
     * An empty field fails only when required; the type's rule applies to what was typed.
     */
    @Override
    public boolean validate() throws FormValidationException {
        String value = getText().toString();

        if (value.length() == 0) {
            if (required) {
                throw new FormValidationException(requiredMessage);
            }
            return true;
        }

        // valid starts true so an unknown type passes. For example, type 3 with "12a" fails the
        // digit match and throws invalidMessage, while "123" passes.
        boolean valid = true;
        switch (validationType) {
            case TYPE_EMAIL:
                valid = Patterns.EMAIL_ADDRESS.matcher(value).matches();
                break;
            case TYPE_PHONE:
                valid = Patterns.PHONE.matcher(value).matches();
                break;
            case TYPE_NUMBER:
                // String.matches must match the whole value, so "-5" or "1.5" is rejected.
                valid = value.matches("[0-9]+");
                break;
        }
        if (!valid) {
            throw new FormValidationException(invalidMessage);
        }

        return true;
    }

    @Override
    public String getName() {
        return fieldName;
    }

    @Override
    public Object getValue() {
        return getText().toString();
    }
}
