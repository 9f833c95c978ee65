/*
 * Handles the reply to the registration POST: it stores the returned token and user id in the
 * shared UserSession, then finishes the register activity of the listener that sent the request.
 */
package com.brimenex.powski.activity;

import com.brimenex.powski.common.JsonCallback;
import com.brimenex.powski.common.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

 /*注册回调*/
class RegisterCallback extends JsonCallback
{
    final RegisterSubmitListener parent;

    RegisterCallback(RegisterSubmitListener parentListener){
        this.parent = parentListener;
    }

    //注册成功后的回调，从返回的json对象中取出token和用户id
    @Override
    public void onResponse(JSONObject jsonObject)
    {
        // If "token" or "id" is missing, getString throws, the trace is logged and the activity
        // stays open; when only "id" is missing, the token has already been stored.
        try {
            //设置token和用户账号
            UserSession.getInstance().setToken(jsonObject.getString("token"));
            UserSession.getInstance().setUserId(jsonObject.getString("id"));
            this.parent.activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
