/*
 * Fills the review form with an existing review: it sets the content text and, for a positive
 * rating, selects the matching star through selectStar. showError is overridden empty, so a failed
 * load shows nothing.
 */
package com.brimenex.powski.activity;

import com.brimenex.powski.R;
import com.brimenex.powski.common.ApiException;
import com.brimenex.powski.common.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

/*加载评论的回调函数；*/

class ReviewLoadCallback extends JsonCallback {
    final ReviewFormActivity activity;

    ReviewLoadCallback(ReviewFormActivity activity){
        this.activity= activity;
    }
    @Override
    public void onResponse(JSONObject jsonObject) {

        // A missing "rating" or "content" key throws JSONException, which is only logged.
        try {
           //拿到评分
            int rating= jsonObject.getInt("rating");

            //文本内容
            this.activity.setText(R.id.contentText, jsonObject.getString("content"));

            // The rating counts from 1 and the array from 0, e.g. rating 3 selects starButtons[2].
            if(rating > 0){
                //根据评分选中对应的星星
                this.activity.selectStar(this.activity.starButtons[rating - 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(ApiException e) {

    }
}
