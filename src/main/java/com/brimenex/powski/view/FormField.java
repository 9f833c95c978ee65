/*
 * Contract for a form input: a named value plus a validation step that reports failure by throwing
 * with a message.
 */
package com.brimenex.powski.view;

public interface FormField {
    public boolean validate() throws FormValidationException;
    public String getName();
    public Object getValue();
}
