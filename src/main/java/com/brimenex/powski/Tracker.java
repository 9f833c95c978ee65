package com.brimenex.powski;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The tracker binder interface served by TrackService and implemented by AidlBinder. Status is 0
 * idle, 1 running or 2 paused.
 */
public interface Tracker extends IInterface {

    void deleteTrack(String id) throws RemoteException;

    String getTrackJson(String id) throws RemoteException;

    String getLocalTrackList() throws RemoteException;

    void end() throws RemoteException;

    String getTrackPoints() throws RemoteException;

    void reset() throws RemoteException;

    int getState() throws RemoteException;

    double getSpeed() throws RemoteException;

    double getPace() throws RemoteException;

    int getStepCount() throws RemoteException;

    void resume() throws RemoteException;

    String getRecordName() throws RemoteException;

    double getDistance() throws RemoteException;

    long getDuration() throws RemoteException;

    long getStartTime() throws RemoteException;

    void start() throws RemoteException;

    boolean isRunning() throws RemoteException;

    void pause() throws RemoteException;

    boolean isPaused() throws RemoteException;

    /**
     * The service runs in the app's process, so the binder a connection receives is this stub
     * itself and asInterface hands back its local interface.
     */
    abstract class RemoteServiceStub extends Binder implements Tracker {
        /**
         * The key attachInterface stores and queryLocalInterface looks up; both sides use this one
         * string.
         */
        private static final String DESCRIPTOR = "com.brimenex.powski.Tracker";

        public RemoteServiceStub() {
            // Registers this object as its own local interface, which asInterface relies on.
            attachInterface(this, DESCRIPTOR);
        }

        public static Tracker asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Only a binder made in this process answers the descriptor; for any other the lookup
            // gives null.
            return (Tracker) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, as IInterface requires.
            return this;
        }
    }
}
