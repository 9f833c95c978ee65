/*
 * Checked exception a field throws when its value fails validation; FormLayout shows its message
 * to the user.
 */
package com.brimenex.powski.view;

public class FormValidationException extends Exception {
    public FormValidationException(String message) {
        super(message);
    }
}
