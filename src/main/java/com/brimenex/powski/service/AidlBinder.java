/*
 * Serves the remote tracker interface by reading and writing the shared fields of a TrackService
 * and its Workouts and Waypoints tables. Control calls move one workout through recording, paused
 * and finished states. start hands off to the service. pause and resume keep pause times both in
 * memory and on the row. end finalizes the row, clears the in-memory counters and asks for an
 * upload. When no workout is held in memory, isPaused rebuilds the counters from the newest
 * unfinished row, and the getters then report those restored values.
 */
package com.brimenex.powski.service;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.RemoteException;

import com.brimenex.powski.Tracker;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state of its own beyond the TrackService reference; every call reads or changes that
 * service's fields or database.
 */
class AidlBinder extends Tracker.RemoteServiceStub {

    final TrackService trackService;

    AidlBinder(TrackService trackService) {
        this.trackService = trackService;
    }

    @Override
    public void deleteTrack(String id) throws RemoteException {
        // Deletes the Workouts row with this id, then that workout's waypoints.
        trackService.database.delete("Workouts", "id=?", new String[] { id });
        trackService.database.delete("Waypoints", "workoutId=?", new String[] { String.valueOf(id) });
    }

    @Override
    public String getTrackJson(String key) throws RemoteException {
        HashMap map = trackService.loadWorkout(key);
        return new JSONObject(map).toString();
    }

    @Override
    public String getLocalTrackList() throws RemoteException {
        // The upload is requested before the query runs. Only rows whose serverId is still 0 are
        // listed, so workouts already marked as synced drop out.
        trackService.uploadUnsyncedWorkout(false);
        Cursor c;
        // Rows come newest first by id. Each row becomes a map keyed by column name plus
        // isLocal=true, and the list is serialized as a JSON array, e.g.
        // [{"vertical":120.0,"duration":3600,...,"isLocal":true}].
        c = trackService.database.rawQuery("SELECT vertical,distance,duration,descentDistance,endTime,id FROM Workouts " +
                "WHERE status=? and serverId=0 ORDER BY id DESC",
                new String[] { String.valueOf(TrackService.STATUS_FINISHED) });
        ArrayList list = new ArrayList();
        while (c.moveToNext()) {
            HashMap item = new HashMap();
            item.put("vertical", c.getDouble(0));
            item.put("duration", c.getLong(2));
            // "endTime" is filled from the endTime column (index 4).
            item.put("endTime", c.getLong(4));
            item.put("descentDistance", c.getDouble(3));
            item.put("distance", c.getDouble(1));
            item.put("id", c.getString(5));
            item.put("isLocal", true);
            list.add(item);
        }
        c.close();
        return new JSONArray(list).toString();
    }

    @Override
    public void end() throws RemoteException {
        // The row is written while workoutId is still set, because resetState below sets it to 0.
        // runs comes from countSteepRuns and endTime is stored in epoch seconds.
        ContentValues values = new ContentValues();
        values.put("lastPauseTime", trackService.pauseStartSeconds);
        values.put("status", TrackService.STATUS_FINISHED);
        values.put("runs", getStepCount());
        values.put("endTime", System.currentTimeMillis() / 1000);
        trackService.database.update("Workouts", values,
                "id=?", new String[] { String.valueOf(trackService.workoutId) });
        trackService.correctSpikes();
        trackService.setStatus(TrackService.STATUS_IDLE);
        // The upload is requested only after the row carries the finished status and the in-memory
        // state has been reset.
        resetState();
        trackService.uploadUnsyncedWorkout(false);
    }

    @Override
    public String getTrackPoints() throws RemoteException {
        // Returns "lat,lng|" pairs, e.g. "46.5,7.9|46.6,8.0|". The cursor starts before the first
        // row, so moveToNext reads every row from the first.
        Cursor c = trackService.database
                .rawQuery("SELECT latitude,longitude FROM WayPoints WHERE workoutId=?",
                        new String[] { trackService.workoutId + "" });
        StringBuilder summary = new StringBuilder();
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                double lat = c.getDouble(0);
                double lng = c.getDouble(1);
                summary.append(lat);
                summary.append(",");
                summary.append(lng);
                summary.append("|");
            }
        }
        c.close();
        return summary.toString();
    }

    /**
     * Returns every in-memory tracking counter to zero and the service to idle. workoutId 0 is
     * what isPaused reads as no workout held in memory.
     */
    private void resetState() {
        trackService.lastLocation = null;
        trackService.distance = 0;
        trackService.verticalTotal = 0;
        trackService.maxAngle = 0;
        trackService.ascentDistance = 0;
        trackService.descentDistance = 0;
        trackService.speed = 0;
        trackService.lastVerticalState = 0;
        trackService.runCount = 0;
        trackService.pointIndex = 0;
        trackService.workoutId = 0;
        trackService.pauseStartSeconds = 0;
        trackService.pausedSeconds = 0;
        trackService.setStatus(TrackService.STATUS_IDLE);
    }

    @Override
    public void reset() throws RemoteException {
        // Deletes every workout whose status is other than 3, then the waypoints of the current
        // workoutId. This must run before resetState, which sets workoutId to 0.
        trackService.database.delete("Workouts", "status!=3", new String[] {});
        trackService.database.delete("Waypoints", "workoutId=?", new String[] { String.valueOf(trackService.workoutId) });

        resetState();
    }

    @Override
    public int getState() throws RemoteException {

        return trackService.status;
    }

    @Override
    public double getSpeed() throws RemoteException {
        // Returns descentDistance.
        return trackService.descentDistance;
    }

    @Override
    public double getPace() throws RemoteException {
        return trackService.verticalTotal;
    }

    @Override
    public int getStepCount() throws RemoteException {
        return trackService.countSteepRuns();
    }

    @Override
    public void resume() throws RemoteException {
        if (trackService.status == TrackService.STATUS_PAUSED) {

            long now = System.currentTimeMillis() / 1000;
            // Only a recorded pause start is counted, and abs keeps the added span non-negative.
            // E.g. paused at 1000 and resumed at 1060 adds 60 to pausedSeconds.
            if (trackService.pauseStartSeconds > 0) trackService.pausedSeconds += Math.abs(now - trackService.pauseStartSeconds);
            trackService.setStatus(TrackService.STATUS_RECORDING);
            ContentValues values = new ContentValues();
            // lastPauseTime 0 marks no pause in progress, matching the pauseStartSeconds > 0 check
            // above. The accumulated pause total is persisted with it.
            values.put("lastPauseTime", 0);
            values.put("status", TrackService.STATUS_RECORDING);
            values.put("totalPauseTime", trackService.pausedSeconds);
            trackService.database.update("Workouts", values,
                    "id=?", new String[] { String.valueOf(trackService.workoutId) });
        }
    }

    @Override
    public String getRecordName() throws RemoteException {
        return null;
    }

    @Override
    public double getDistance() throws RemoteException {
        return trackService.distance;
    }

    @Override
    public long getDuration() throws RemoteException {
        // Idle reports 0. While paused the clock stops at pauseStartSeconds; otherwise it runs to
        // now. Example: start 1000, pausedSeconds 60 and now 1400 give 340, while paused at 1300
        // gives 240.
        long duration = 0;
        if (trackService.status != TrackService.STATUS_IDLE) {
            long now = System.currentTimeMillis() / 1000;

            if (trackService.status == TrackService.STATUS_PAUSED) {
                duration = trackService.pauseStartSeconds - trackService.startTimeSeconds - trackService.pausedSeconds;
            } else {
                duration = now - trackService.startTimeSeconds - trackService.pausedSeconds;
            }
        }
        return duration;
    }

    @Override
    public long getStartTime() throws RemoteException {
        return trackService.workoutId;
    }

    @Override
    public void start() throws RemoteException {

        trackService.startWorkout();
    }

    @Override
    public boolean isRunning() throws RemoteException {
        return false;
    }

    @Override
    public void pause() throws RemoteException {
        if (trackService.status == TrackService.STATUS_RECORDING) {

            // Pause start in epoch seconds, read by resume and getDuration. The recording check
            // stops a second pause from overwriting it.
            trackService.pauseStartSeconds = System.currentTimeMillis() / 1000;
            trackService.setStatus(TrackService.STATUS_PAUSED);
            ContentValues values = new ContentValues();
            values.put("lastPauseTime", trackService.pauseStartSeconds);
            values.put("status", TrackService.STATUS_PAUSED);
            trackService.database.update("Workouts", values,
                    "id=?", new String[] { String.valueOf(trackService.workoutId) });
        }
    }

    // Restores the latest unfinished workout from the database; a workout left running is stored as paused.
    @Override
    public boolean isPaused() {
        // Stays true unless no workout is in memory and no unfinished row exists.
        boolean result = true;
        // LEFT JOIN keeps the workout even when it has no waypoints. Ordering by id then waypoint
        // idx, both descending, with LIMIT 0,1 picks the newest unfinished workout paired with its
        // last waypoint.
        Cursor c = trackService.database
                .rawQuery(
                        "SELECT w.distance, w.duration,w.id,w.status,w.totalPauseTime,w.lastPauseTime,w.startTime,"
                                + "WayPoints.latitude, WayPoints.longitude,w.vertical,w.descentDistance, w.maxAngle,w.ascentDistance"
                                + " FROM Workouts as w LEFT JOIN WayPoints ON WayPoints.workoutId = w.id"
                                + " WHERE w.status != ? order by w.id DESC, WayPoints.idx DESC LIMIT 0,1",
                        new String[] { String.valueOf(TrackService.STATUS_FINISHED) });
        // A workout already in memory takes precedence over the database. Its fields are left as
        // they are and only its current status is passed to setStatus again.
        if (c.getCount() <= 0 || trackService.workoutId != 0) {
            c.close();

            if (trackService.workoutId > 0) {
                trackService.setStatus(trackService.status);
            } else {

                result = false;
            }

        } else {
            c.moveToFirst();
            trackService.distance = c.getDouble(c.getColumnIndex("distance"));
            trackService.descentDistance = c.getDouble(c.getColumnIndex("descentDistance"));
            trackService.ascentDistance = c.getDouble(c.getColumnIndex("ascentDistance"));

            trackService.startTimeSeconds = c.getLong(c.getColumnIndex("startTime"));
            trackService.pausedSeconds = c.getLong(c.getColumnIndex("totalPauseTime"));

            trackService.workoutId = c.getLong(c.getColumnIndex("id"));
            trackService.verticalTotal = c.getDouble(c.getColumnIndex("vertical"));
            trackService.maxAngle = c.getDouble(c.getColumnIndex("maxAngle"));
            trackService.pauseStartSeconds = c.getLong(c.getColumnIndex("lastPauseTime"));

            // A workout stored as recording is turned into paused, with the pause start placed
            // where its stored duration ended. E.g. startTime 1000, duration 300 and
            // totalPauseTime 60 give 1360. The row is updated to match.
            if (c.getInt(c.getColumnIndex("status")) == TrackService.STATUS_RECORDING) {
                trackService.pauseStartSeconds = c.getLong(c.getColumnIndex("duration")) + trackService.pausedSeconds + trackService.startTimeSeconds;

                ContentValues values = new ContentValues();
                values.put("lastPauseTime", trackService.pauseStartSeconds);
                values.put("status", TrackService.STATUS_PAUSED);

                trackService.database.update("Workouts", values, "id=?", new String[] { String.valueOf(trackService.workoutId) });

                trackService.setStatus(TrackService.STATUS_PAUSED);

            } else {
                // Any other unfinished status is restored unchanged.
                trackService.setStatus(c.getInt(c.getColumnIndex("status")));
            }
            c.close();
        }

        return result;
    }

}
