package com.welbevia.mechanic.rayanActivation.db.Room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/*
this class is a child of `room` class
contains all schedules of ecu flow
 */
@Database(entities = {EcuAssignmentFlow.class},version = 3 , exportSchema = false)
public abstract class EcuAssignmentDatabase extends RoomDatabase {
    // has some DAO functions for work with table in Db
    public abstract EcuAssignmentFlowDAO dao();
}
