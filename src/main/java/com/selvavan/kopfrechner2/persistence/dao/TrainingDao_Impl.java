/*
 * Stores and reads Training rows for Room, together with their Calculation rows and the
 * Configuration row each Training points to. Every write runs in its own transaction, which
 * commits only when setTransactionSuccessful is reached before endTransaction. Reads map cursor
 * columns to objects by column name, and one shared DateConverter turns stored timestamps into
 * Date values. The relation queries read the Training rows twice. The first pass collects
 * configuration and training ids, two private fetch helpers then fill keyed maps from the
 * Configuration and Calculation tables, and a second pass assembles TrainingWithConfiguration or
 * TrainingWithCalculations results. The LiveData variants rerun their query whenever one of the
 * tables they name changes.
 */
package com.selvavan.kopfrechner2.persistence.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.selvavan.kopfrechner2.persistence.converter.DateConverter;
import com.selvavan.kopfrechner2.persistence.model.Calculation;
import com.selvavan.kopfrechner2.persistence.model.Configuration;
import com.selvavan.kopfrechner2.persistence.model.Training;
import com.selvavan.kopfrechner2.persistence.model.TrainingWithCalculations;
import com.selvavan.kopfrechner2.persistence.model.TrainingWithConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.collection.LongSparseArray;

/**
 * Extends TrainingDao and works on the one RoomDatabase passed to its constructor. Every
 * statement, cursor, transaction and invalidation observer in the class goes through that
 * instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrainingDao_Impl extends TrainingDao {
  // Every method runs its queries, transactions and thread assertions against this database, and
  // so do the adapters built in the constructor.
  private final RoomDatabase __db;

  // One instance handles every Date column in both directions. Values pass through dateToTimestamp
  // before binding and through fromTimestamp after reading. A null Long from the converter is
  // bound as SQL NULL, and a NULL column reaches fromTimestamp as null.
  private final DateConverter __dateConverter = new DateConverter();

  // Set once in the constructor. insert reuses it for each Training and relies on
  // insertAndReturnId to hand back the new row id.
  private final EntityInsertionAdapter<Training> __insertionAdapterOfTraining;

  // Used only by insertAll. It binds each Calculation with the same column order that the fetch
  // helper reads back.
  private final EntityInsertionAdapter<Calculation> __insertionAdapterOfCalculation;

  // Deletes by key alone. delete passes a whole Training, but only its id is bound.
  private final EntityDeletionOrUpdateAdapter<Training> __deletionAdapterOfTraining;

  // Rewrites every column of one Training row. update calls it through handle.
  private final EntityDeletionOrUpdateAdapter<Training> __updateAdapterOfTraining;

  // Holds the DELETE used by deleteAllByChallengeId. acquire hands out a compiled statement that
  // must be returned through release, and that method does so in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByChallengeId;

  // Builds the four entity adapters and the shared delete statement over the given database. Each
  // adapter supplies its SQL through createQuery and its values through bind, so the placeholder
  // positions in the two must stay in step.
  public TrainingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTraining = new EntityInsertionAdapter<Training>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint violation throw instead of replacing a row. nullif(?,
        // 0) turns a training id of 0 into NULL, so a Training whose id is still 0 is not stored
        // under the key 0, and insertAndReturnId then reports the id the row actually received.
        return "INSERT OR ABORT INTO `Training` (`current_calculation`,`finished_at`,`started_at`,`wrong_results`,`finished_results`,`challenge_id`,`training_id`,`configuration_id`) VALUES (?,?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Training value) {
        stmt.bindLong(1, value.getCurrentCalculation());
        final Long _tmp = __dateConverter.dateToTimestamp(value.getFinishedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Long _tmp_1 = __dateConverter.dateToTimestamp(value.getStartedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        stmt.bindLong(4, value.getWrongResults());
        stmt.bindLong(5, value.getFinishedResults());
        // The challenge id is a nullable Long. Rows stored with NULL here are the ones loadTop50
        // selects with challenge_id is null, and the challenge queries skip them.
        if (value.getChallengeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getChallengeId());
        }
        // Position 7 feeds the nullif in the SQL, so a value of 0 here is written as NULL.
        stmt.bindLong(7, value.getTrainingId());
        stmt.bindLong(8, value.getConfigurationId());
      }
    };
    this.__insertionAdapterOfCalculation = new EntityInsertionAdapter<Calculation>(__db) {
      @Override
      public String createQuery() {
        // Follows the same OR ABORT and nullif rule as the Training insert, here applied to
        // calculation_id. The order column is backquoted because ORDER is an SQL keyword.
        return "INSERT OR ABORT INTO `Calculation` (`calculation`,`order`,`user_result`,`user_result_divided_by`,`correct_result`,`correct_result_divided_by`,`started_at`,`finished_at`,`tries`,`correct`,`calculation_id`,`training_id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Calculation value) {
        if (value.getCalculation() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCalculation());
        }
        stmt.bindLong(2, value.getOrder());
        // A null user result is stored as NULL rather than 0. The fetch helper checks isNull
        // before getLong, so null and 0 stay distinct after a round trip.
        if (value.getUserResult() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUserResult());
        }
        stmt.bindLong(4, value.getUserResultDividedBy());
        stmt.bindLong(5, value.getCorrectResult());
        stmt.bindLong(6, value.getCorrectResultDividedBy());
        final Long _tmp = __dateConverter.dateToTimestamp(value.getStartedAt());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Long _tmp_1 = __dateConverter.dateToTimestamp(value.getFinishedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        stmt.bindLong(9, value.getTries());
        // SQLite has no boolean type, so correct is stored as 1 or 0. The fetch helper reads any
        // nonzero value back as true.
        final int _tmp_2 = value.getCorrect() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        stmt.bindLong(11, value.getCalculationId());
        // training_id ties the row to its Training. The fetch helper groups calculations into
        // lists by this column, and deleteAllByChallengeId finds them through it.
        stmt.bindLong(12, value.getTrainingId());
      }
    };
    this.__deletionAdapterOfTraining = new EntityDeletionOrUpdateAdapter<Training>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound. Every other field of the Training passed to delete is ignored.
        return "DELETE FROM `Training` WHERE `training_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Training value) {
        stmt.bindLong(1, value.getTrainingId());
      }
    };
    this.__updateAdapterOfTraining = new EntityDeletionOrUpdateAdapter<Training>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. The WHERE clause picks the row by its
        // current training id.
        return "UPDATE OR ABORT `Training` SET `current_calculation` = ?,`finished_at` = ?,`started_at` = ?,`wrong_results` = ?,`finished_results` = ?,`challenge_id` = ?,`training_id` = ?,`configuration_id` = ? WHERE `training_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Training value) {
        stmt.bindLong(1, value.getCurrentCalculation());
        final Long _tmp = __dateConverter.dateToTimestamp(value.getFinishedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Long _tmp_1 = __dateConverter.dateToTimestamp(value.getStartedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        stmt.bindLong(4, value.getWrongResults());
        stmt.bindLong(5, value.getFinishedResults());
        if (value.getChallengeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getChallengeId());
        }
        // Position 7 writes training_id back with the object's own id, and position 9 selects the
        // row by that same id, so the key keeps its value. A Training whose id matches no row
        // changes nothing and does not throw.
        stmt.bindLong(7, value.getTrainingId());
        stmt.bindLong(8, value.getConfigurationId());
        stmt.bindLong(9, value.getTrainingId());
      }
    };
    this.__preparedStmtOfDeleteAllByChallengeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Lower-case table names match here because SQLite table names are not case sensitive.
        // This removes only Training rows. deleteAllByChallengeId removes their calculations
        // before running it.
        String _query = "DELETE FROM training WHERE challenge_id=?";
        return _query;
      }
    };
  }

  // Returns an empty list, because the only converter used here, DateConverter, is created by this
  // class in its own field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Deletes only the row with the Training's id. Its Calculation rows stay in the table, unlike in
  // deleteAllByChallengeId.
  @Override
  public void delete(final Training training) {
    // Checks that the calling thread is not inside a suspending transaction before a blocking one
    // is opened on it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTraining.handle(training);
      // Reached only if handle returned normally, so endTransaction below commits. If handle
      // throws, this line is skipped and endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every Training of one challenge and all of their calculations in one transaction. A
  // failure part way through therefore leaves both tables as they were. A challenge id that
  // matches no Training deletes nothing and does not throw.
  @Override
  public void deleteAllByChallengeId(final long challengeId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction opens. The finally block
    // below releases it whether or not the deletes succeed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByChallengeId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, challengeId);
    __db.beginTransaction();
    try {
      // The calculations of these trainings go first, while the subquery still finds them: the
      // schema has no foreign keys that would cascade the delete.
      __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM Calculation WHERE training_id IN (SELECT training_id FROM Training WHERE challenge_id = ?)", new Object[] {challengeId});
      // Runs the bound DELETE on Training. The row count it returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Comes after endTransaction so that the statement is returned to the pool even when execSQL
      // or the delete threw.
      __preparedStmtOfDeleteAllByChallengeId.release(_stmt);
    }
  }

  // Returns the row id SQLite gave the new row, taken from insertAndReturnId. This method does not
  // write that id into the Training it was given, so callers that need the id must use the return
  // value.
  @Override
  public long insert(final Training training) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTraining.insertAndReturnId(training);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list in one transaction. If any row fails its OR ABORT check, the exception
  // skips setTransactionSuccessful, and endTransaction rolls back the rows this call already
  // inserted. An empty list commits an empty transaction.
  @Override
  public void insertAll(final List<Calculation> calculations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalculation.insert(calculations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every row of the result is mapped, and the row order is not specified. An empty table yields
  // an empty list.
  @Override
  public LiveData<List<Training>> loadAll() {
    final String _sql = "SELECT * FROM training";
    // The statement is acquired once per LiveData and has no arguments. It outlives a single run
    // because the query repeats on every change, and it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker reruns call whenever the training table changes. false means call runs without a
    // surrounding transaction, and this query reads only that one table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"training"}, false, new Callable<List<Training>>() {
      @Override
      public List<Training> call() throws Exception {
        // Each run opens a fresh cursor and closes it in finally, so no cursor stays open between
        // reruns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. getColumnIndexOrThrow fails at
          // once if the result lacks one of the expected columns, before any row is mapped.
          final int _cursorIndexOfCurrentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "current_calculation");
          final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
          final int _cursorIndexOfWrongResults = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_results");
          final int _cursorIndexOfFinishedResults = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_results");
          final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
          final int _cursorIndexOfTrainingId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
          final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
          // getCount sizes the list to the number of rows, so it does not grow while being filled.
          final List<Training> _result = new ArrayList<Training>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Training _item;
            final int _tmpCurrentCalculation;
            _tmpCurrentCalculation = _cursor.getInt(_cursorIndexOfCurrentCalculation);
            final Date _tmpFinishedAt;
            final Long _tmp;
            // isNull is checked first because getLong has no way to return NULL. A boxed null goes
            // to the converter instead, and fromTimestamp decides the Date.
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfFinishedAt);
            }
            _tmpFinishedAt = __dateConverter.fromTimestamp(_tmp);
            final Date _tmpStartedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartedAt);
            }
            _tmpStartedAt = __dateConverter.fromTimestamp(_tmp_1);
            final int _tmpWrongResults;
            _tmpWrongResults = _cursor.getInt(_cursorIndexOfWrongResults);
            final int _tmpFinishedResults;
            _tmpFinishedResults = _cursor.getInt(_cursorIndexOfFinishedResults);
            final Long _tmpChallengeId;
            if (_cursor.isNull(_cursorIndexOfChallengeId)) {
              _tmpChallengeId = null;
            } else {
              _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
            }
            // The constructor takes the six data columns. The two ids are set afterwards through
            // setters, so anything added to the constructor must be read here as well.
            _item = new Training(_tmpCurrentCalculation,_tmpFinishedAt,_tmpStartedAt,_tmpWrongResults,_tmpFinishedResults,_tmpChallengeId);
            _item.setTrainingId(_cursor.getLong(_cursorIndexOfTrainingId));
            _item.setConfigurationId(_cursor.getLong(_cursorIndexOfConfigurationId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs when the Callable is garbage collected and returns the acquired statement to Room's
      // pool. Until then the statement stays bound and is reused on every rerun.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a LiveData of one Training with its Configuration and Calculations, or null when no
  // row has that id. It reruns when Configuration, Calculation or training changes, because the
  // result reads all three tables.
  @Override
  public LiveData<TrainingWithCalculations> loadAllForTraining(final long trainingId) {
    final String _sql = "SELECT * FROM training WHERE training_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, and every rerun of call reuses that binding.
    _statement.bindLong(_argIndex, trainingId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Configuration","Calculation","training"}, true, new Callable<TrainingWithCalculations>() {
      @Override
      public TrainingWithCalculations call() throws Exception {
        // This transaction makes the training query and both fetches read one database state.
        // Without it, a write between them could pair a Training with calculations from another
        // moment.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCurrentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "current_calculation");
            final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
            final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
            final int _cursorIndexOfWrongResults = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_results");
            final int _cursorIndexOfFinishedResults = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_results");
            final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
            final int _cursorIndexOfTrainingId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
            final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
            // These maps are keyed by id. Configuration ids start with null values that the fetch
            // replaces. Training ids get an empty list that the fetch appends to. The capacity of
            // 10 only sizes the initial arrays.
            final LongSparseArray<Configuration> _collectionConfiguration = new LongSparseArray<Configuration>(10);
            final LongSparseArray<ArrayList<Calculation>> _collectionCalculations = new LongSparseArray<ArrayList<Calculation>>(10);
            // The first pass only collects keys. A repeated training id finds its existing list
            // and keeps it rather than replacing it, and a repeated configuration id collapses
            // into one entry, so each id is queried once.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfConfigurationId);
              _collectionConfiguration.put(_tmpKey, null);
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfTrainingId);
              ArrayList<Calculation> _tmpCalculationsCollection = _collectionCalculations.get(_tmpKey_1);
              if (_tmpCalculationsCollection == null) {
                _tmpCalculationsCollection = new ArrayList<Calculation>();
                _collectionCalculations.put(_tmpKey_1, _tmpCalculationsCollection);
              }
            }
            // Rewinds to before the first row after the key pass. moveToFirst below then reads the
            // first row again for the building step.
            _cursor.moveToPosition(-1);
            // Both fetches must finish before the result is built, because the maps are empty
            // until they run. Each fetch sends one IN query per chunk of keys.
            __fetchRelationshipConfigurationAscomSelvavanKopfrechner2PersistenceModelConfiguration(_collectionConfiguration);
            __fetchRelationshipCalculationAscomSelvavanKopfrechner2PersistenceModelCalculation(_collectionCalculations);
            final TrainingWithCalculations _result;
            // Only the first row is used. When no row has the id, the LiveData emits null rather
            // than a wrapper around nothing.
            if(_cursor.moveToFirst()) {
              Training _tmpTraining = null;
              // Builds a Training unless all eight of its columns are NULL. In that case the
              // wrapper holds a null Training but still receives the configuration and calculation
              // lookups below.
              if (!(_cursor.isNull(_cursorIndexOfCurrentCalculation) && _cursor.isNull(_cursorIndexOfFinishedAt) && _cursor.isNull(_cursorIndexOfStartedAt) && _cursor.isNull(_cursorIndexOfWrongResults) && _cursor.isNull(_cursorIndexOfFinishedResults) && _cursor.isNull(_cursorIndexOfChallengeId) && _cursor.isNull(_cursorIndexOfTrainingId) && _cursor.isNull(_cursorIndexOfConfigurationId))) {
                final int _tmpCurrentCalculation;
                _tmpCurrentCalculation = _cursor.getInt(_cursorIndexOfCurrentCalculation);
                final Date _tmpFinishedAt;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getLong(_cursorIndexOfFinishedAt);
                }
                _tmpFinishedAt = __dateConverter.fromTimestamp(_tmp);
                final Date _tmpStartedAt;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfStartedAt);
                }
                _tmpStartedAt = __dateConverter.fromTimestamp(_tmp_1);
                final int _tmpWrongResults;
                _tmpWrongResults = _cursor.getInt(_cursorIndexOfWrongResults);
                final int _tmpFinishedResults;
                _tmpFinishedResults = _cursor.getInt(_cursorIndexOfFinishedResults);
                final Long _tmpChallengeId;
                if (_cursor.isNull(_cursorIndexOfChallengeId)) {
                  _tmpChallengeId = null;
                } else {
                  _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
                }
                _tmpTraining = new Training(_tmpCurrentCalculation,_tmpFinishedAt,_tmpStartedAt,_tmpWrongResults,_tmpFinishedResults,_tmpChallengeId);
                _tmpTraining.setTrainingId(_cursor.getLong(_cursorIndexOfTrainingId));
                _tmpTraining.setConfigurationId(_cursor.getLong(_cursorIndexOfConfigurationId));
              }
              // Gives null when no Configuration row had this id, because the null placeholder
              // from the first pass was never replaced.
              final Configuration _tmpConfiguration = _collectionConfiguration.get(_cursor.getLong(_cursorIndexOfConfigurationId));
              // The first pass stored a list under this training id, so this returns that list,
              // empty if no Calculation matched. The null check guarantees a non-null list in
              // every case.
              ArrayList<Calculation> _tmpCalculations = _collectionCalculations.get(_cursor.getLong(_cursorIndexOfTrainingId));
              if (_tmpCalculations == null) {
                _tmpCalculations = new ArrayList<Calculation>();
              }
              _result = new TrainingWithCalculations(_tmpTraining,_tmpConfiguration,_tmpCalculations);
            } else {
              _result = null;
            }
            // Commits the read-only transaction. The inner finally closes the cursor first, and
            // the outer finally ends the transaction even if mapping threw.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the challenge's trainings with the latest finished_at first. SQLite sorts NULL below
  // every value, so trainings without a finished_at come last in this descending order. Runs on
  // the calling thread and returns an empty list when the challenge has none.
  @Override
  public List<Training> loadAllTrainingsForChallenge(final long challengeId) {
    final String _sql = "SELECT * FROM training WHERE challenge_id=? order by finished_at desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once for a single run, unlike the LiveData queries. The statement is released in
    // finally together with the cursor.
    _statement.bindLong(_argIndex, challengeId);
    // Checks that the caller is not inside a suspending transaction before this blocking query
    // runs on its thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCurrentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "current_calculation");
      final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
      final int _cursorIndexOfWrongResults = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_results");
      final int _cursorIndexOfFinishedResults = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_results");
      final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
      final int _cursorIndexOfTrainingId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
      final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
      // The list is sized to the row count and filled in the query's finished_at order, one
      // Training per row.
      final List<Training> _result = new ArrayList<Training>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Training _item;
        final int _tmpCurrentCalculation;
        _tmpCurrentCalculation = _cursor.getInt(_cursorIndexOfCurrentCalculation);
        final Date _tmpFinishedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFinishedAt);
        }
        _tmpFinishedAt = __dateConverter.fromTimestamp(_tmp);
        final Date _tmpStartedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStartedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStartedAt);
        }
        _tmpStartedAt = __dateConverter.fromTimestamp(_tmp_1);
        final int _tmpWrongResults;
        _tmpWrongResults = _cursor.getInt(_cursorIndexOfWrongResults);
        final int _tmpFinishedResults;
        _tmpFinishedResults = _cursor.getInt(_cursorIndexOfFinishedResults);
        final Long _tmpChallengeId;
        if (_cursor.isNull(_cursorIndexOfChallengeId)) {
          _tmpChallengeId = null;
        } else {
          _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
        }
        _item = new Training(_tmpCurrentCalculation,_tmpFinishedAt,_tmpStartedAt,_tmpWrongResults,_tmpFinishedResults,_tmpChallengeId);
        _item.setTrainingId(_cursor.getLong(_cursorIndexOfTrainingId));
        _item.setConfigurationId(_cursor.getLong(_cursorIndexOfConfigurationId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData of at most 10 trainings that belong to some challenge, latest finished
  // first, each paired with its Configuration. Rows with a NULL challenge_id are excluded. It
  // reruns on changes to training or Configuration only, since calculations are not read.
  @Override
  public LiveData<List<TrainingWithConfiguration>> loadLatestChallengeRelatedTrainings() {
    final String _sql = "SELECT * FROM training WHERE challenge_id is not null order by finished_at desc LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means call opens no transaction here, so the training query and the configuration
    // fetch are two separate reads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Configuration","training"}, false, new Callable<List<TrainingWithConfiguration>>() {
      @Override
      public List<TrainingWithConfiguration> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfCurrentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "current_calculation");
          final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
          final int _cursorIndexOfWrongResults = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_results");
          final int _cursorIndexOfFinishedResults = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_results");
          final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
          final int _cursorIndexOfTrainingId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
          final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
          // Only configuration keys are collected here. Example: rows with configuration ids 5, 5
          // and 8 leave the keys 5 and 8, and the fetch then binds IN (?,?).
          final LongSparseArray<Configuration> _collectionConfiguration = new LongSparseArray<Configuration>(10);
          while (_cursor.moveToNext()) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfConfigurationId);
            _collectionConfiguration.put(_tmpKey, null);
          }
          // The key pass left the cursor after the last row. Without this rewind, the second
          // moveToNext loop would find no rows and return an empty list.
          _cursor.moveToPosition(-1);
          __fetchRelationshipConfigurationAscomSelvavanKopfrechner2PersistenceModelConfiguration(_collectionConfiguration);
          final List<TrainingWithConfiguration> _result = new ArrayList<TrainingWithConfiguration>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrainingWithConfiguration _item;
            Training _tmpTraining = null;
            // A Training is built unless all eight columns are NULL. Otherwise the item holds a
            // null Training next to its configuration lookup.
            if (!(_cursor.isNull(_cursorIndexOfCurrentCalculation) && _cursor.isNull(_cursorIndexOfFinishedAt) && _cursor.isNull(_cursorIndexOfStartedAt) && _cursor.isNull(_cursorIndexOfWrongResults) && _cursor.isNull(_cursorIndexOfFinishedResults) && _cursor.isNull(_cursorIndexOfChallengeId) && _cursor.isNull(_cursorIndexOfTrainingId) && _cursor.isNull(_cursorIndexOfConfigurationId))) {
              final int _tmpCurrentCalculation;
              _tmpCurrentCalculation = _cursor.getInt(_cursorIndexOfCurrentCalculation);
              final Date _tmpFinishedAt;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfFinishedAt);
              }
              _tmpFinishedAt = __dateConverter.fromTimestamp(_tmp);
              final Date _tmpStartedAt;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfStartedAt)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfStartedAt);
              }
              _tmpStartedAt = __dateConverter.fromTimestamp(_tmp_1);
              final int _tmpWrongResults;
              _tmpWrongResults = _cursor.getInt(_cursorIndexOfWrongResults);
              final int _tmpFinishedResults;
              _tmpFinishedResults = _cursor.getInt(_cursorIndexOfFinishedResults);
              final Long _tmpChallengeId;
              if (_cursor.isNull(_cursorIndexOfChallengeId)) {
                _tmpChallengeId = null;
              } else {
                _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
              }
              _tmpTraining = new Training(_tmpCurrentCalculation,_tmpFinishedAt,_tmpStartedAt,_tmpWrongResults,_tmpFinishedResults,_tmpChallengeId);
              _tmpTraining.setTrainingId(_cursor.getLong(_cursorIndexOfTrainingId));
              _tmpTraining.setConfigurationId(_cursor.getLong(_cursorIndexOfConfigurationId));
            }
            // Gives null when the Configuration table had no row with this id.
            final Configuration _tmpConfiguration = _collectionConfiguration.get(_cursor.getLong(_cursorIndexOfConfigurationId));
            _item = new TrainingWithConfiguration(_tmpTraining,_tmpConfiguration);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one Training by id on the calling thread. It maps the first row of the result, or
  // returns null when there is none. Unlike loadAllForTrainingSync, it reads no Configuration or
  // Calculation rows.
  @Override
  public Training loadOne(final long trainingId) {
    final String _sql = "SELECT * FROM training WHERE training_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trainingId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCurrentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "current_calculation");
      final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
      final int _cursorIndexOfWrongResults = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_results");
      final int _cursorIndexOfFinishedResults = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_results");
      final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
      final int _cursorIndexOfTrainingId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
      final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
      final Training _result;
      // moveToFirst returns false on an empty result, which leads to the null branch below.
      if(_cursor.moveToFirst()) {
        final int _tmpCurrentCalculation;
        _tmpCurrentCalculation = _cursor.getInt(_cursorIndexOfCurrentCalculation);
        final Date _tmpFinishedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFinishedAt);
        }
        _tmpFinishedAt = __dateConverter.fromTimestamp(_tmp);
        final Date _tmpStartedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStartedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStartedAt);
        }
        _tmpStartedAt = __dateConverter.fromTimestamp(_tmp_1);
        final int _tmpWrongResults;
        _tmpWrongResults = _cursor.getInt(_cursorIndexOfWrongResults);
        final int _tmpFinishedResults;
        _tmpFinishedResults = _cursor.getInt(_cursorIndexOfFinishedResults);
        final Long _tmpChallengeId;
        if (_cursor.isNull(_cursorIndexOfChallengeId)) {
          _tmpChallengeId = null;
        } else {
          _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
        }
        _result = new Training(_tmpCurrentCalculation,_tmpFinishedAt,_tmpStartedAt,_tmpWrongResults,_tmpFinishedResults,_tmpChallengeId);
        _result.setTrainingId(_cursor.getLong(_cursorIndexOfTrainingId));
        _result.setConfigurationId(_cursor.getLong(_cursorIndexOfConfigurationId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Training of the challenge whose finished_at is NULL, or null when there is none. The
  // query has no ORDER BY, so if several such rows exist, the one returned is whichever SQLite
  // yields first.
  @Override
  public Training loadOpenTrainingForChallenge(final long challengeId) {
    final String _sql = "SELECT * FROM training WHERE challenge_id=? and finished_at is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, challengeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCurrentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "current_calculation");
      final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
      final int _cursorIndexOfWrongResults = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_results");
      final int _cursorIndexOfFinishedResults = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_results");
      final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
      final int _cursorIndexOfTrainingId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
      final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
      final Training _result;
      // Only the first matching row is mapped. Any further open rows of the same challenge are
      // left unread.
      if(_cursor.moveToFirst()) {
        final int _tmpCurrentCalculation;
        _tmpCurrentCalculation = _cursor.getInt(_cursorIndexOfCurrentCalculation);
        final Date _tmpFinishedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFinishedAt);
        }
        _tmpFinishedAt = __dateConverter.fromTimestamp(_tmp);
        final Date _tmpStartedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStartedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStartedAt);
        }
        _tmpStartedAt = __dateConverter.fromTimestamp(_tmp_1);
        final int _tmpWrongResults;
        _tmpWrongResults = _cursor.getInt(_cursorIndexOfWrongResults);
        final int _tmpFinishedResults;
        _tmpFinishedResults = _cursor.getInt(_cursorIndexOfFinishedResults);
        final Long _tmpChallengeId;
        if (_cursor.isNull(_cursorIndexOfChallengeId)) {
          _tmpChallengeId = null;
        } else {
          _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
        }
        _result = new Training(_tmpCurrentCalculation,_tmpFinishedAt,_tmpStartedAt,_tmpWrongResults,_tmpFinishedResults,_tmpChallengeId);
        _result.setTrainingId(_cursor.getLong(_cursorIndexOfTrainingId));
        _result.setConfigurationId(_cursor.getLong(_cursorIndexOfConfigurationId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns trainings with no challenge, latest started_at first, capped at 50 rows. Rows with a
  // NULL started_at sort last. Runs on the calling thread and returns an empty list when none
  // match.
  @Override
  public List<Training> loadTop50() {
    final String _sql = "SELECT * FROM training WHERE challenge_id is null order by started_at desc LIMIT 50";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCurrentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "current_calculation");
      final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
      final int _cursorIndexOfWrongResults = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_results");
      final int _cursorIndexOfFinishedResults = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_results");
      final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
      final int _cursorIndexOfTrainingId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
      final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
      // Holds at most 50 entries because of the LIMIT, sized from the actual row count.
      final List<Training> _result = new ArrayList<Training>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Training _item;
        final int _tmpCurrentCalculation;
        _tmpCurrentCalculation = _cursor.getInt(_cursorIndexOfCurrentCalculation);
        final Date _tmpFinishedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfFinishedAt);
        }
        _tmpFinishedAt = __dateConverter.fromTimestamp(_tmp);
        final Date _tmpStartedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfStartedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfStartedAt);
        }
        _tmpStartedAt = __dateConverter.fromTimestamp(_tmp_1);
        final int _tmpWrongResults;
        _tmpWrongResults = _cursor.getInt(_cursorIndexOfWrongResults);
        final int _tmpFinishedResults;
        _tmpFinishedResults = _cursor.getInt(_cursorIndexOfFinishedResults);
        final Long _tmpChallengeId;
        if (_cursor.isNull(_cursorIndexOfChallengeId)) {
          _tmpChallengeId = null;
        } else {
          _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
        }
        _item = new Training(_tmpCurrentCalculation,_tmpFinishedAt,_tmpStartedAt,_tmpWrongResults,_tmpFinishedResults,_tmpChallengeId);
        _item.setTrainingId(_cursor.getLong(_cursorIndexOfTrainingId));
        _item.setConfigurationId(_cursor.getLong(_cursorIndexOfConfigurationId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Writes every field of the Training to the row with its id, in a transaction of its own. The
  // Calculation rows of that training are not touched.
  @Override
  public void update(final Training training) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of changed rows, and that count is discarded. An id that matches
      // no row changes nothing.
      __updateAdapterOfTraining.handle(training);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns up to limit finished trainings of one challenge, latest finished_at first, each with
  // its Configuration and Calculations. limit is bound as a parameter, so 0 yields an empty list,
  // and SQLite treats a negative LIMIT as no upper bound.
  @Override
  public List<TrainingWithCalculations> loadLatestFinishedByChallengeId(final long challengeId,
      final int limit) {
    final String _sql = "SELECT * FROM training WHERE challenge_id=? and finished_at is not null order by finished_at desc LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, challengeId);
    _argIndex = 2;
    // The second placeholder is the LIMIT. Binding it as a long keeps limit out of the SQL text.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // The transaction makes the training query and both fetches read one state. It commits only
    // after the whole list is built.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCurrentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "current_calculation");
        final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
        final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
        final int _cursorIndexOfWrongResults = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_results");
        final int _cursorIndexOfFinishedResults = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_results");
        final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
        final int _cursorIndexOfTrainingId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
        final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
        final LongSparseArray<Configuration> _collectionConfiguration = new LongSparseArray<Configuration>(10);
        final LongSparseArray<ArrayList<Calculation>> _collectionCalculations = new LongSparseArray<ArrayList<Calculation>>(10);
        // The first pass collects each training's key and list once. Duplicate configuration ids
        // across trainings collapse to one entry, so a Configuration shared by five trainings is
        // read once.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfConfigurationId);
          _collectionConfiguration.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfTrainingId);
          ArrayList<Calculation> _tmpCalculationsCollection = _collectionCalculations.get(_tmpKey_1);
          if (_tmpCalculationsCollection == null) {
            _tmpCalculationsCollection = new ArrayList<Calculation>();
            _collectionCalculations.put(_tmpKey_1, _tmpCalculationsCollection);
          }
        }
        // Rewinds past the key pass. The building loop's moveToNext would otherwise start after
        // the last row and produce nothing.
        _cursor.moveToPosition(-1);
        __fetchRelationshipConfigurationAscomSelvavanKopfrechner2PersistenceModelConfiguration(_collectionConfiguration);
        __fetchRelationshipCalculationAscomSelvavanKopfrechner2PersistenceModelCalculation(_collectionCalculations);
        // One TrainingWithCalculations is built per row, in the query's order. The maps are only
        // looked up, never iterated, so their sorted key order does not affect the list.
        final List<TrainingWithCalculations> _result = new ArrayList<TrainingWithCalculations>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TrainingWithCalculations _item;
          Training _tmpTraining = null;
          if (!(_cursor.isNull(_cursorIndexOfCurrentCalculation) && _cursor.isNull(_cursorIndexOfFinishedAt) && _cursor.isNull(_cursorIndexOfStartedAt) && _cursor.isNull(_cursorIndexOfWrongResults) && _cursor.isNull(_cursorIndexOfFinishedResults) && _cursor.isNull(_cursorIndexOfChallengeId) && _cursor.isNull(_cursorIndexOfTrainingId) && _cursor.isNull(_cursorIndexOfConfigurationId))) {
            final int _tmpCurrentCalculation;
            _tmpCurrentCalculation = _cursor.getInt(_cursorIndexOfCurrentCalculation);
            final Date _tmpFinishedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfFinishedAt);
            }
            _tmpFinishedAt = __dateConverter.fromTimestamp(_tmp);
            final Date _tmpStartedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartedAt);
            }
            _tmpStartedAt = __dateConverter.fromTimestamp(_tmp_1);
            final int _tmpWrongResults;
            _tmpWrongResults = _cursor.getInt(_cursorIndexOfWrongResults);
            final int _tmpFinishedResults;
            _tmpFinishedResults = _cursor.getInt(_cursorIndexOfFinishedResults);
            final Long _tmpChallengeId;
            if (_cursor.isNull(_cursorIndexOfChallengeId)) {
              _tmpChallengeId = null;
            } else {
              _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
            }
            _tmpTraining = new Training(_tmpCurrentCalculation,_tmpFinishedAt,_tmpStartedAt,_tmpWrongResults,_tmpFinishedResults,_tmpChallengeId);
            _tmpTraining.setTrainingId(_cursor.getLong(_cursorIndexOfTrainingId));
            _tmpTraining.setConfigurationId(_cursor.getLong(_cursorIndexOfConfigurationId));
          }
          final Configuration _tmpConfiguration = _collectionConfiguration.get(_cursor.getLong(_cursorIndexOfConfigurationId));
          // Example: rows with training ids 7 and then 4 fill the map as {4, 7}. This loop still
          // reads 7 first and 4 second, keeping the finished_at order.
          ArrayList<Calculation> _tmpCalculations = _collectionCalculations.get(_cursor.getLong(_cursorIndexOfTrainingId));
          if (_tmpCalculations == null) {
            _tmpCalculations = new ArrayList<Calculation>();
          }
          _item = new TrainingWithCalculations(_tmpTraining,_tmpConfiguration,_tmpCalculations);
          _result.add(_item);
        }
        // Commits the read and hands back the list. The finally blocks close the cursor, release
        // the statement, then end the transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the three trainings with the latest finished_at, from any challenge or none, each with
  // its Configuration. Unfinished trainings sort last, so they appear only when fewer than three
  // are finished.
  @Override
  public List<TrainingWithConfiguration> loadTop3() {
    final String _sql = "SELECT * FROM training order by finished_at desc LIMIT 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The transaction keeps the training query and the configuration fetch on one database state.
    // The query runs once on the calling thread.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCurrentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "current_calculation");
        final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
        final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
        final int _cursorIndexOfWrongResults = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_results");
        final int _cursorIndexOfFinishedResults = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_results");
        final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
        final int _cursorIndexOfTrainingId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
        final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
        final LongSparseArray<Configuration> _collectionConfiguration = new LongSparseArray<Configuration>(10);
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfConfigurationId);
          _collectionConfiguration.put(_tmpKey, null);
        }
        // Rewinds after collecting configuration keys so the building loop starts at the first row
        // again.
        _cursor.moveToPosition(-1);
        __fetchRelationshipConfigurationAscomSelvavanKopfrechner2PersistenceModelConfiguration(_collectionConfiguration);
        final List<TrainingWithConfiguration> _result = new ArrayList<TrainingWithConfiguration>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final TrainingWithConfiguration _item;
          Training _tmpTraining = null;
          // A Training is built unless all eight columns are NULL. Otherwise the item keeps a null
          // Training.
          if (!(_cursor.isNull(_cursorIndexOfCurrentCalculation) && _cursor.isNull(_cursorIndexOfFinishedAt) && _cursor.isNull(_cursorIndexOfStartedAt) && _cursor.isNull(_cursorIndexOfWrongResults) && _cursor.isNull(_cursorIndexOfFinishedResults) && _cursor.isNull(_cursorIndexOfChallengeId) && _cursor.isNull(_cursorIndexOfTrainingId) && _cursor.isNull(_cursorIndexOfConfigurationId))) {
            final int _tmpCurrentCalculation;
            _tmpCurrentCalculation = _cursor.getInt(_cursorIndexOfCurrentCalculation);
            final Date _tmpFinishedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfFinishedAt);
            }
            _tmpFinishedAt = __dateConverter.fromTimestamp(_tmp);
            final Date _tmpStartedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartedAt);
            }
            _tmpStartedAt = __dateConverter.fromTimestamp(_tmp_1);
            final int _tmpWrongResults;
            _tmpWrongResults = _cursor.getInt(_cursorIndexOfWrongResults);
            final int _tmpFinishedResults;
            _tmpFinishedResults = _cursor.getInt(_cursorIndexOfFinishedResults);
            final Long _tmpChallengeId;
            if (_cursor.isNull(_cursorIndexOfChallengeId)) {
              _tmpChallengeId = null;
            } else {
              _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
            }
            _tmpTraining = new Training(_tmpCurrentCalculation,_tmpFinishedAt,_tmpStartedAt,_tmpWrongResults,_tmpFinishedResults,_tmpChallengeId);
            _tmpTraining.setTrainingId(_cursor.getLong(_cursorIndexOfTrainingId));
            _tmpTraining.setConfigurationId(_cursor.getLong(_cursorIndexOfConfigurationId));
          }
          final Configuration _tmpConfiguration = _collectionConfiguration.get(_cursor.getLong(_cursorIndexOfConfigurationId));
          _item = new TrainingWithConfiguration(_tmpTraining,_tmpConfiguration);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking counterpart of loadAllForTraining, with the same query and assembly. It runs on the
  // calling thread and returns the value once, or null when no row has the id.
  @Override
  public TrainingWithCalculations loadAllForTrainingSync(final long trainingId) {
    final String _sql = "SELECT * FROM training WHERE training_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trainingId);
    __db.assertNotSuspendingTransaction();
    // Without this transaction, the Training, its Configuration and its Calculations could be read
    // across a concurrent write.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCurrentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "current_calculation");
        final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
        final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
        final int _cursorIndexOfWrongResults = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_results");
        final int _cursorIndexOfFinishedResults = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_results");
        final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
        final int _cursorIndexOfTrainingId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
        final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
        final LongSparseArray<Configuration> _collectionConfiguration = new LongSparseArray<Configuration>(10);
        final LongSparseArray<ArrayList<Calculation>> _collectionCalculations = new LongSparseArray<ArrayList<Calculation>>(10);
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfConfigurationId);
          _collectionConfiguration.put(_tmpKey, null);
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfTrainingId);
          ArrayList<Calculation> _tmpCalculationsCollection = _collectionCalculations.get(_tmpKey_1);
          if (_tmpCalculationsCollection == null) {
            _tmpCalculationsCollection = new ArrayList<Calculation>();
            _collectionCalculations.put(_tmpKey_1, _tmpCalculationsCollection);
          }
        }
        // Rewinds after the key pass so moveToFirst rereads the single row for building.
        _cursor.moveToPosition(-1);
        __fetchRelationshipConfigurationAscomSelvavanKopfrechner2PersistenceModelConfiguration(_collectionConfiguration);
        __fetchRelationshipCalculationAscomSelvavanKopfrechner2PersistenceModelCalculation(_collectionCalculations);
        final TrainingWithCalculations _result;
        // Only the first row is used. With no matching row the method returns null.
        if(_cursor.moveToFirst()) {
          Training _tmpTraining = null;
          if (!(_cursor.isNull(_cursorIndexOfCurrentCalculation) && _cursor.isNull(_cursorIndexOfFinishedAt) && _cursor.isNull(_cursorIndexOfStartedAt) && _cursor.isNull(_cursorIndexOfWrongResults) && _cursor.isNull(_cursorIndexOfFinishedResults) && _cursor.isNull(_cursorIndexOfChallengeId) && _cursor.isNull(_cursorIndexOfTrainingId) && _cursor.isNull(_cursorIndexOfConfigurationId))) {
            final int _tmpCurrentCalculation;
            _tmpCurrentCalculation = _cursor.getInt(_cursorIndexOfCurrentCalculation);
            final Date _tmpFinishedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfFinishedAt);
            }
            _tmpFinishedAt = __dateConverter.fromTimestamp(_tmp);
            final Date _tmpStartedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartedAt);
            }
            _tmpStartedAt = __dateConverter.fromTimestamp(_tmp_1);
            final int _tmpWrongResults;
            _tmpWrongResults = _cursor.getInt(_cursorIndexOfWrongResults);
            final int _tmpFinishedResults;
            _tmpFinishedResults = _cursor.getInt(_cursorIndexOfFinishedResults);
            final Long _tmpChallengeId;
            if (_cursor.isNull(_cursorIndexOfChallengeId)) {
              _tmpChallengeId = null;
            } else {
              _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
            }
            _tmpTraining = new Training(_tmpCurrentCalculation,_tmpFinishedAt,_tmpStartedAt,_tmpWrongResults,_tmpFinishedResults,_tmpChallengeId);
            _tmpTraining.setTrainingId(_cursor.getLong(_cursorIndexOfTrainingId));
            _tmpTraining.setConfigurationId(_cursor.getLong(_cursorIndexOfConfigurationId));
          }
          final Configuration _tmpConfiguration = _collectionConfiguration.get(_cursor.getLong(_cursorIndexOfConfigurationId));
          ArrayList<Calculation> _tmpCalculations = _collectionCalculations.get(_cursor.getLong(_cursorIndexOfTrainingId));
          if (_tmpCalculations == null) {
            _tmpCalculations = new ArrayList<Calculation>();
          }
          _result = new TrainingWithCalculations(_tmpTraining,_tmpConfiguration,_tmpCalculations);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Fills each list in _map with the Calculation rows whose training_id equals that list's key,
  // using one IN query per chunk of keys. It appends to the lists in place and never replaces map
  // values, so callers see the rows through their own map. Keys with no calculations keep an empty
  // list.
  private void __fetchRelationshipCalculationAscomSelvavanKopfrechner2PersistenceModelCalculation(
      final LongSparseArray<ArrayList<Calculation>> _map) {
    // With no keys there is nothing to query. A caller whose cursor had no rows arrives here with
    // an empty map.
    if (_map.isEmpty()) {
      return;
    }
    // Larger key sets are queried in chunks of at most 999 bind parameters.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk holds the same list objects as _map, so filling a chunk's lists fills the
      // caller's lists and nothing has to be copied back. Example: 2500 keys lead to recursive
      // calls with 999, 999 and then 502 keys.
      LongSparseArray<ArrayList<Calculation>> _tmpInnerMap = new LongSparseArray<ArrayList<Calculation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a chunk reaches the limit it is fetched, and a fresh chunk starts with the counter
        // reset to 0.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipCalculationAscomSelvavanKopfrechner2PersistenceModelCalculation(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Calculation>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the keys left after the last full chunk. With an exact multiple such as 1998 keys,
      // _tmpIndex is 0 here and no extra query runs.
      if(_tmpIndex > 0) {
        __fetchRelationshipCalculationAscomSelvavanKopfrechner2PersistenceModelCalculation(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `calculation`,`order`,`user_result`,`user_result_divided_by`,`correct_result`,`correct_result_divided_by`,`started_at`,`finished_at`,`tries`,`correct`,`calculation_id`,`training_id` FROM `Calculation` WHERE `training_id` IN (");
    final int _inputSize = _map.size();
    // Appends one ? per key. With keys 4 and 9 the SQL ends in IN (?,?), and 4 and then 9 are
    // bound below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's index order, which in a LongSparseArray is ascending key order.
    // The count matches the placeholders appended above.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Opens no transaction of its own. Each of its three callers already has one open around this
    // call.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. If the key column is missing, the method
      // returns with the lists unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "training_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "calculation");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfUserResult = CursorUtil.getColumnIndexOrThrow(_cursor, "user_result");
      final int _cursorIndexOfUserResultDividedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "user_result_divided_by");
      final int _cursorIndexOfCorrectResult = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_result");
      final int _cursorIndexOfCorrectResultDividedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_result_divided_by");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
      final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
      final int _cursorIndexOfTries = CursorUtil.getColumnIndexOrThrow(_cursor, "tries");
      final int _cursorIndexOfCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "correct");
      final int _cursorIndexOfCalculationId = CursorUtil.getColumnIndexOrThrow(_cursor, "calculation_id");
      final int _cursorIndexOfTrainingId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
      // The query has no ORDER BY, so each list receives its calculations in the order SQLite
      // returns them, not sorted by the order column.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // The list is found by the row's training_id. A row whose id has no list in the map is
        // skipped.
        final ArrayList<Calculation> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Calculation _item_1;
          final String _tmpCalculation;
          if (_cursor.isNull(_cursorIndexOfCalculation)) {
            _tmpCalculation = null;
          } else {
            _tmpCalculation = _cursor.getString(_cursorIndexOfCalculation);
          }
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          final Long _tmpUserResult;
          if (_cursor.isNull(_cursorIndexOfUserResult)) {
            _tmpUserResult = null;
          } else {
            _tmpUserResult = _cursor.getLong(_cursorIndexOfUserResult);
          }
          final int _tmpUserResultDividedBy;
          _tmpUserResultDividedBy = _cursor.getInt(_cursorIndexOfUserResultDividedBy);
          final long _tmpCorrectResult;
          _tmpCorrectResult = _cursor.getLong(_cursorIndexOfCorrectResult);
          final int _tmpCorrectResultDividedBy;
          _tmpCorrectResultDividedBy = _cursor.getInt(_cursorIndexOfCorrectResultDividedBy);
          final Date _tmpStartedAt;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfStartedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfStartedAt);
          }
          _tmpStartedAt = __dateConverter.fromTimestamp(_tmp);
          final Date _tmpFinishedAt;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfFinishedAt);
          }
          _tmpFinishedAt = __dateConverter.fromTimestamp(_tmp_1);
          final int _tmpTries;
          _tmpTries = _cursor.getInt(_cursorIndexOfTries);
          final boolean _tmpCorrect;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfCorrect);
          // Any nonzero stored value counts as correct, mirroring the 1 or 0 written by the insert
          // adapter.
          _tmpCorrect = _tmp_2 != 0;
          _item_1 = new Calculation(_tmpCalculation,_tmpOrder,_tmpUserResult,_tmpUserResultDividedBy,_tmpCorrectResult,_tmpCorrectResultDividedBy,_tmpStartedAt,_tmpFinishedAt,_tmpTries,_tmpCorrect);
          // The ids are not constructor arguments. They are set afterwards so the Calculation
          // carries both its own key and its Training's key.
          _item_1.setCalculationId(_cursor.getLong(_cursorIndexOfCalculationId));
          _item_1.setTrainingId(_cursor.getLong(_cursorIndexOfTrainingId));
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each null value in _map with the Configuration whose configuration_id equals its key.
  // Keys without a matching row keep null. Values are replaced rather than changed in place, which
  // is why the chunked branch copies its results back.
  private void __fetchRelationshipConfigurationAscomSelvavanKopfrechner2PersistenceModelConfiguration(
      final LongSparseArray<Configuration> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Larger key sets are queried in chunks of at most 999 bind parameters.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<Configuration> _tmpInnerMap = new LongSparseArray<Configuration>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Chunks start with null placeholders of their own and are separate maps from _map. Each
        // chunk's results therefore have to be merged back after its fetch.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipConfigurationAscomSelvavanKopfrechner2PersistenceModelConfiguration(_tmpInnerMap);
          // putAll copies the chunk's filled entries into _map. Without it, the configurations
          // found for these keys would be lost when the chunk is replaced. Example: 1200 keys give
          // a first chunk of 999, merged here, and a remainder of 201, merged below.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Configuration>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipConfigurationAscomSelvavanKopfrechner2PersistenceModelConfiguration(_tmpInnerMap);
        // Merges the last partial chunk. When the key count is an exact multiple of the chunk
        // size, this branch does not run.
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `total_calculations`,`time_limit_seconds`,`max_tries`,`max_number`,`negative_numbers`,`addition`,`subtraction`,`multiplication`,`division`,`divisor_limit`,`configuration_id` FROM `Configuration` WHERE `configuration_id` IN (");
    final int _inputSize = _map.size();
    // One ? per key, bound in ascending key order by the loop below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. If the key column is missing, every value
      // stays null and the callers' lookups give null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "configuration_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfTotalCalculations = CursorUtil.getColumnIndexOrThrow(_cursor, "total_calculations");
      final int _cursorIndexOfTimeLimitSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "time_limit_seconds");
      final int _cursorIndexOfMaxTries = CursorUtil.getColumnIndexOrThrow(_cursor, "max_tries");
      final int _cursorIndexOfMaxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "max_number");
      final int _cursorIndexOfNegativeNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "negative_numbers");
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfSubtraction = CursorUtil.getColumnIndexOrThrow(_cursor, "subtraction");
      final int _cursorIndexOfMultiplication = CursorUtil.getColumnIndexOrThrow(_cursor, "multiplication");
      final int _cursorIndexOfDivision = CursorUtil.getColumnIndexOrThrow(_cursor, "division");
      final int _cursorIndexOfDivisorLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "divisor_limit");
      final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Uses containsKey rather than get, because every value is still null until filled, so a
        // null check could not tell a requested key from an absent one.
        if (_map.containsKey(_tmpKey)) {
          final Configuration _item_1;
          final int _tmpTotalCalculations;
          _tmpTotalCalculations = _cursor.getInt(_cursorIndexOfTotalCalculations);
          final int _tmpTimeLimitSeconds;
          _tmpTimeLimitSeconds = _cursor.getInt(_cursorIndexOfTimeLimitSeconds);
          final int _tmpMaxTries;
          _tmpMaxTries = _cursor.getInt(_cursorIndexOfMaxTries);
          final int _tmpMaxNumber;
          _tmpMaxNumber = _cursor.getInt(_cursorIndexOfMaxNumber);
          final boolean _tmpNegativeNumbers;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfNegativeNumbers);
          // The five flags are stored as integers, and any nonzero value reads as true.
          _tmpNegativeNumbers = _tmp != 0;
          final boolean _tmpAddition;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfAddition);
          _tmpAddition = _tmp_1 != 0;
          final boolean _tmpSubtraction;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfSubtraction);
          _tmpSubtraction = _tmp_2 != 0;
          final boolean _tmpMultiplication;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfMultiplication);
          _tmpMultiplication = _tmp_3 != 0;
          final boolean _tmpDivision;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfDivision);
          _tmpDivision = _tmp_4 != 0;
          final int _tmpDivisorLimit;
          _tmpDivisorLimit = _cursor.getInt(_cursorIndexOfDivisorLimit);
          _item_1 = new Configuration(_tmpTotalCalculations,_tmpTimeLimitSeconds,_tmpMaxTries,_tmpMaxNumber,_tmpNegativeNumbers,_tmpAddition,_tmpSubtraction,_tmpMultiplication,_tmpDivision,_tmpDivisorLimit);
          final Long _tmpConfigurationId;
          // configuration_id is read as a nullable Long and set after construction. In this loop
          // it is the same column that supplied _tmpKey.
          if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
            _tmpConfigurationId = null;
          } else {
            _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
          }
          _item_1.setConfigurationId(_tmpConfigurationId);
          // Replaces the placeholder with the built Configuration. Should two rows share an id,
          // the later one remains.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
