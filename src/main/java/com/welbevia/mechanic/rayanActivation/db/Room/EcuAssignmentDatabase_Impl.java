/*
 * Builds and checks the SQLite database behind the abstract schedule database. createOpenHelper
 * wires a delegate that creates, validates and reports on the single EcuAssignmentFlow table.
 * createInvalidationTracker lets observers see writes to that table, and dao hands out one shared
 * DAO. The open helper calls createAllTables on a fresh file, onValidateSchema after creation or
 * migration, and onOpen once the connection is ready, so the CREATE text and the validation
 * columns must describe the same table. clearAllTables and the DAO both work on the connection
 * this helper opens.
 */
package com.welbevia.mechanic.rayanActivation.db.Room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EcuAssignmentDatabase_Impl extends EcuAssignmentDatabase{
  // Written once under the lock in dao and read without it; volatile makes the finished DAO
  // visible to other threads.
  private volatile EcuAssignmentFlowDAO _ecuAssignmentFlowDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed here must match the version in the @Database annotation; the two hash strings
    // let the helper tell whether an existing file holds this exact schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Text columns have no NOT NULL because they map to nullable Java strings, while id and
        // the number columns are NOT NULL as they come from primitive fields.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EcuAssignmentFlow` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `manufactureId` INTEGER NOT NULL, `manufactureString` TEXT, `carId` INTEGER NOT NULL, `carString` TEXT, `carTypeId` INTEGER NOT NULL, `carTypeString` TEXT, `ecuTypeId` INTEGER NOT NULL, `ecuTypeString` TEXT, `ecuId` INTEGER NOT NULL, `ecuName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash in the bookkeeping table so later opens can compare it
        // with the hash given to the helper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '83b3ce8bcba9b014f0259aba71a20144')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when a destructive migration wipes the file; after the table is dropped each
        // registered callback is told.
        _db.execSQL("DROP TABLE IF EXISTS `EcuAssignmentFlow`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection and invalidation tracker are set before user callbacks run, so a callback
        // that queries or observes in onOpen finds them ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migration steps change tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout of the table: the boolean is NOT NULL, and the number is the primary key
        // position, 1 for id and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsEcuAssignmentFlow = new HashMap<String, TableInfo.Column>(11);
        _columnsEcuAssignmentFlow.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcuAssignmentFlow.put("manufactureId", new TableInfo.Column("manufactureId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcuAssignmentFlow.put("manufactureString", new TableInfo.Column("manufactureString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcuAssignmentFlow.put("carId", new TableInfo.Column("carId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcuAssignmentFlow.put("carString", new TableInfo.Column("carString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcuAssignmentFlow.put("carTypeId", new TableInfo.Column("carTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcuAssignmentFlow.put("carTypeString", new TableInfo.Column("carTypeString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcuAssignmentFlow.put("ecuTypeId", new TableInfo.Column("ecuTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcuAssignmentFlow.put("ecuTypeString", new TableInfo.Column("ecuTypeString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcuAssignmentFlow.put("ecuId", new TableInfo.Column("ecuId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEcuAssignmentFlow.put("ecuName", new TableInfo.Column("ecuName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEcuAssignmentFlow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEcuAssignmentFlow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEcuAssignmentFlow = new TableInfo("EcuAssignmentFlow", _columnsEcuAssignmentFlow, _foreignKeysEcuAssignmentFlow, _indicesEcuAssignmentFlow);
        final TableInfo _existingEcuAssignmentFlow = TableInfo.read(_db, "EcuAssignmentFlow");
        // Any difference from the layout read from the file, for example a missing ecuName column,
        // returns false with both layouts in the message, and opening the database fails.
        if (! _infoEcuAssignmentFlow.equals(_existingEcuAssignmentFlow)) {
          return new RoomOpenHelper.ValidationResult(false, "EcuAssignmentFlow(com.welbevia.mechanic.rayanActivation.db.Room.EcuAssignmentFlow).\n"
                  + " Expected:\n" + _infoEcuAssignmentFlow + "\n"
                  + " Found:\n" + _existingEcuAssignmentFlow);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "83b3ce8bcba9b014f0259aba71a20144", "7f697ada40accbceca642377d732688d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text tables or views, so both maps are empty and only EcuAssignmentFlow is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EcuAssignmentFlow");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EcuAssignmentFlow`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, checkpointing the write-ahead log so VACUUM can shrink
      // the file; VACUUM is skipped while an outer transaction is open because SQLite cannot
      // vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(EcuAssignmentFlowDAO.class, EcuAssignmentFlowDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so none are returned.
    return Arrays.asList();
  }

  @Override
  public EcuAssignmentFlowDAO dao() {
    // The unlocked read serves the common case, and the second check inside the lock keeps two
    // threads from each building a DAO.
    if (_ecuAssignmentFlowDAO != null) {
      return _ecuAssignmentFlowDAO;
    } else {
      synchronized(this) {
        if(_ecuAssignmentFlowDAO == null) {
          _ecuAssignmentFlowDAO = new EcuAssignmentFlowDAO_Impl(this);
        }
        return _ecuAssignmentFlowDAO;
      }
    }
  }
}
