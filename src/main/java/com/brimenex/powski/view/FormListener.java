/*
 * Receives a submitted form as a map from each field's name to its value.
 */
package com.brimenex.powski.view;

import java.util.HashMap;

public interface FormListener {
    public void onFormSubmitted(HashMap<String, Object> formResults);
}
