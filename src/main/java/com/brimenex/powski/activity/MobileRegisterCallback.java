package com.brimenex.powski.activity;

import android.app.AlertDialog;
import android.content.Context;

import com.brimenex.powski.R;
import com.brimenex.powski.common.JsonCallback;
import com.brimenex.powski.common.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/*手机注册回调*/

class MobileRegisterCallback extends JsonCallback {

    /**
     * On success, shows a dialog, stores the token and user id, and then closes the registration
     * screen when the dialog is dismissed.
     */
    final MobileRegisterSubmitListener parent;

    //传入一个上下文
    MobileRegisterCallback(MobileRegisterSubmitListener parentListener, Context context){
        //super用于调用父类的构造函数；
        super(context);

        this.parent= parentListener;
    }


    //当执行接口调用成功时，调用此方法
    @Override
    public void onResponse(JSONObject jsonObject) {

        // The dialog is built on the activity, which is finished once the dialog is dismissed. If
        // "token" or "id" is missing, the dialog has already been shown but the activity stays open.
        try {
            //弹出框，提示用户注册成功
            AlertDialog mobileVeriDialog = new AlertDialog.Builder(this.parent.activity).setMessage(this.parent.activity.getString(R.string.register_success))
                                                                                        .setPositiveButton(R.string.ok, new DismissDialogListener(MobileRegisterCallback.this))//监听器注册
                                                                                        .create(); //创建弹出框

            //可以通过点击外部来取消该弹出框
            mobileVeriDialog.setCanceledOnTouchOutside(true);

            //弹出框可以被用户取消
            mobileVeriDialog.setCancelable(true);

            //显示弹出框
            mobileVeriDialog.show();

            //用户登陆成功
            UserSession.getInstance().setToken(jsonObject.getString("token"));
            UserSession.getInstance().setUserId(jsonObject.getString("id"));

            //结束本次注册的Activity
            mobileVeriDialog.setOnDismissListener(new DismissDialogListener(MobileRegisterCallback.this));


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
