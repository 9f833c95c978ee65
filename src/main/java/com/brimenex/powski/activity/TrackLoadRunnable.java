package com.brimenex.powski.activity;

import android.os.RemoteException;

import com.brimenex.powski.common.AppController;

import org.json.JSONException;
import org.json.JSONObject;

//跟踪定位可执行方法，会返回给用户已经存在轨迹
class TrackLoadRunnable implements Runnable{

    //活动
    final TrackDetailActivity activity;

    //轨迹编号
    final String trackId;

    //根据传入的TrackId，执行任务
    TrackLoadRunnable(TrackDetailActivity activity, String trackId){

        // Loads a stored track through the tracker binder and shows it.
        this.activity= activity;

        this.trackId= trackId;
    }

    @Override
    public void run() {
        // If the binder or JSON fails, a "load failed" toast shows, as for a server track.
        try {

            //根据编号读取轨迹数据
            JSONObject jsonObject = new JSONObject(AppController.getInstance().getTrackBinder().getTrackJson(this.trackId));
            this.activity.displayTrack(jsonObject);
        } catch (RemoteException e) {
            e.printStackTrace();
            AppController.getInstance().showToast("加载失败");
        } catch (JSONException e) {
            e.printStackTrace();
            AppController.getInstance().showToast("加载失败");
        }
    }
}
