package com.brimenex.powski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brimenex.powski.activity.RegisterActivity;
import com.brimenex.powski.view.FormEditText;
import com.brimenex.powski.view.FormValidationException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules of FormLayout / FormEditText the login and register forms rest on. */
public class FormTest extends AppTestCase {

    @Test
    public void formsRefuseBadFieldsOneMessageAtATime() {
        Intent email = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("type", "email");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, email).setup().get();
        ((TextView) activity.findViewById(R.id.emailEditText)).setText("not-an-email");
        activity.findViewById(R.id.registerSubmitBtn).performClick();
        assertEquals(activity.getString(R.string.form_invalid_message), ShadowToast.getTextOfLatestToast());
        assertEquals("stops at the first bad field", 1, ShadowToast.shownToastCount());
        ((TextView) activity.findViewById(R.id.emailEditText)).setText("a@example.com");
        activity.findViewById(R.id.registerSubmitBtn).performClick();
        assertEquals(activity.getString(R.string.form_required_message), ShadowToast.getTextOfLatestToast());

        RegisterActivity phone = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((TextView) phone.findViewById(R.id.phoneEditText)).setText("call me");
        phone.findViewById(R.id.sendCodeBtn).performClick();
        assertEquals(phone.getString(R.string.form_invalid_message), ShadowToast.getTextOfLatestToast());
        assertNull("nothing sent", ShadowAlertDialog.getLatestAlertDialog());
    }

    private static void refused(FormEditText field, String text, String message) {
        field.setText(text);
        try {
            field.validate();
            fail(text + " accepted");
        } catch (FormValidationException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void lengthTypeAndPatternRules() throws Exception {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.minLength, "3").addAttribute(R.attr.maxLength, "5")
                .addAttribute(R.attr.validationType, "number").addAttribute(R.attr.pattern, "[1-5]*")
                .addAttribute(R.attr.invalidMessage, "只能是数字").build();
        FormEditText field = new FormEditText(RuntimeEnvironment.getApplication(), attrs);
        String length = RuntimeEnvironment.getApplication().getString(R.string.form_length_message);
        assertTrue("empty and not required", field.validate());
        refused(field, "12", length);
        refused(field, "123456", length);
        refused(field, "12a", "只能是数字");
        refused(field, "1239", "只能是数字");
        field.setText("12345");
        assertTrue(field.validate());
    }
}
