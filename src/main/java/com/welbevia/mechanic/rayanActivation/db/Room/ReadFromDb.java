/*
 * Reads every schedule on a background thread and hands the list to the callback from
 * onPostExecute, which AsyncTask runs on the main thread; an empty table gives an empty list.
 */
package com.welbevia.mechanic.rayanActivation.db.Room;

import android.os.AsyncTask;

import java.util.List;

public class ReadFromDb extends AsyncTask <Void ,Void ,List<EcuAssignmentFlow>> {
    private EcuAssignmentFlowDAO dao;
    private RoomDbCallback<List<EcuAssignmentFlow>> callback;

    public ReadFromDb(EcuAssignmentFlowDAO dao , RoomDbCallback<List<EcuAssignmentFlow>> callback) {
        this.dao = dao;
        this.callback = callback;
    }


    @Override
    protected List<EcuAssignmentFlow> doInBackground(Void... voids) {
        return dao.getAllSchedules();
    }

    @Override
    protected void onPostExecute(List<EcuAssignmentFlow> ecuAssignmentFlows) {
        callback.onRead(ecuAssignmentFlows);
    }


}
