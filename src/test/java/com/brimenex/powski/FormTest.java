/*
 * Checks on RegisterActivity that a submit stops at the first failing field and shows only its
 * message. An ill-formed email gives the invalid message. Once the email is fixed, the required
 * message of another empty required field follows. In the phone form, a bad number blocks the
 * send-code step.
 */
package com.brimenex.powski;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.brimenex.powski.activity.RegisterActivity;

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
        // The count is 1: one click gave exactly one toast, not one per bad field.
        assertEquals("stops at the first bad field", 1, ShadowToast.shownToastCount());
        ((TextView) activity.findViewById(R.id.emailEditText)).setText("a@example.com");
        activity.findViewById(R.id.registerSubmitBtn).performClick();
        assertEquals(activity.getString(R.string.form_required_message), ShadowToast.getTextOfLatestToast());

        // Built without the type extra, the activity shows the phone form with its send-code
        // button.
        RegisterActivity phone = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((TextView) phone.findViewById(R.id.phoneEditText)).setText("call me");
        phone.findViewById(R.id.sendCodeBtn).performClick();
        assertEquals(phone.getString(R.string.form_invalid_message), ShadowToast.getTextOfLatestToast());
        // No alert dialog appears, which the test takes to mean no code request was made.
        assertNull("nothing sent", ShadowAlertDialog.getLatestAlertDialog());
    }
}
