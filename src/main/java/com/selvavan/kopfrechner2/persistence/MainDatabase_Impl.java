/*
 * Implements the SQLite database on top of Room. On a fresh file it creates six tables and two
 * indices at schema version 4, and on each open it checks that every table still has the expected
 * columns, primary keys and indices. Room's open helper drives the lifecycle: createAllTables runs
 * on a new file, onPreMigrate runs before migrations, onValidateSchema compares layouts, and
 * onOpen binds the invalidation tracker to the live connection. The same six table names appear in
 * creation, dropping, validation, invalidation tracking and clearAllTables, so adding or renaming
 * a table means editing every one of those places and the identity hash together. DAO getters
 * build each DAO once, lazily, and pass this database to it.
 */
package com.selvavan.kopfrechner2.persistence;

import android.content.Context;
import android.database.Cursor;

import com.selvavan.kopfrechner2.persistence.dao.CalculationDao;
import com.selvavan.kopfrechner2.persistence.dao.CalculationDao_Impl;
import com.selvavan.kopfrechner2.persistence.dao.ChallengeDao;
import com.selvavan.kopfrechner2.persistence.dao.ChallengeDao_Impl;
import com.selvavan.kopfrechner2.persistence.dao.ChallengeExecutionDao;
import com.selvavan.kopfrechner2.persistence.dao.ChallengeExecutionDao_Impl;
import com.selvavan.kopfrechner2.persistence.dao.ConfigurationDao;
import com.selvavan.kopfrechner2.persistence.dao.ConfigurationDao_Impl;
import com.selvavan.kopfrechner2.persistence.dao.PointHistoryDao;
import com.selvavan.kopfrechner2.persistence.dao.PointHistoryDao_Impl;
import com.selvavan.kopfrechner2.persistence.dao.TrainingDao;
import com.selvavan.kopfrechner2.persistence.dao.TrainingDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MainDatabase_Impl extends MainDatabase {
  // Each DAO field stays null until its getter first runs; volatile lets the unlocked null check
  // in the getter see a fully constructed instance even when another thread wrote it.
  private volatile CalculationDao _calculationDao;

  private volatile ChallengeDao _challengeDao;

  private volatile ChallengeExecutionDao _challengeExecutionDao;

  private volatile ConfigurationDao _configurationDao;

  private volatile PointHistoryDao _pointHistoryDao;

  private volatile TrainingDao _trainingDao;

  // Builds the open helper Room uses for connections: the delegate below supplies the creation,
  // validation and migration hooks, and the factory from the configuration creates the helper
  // under the configured name. A null name is passed through unchanged, which the SQLite open
  // helper treats as an in-memory database.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 4 given to the delegate is the schema version that RoomOpenHelper compares with the
    // version stored in the file to decide whether to create, migrate or just open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      // Runs only on a file without a schema; every statement uses IF NOT EXISTS, so an existing
      // table is left as it is rather than making the whole creation fail.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // No foreign keys are declared, so training_id here is a plain integer: deleting a
        // Training row leaves its Calculation rows in place, and nothing in the schema stops an id
        // that matches no training.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Calculation` (`calculation` TEXT NOT NULL, `order` INTEGER NOT NULL, `user_result` INTEGER, `user_result_divided_by` INTEGER NOT NULL, `correct_result` INTEGER NOT NULL, `correct_result_divided_by` INTEGER NOT NULL, `started_at` INTEGER NOT NULL, `finished_at` INTEGER, `tries` INTEGER NOT NULL, `correct` INTEGER NOT NULL, `calculation_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `training_id` INTEGER NOT NULL)");
        // challenge_id is nullable, so a training can exist without a challenge, while
        // configuration_id is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Training` (`current_calculation` INTEGER NOT NULL, `finished_at` INTEGER, `started_at` INTEGER NOT NULL, `wrong_results` INTEGER NOT NULL, `finished_results` INTEGER NOT NULL, `challenge_id` INTEGER, `training_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `configuration_id` INTEGER NOT NULL)");
        // The index on started_at serves lookups and sorting by start time; validation below
        // expects exactly this name as a non-unique index on that single column.
        db.execSQL("CREATE INDEX IF NOT EXISTS `training_started_at_index` ON `Training` (`started_at`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Challenge` (`name` TEXT NOT NULL, `repetition` INTEGER NOT NULL, `weekdays` TEXT NOT NULL, `timeOfDay` INTEGER NOT NULL, `endDate` INTEGER, `configuration_id` INTEGER NOT NULL, `disabled` INTEGER NOT NULL, `points` INTEGER NOT NULL, `challenge_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // configuration_id is the only primary key declared without NOT NULL, which is why its
        // validation entry below passes notNull false; changing only one of the two would make
        // every later open fail validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Configuration` (`total_calculations` INTEGER NOT NULL, `time_limit_seconds` INTEGER NOT NULL, `max_tries` INTEGER NOT NULL, `max_number` INTEGER NOT NULL, `negative_numbers` INTEGER NOT NULL, `addition` INTEGER NOT NULL, `subtraction` INTEGER NOT NULL, `multiplication` INTEGER NOT NULL, `division` INTEGER NOT NULL, `divisor_limit` INTEGER NOT NULL, `configuration_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // challenge_id is the primary key without AUTOINCREMENT, so the table holds at most one
        // row per challenge; a second insert with the same id conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChallengeExecution` (`execution` INTEGER NOT NULL, `challenge_id` INTEGER NOT NULL, PRIMARY KEY(`challenge_id`))");
        // training_id is required here while challenge_id may be null, matching the nullable
        // challenge link in Training.
        db.execSQL("CREATE TABLE IF NOT EXISTS `point_history` (`date` INTEGER NOT NULL, `training_id` INTEGER NOT NULL, `challenge_id` INTEGER, `speed_bonus` INTEGER NOT NULL, `points` INTEGER NOT NULL, `shown_to_user` INTEGER NOT NULL, `point_history_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `point_date_index` ON `point_history` (`date`)");
        // The master table keeps the schema identity hash in a single row; INSERT OR REPLACE keeps
        // that row unique, and the stored hash must equal the first hash passed to RoomOpenHelper
        // below so later opens recognise this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b9d19e1a215bacc27456825d9052241')");
      }

      // Drops the six data tables in creation order; IF EXISTS lets this run on a file where some
      // are missing. The master table is not dropped here.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Calculation`");
        db.execSQL("DROP TABLE IF EXISTS `Training`");
        db.execSQL("DROP TABLE IF EXISTS `Challenge`");
        db.execSQL("DROP TABLE IF EXISTS `Configuration`");
        db.execSQL("DROP TABLE IF EXISTS `ChallengeExecution`");
        db.execSQL("DROP TABLE IF EXISTS `point_history`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      // Runs before migration steps and drops each trigger whose name starts with
      // room_fts_content_sync_, leaving every other trigger in place.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Drop the FTS content sync triggers before migrating
        final ArrayList<String> _triggers = new ArrayList<String>();
        // All trigger names are copied into a list and the cursor is closed before any DROP runs,
        // so sqlite_master is not changed while it is still being read.
        final Cursor _cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _triggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        // For example, with triggers named room_fts_content_sync_a_BEFORE_UPDATE and audit_log,
        // only the first is dropped.
        for (String _trigger : _triggers) {
          if (_trigger.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS " + _trigger);
          }
        }
      }

      // Nothing is restored after migration; createAllTables creates no triggers, so there are
      // none to recreate.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Stores the open connection in mDatabase and starts invalidation tracking on it, so
      // observers of the six tables are told about writes made through this connection.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      // Builds the expected layout of each table, reads the actual layout from the file and,
      // checking in creation order, returns a failed result for the first table that differs. The
      // result is valid only when all six match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The capacity of 12 matches the twelve columns; a column present in the file but missing
        // here, or the reverse, makes the comparison below fail.
        final HashMap<String, TableInfo.Column> _columnsCalculation = new HashMap<String, TableInfo.Column>(12);
        // The Column arguments are name, declared type, notNull, position in the primary key (0
        // for none), default value and a flag for where the definition came from. For example,
        // calculation_id below gets notNull true and position 1 to match INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL.
        _columnsCalculation.put("calculation", new TableInfo.Column("calculation", "TEXT", true, 0, null, 1));
        _columnsCalculation.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsCalculation.put("user_result", new TableInfo.Column("user_result", "INTEGER", false, 0, null, 1));
        _columnsCalculation.put("user_result_divided_by", new TableInfo.Column("user_result_divided_by", "INTEGER", true, 0, null, 1));
        _columnsCalculation.put("correct_result", new TableInfo.Column("correct_result", "INTEGER", true, 0, null, 1));
        _columnsCalculation.put("correct_result_divided_by", new TableInfo.Column("correct_result_divided_by", "INTEGER", true, 0, null, 1));
        _columnsCalculation.put("started_at", new TableInfo.Column("started_at", "INTEGER", true, 0, null, 1));
        _columnsCalculation.put("finished_at", new TableInfo.Column("finished_at", "INTEGER", false, 0, null, 1));
        _columnsCalculation.put("tries", new TableInfo.Column("tries", "INTEGER", true, 0, null, 1));
        _columnsCalculation.put("correct", new TableInfo.Column("correct", "INTEGER", true, 0, null, 1));
        _columnsCalculation.put("calculation_id", new TableInfo.Column("calculation_id", "INTEGER", true, 1, null, 1));
        _columnsCalculation.put("training_id", new TableInfo.Column("training_id", "INTEGER", true, 0, null, 1));
        // Empty foreign key and index sets mean the expected Calculation table has neither,
        // matching the CREATE statement above.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalculation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalculation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalculation = new TableInfo("Calculation", _columnsCalculation, _foreignKeysCalculation, _indicesCalculation);
        final TableInfo _existingCalculation = TableInfo.read(db, "Calculation");
        if (!_infoCalculation.equals(_existingCalculation)) {
          // The message names the table and its model class, then the expected and found layouts;
          // Room surfaces it when the open fails.
          return new RoomOpenHelper.ValidationResult(false, "Calculation(com.selvavan.kopfrechner2.persistence.model.Calculation).\n"
                  + " Expected:\n" + _infoCalculation + "\n"
                  + " Found:\n" + _existingCalculation);
        }
        final HashMap<String, TableInfo.Column> _columnsTraining = new HashMap<String, TableInfo.Column>(8);
        _columnsTraining.put("current_calculation", new TableInfo.Column("current_calculation", "INTEGER", true, 0, null, 1));
        _columnsTraining.put("finished_at", new TableInfo.Column("finished_at", "INTEGER", false, 0, null, 1));
        _columnsTraining.put("started_at", new TableInfo.Column("started_at", "INTEGER", true, 0, null, 1));
        _columnsTraining.put("wrong_results", new TableInfo.Column("wrong_results", "INTEGER", true, 0, null, 1));
        _columnsTraining.put("finished_results", new TableInfo.Column("finished_results", "INTEGER", true, 0, null, 1));
        _columnsTraining.put("challenge_id", new TableInfo.Column("challenge_id", "INTEGER", false, 0, null, 1));
        _columnsTraining.put("training_id", new TableInfo.Column("training_id", "INTEGER", true, 1, null, 1));
        _columnsTraining.put("configuration_id", new TableInfo.Column("configuration_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTraining = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTraining = new HashSet<TableInfo.Index>(1);
        // Listed as a non-unique index on started_at to mirror the CREATE INDEX statement; a
        // renamed or unique index in the file fails validation.
        _indicesTraining.add(new TableInfo.Index("training_started_at_index", false, Arrays.asList("started_at")));
        final TableInfo _infoTraining = new TableInfo("Training", _columnsTraining, _foreignKeysTraining, _indicesTraining);
        final TableInfo _existingTraining = TableInfo.read(db, "Training");
        if (!_infoTraining.equals(_existingTraining)) {
          return new RoomOpenHelper.ValidationResult(false, "Training(com.selvavan.kopfrechner2.persistence.model.Training).\n"
                  + " Expected:\n" + _infoTraining + "\n"
                  + " Found:\n" + _existingTraining);
        }
        final HashMap<String, TableInfo.Column> _columnsChallenge = new HashMap<String, TableInfo.Column>(9);
        _columnsChallenge.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChallenge.put("repetition", new TableInfo.Column("repetition", "INTEGER", true, 0, null, 1));
        _columnsChallenge.put("weekdays", new TableInfo.Column("weekdays", "TEXT", true, 0, null, 1));
        _columnsChallenge.put("timeOfDay", new TableInfo.Column("timeOfDay", "INTEGER", true, 0, null, 1));
        _columnsChallenge.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, 1));
        _columnsChallenge.put("configuration_id", new TableInfo.Column("configuration_id", "INTEGER", true, 0, null, 1));
        _columnsChallenge.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0, null, 1));
        _columnsChallenge.put("points", new TableInfo.Column("points", "INTEGER", true, 0, null, 1));
        _columnsChallenge.put("challenge_id", new TableInfo.Column("challenge_id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChallenge = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChallenge = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChallenge = new TableInfo("Challenge", _columnsChallenge, _foreignKeysChallenge, _indicesChallenge);
        final TableInfo _existingChallenge = TableInfo.read(db, "Challenge");
        if (!_infoChallenge.equals(_existingChallenge)) {
          return new RoomOpenHelper.ValidationResult(false, "Challenge(com.selvavan.kopfrechner2.persistence.model.Challenge).\n"
                  + " Expected:\n" + _infoChallenge + "\n"
                  + " Found:\n" + _existingChallenge);
        }
        final HashMap<String, TableInfo.Column> _columnsConfiguration = new HashMap<String, TableInfo.Column>(11);
        _columnsConfiguration.put("total_calculations", new TableInfo.Column("total_calculations", "INTEGER", true, 0, null, 1));
        _columnsConfiguration.put("time_limit_seconds", new TableInfo.Column("time_limit_seconds", "INTEGER", true, 0, null, 1));
        _columnsConfiguration.put("max_tries", new TableInfo.Column("max_tries", "INTEGER", true, 0, null, 1));
        _columnsConfiguration.put("max_number", new TableInfo.Column("max_number", "INTEGER", true, 0, null, 1));
        _columnsConfiguration.put("negative_numbers", new TableInfo.Column("negative_numbers", "INTEGER", true, 0, null, 1));
        _columnsConfiguration.put("addition", new TableInfo.Column("addition", "INTEGER", true, 0, null, 1));
        _columnsConfiguration.put("subtraction", new TableInfo.Column("subtraction", "INTEGER", true, 0, null, 1));
        _columnsConfiguration.put("multiplication", new TableInfo.Column("multiplication", "INTEGER", true, 0, null, 1));
        _columnsConfiguration.put("division", new TableInfo.Column("division", "INTEGER", true, 0, null, 1));
        _columnsConfiguration.put("divisor_limit", new TableInfo.Column("divisor_limit", "INTEGER", true, 0, null, 1));
        // notNull false mirrors the missing NOT NULL on configuration_id in the CREATE statement,
        // while position 1 still marks it as the primary key.
        _columnsConfiguration.put("configuration_id", new TableInfo.Column("configuration_id", "INTEGER", false, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfiguration = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfiguration = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfiguration = new TableInfo("Configuration", _columnsConfiguration, _foreignKeysConfiguration, _indicesConfiguration);
        final TableInfo _existingConfiguration = TableInfo.read(db, "Configuration");
        if (!_infoConfiguration.equals(_existingConfiguration)) {
          return new RoomOpenHelper.ValidationResult(false, "Configuration(com.selvavan.kopfrechner2.persistence.model.Configuration).\n"
                  + " Expected:\n" + _infoConfiguration + "\n"
                  + " Found:\n" + _existingConfiguration);
        }
        final HashMap<String, TableInfo.Column> _columnsChallengeExecution = new HashMap<String, TableInfo.Column>(2);
        _columnsChallengeExecution.put("execution", new TableInfo.Column("execution", "INTEGER", true, 0, null, 1));
        // Primary key position 1 matches PRIMARY KEY(challenge_id) in the CREATE statement.
        _columnsChallengeExecution.put("challenge_id", new TableInfo.Column("challenge_id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChallengeExecution = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChallengeExecution = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChallengeExecution = new TableInfo("ChallengeExecution", _columnsChallengeExecution, _foreignKeysChallengeExecution, _indicesChallengeExecution);
        final TableInfo _existingChallengeExecution = TableInfo.read(db, "ChallengeExecution");
        if (!_infoChallengeExecution.equals(_existingChallengeExecution)) {
          return new RoomOpenHelper.ValidationResult(false, "ChallengeExecution(com.selvavan.kopfrechner2.persistence.model.ChallengeExecution).\n"
                  + " Expected:\n" + _infoChallengeExecution + "\n"
                  + " Found:\n" + _existingChallengeExecution);
        }
        final HashMap<String, TableInfo.Column> _columnsPointHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsPointHistory.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsPointHistory.put("training_id", new TableInfo.Column("training_id", "INTEGER", true, 0, null, 1));
        _columnsPointHistory.put("challenge_id", new TableInfo.Column("challenge_id", "INTEGER", false, 0, null, 1));
        _columnsPointHistory.put("speed_bonus", new TableInfo.Column("speed_bonus", "INTEGER", true, 0, null, 1));
        _columnsPointHistory.put("points", new TableInfo.Column("points", "INTEGER", true, 0, null, 1));
        _columnsPointHistory.put("shown_to_user", new TableInfo.Column("shown_to_user", "INTEGER", true, 0, null, 1));
        _columnsPointHistory.put("point_history_id", new TableInfo.Column("point_history_id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPointHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPointHistory = new HashSet<TableInfo.Index>(1);
        // The point_date_index entry must match the CREATE INDEX statement: same name, not unique,
        // and only the date column.
        _indicesPointHistory.add(new TableInfo.Index("point_date_index", false, Arrays.asList("date")));
        final TableInfo _infoPointHistory = new TableInfo("point_history", _columnsPointHistory, _foreignKeysPointHistory, _indicesPointHistory);
        final TableInfo _existingPointHistory = TableInfo.read(db, "point_history");
        if (!_infoPointHistory.equals(_existingPointHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "point_history(com.selvavan.kopfrechner2.persistence.model.PointHistory).\n"
                  + " Expected:\n" + _infoPointHistory + "\n"
                  + " Found:\n" + _existingPointHistory);
        }
        // Reached only when all six tables match, which lets the open complete.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6b9d19e1a215bacc27456825d9052241", "4884fd2718e9ee6ae5cc126be033c02f");
    final Context _context = config.context;
    final String _name = config.name;
    // A missing context is rejected before the factory runs, because the helper configuration
    // builder needs one.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  // Registers the six tables for change notification; the empty maps mean there are no FTS shadow
  // tables and no views, so only writes to these tables reach observers.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Calculation","Training","Challenge","Configuration","ChallengeExecution","point_history");
  }

  // Empties all six tables in one transaction and refuses to run on the main thread; if any DELETE
  // throws, setTransactionSuccessful is skipped and endTransaction rolls back every deletion.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted but AUTOINCREMENT counters are kept, so new ids carry on: if
      // calculation_id reached 50 before clearing, the next insert gets 51.
      _db.execSQL("DELETE FROM `Calculation`");
      _db.execSQL("DELETE FROM `Training`");
      _db.execSQL("DELETE FROM `Challenge`");
      _db.execSQL("DELETE FROM `Configuration`");
      _db.execSQL("DELETE FROM `ChallengeExecution`");
      _db.execSQL("DELETE FROM `point_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs whether or not the deletes committed: a full WAL checkpoint copies logged pages into
      // the main file, and the cursor is closed at once because only that side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM then rebuilds the file to return freed space, but only when no transaction is still
      // open, because SQLite cannot vacuum inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports, so Room can match
  // them against the converters supplied when the database was built.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TrainingDao.class, TrainingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalculationDao.class, CalculationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConfigurationDao.class, ConfigurationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChallengeDao.class, ChallengeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChallengeExecutionDao.class, ChallengeExecutionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PointHistoryDao.class, PointHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation: the unlocked read serves the common case, and the locked
  // re-check means only one TrainingDao_Impl is built even if two threads arrive together. The
  // lock is this database object, which all six getters share.
  @Override
  public TrainingDao trainingDao() {
    if (_trainingDao != null) {
      return _trainingDao;
    } else {
      synchronized(this) {
        if(_trainingDao == null) {
          _trainingDao = new TrainingDao_Impl(this);
        }
        return _trainingDao;
      }
    }
  }

  // Same lazy pattern as trainingDao, building one CalculationDao_Impl bound to this database on
  // first use.
  @Override
  public CalculationDao calculationDao() {
    if (_calculationDao != null) {
      return _calculationDao;
    } else {
      synchronized(this) {
        if(_calculationDao == null) {
          _calculationDao = new CalculationDao_Impl(this);
        }
        return _calculationDao;
      }
    }
  }

  // Builds ConfigurationDao_Impl once under the shared database lock; later calls return the
  // cached instance without locking.
  @Override
  public ConfigurationDao configurationDao() {
    if (_configurationDao != null) {
      return _configurationDao;
    } else {
      synchronized(this) {
        if(_configurationDao == null) {
          _configurationDao = new ConfigurationDao_Impl(this);
        }
        return _configurationDao;
      }
    }
  }

  // One ChallengeDao_Impl per database instance, created on first call by the same locked
  // re-check.
  @Override
  public ChallengeDao challengeDao() {
    if (_challengeDao != null) {
      return _challengeDao;
    } else {
      synchronized(this) {
        if(_challengeDao == null) {
          _challengeDao = new ChallengeDao_Impl(this);
        }
        return _challengeDao;
      }
    }
  }

  // Lazily creates the single ChallengeExecutionDao_Impl; the re-check inside the lock stops a
  // second thread from replacing an instance already handed out.
  @Override
  public ChallengeExecutionDao challengeExecutionDao() {
    if (_challengeExecutionDao != null) {
      return _challengeExecutionDao;
    } else {
      synchronized(this) {
        if(_challengeExecutionDao == null) {
          _challengeExecutionDao = new ChallengeExecutionDao_Impl(this);
        }
        return _challengeExecutionDao;
      }
    }
  }

  // Same pattern for PointHistoryDao_Impl, the last of the six DAOs whose getters share this
  // database as their lock.
  @Override
  public PointHistoryDao pointHistoryDao() {
    if (_pointHistoryDao != null) {
      return _pointHistoryDao;
    } else {
      synchronized(this) {
        if(_pointHistoryDao == null) {
          _pointHistoryDao = new PointHistoryDao_Impl(this);
        }
        return _pointHistoryDao;
      }
    }
  }
}
