/*
 * After a successful review post, sets the form activity's result code to
 * MountainDetailActivity.requestCodeEdit, finishes the activity and shows a long confirmation
 * toast.
 */
package com.brimenex.powski.activity;

import android.widget.Toast;

import com.brimenex.powski.common.JsonCallback;

import org.json.JSONObject;

/*提交回调*/
class ReviewSubmitCallback extends JsonCallback {

    final ReviewSubmitListener parent;

    ReviewSubmitCallback( ReviewSubmitListener parentListener ){
        this.parent= parentListener;
    }
    @Override
    public void onResponse(JSONObject jsonObject) {
        //设置返回给雪场详情页的结果
        this.parent.activity.setResult(MountainDetailActivity.requestCodeEdit);

        //结束返回到另外一个activity
        this.parent.activity.finish();

        // The toast uses the application context, which outlives the activity that has just been
        // finished.
        Toast.makeText(this.parent.activity.getApplicationContext(), "发布成功", Toast.LENGTH_LONG).show();
    }
}
