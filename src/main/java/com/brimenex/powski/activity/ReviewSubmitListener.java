/*
 * Posts the review form data to /Mountains/{id}/Reviews, taking id from the "id" extra of the
 * launching intent, and passes the reply to ReviewSubmitCallback.
 */
package com.brimenex.powski.activity;

import com.brimenex.powski.common.ApiClient;
import com.brimenex.powski.view.FormListener;

import java.util.HashMap;

/*提交监听器*/
class ReviewSubmitListener implements FormListener {

    final ReviewFormActivity activity;

    ReviewSubmitListener(ReviewFormActivity activity){

        this.activity= activity;

    }

    @Override
    public void onFormSubmitted(HashMap<String, Object> hashMap) {

        // e.g. id "42" gives /Mountains/42/Reviews; a missing extra puts the text "null" into the
        // path.
        ApiClient.post("/Mountains/" + this.activity.getIntent().getStringExtra("id") + "/Reviews", hashMap, new ReviewSubmitCallback(this));

    }
}
