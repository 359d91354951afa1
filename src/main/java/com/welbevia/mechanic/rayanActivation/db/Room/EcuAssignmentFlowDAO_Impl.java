/*
 * Carries out the schedule DAO over the shared RoomDatabase. Each write wraps its statement in a
 * transaction, and each read runs a pooled query and turns the cursor into entities or a count.
 * The insert and delete adapters and two shared delete statements are built once in the
 * constructor and reused on every call. One instance is therefore meant to serve the whole
 * database, as dao in the database class arranges.
 */
package com.welbevia.mechanic.rayanActivation.db.Room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EcuAssignmentFlowDAO_Impl implements EcuAssignmentFlowDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EcuAssignmentFlow> __insertionAdapterOfEcuAssignmentFlow;

  private final EntityDeletionOrUpdateAdapter<EcuAssignmentFlow> __deletionAdapterOfEcuAssignmentFlow;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSchedule;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSchedules;

  public EcuAssignmentFlowDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEcuAssignmentFlow = new EntityInsertionAdapter<EcuAssignmentFlow>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity with id 0 gets the next row id, while
        // an entity with id 5 is inserted as 5 and aborts if row 5 exists.
        return "INSERT OR ABORT INTO `EcuAssignmentFlow` (`id`,`manufactureId`,`manufactureString`,`carId`,`carString`,`carTypeId`,`carTypeString`,`ecuTypeId`,`ecuTypeString`,`ecuId`,`ecuName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EcuAssignmentFlow value) {
        // Parameters are bound in the column order of the INSERT text; a null label binds NULL,
        // since bindString does not accept null.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.manufactureId);
        if (value.manufactureString == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.manufactureString);
        }
        stmt.bindLong(4, value.carId);
        if (value.carString == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.carString);
        }
        stmt.bindLong(6, value.carTypeId);
        if (value.carTypeString == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.carTypeString);
        }
        stmt.bindLong(8, value.ecuTypeId);
        if (value.ecuTypeString == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.ecuTypeString);
        }
        stmt.bindLong(10, value.ecuId);
        if (value.ecuName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.ecuName);
        }
      }
    };
    this.__deletionAdapterOfEcuAssignmentFlow = new EntityDeletionOrUpdateAdapter<EcuAssignmentFlow>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only id, so the other fields of the passed entity are ignored, and an
        // entity whose id is not in the table deletes nothing.
        return "DELETE FROM `EcuAssignmentFlow` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EcuAssignmentFlow value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Shared statements are compiled once and handed out by acquire; release returns them for
    // reuse, which is why both delete methods release in finally.
    this.__preparedStmtOfDeleteSchedule = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EcuAssignmentFlow WHERE ecuId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSchedules = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EcuAssignmentFlow";
        return _query;
      }
    };
  }

  @Override
  public void insertSchedules(final EcuAssignmentFlow ecu) {
    // Guards against calling this blocking method inside a suspending transaction; the explicit
    // transaction makes the insert all or nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A duplicate id makes INSERT OR ABORT throw; finally still ends the transaction without
      // marking it successful, so it rolls back.
      __insertionAdapterOfEcuAssignmentFlow.insert(ecu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSchedule(final EcuAssignmentFlow ecu) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEcuAssignmentFlow.handle(ecu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSchedule(final int ecuId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSchedule.acquire();
    int _argIndex = 1;
    // The int ecuId is widened to long when bound; every row with that ecuId is removed, and a
    // value with no match changes nothing.
    _stmt.bindLong(_argIndex, ecuId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSchedule.release(_stmt);
    }
  }

  @Override
  public void deleteAllSchedules() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSchedules.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSchedules.release(_stmt);
    }
  }

  @Override
  public List<EcuAssignmentFlow> getAllSchedules() {
    final String _sql = "SELECT * FROM ecuassignmentflow";
    // Acquires a pooled query with no bound arguments; it is released in finally together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor without copying it into memory, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, so the mapping does not depend on the
      // column order of SELECT *; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfManufactureId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufactureId");
      final int _cursorIndexOfManufactureString = CursorUtil.getColumnIndexOrThrow(_cursor, "manufactureString");
      final int _cursorIndexOfCarId = CursorUtil.getColumnIndexOrThrow(_cursor, "carId");
      final int _cursorIndexOfCarString = CursorUtil.getColumnIndexOrThrow(_cursor, "carString");
      final int _cursorIndexOfCarTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "carTypeId");
      final int _cursorIndexOfCarTypeString = CursorUtil.getColumnIndexOrThrow(_cursor, "carTypeString");
      final int _cursorIndexOfEcuTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecuTypeId");
      final int _cursorIndexOfEcuTypeString = CursorUtil.getColumnIndexOrThrow(_cursor, "ecuTypeString");
      final int _cursorIndexOfEcuId = CursorUtil.getColumnIndexOrThrow(_cursor, "ecuId");
      final int _cursorIndexOfEcuName = CursorUtil.getColumnIndexOrThrow(_cursor, "ecuName");
      // Presized with the row count; an empty table yields an empty list, never null.
      final List<EcuAssignmentFlow> _result = new ArrayList<EcuAssignmentFlow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EcuAssignmentFlow _item;
        _item = new EcuAssignmentFlow();
        // id is read with getInt to match the int field, while text columns are checked with
        // isNull first so that NULL becomes null.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.manufactureId = _cursor.getLong(_cursorIndexOfManufactureId);
        if (_cursor.isNull(_cursorIndexOfManufactureString)) {
          _item.manufactureString = null;
        } else {
          _item.manufactureString = _cursor.getString(_cursorIndexOfManufactureString);
        }
        _item.carId = _cursor.getLong(_cursorIndexOfCarId);
        if (_cursor.isNull(_cursorIndexOfCarString)) {
          _item.carString = null;
        } else {
          _item.carString = _cursor.getString(_cursorIndexOfCarString);
        }
        _item.carTypeId = _cursor.getLong(_cursorIndexOfCarTypeId);
        if (_cursor.isNull(_cursorIndexOfCarTypeString)) {
          _item.carTypeString = null;
        } else {
          _item.carTypeString = _cursor.getString(_cursorIndexOfCarTypeString);
        }
        _item.ecuTypeId = _cursor.getLong(_cursorIndexOfEcuTypeId);
        if (_cursor.isNull(_cursorIndexOfEcuTypeString)) {
          _item.ecuTypeString = null;
        } else {
          _item.ecuTypeString = _cursor.getString(_cursorIndexOfEcuTypeString);
        }
        _item.ecuId = _cursor.getLong(_cursorIndexOfEcuId);
        if (_cursor.isNull(_cursorIndexOfEcuName)) {
          _item.ecuName = null;
        } else {
          _item.ecuName = _cursor.getString(_cursorIndexOfEcuName);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getScheduleLen() {
    final String _sql = "SELECT COUNT(*) FROM ecuassignmentflow";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row, so the 0 fallback only covers a cursor with no rows at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every field is a primitive or a String.
    return Collections.emptyList();
  }
}
