/*
 * Implements ChallengeDao on a RoomDatabase, turning Challenge objects into rows of the Challenge
 * table and turning rows back into Challenge, Configuration and Training objects. The constructor
 * builds the insertion, update and deletion adapters and two shared prepared statements once. Each
 * write wraps its single statement in its own transaction. Reads bind arguments to a pooled
 * RoomSQLiteQuery, resolve cursor columns by name and release the query afterwards, except the two
 * ranked list queries, which return LiveData that re-runs whenever the Configuration or challenge
 * table changes. Queries that attach related rows first collect keys from the challenge cursor,
 * load all related Configuration or Training rows in batched IN queries through the two private
 * fetch helpers, then rewind the cursor and build the result objects. The three converter fields
 * are shared by every read and write to map repetition, week-day lists and dates to column values
 * and back.
 */
package com.selvavan.kopfrechner2.persistence.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.selvavan.kopfrechner2.persistence.converter.DateConverter;
import com.selvavan.kopfrechner2.persistence.converter.RepetitionConverter;
import com.selvavan.kopfrechner2.persistence.converter.WeekDayConverter;
import com.selvavan.kopfrechner2.persistence.model.Challenge;
import com.selvavan.kopfrechner2.persistence.model.ChallengeWithConfiguration;
import com.selvavan.kopfrechner2.persistence.model.ChallengeWithTrainings;
import com.selvavan.kopfrechner2.persistence.model.Configuration;
import com.selvavan.kopfrechner2.persistence.model.Repetition;
import com.selvavan.kopfrechner2.persistence.model.Training;
import com.selvavan.kopfrechner2.persistence.model.WeekDay;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChallengeDao_Impl implements ChallengeDao {
  // Database that every adapter, shared statement and query below runs against; it also supplies
  // the transactions and the invalidation tracker behind the LiveData queries.
  private final RoomDatabase __db;

  // Converters are created once per DAO and reused by every bind and every read. From the bind
  // calls, repetition is stored through a long bind, the week-day list as a string and dates as
  // long timestamps.
  private final RepetitionConverter __repetitionConverter = new RepetitionConverter();

  private final WeekDayConverter __weekDayConverter = new WeekDayConverter();

  // One DateConverter serves both the Challenge columns timeOfDay and endDate and the Training
  // columns finished_at and started_at.
  private final DateConverter __dateConverter = new DateConverter();

  // Supplies the INSERT text and the column binding used by insert(); built once in the
  // constructor and reused for every call.
  private final EntityInsertionAdapter<Challenge> __insertionAdapterOfChallenge;

  // Deletes by challenge_id alone, so every other field of the passed Challenge is ignored.
  private final EntityDeletionOrUpdateAdapter<Challenge> __deletionAdapterOfChallenge;

  // Rewrites every column of the row whose challenge_id matches the passed Challenge.
  private final EntityDeletionOrUpdateAdapter<Challenge> __updateAdapterOfChallenge;

  // Shared statements are handed out by acquire() and must be returned with release() after each
  // use, as deleteById and incrementPointsBy do in their finally blocks.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfIncrementPointsBy;

  // No query is executed here: each adapter only supplies its SQL through createQuery and its
  // argument binding through bind, and they run later from the public methods.
  public ChallengeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChallenge = new EntityInsertionAdapter<Challenge>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow the bind indices 1 to 9 below. nullif(?, 0) turns a challengeId of 0
        // into NULL, so an unsaved Challenge still carrying id 0 is not stored under key 0, while
        // a non-zero id is inserted as given. OR ABORT makes a constraint clash fail the
        // statement, which insert() then sees as an exception.
        return "INSERT OR ABORT INTO `Challenge` (`name`,`repetition`,`weekdays`,`timeOfDay`,`endDate`,`configuration_id`,`disabled`,`points`,`challenge_id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Challenge value) {
        // Name is written as an explicit SQL NULL when it is null instead of being handed to
        // bindString.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, __repetitionConverter.fromEnum(value.getRepetition()));
        // The week-day list and the two dates pass through converters whose results may be null,
        // and each null becomes SQL NULL; for example, an endDate of null leaves column 5 NULL.
        final String _tmp = __weekDayConverter.fromWeekDayList(value.getWeekdays());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final Long _tmp_1 = __dateConverter.dateToTimestamp(value.getTimeOfDay());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Long _tmp_2 = __dateConverter.dateToTimestamp(value.getEndDate());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        stmt.bindLong(6, value.getConfigurationId());
        // Booleans are stored as integers: disabled true is bound as 1 and false as 0, matching
        // the != 0 test used when the column is read back.
        final int _tmp_3 = value.getDisabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        stmt.bindLong(8, value.getPoints());
        // The id goes to the ninth placeholder, the one wrapped in nullif, so an id of 0 arrives
        // in the table as NULL.
        stmt.bindLong(9, value.getChallengeId());
      }
    };
    this.__deletionAdapterOfChallenge = new EntityDeletionOrUpdateAdapter<Challenge>(__db) {
      @Override
      public String createQuery() {
        // Matches on the key only, so a Challenge with just the right challengeId is enough to
        // delete the row; an id with no row deletes nothing.
        return "DELETE FROM `Challenge` WHERE `challenge_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Challenge value) {
        stmt.bindLong(1, value.getChallengeId());
      }
    };
    this.__updateAdapterOfChallenge = new EntityDeletionOrUpdateAdapter<Challenge>(__db) {
      @Override
      public String createQuery() {
        // Every column is overwritten from the passed object, so fields left unset on it replace
        // the stored values; OR ABORT aborts the statement on a constraint failure.
        return "UPDATE OR ABORT `Challenge` SET `name` = ?,`repetition` = ?,`weekdays` = ?,`timeOfDay` = ?,`endDate` = ?,`configuration_id` = ?,`disabled` = ?,`points` = ?,`challenge_id` = ? WHERE `challenge_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Challenge value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, __repetitionConverter.fromEnum(value.getRepetition()));
        final String _tmp = __weekDayConverter.fromWeekDayList(value.getWeekdays());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final Long _tmp_1 = __dateConverter.dateToTimestamp(value.getTimeOfDay());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Long _tmp_2 = __dateConverter.dateToTimestamp(value.getEndDate());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        stmt.bindLong(6, value.getConfigurationId());
        final int _tmp_3 = value.getDisabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        stmt.bindLong(8, value.getPoints());
        stmt.bindLong(9, value.getChallengeId());
        // The tenth placeholder is the WHERE key and repeats the ninth, because the id is both
        // written back in SET and used to find the row; an id that matches no row leaves the table
        // unchanged.
        stmt.bindLong(10, value.getChallengeId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the row without loading it first; the id is bound in deleteById.
        final String _query = "DELETE FROM challenge WHERE challenge_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementPointsBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Adds in SQL relative to the stored value, so no read-modify-write is needed: points 10
        // with an increment of 5 becomes 15, and a negative increment subtracts. A NULL points
        // value stays NULL, since NULL plus a number is NULL in SQL.
        final String _query = "UPDATE challenge SET points=points+? WHERE challenge_id=?";
        return _query;
      }
    };
  }

  // Writes one Challenge and returns the row id of the new row.
  @Override
  public long insert(final Challenge challenge) {
    // Room's check that this blocking call is not made inside a suspending transaction; it runs
    // before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls back
      // and the exception reaches the caller.
      final long _result = __insertionAdapterOfChallenge.insertAndReturnId(challenge);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that has the same challengeId as the argument.
  @Override
  public void update(final Challenge challenge) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds and runs the update for this one object; the changed-row count it reports
      // is not passed on, so callers cannot tell whether a row matched.
      __updateAdapterOfChallenge.handle(challenge);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row keyed by the argument's challengeId.
  @Override
  public void delete(final Challenge challenge) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same pattern as update: the row count is dropped, and an exception before
      // setTransactionSuccessful makes endTransaction roll back.
      __deletionAdapterOfChallenge.handle(challenge);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by id without needing a Challenge object.
  @Override
  public void deleteById(final long challengeId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement and binds it outside the transaction; it is handed
    // back in the finally block even if the delete throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, challengeId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is discarded; an unknown id
      // deletes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Adds points to one challenge's running total in a single statement.
  @Override
  public void incrementPointsBy(final long challengeId, final int points) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementPointsBy.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the increment and placeholder 2 the id, matching the order in the SQL text;
    // swapping them would add the id to the row whose key equals points.
    _stmt.bindLong(_argIndex, points);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, challengeId);
    __db.beginTransaction();
    try {
      // Only the row whose challenge_id matches is changed; an unknown id changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncrementPointsBy.release(_stmt);
    }
  }

  // Adds up the points of every challenge.
  @Override
  public int getTotalPointsForAllChallenges() {
    // sum skips NULLs anyway, so the WHERE only narrows the rows it looks at: for points 10, 5 and
    // NULL the result is 15. The alias total is unused because the value is read by column index
    // 0.
    final String _sql = "SELECT sum(points) total FROM challenge WHERE points is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY yields one row even for an empty table, where that row holds
      // NULL and is still read with getInt; the else branch returning 0 runs only if the cursor
      // has no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run on every path, including when getInt
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Loads one challenge by id, or null when none matches.
  @Override
  public Challenge loadOne(final long challengeId) {
    // Every read below goes by column name, so the column order of SELECT * does not matter.
    final String _sql = "SELECT * FROM challenge WHERE challenge_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, challengeId);
    __db.assertNotSuspendingTransaction();
    final Challenge _result;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once before any row is read; getColumnIndexOrThrow fails at once if
      // the result lacks one of these columns.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
      final int _cursorIndexOfWeekdays = CursorUtil.getColumnIndexOrThrow(_cursor, "weekdays");
      final int _cursorIndexOfTimeOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOfDay");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
      // Only the first row is read; if no challenge has this id the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Repetition _tmpRepetition;
        final int _tmp;
        // repetition is read with getInt and no null check, so the converter always receives an
        // int.
        _tmp = _cursor.getInt(_cursorIndexOfRepetition);
        _tmpRepetition = __repetitionConverter.intToEnum(_tmp);
        final List<WeekDay> _tmpWeekdays;
        final String _tmp_1;
        // Nullable columns are tested with isNull first so the converters receive null rather than
        // 0 for an empty value; a NULL endDate, for instance, reaches fromTimestamp as null, not
        // as timestamp 0.
        if (_cursor.isNull(_cursorIndexOfWeekdays)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfWeekdays);
        }
        _tmpWeekdays = __weekDayConverter.toWeekDayList(_tmp_1);
        final Date _tmpTimeOfDay;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTimeOfDay)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfTimeOfDay);
        }
        _tmpTimeOfDay = __dateConverter.fromTimestamp(_tmp_2);
        final Date _tmpEndDate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = __dateConverter.fromTimestamp(_tmp_3);
        final long _tmpConfigurationId;
        _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
        final boolean _tmpDisabled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDisabled);
        // Any non-zero stored value reads as true, so 1 gives a disabled challenge and 0 an
        // enabled one.
        _tmpDisabled = _tmp_4 != 0;
        final int _tmpPoints;
        _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        // The constructor takes eight fields but not the key, so the id is set afterwards with
        // setChallengeId.
        _result = new Challenge(_tmpName,_tmpRepetition,_tmpWeekdays,_tmpTimeOfDay,_tmpEndDate,_tmpConfigurationId,_tmpDisabled,_tmpPoints);
        final long _tmpChallengeId;
        _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
        _result.setChallengeId(_tmpChallengeId);
      } else {
        _result = null;
      }
    } finally {
      // Cleanup runs before the result is returned, on both the found and the not-found path.
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

  // Loads every challenge in whatever order the database returns them, with no relations attached.
  @Override
  public List<Challenge> loadAll() {
    final String _sql = "SELECT * FROM challenge";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
      final int _cursorIndexOfWeekdays = CursorUtil.getColumnIndexOrThrow(_cursor, "weekdays");
      final int _cursorIndexOfTimeOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOfDay");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
      // Sized to the row count so the list does not grow while filling; an empty table gives an
      // empty list, never null.
      final List<Challenge> _result = new ArrayList<Challenge>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits every row starting with the
      // first; each row becomes its own Challenge.
      while(_cursor.moveToNext()) {
        final Challenge _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Repetition _tmpRepetition;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRepetition);
        _tmpRepetition = __repetitionConverter.intToEnum(_tmp);
        final List<WeekDay> _tmpWeekdays;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfWeekdays)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfWeekdays);
        }
        _tmpWeekdays = __weekDayConverter.toWeekDayList(_tmp_1);
        final Date _tmpTimeOfDay;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTimeOfDay)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfTimeOfDay);
        }
        _tmpTimeOfDay = __dateConverter.fromTimestamp(_tmp_2);
        final Date _tmpEndDate;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = __dateConverter.fromTimestamp(_tmp_3);
        final long _tmpConfigurationId;
        _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
        final boolean _tmpDisabled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDisabled);
        _tmpDisabled = _tmp_4 != 0;
        final int _tmpPoints;
        _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        _item = new Challenge(_tmpName,_tmpRepetition,_tmpWeekdays,_tmpTimeOfDay,_tmpEndDate,_tmpConfigurationId,_tmpDisabled,_tmpPoints);
        final long _tmpChallengeId;
        _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
        _item.setChallengeId(_tmpChallengeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable list of all challenges, each paired with its Configuration, ranked by points.
  @Override
  public LiveData<List<ChallengeWithConfiguration>> loadAllWithConfiguration() {
    // Highest points first, with equal points ordered by name.
    final String _sql = "SELECT * FROM challenge order by points desc, name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches both the Configuration and challenge tables and re-runs call() when
    // either changes, since each result carries a Configuration; the true flag tells Room the
    // query runs in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Configuration","challenge"}, true, new Callable<List<ChallengeWithConfiguration>>() {
      @Override
      public List<ChallengeWithConfiguration> call() {
        // The challenge query and the configuration fetch share one transaction so both read the
        // same database state.
        __db.beginTransaction();
        try {
          // Nothing runs until call() does, which happens when the LiveData is observed or
          // invalidated; the statement acquired above is reused on each run.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
            final int _cursorIndexOfWeekdays = CursorUtil.getColumnIndexOrThrow(_cursor, "weekdays");
            final int _cursorIndexOfTimeOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOfDay");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
            final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
            // Keys are collected with null values as placeholders, and duplicate configuration ids
            // collapse into one entry: challenges using configurations 4, 4 and 7 produce keys 4
            // and 7 and a two-placeholder lookup. The 10 is only a starting capacity.
            final LongSparseArray<Configuration> _collectionConfiguration = new LongSparseArray<Configuration>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfConfigurationId);
              _collectionConfiguration.put(_tmpKey, null);
            }
            // Rewinds to before the first row so the second loop walks the same rows again once
            // the configurations are loaded.
            _cursor.moveToPosition(-1);
            // Replaces each null placeholder with the matching Configuration; ids without a
            // Configuration row keep null.
            __fetchRelationshipConfigurationAscomSelvavanKopfrechner2PersistenceModelConfiguration(_collectionConfiguration);
            final List<ChallengeWithConfiguration> _result = new ArrayList<ChallengeWithConfiguration>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ChallengeWithConfiguration _item;
              final Challenge _tmpChallenge;
              // A row whose columns are all NULL yields a null Challenge instead of an object
              // filled with defaults.
              if ((_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRepetition) && _cursor.isNull(_cursorIndexOfWeekdays) && _cursor.isNull(_cursorIndexOfTimeOfDay) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfConfigurationId) && _cursor.isNull(_cursorIndexOfDisabled) && _cursor.isNull(_cursorIndexOfPoints) && _cursor.isNull(_cursorIndexOfChallengeId))) {
                _tmpChallenge = null;
              } else {
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final Repetition _tmpRepetition;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRepetition);
                _tmpRepetition = __repetitionConverter.intToEnum(_tmp);
                final List<WeekDay> _tmpWeekdays;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfWeekdays)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfWeekdays);
                }
                _tmpWeekdays = __weekDayConverter.toWeekDayList(_tmp_1);
                final Date _tmpTimeOfDay;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTimeOfDay)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfTimeOfDay);
                }
                _tmpTimeOfDay = __dateConverter.fromTimestamp(_tmp_2);
                final Date _tmpEndDate;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _tmpEndDate = __dateConverter.fromTimestamp(_tmp_3);
                final long _tmpConfigurationId;
                _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
                final boolean _tmpDisabled;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfDisabled);
                _tmpDisabled = _tmp_4 != 0;
                final int _tmpPoints;
                _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
                _tmpChallenge = new Challenge(_tmpName,_tmpRepetition,_tmpWeekdays,_tmpTimeOfDay,_tmpEndDate,_tmpConfigurationId,_tmpDisabled,_tmpPoints);
                final long _tmpChallengeId;
                _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
                _tmpChallenge.setChallengeId(_tmpChallengeId);
              }
              final Configuration _tmpConfiguration;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfConfigurationId);
              // Lookup in the map filled by the fetch; the result is null when the configuration
              // id had no matching row, and the pair is still added to the list.
              _tmpConfiguration = _collectionConfiguration.get(_tmpKey_1);
              _item = new ChallengeWithConfiguration(_tmpChallenge,_tmpConfiguration);
              _result.add(_item);
            }
            // Marked successful only after all rows are mapped; an exception leaves it unmarked,
            // so endTransaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The pooled statement must outlive every re-run of call(), so it is released only here,
      // when the garbage collector reclaims this callable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Observable top three challenges with their configurations.
  @Override
  public LiveData<List<ChallengeWithConfiguration>> loadTop3() {
    // Same ranking as loadAllWithConfiguration cut to three rows after sorting: with points 30, 20
    // and 20 on challenges named C, B and A, the result is C, A, B. Fewer than three challenges
    // gives a shorter list.
    final String _sql = "SELECT * FROM challenge order by points desc, name LIMIT 3 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the same two tables, because a points change anywhere can move a challenge into or
    // out of the top three.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Configuration","challenge"}, true, new Callable<List<ChallengeWithConfiguration>>() {
      @Override
      public List<ChallengeWithConfiguration> call() {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
            final int _cursorIndexOfWeekdays = CursorUtil.getColumnIndexOrThrow(_cursor, "weekdays");
            final int _cursorIndexOfTimeOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOfDay");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
            final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
            final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
            final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
            // Holds at most three keys here because of the LIMIT, so the batching in the fetch
            // helper is never needed for this query.
            final LongSparseArray<Configuration> _collectionConfiguration = new LongSparseArray<Configuration>(10);
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfConfigurationId);
              _collectionConfiguration.put(_tmpKey, null);
            }
            // Rewind so the rows read for their keys are read again for mapping.
            _cursor.moveToPosition(-1);
            __fetchRelationshipConfigurationAscomSelvavanKopfrechner2PersistenceModelConfiguration(_collectionConfiguration);
            final List<ChallengeWithConfiguration> _result = new ArrayList<ChallengeWithConfiguration>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ChallengeWithConfiguration _item;
              final Challenge _tmpChallenge;
              if ((_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRepetition) && _cursor.isNull(_cursorIndexOfWeekdays) && _cursor.isNull(_cursorIndexOfTimeOfDay) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfConfigurationId) && _cursor.isNull(_cursorIndexOfDisabled) && _cursor.isNull(_cursorIndexOfPoints) && _cursor.isNull(_cursorIndexOfChallengeId))) {
                _tmpChallenge = null;
              } else {
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final Repetition _tmpRepetition;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfRepetition);
                _tmpRepetition = __repetitionConverter.intToEnum(_tmp);
                final List<WeekDay> _tmpWeekdays;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfWeekdays)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfWeekdays);
                }
                _tmpWeekdays = __weekDayConverter.toWeekDayList(_tmp_1);
                final Date _tmpTimeOfDay;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTimeOfDay)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfTimeOfDay);
                }
                _tmpTimeOfDay = __dateConverter.fromTimestamp(_tmp_2);
                final Date _tmpEndDate;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
                }
                _tmpEndDate = __dateConverter.fromTimestamp(_tmp_3);
                final long _tmpConfigurationId;
                _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
                final boolean _tmpDisabled;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfDisabled);
                _tmpDisabled = _tmp_4 != 0;
                final int _tmpPoints;
                _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
                _tmpChallenge = new Challenge(_tmpName,_tmpRepetition,_tmpWeekdays,_tmpTimeOfDay,_tmpEndDate,_tmpConfigurationId,_tmpDisabled,_tmpPoints);
                final long _tmpChallengeId;
                _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
                _tmpChallenge.setChallengeId(_tmpChallengeId);
              }
              final Configuration _tmpConfiguration;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfConfigurationId);
              // Missing configurations give null, exactly as in loadAllWithConfiguration.
              _tmpConfiguration = _collectionConfiguration.get(_tmpKey_1);
              _item = new ChallengeWithConfiguration(_tmpChallenge,_tmpConfiguration);
              _result.add(_item);
            }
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

  // One challenge paired with its Configuration, or null when the id matches nothing.
  @Override
  public ChallengeWithConfiguration loadOneWithConfiguration(final long challengeId) {
    final String _sql = "SELECT * FROM challenge WHERE challenge_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, challengeId);
    __db.assertNotSuspendingTransaction();
    // Opened before the query so the challenge row and its Configuration are read in the same
    // transaction.
    __db.beginTransaction();
    try {
      final ChallengeWithConfiguration _result;
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
        final int _cursorIndexOfWeekdays = CursorUtil.getColumnIndexOrThrow(_cursor, "weekdays");
        final int _cursorIndexOfTimeOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOfDay");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
        final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
        final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
        final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
        final LongSparseArray<Configuration> _collectionConfiguration = new LongSparseArray<Configuration>(10);
        // Keys are gathered with the same loop as the list queries so the batched fetch helper can
        // be reused; with one match the map holds one key.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfConfigurationId);
          _collectionConfiguration.put(_tmpKey, null);
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipConfigurationAscomSelvavanKopfrechner2PersistenceModelConfiguration(_collectionConfiguration);
        // With no matching challenge the map stayed empty, the fetch returned at once, and the
        // method returns null.
        if(_cursor.moveToFirst()) {
          final Challenge _tmpChallenge;
          if ((_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRepetition) && _cursor.isNull(_cursorIndexOfWeekdays) && _cursor.isNull(_cursorIndexOfTimeOfDay) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfConfigurationId) && _cursor.isNull(_cursorIndexOfDisabled) && _cursor.isNull(_cursorIndexOfPoints) && _cursor.isNull(_cursorIndexOfChallengeId))) {
            _tmpChallenge = null;
          } else {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Repetition _tmpRepetition;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRepetition);
            _tmpRepetition = __repetitionConverter.intToEnum(_tmp);
            final List<WeekDay> _tmpWeekdays;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWeekdays)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWeekdays);
            }
            _tmpWeekdays = __weekDayConverter.toWeekDayList(_tmp_1);
            final Date _tmpTimeOfDay;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTimeOfDay)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfTimeOfDay);
            }
            _tmpTimeOfDay = __dateConverter.fromTimestamp(_tmp_2);
            final Date _tmpEndDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __dateConverter.fromTimestamp(_tmp_3);
            final long _tmpConfigurationId;
            _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
            final boolean _tmpDisabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDisabled);
            _tmpDisabled = _tmp_4 != 0;
            final int _tmpPoints;
            _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            _tmpChallenge = new Challenge(_tmpName,_tmpRepetition,_tmpWeekdays,_tmpTimeOfDay,_tmpEndDate,_tmpConfigurationId,_tmpDisabled,_tmpPoints);
            final long _tmpChallengeId;
            _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
            _tmpChallenge.setChallengeId(_tmpChallengeId);
          }
          final Configuration _tmpConfiguration;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfConfigurationId);
          _tmpConfiguration = _collectionConfiguration.get(_tmpKey_1);
          _result = new ChallengeWithConfiguration(_tmpChallenge,_tmpConfiguration);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Unlike the LiveData queries, the statement is released right away because it is used
        // only once.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // One challenge with its trainings and configuration, or null.
  @Override
  public ChallengeWithTrainings loadOneWithAllTrainingsAndLimit(final long id, final int limit) {
    // LIMIT bounds the selected challenge rows, not the number of trainings loaded for them; a
    // limit of 0 selects no row and makes the method return null, while any positive limit returns
    // the first match.
    final String _sql = "SELECT * FROM challenge WHERE challenge_id=? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final ChallengeWithTrainings _result;
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfRepetition = CursorUtil.getColumnIndexOrThrow(_cursor, "repetition");
        final int _cursorIndexOfWeekdays = CursorUtil.getColumnIndexOrThrow(_cursor, "weekdays");
        final int _cursorIndexOfTimeOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOfDay");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
        final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
        final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
        final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
        final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
        // One pass over the cursor fills two relation maps: trainings keyed by challenge_id and
        // configurations keyed by configuration_id.
        final LongSparseArray<ArrayList<Training>> _collectionTraining = new LongSparseArray<ArrayList<Training>>(10);
        final LongSparseArray<Configuration> _collectionConfiguration = new LongSparseArray<Configuration>(10);
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfChallengeId);
          // Each challenge id gets an empty list up front; the training fetch later appends into
          // these same list objects, so nothing has to be copied back.
          ArrayList<Training> _tmpTrainingCollection = _collectionTraining.get(_tmpKey);
          if (_tmpTrainingCollection == null) {
            _tmpTrainingCollection = new ArrayList<Training>();
            _collectionTraining.put(_tmpKey, _tmpTrainingCollection);
          }
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfConfigurationId);
          _collectionConfiguration.put(_tmpKey_1, null);
        }
        _cursor.moveToPosition(-1);
        // Trainings and configurations are both loaded before the cursor is read again, so both
        // maps are complete when the result is built.
        __fetchRelationshipTrainingAscomSelvavanKopfrechner2PersistenceModelTraining(_collectionTraining);
        __fetchRelationshipConfigurationAscomSelvavanKopfrechner2PersistenceModelConfiguration(_collectionConfiguration);
        if(_cursor.moveToFirst()) {
          final Challenge _tmpChallenge;
          if ((_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfRepetition) && _cursor.isNull(_cursorIndexOfWeekdays) && _cursor.isNull(_cursorIndexOfTimeOfDay) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfConfigurationId) && _cursor.isNull(_cursorIndexOfDisabled) && _cursor.isNull(_cursorIndexOfPoints) && _cursor.isNull(_cursorIndexOfChallengeId))) {
            _tmpChallenge = null;
          } else {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Repetition _tmpRepetition;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRepetition);
            _tmpRepetition = __repetitionConverter.intToEnum(_tmp);
            final List<WeekDay> _tmpWeekdays;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWeekdays)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWeekdays);
            }
            _tmpWeekdays = __weekDayConverter.toWeekDayList(_tmp_1);
            final Date _tmpTimeOfDay;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTimeOfDay)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfTimeOfDay);
            }
            _tmpTimeOfDay = __dateConverter.fromTimestamp(_tmp_2);
            final Date _tmpEndDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __dateConverter.fromTimestamp(_tmp_3);
            final long _tmpConfigurationId;
            _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
            final boolean _tmpDisabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDisabled);
            _tmpDisabled = _tmp_4 != 0;
            final int _tmpPoints;
            _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
            _tmpChallenge = new Challenge(_tmpName,_tmpRepetition,_tmpWeekdays,_tmpTimeOfDay,_tmpEndDate,_tmpConfigurationId,_tmpDisabled,_tmpPoints);
            final long _tmpChallengeId;
            _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
            _tmpChallenge.setChallengeId(_tmpChallengeId);
          }
          final ArrayList<Training> _tmpTrainingsCol;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfChallengeId);
          final ArrayList<Training> _tmpTrainingsFound = _collectionTraining.get(_tmpKey_1);
          // A missing list falls back to a new empty list, so a returned result never carries a
          // null trainings list.
          _tmpTrainingsCol = _tmpTrainingsFound == null ? new ArrayList<Training>() : _tmpTrainingsFound;
          final Configuration _tmpConfiguration;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfConfigurationId);
          _tmpConfiguration = _collectionConfiguration.get(_tmpKey_2);
          _result = new ChallengeWithTrainings(_tmpChallenge,_tmpTrainingsCol,_tmpConfiguration);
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

  // Configuration of one challenge through a join, or null.
  @Override
  public Configuration loadConfiguration(final long challengeId) {
    // Returns configuration columns only; a challenge id with no row, or whose configuration_id
    // matches no configuration, yields no joined row and so null.
    final String _sql = "SELECT configuration.* FROM challenge INNER JOIN configuration on challenge.configuration_id=configuration.configuration_id WHERE challenge_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, challengeId);
    __db.assertNotSuspendingTransaction();
    final Configuration _result;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // Only the first joined row is used.
      if(_cursor.moveToFirst()) {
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
        // Each flag column is read as an int, and any non-zero value means true.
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
        _result = new Configuration(_tmpTotalCalculations,_tmpTimeLimitSeconds,_tmpMaxTries,_tmpMaxNumber,_tmpNegativeNumbers,_tmpAddition,_tmpSubtraction,_tmpMultiplication,_tmpDivision,_tmpDivisorLimit);
        // configuration_id is the one nullable number here; NULL becomes null rather than 0 and is
        // set after construction because the constructor omits it.
        final Long _tmpConfigurationId;
        if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
          _tmpConfigurationId = null;
        } else {
          _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
        }
        _result.setConfigurationId(_tmpConfigurationId);
      } else {
        _result = null;
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

  // Lists no converter classes to be supplied from outside; the three converters used here are
  // created by the field initializers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private void __fetchRelationshipConfigurationAscomSelvavanKopfrechner2PersistenceModelConfiguration(
      final LongSparseArray<Configuration> _map) {
    // Nothing to look up when no challenge row was read, which also avoids building an IN list
    // with zero placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks of 999 bind parameters
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Keys are split into batches of MAX_BIND_PARAMETER_CNT: with 999 per batch, 2100 keys lead
      // to recursive calls with 999, 999 and then 102 keys, each small enough for one query.
      LongSparseArray<Configuration> _tmpInnerMap = new LongSparseArray<Configuration>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // A full batch is fetched at once, then a fresh map is started and the counter restarts at
        // 0.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipConfigurationAscomSelvavanKopfrechner2PersistenceModelConfiguration(_tmpInnerMap);
          // The recursive call stored new Configuration objects in the batch map only, so putAll
          // copies them back over the null placeholders in _map.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<Configuration>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch, skipped when the key count is an exact multiple of the
      // batch size.
      if (_tmpIndex > 0) {
        __fetchRelationshipConfigurationAscomSelvavanKopfrechner2PersistenceModelConfiguration(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // One query loads all configurations for the given ids; appendPlaceholders adds one ? per key,
    // comma separated, so three keys give IN (?,?,?).
    _stringBuilder.append("SELECT `total_calculations`,`time_limit_seconds`,`max_tries`,`max_number`,`negative_numbers`,`addition`,`subtraction`,`multiplication`,`division`,`divisor_limit`,`configuration_id` FROM `Configuration` WHERE `configuration_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    // Keys are bound in the order keyAt returns them, ascending for a LongSparseArray, and there
    // are exactly _inputSize of them, so every placeholder is bound.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing when the column is absent; the method then
      // returns with every entry still null, and the finally block still closes the cursor.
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
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Each returned row fills the entry for its configuration_id; keys with no row stay null.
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
          if (_cursor.isNull(_cursorIndexOfConfigurationId)) {
            _tmpConfigurationId = null;
          } else {
            _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
          }
          _item_1.setConfigurationId(_tmpConfigurationId);
          // put replaces the null placeholder for this key with the loaded object.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipTrainingAscomSelvavanKopfrechner2PersistenceModelTraining(
      final LongSparseArray<ArrayList<Training>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks of 999 bind parameters
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The batch maps receive the same list objects as _map, so trainings appended during the
      // recursive calls land directly in the caller's lists; that is why no putAll follows, unlike
      // in the configuration fetch.
      LongSparseArray<ArrayList<Training>> _tmpInnerMap = new LongSparseArray<ArrayList<Training>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTrainingAscomSelvavanKopfrechner2PersistenceModelTraining(_tmpInnerMap);
          // A new batch map is started after each full batch; the lists already filled remain
          // reachable through _map.
          _tmpInnerMap = new LongSparseArray<ArrayList<Training>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTrainingAscomSelvavanKopfrechner2PersistenceModelTraining(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Loads every training whose challenge_id is among the keys; there is no ORDER BY, so each
    // list keeps whatever order SQLite returns.
    _stringBuilder.append("SELECT `current_calculation`,`finished_at`,`started_at`,`wrong_results`,`finished_results`,`challenge_id`,`training_id`,`configuration_id` FROM `Training` WHERE `challenge_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a challenge_id column the method returns and every list stays as it was, empty for
      // the callers here.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "challenge_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCurrentCalculation = CursorUtil.getColumnIndexOrThrow(_cursor, "current_calculation");
      final int _cursorIndexOfFinishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_at");
      final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
      final int _cursorIndexOfWrongResults = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_results");
      final int _cursorIndexOfFinishedResults = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_results");
      final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
      final int _cursorIndexOfTrainingId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
      final int _cursorIndexOfConfigurationId = CursorUtil.getColumnIndexOrThrow(_cursor, "configuration_id");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Finds the list for this row's challenge; rows whose id has no list in the map are
        // skipped.
        final ArrayList<Training> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Training _item_1;
          final int _tmpCurrentCalculation;
          _tmpCurrentCalculation = _cursor.getInt(_cursorIndexOfCurrentCalculation);
          final Date _tmpFinishedAt;
          final Long _tmp;
          // A NULL finished_at or started_at reaches the converter as null, not as timestamp 0.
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
          // The constructor takes the nullable challenge id as a Long; training_id and
          // configuration_id are not constructor arguments and are set afterwards,
          // configuration_id read with getLong and no null check.
          _item_1 = new Training(_tmpCurrentCalculation,_tmpFinishedAt,_tmpStartedAt,_tmpWrongResults,_tmpFinishedResults,_tmpChallengeId);
          final long _tmpTrainingId;
          _tmpTrainingId = _cursor.getLong(_cursorIndexOfTrainingId);
          _item_1.setTrainingId(_tmpTrainingId);
          final long _tmpConfigurationId;
          _tmpConfigurationId = _cursor.getLong(_cursorIndexOfConfigurationId);
          _item_1.setConfigurationId(_tmpConfigurationId);
          // Appending to the shared list fills the ChallengeWithTrainings that
          // loadOneWithAllTrainingsAndLimit builds afterwards.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
