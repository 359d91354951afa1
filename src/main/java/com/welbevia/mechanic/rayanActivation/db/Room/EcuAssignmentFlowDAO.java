/*
 * Declares the operations on the schedule table: insert one row, delete by row id, by ecuId or all
 * rows, read all rows, and count them.
 */
package com.welbevia.mechanic.rayanActivation.db.Room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface EcuAssignmentFlowDAO {
    /**
     * ABORT makes inserting a row whose id already exists throw instead of replacing it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertSchedules (EcuAssignmentFlow ecu);

    @Delete
    void deleteSchedule (EcuAssignmentFlow ecu);


    @Query("SELECT * FROM ecuassignmentflow")
    List<EcuAssignmentFlow> getAllSchedules();

    @Query("SELECT COUNT(*) FROM ecuassignmentflow")
    int getScheduleLen();

    @Query("DELETE FROM EcuAssignmentFlow")
    void deleteAllSchedules();


    @Query("DELETE FROM EcuAssignmentFlow WHERE ecuId = :ecuId")
    void deleteSchedule(int ecuId);
}
