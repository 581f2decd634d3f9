/*
 * Saves, changes, removes and reads Calculation rows through Room. The constructor builds an
 * insert adapter, a delete adapter, an update adapter and one shared delete statement, all on the
 * same RoomDatabase. Each write method runs one of them inside its own transaction. The two read
 * methods run a pooled query and turn the first cursor row back into a Calculation. Dates go both
 * ways through the single DateConverter field as Long timestamps, booleans are stored as 1 or 0,
 * and the column order in every SQL string must match the bind indexes exactly.
 */
package com.selvavan.kopfrechner2.persistence.dao;

import android.database.Cursor;

import com.selvavan.kopfrechner2.persistence.converter.DateConverter;
import com.selvavan.kopfrechner2.persistence.model.Calculation;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalculationDao_Impl implements CalculationDao {
  // Database that every adapter, shared statement and query in this class is bound to; it also
  // supplies the transactions the write methods open.
  private final RoomDatabase __db;

  // One converter instance serves every bind and read path: Date becomes a nullable Long for
  // writing, and a Long becomes a Date for reading.
  private final DateConverter __dateConverter = new DateConverter();

  private final EntityInsertionAdapter<Calculation> __insertionAdapterOfCalculation;

  // Deletion matches on calculation_id alone, so only the entity's id matters when deleting.
  private final EntityDeletionOrUpdateAdapter<Calculation> __deletionAdapterOfCalculation;

  private final EntityDeletionOrUpdateAdapter<Calculation> __updateAdapterOfCalculation;

  // Compiled once and handed out by acquire; each caller must give it back with release before it
  // can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUnfinished;

  public CalculationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalculation = new  EntityInsertionAdapter<Calculation>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound calculation id of 0 into NULL, so id 0 is never stored
        // literally, while an id such as 7 is stored as 7. OR ABORT makes a constraint conflict
        // fail this statement with an exception.
        return "INSERT OR ABORT INTO `Calculation` (`calculation`,`order`,`user_result`,`user_result_divided_by`,`correct_result`,`correct_result_divided_by`,`started_at`,`finished_at`,`tries`,`correct`,`calculation_id`,`training_id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Calculation entity) {
        // A null calculation text is written as SQL NULL through bindNull, so reading it back
        // gives null rather than an empty string.
        if (entity.getCalculation() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCalculation());
        }
        statement.bindLong(2, entity.getOrder());
        // The user result is a boxed Long, so null stays NULL in the row and loads back as null,
        // not as 0.
        if (entity.getUserResult() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getUserResult());
        }
        statement.bindLong(4, entity.getUserResultDividedBy());
        statement.bindLong(5, entity.getCorrectResult());
        statement.bindLong(6, entity.getCorrectResultDividedBy());
        final Long _tmp;
        // Whatever the converter returns for the start date, a null result is bound as NULL and
        // any other value as the Long itself.
        _tmp = __dateConverter.dateToTimestamp(entity.getStartedAt());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.dateToTimestamp(entity.getFinishedAt());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        statement.bindLong(9, entity.getTries());
        final int _tmp_2;
        // The boolean is stored as 1 or 0; the read paths turn any non-zero value back into true.
        _tmp_2 = entity.getCorrect() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        // Parameter 11 goes through the nullif in the SQL, so an id of 0 ends up as NULL.
        statement.bindLong(11, entity.getCalculationId());
        statement.bindLong(12, entity.getTrainingId());
      }
    };
    this.__deletionAdapterOfCalculation = new EntityDeletionOrUpdateAdapter<Calculation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Calculation` WHERE `calculation_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Calculation entity) {
        statement.bindLong(1, entity.getCalculationId());
      }
    };
    this.__updateAdapterOfCalculation = new EntityDeletionOrUpdateAdapter<Calculation>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: once as a SET value and once as the WHERE key, which gives 13
        // parameters against the insert's 12.
        return "UPDATE OR ABORT `Calculation` SET `calculation` = ?,`order` = ?,`user_result` = ?,`user_result_divided_by` = ?,`correct_result` = ?,`correct_result_divided_by` = ?,`started_at` = ?,`finished_at` = ?,`tries` = ?,`correct` = ?,`calculation_id` = ?,`training_id` = ? WHERE `calculation_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Calculation entity) {
        if (entity.getCalculation() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCalculation());
        }
        statement.bindLong(2, entity.getOrder());
        if (entity.getUserResult() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getUserResult());
        }
        statement.bindLong(4, entity.getUserResultDividedBy());
        statement.bindLong(5, entity.getCorrectResult());
        statement.bindLong(6, entity.getCorrectResultDividedBy());
        final Long _tmp;
        _tmp = __dateConverter.dateToTimestamp(entity.getStartedAt());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __dateConverter.dateToTimestamp(entity.getFinishedAt());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        statement.bindLong(9, entity.getTries());
        final int _tmp_2;
        _tmp_2 = entity.getCorrect() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        statement.bindLong(11, entity.getCalculationId());
        statement.bindLong(12, entity.getTrainingId());
        // The WHERE key gets the same id as parameter 11, so the row keeps its id and only the row
        // with that id changes. If no row has that id, nothing is updated.
        statement.bindLong(13, entity.getCalculationId());
      }
    };
    this.__preparedStmtOfDeleteUnfinished = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unquoted table names are case-insensitive in SQLite, so calculation names the same table
        // as `Calculation`. Only rows of the given training whose finished_at is NULL are removed.
        final String _query = "DELETE FROM calculation WHERE training_id=? AND finished_at is null";
        return _query;
      }
    };
  }

  // Reports an empty list; the one converter this class uses is created as its own field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final Calculation calculation) {
    // The insert runs in its own transaction. setTransactionSuccessful must come before the
    // return, or endTransaction in the finally block rolls the insert back. An exception skips
    // that call and so undoes the write.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row id of the new row.
      final long _result = __insertionAdapterOfCalculation.insertAndReturnId(calculation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Calculation calculation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows it touched, which is dropped here; an entity whose id
      // matches no row deletes nothing and raises no error.
      __deletionAdapterOfCalculation.handle(calculation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Calculation calculation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count is dropped, so updating an id that is not stored
      // silently changes nothing.
      __updateAdapterOfCalculation.handle(calculation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Takes a training id, not a calculation id.
  @Override
  public void deleteUnfinished(final long trainingId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins. It is released in
    // the finally block after endTransaction, so it is returned for reuse even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnfinished.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, trainingId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored; a training with no unfinished calculations simply
      // deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUnfinished.release(_stmt);
    }
  }

  @Override
  public Calculation loadOne(final long id) {
    final String _sql = "SELECT * FROM calculation WHERE calculation_id=?";
    // Borrows a pooled query object sized for one argument; it must be released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name in the SELECT * result, so column order in the
      // table does not matter; a missing column throws instead of reading a wrong field.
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
      final Calculation _result;
      // Only the first row is read. When no row has this id, the method returns null instead of
      // throwing.
      if (_cursor.moveToFirst()) {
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
        final Long _tmp;
        // A NULL start time is passed to the converter as a null Long rather than being read as 0
        // by getLong.
        if (_cursor.isNull(_cursorIndexOfStartedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartedAt);
        }
        final Date _tmpStartedAt;
        _tmpStartedAt = __dateConverter.fromTimestamp(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfFinishedAt);
        }
        final Date _tmpFinishedAt;
        _tmpFinishedAt = __dateConverter.fromTimestamp(_tmp_1);
        final int _tmpTries;
        _tmpTries = _cursor.getInt(_cursorIndexOfTries);
        final boolean _tmpCorrect;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCorrect);
        // Any non-zero stored value counts as true, e.g. 1 gives true and 0 gives false.
        _tmpCorrect = _tmp_2 != 0;
        // The constructor takes the ten data columns; both ids are set afterwards through setters.
        _result = new Calculation(_tmpCalculation,_tmpOrder,_tmpUserResult,_tmpUserResultDividedBy,_tmpCorrectResult,_tmpCorrectResultDividedBy,_tmpStartedAt,_tmpFinishedAt,_tmpTries,_tmpCorrect);
        _result.setCalculationId(_cursor.getLong(_cursorIndexOfCalculationId));
        _result.setTrainingId(_cursor.getLong(_cursorIndexOfTrainingId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor, then returns the query object to the pool; this runs on the
      // empty-result path and on exceptions too.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Calculation loadSpecific(final long trainingId, final int order) {
    // order is quoted with backticks because ORDER is an SQL keyword and would not parse unquoted.
    final String _sql = "SELECT * FROM calculation WHERE training_id=? AND `order`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trainingId);
    _argIndex = 2;
    // The int order is widened to long for binding, e.g. order 3 binds as 3L.
    _statement.bindLong(_argIndex, order);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final Calculation _result;
      // When several rows share this training id and order, only the first row in the cursor is
      // returned; when none match, the result is null.
      if (_cursor.moveToFirst()) {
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
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfStartedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfStartedAt);
        }
        final Date _tmpStartedAt;
        _tmpStartedAt = __dateConverter.fromTimestamp(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFinishedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfFinishedAt);
        }
        final Date _tmpFinishedAt;
        _tmpFinishedAt = __dateConverter.fromTimestamp(_tmp_1);
        final int _tmpTries;
        _tmpTries = _cursor.getInt(_cursorIndexOfTries);
        final boolean _tmpCorrect;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCorrect);
        _tmpCorrect = _tmp_2 != 0;
        _result = new Calculation(_tmpCalculation,_tmpOrder,_tmpUserResult,_tmpUserResultDividedBy,_tmpCorrectResult,_tmpCorrectResultDividedBy,_tmpStartedAt,_tmpFinishedAt,_tmpTries,_tmpCorrect);
        _result.setCalculationId(_cursor.getLong(_cursorIndexOfCalculationId));
        _result.setTrainingId(_cursor.getLong(_cursorIndexOfTrainingId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
