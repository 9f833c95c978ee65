/*
 * Base class for request callbacks that ApiClient and its listeners drive. showProgress opens a
 * loading dialog only when a Context was supplied, dismissProgress closes it if one exists, and
 * showError toasts the exception message through the application context.
 */
package com.brimenex.powski.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.brimenex.powski.R;

public abstract class ApiCallback<T> {
    private Context context = null;
    private ProgressDialog progressDialog;

    public ApiCallback() {

    }

    public ApiCallback(Context context) {
        this.context = context;
    }

    /**
     * With no Context no dialog is created, so a later dismissProgress does nothing.
     */
    public void showProgress() {
        if (getContext() != null) {
            progressDialog = ProgressDialog.show(getContext(), null, getContext().getString(R.string.loading));
        }
    }

    public Context getContext() {
        return context;
    }


    public void showError(ApiException e) {
        Toast.makeText(AppController.getInstance().getApplicationContext(),
                e.getMessage(),
                Toast.LENGTH_LONG).show();
    }

    protected void dismissProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }
}
