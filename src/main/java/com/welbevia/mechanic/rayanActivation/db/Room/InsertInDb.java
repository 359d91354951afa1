/*
 * Replaces the table contents with one schedule on a background thread: every row is deleted, then
 * the first argument is inserted.
 */
package com.welbevia.mechanic.rayanActivation.db.Room;

import android.os.AsyncTask;

public class InsertInDb extends AsyncTask<EcuAssignmentFlow ,Void,Void> {
    private EcuAssignmentFlowDAO dao;

    public InsertInDb(EcuAssignmentFlowDAO dao) {
        this.dao = dao;
    }

    @Override
    protected Void doInBackground(EcuAssignmentFlow... ecuAssignmentFlows) {
        dao.deleteAllSchedules();
        dao.insertSchedules(ecuAssignmentFlows[0]);
        return null;
    }


}
