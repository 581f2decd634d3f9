/*
 * Implements PointHistoryDao on a Room database, mapping PointHistory objects to rows of the
 * point_history table and back. Inserts, updates and deletes go through three statement adapters
 * built once in the constructor. Each write runs in its own transaction, which commits only if the
 * adapter call returns normally. Reads bind their arguments into a pooled RoomSQLiteQuery, find
 * columns by name and rebuild each row the same way: the nullable timestamp becomes a Date through
 * the shared DateConverter, 0/1 integers become booleans, and the id is set after construction.
 * Every read closes its cursor and releases its query in a finally block.
 */
package com.selvavan.kopfrechner2.persistence.dao;

import android.database.Cursor;

import com.selvavan.kopfrechner2.persistence.converter.DateConverter;
import com.selvavan.kopfrechner2.persistence.model.PointHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PointHistoryDao_Impl implements PointHistoryDao {
  /**
   * Database handle shared by the adapters and every query; all transactions and cursors in this
   * class are opened on it.
   */
  private final RoomDatabase __db;

  /**
   * One DateConverter instance serves every bind and read, so Date values are turned into
   * timestamps and back in one place for writes and for queries.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Adapters are created once in the constructor and reused on every call, so each entry point
   * only binds an entity and runs the statement.
   */
  private final EntityInsertionAdapter<PointHistory> __insertionAdapterOfPointHistory;

  private final EntityDeletionOrUpdateAdapter<PointHistory> __deletionAdapterOfPointHistory;

  private final EntityDeletionOrUpdateAdapter<PointHistory> __updateAdapterOfPointHistory;

  /**
   * Returns an empty list, so the database supplies no converter instances to this class;
   * DateConverter is instead created directly in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  public PointHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind indexes below must follow the column order in the INSERT text; swapping two
    // bindLong calls would silently store values in the wrong columns.
    this.__insertionAdapterOfPointHistory = new EntityInsertionAdapter<PointHistory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict (such as a duplicate key) fail the statement with
        // an exception. nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is still 0
        // is written without an explicit key, while a nonzero id is written as given.
        return "INSERT OR ABORT INTO `point_history` (`date`,`training_id`,`challenge_id`,`speed_bonus`,`points`,`shown_to_user`,`point_history_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PointHistory entity) {
        final Long _tmp;
        // The converter may yield null, which is stored as SQL NULL rather than a number.
        _tmp = __dateConverter.dateToTimestamp(entity.getDate());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        stmt.bindLong(2, entity.getTrainingId());
        // The challenge id is a nullable Long: a row with no challenge keeps NULL here, and the
        // readers map that NULL back to null.
        if (entity.getChallengeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, entity.getChallengeId());
        }
        final int _tmp_1;
        // Booleans are stored as 1 or 0; the readers treat any nonzero value as true.
        _tmp_1 = entity.getSpeedBonus() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, entity.getPoints());
        final int _tmp_2;
        _tmp_2 = entity.getShownToUser() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        // Bound as-is; the nullif in the query decides whether this id reaches the table or NULL
        // is written instead.
        stmt.bindLong(7, entity.getPointHistoryId());
      }
    };
    // Rows are matched only by point_history_id; all other fields of the passed entity are ignored
    // when deleting.
    this.__deletionAdapterOfPointHistory = new EntityDeletionOrUpdateAdapter<PointHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `point_history` WHERE `point_history_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PointHistory entity) {
        stmt.bindLong(1, entity.getPointHistoryId());
      }
    };
    this.__updateAdapterOfPointHistory = new EntityDeletionOrUpdateAdapter<PointHistory>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: once in SET, which rewrites the key with the same value, and once
        // in WHERE to find the row. An entity whose id matches no row changes nothing.
        return "UPDATE OR ABORT `point_history` SET `date` = ?,`training_id` = ?,`challenge_id` = ?,`speed_bonus` = ?,`points` = ?,`shown_to_user` = ?,`point_history_id` = ? WHERE `point_history_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PointHistory entity) {
        final Long _tmp;
        _tmp = __dateConverter.dateToTimestamp(entity.getDate());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        stmt.bindLong(2, entity.getTrainingId());
        if (entity.getChallengeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, entity.getChallengeId());
        }
        final int _tmp_1;
        _tmp_1 = entity.getSpeedBonus() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, entity.getPoints());
        final int _tmp_2;
        _tmp_2 = entity.getShownToUser() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        stmt.bindLong(7, entity.getPointHistoryId());
        stmt.bindLong(8, entity.getPointHistoryId());
      }
    };
  }

  @Override
  public void delete(final PointHistory pointHistory) {
    // Guards against running this blocking write inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the delete back.
    try {
      // The count of removed rows that handle returns is discarded, so deleting a row that does
      // not exist is silent.
      __deletionAdapterOfPointHistory.handle(pointHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final PointHistory pointHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned or used for the new row; an OR ABORT conflict throws
      // here before the transaction is marked successful.
      final long _result = __insertionAdapterOfPointHistory.insertAndReturnId(pointHistory);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PointHistory> loadNewPoints() {
    // Selects only rows whose flag was stored as 0, i.e. points saved with shownToUser false.
    final String _sql = "SELECT * FROM point_history WHERE shown_to_user=0";
    // Pooled query object with no arguments; it must be released after use, which the finally
    // block does.
    final RoomSQLiteQuery _literalStmt = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument keeps the cursor as returned instead of copying it into memory, and null
    // means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _literalStmt, false, null);
    try {
      // Columns are found by name because SELECT * fixes no order; a missing column throws instead
      // of reading the wrong index.
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTrainingId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
      final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
      final int _cursorIndexOfSpeedBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "speed_bonus");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfShownToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "shown_to_user");
      final int _cursorIndexOfPointHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "point_history_id");
      // Sized to the row count up front; with no matching rows the method returns an empty list,
      // never null.
      final List<PointHistory> _result = new ArrayList<PointHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PointHistory _item;
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        // The raw value, possibly null, goes to the converter, so a NULL date column is handled by
        // DateConverter rather than here.
        _tmpDate = __dateConverter.fromTimestamp(_tmp);
        final long _tmpTrainingId;
        _tmpTrainingId = _cursor.getLong(_cursorIndexOfTrainingId);
        final Long _tmpChallengeId;
        if (_cursor.isNull(_cursorIndexOfChallengeId)) {
          _tmpChallengeId = null;
        } else {
          _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
        }
        final boolean _tmpSpeedBonus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSpeedBonus);
        // Any nonzero integer reads as true, so a stored 2 would also give true.
        _tmpSpeedBonus = _tmp_1 != 0;
        final int _tmpPoints;
        _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        final boolean _tmpShownToUser;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShownToUser);
        _tmpShownToUser = _tmp_2 != 0;
        // The constructor takes no id, so the key is read and set separately just below; without
        // that step every loaded entity would keep its default id.
        _item = new PointHistory(_tmpDate,_tmpTrainingId,_tmpChallengeId,_tmpSpeedBonus,_tmpPoints,_tmpShownToUser);
        final long _tmpPointHistoryId;
        _tmpPointHistoryId = _cursor.getLong(_cursorIndexOfPointHistoryId);
        _item.setPointHistoryId(_tmpPointHistoryId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even when a column lookup throws.
      _cursor.close();
      _literalStmt.release();
    }
  }

  @Override
  public PointHistory loadOne(final long historyId) {
    final String _sql = "SELECT * FROM point_history WHERE point_history_id=?";
    // One placeholder is declared, matching the single bindLong at index 1.
    final RoomSQLiteQuery _literalStmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _literalStmt.bindLong(_argIndex, historyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _literalStmt, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTrainingId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
      final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
      final int _cursorIndexOfSpeedBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "speed_bonus");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfShownToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "shown_to_user");
      final int _cursorIndexOfPointHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "point_history_id");
      final PointHistory _result;
      // Only the first row is read; with no match the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __dateConverter.fromTimestamp(_tmp);
        final long _tmpTrainingId;
        _tmpTrainingId = _cursor.getLong(_cursorIndexOfTrainingId);
        final Long _tmpChallengeId;
        if (_cursor.isNull(_cursorIndexOfChallengeId)) {
          _tmpChallengeId = null;
        } else {
          _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
        }
        final boolean _tmpSpeedBonus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSpeedBonus);
        _tmpSpeedBonus = _tmp_1 != 0;
        final int _tmpPoints;
        _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        final boolean _tmpShownToUser;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShownToUser);
        _tmpShownToUser = _tmp_2 != 0;
        _result = new PointHistory(_tmpDate,_tmpTrainingId,_tmpChallengeId,_tmpSpeedBonus,_tmpPoints,_tmpShownToUser);
        final long _tmpPointHistoryId;
        _tmpPointHistoryId = _cursor.getLong(_cursorIndexOfPointHistoryId);
        _result.setPointHistoryId(_tmpPointHistoryId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _literalStmt.release();
    }
  }

  @Override
  public PointHistory loadOneForTraining(final long trainingId) {
    // training_id is not filtered to be unique and the query has no ORDER BY, so if several rows
    // share the training id, whichever row SQLite returns first is used.
    final String _sql = "SELECT * FROM point_history WHERE training_id=?";
    final RoomSQLiteQuery _literalStmt = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _literalStmt.bindLong(_argIndex, trainingId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _literalStmt, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTrainingId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
      final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
      final int _cursorIndexOfSpeedBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "speed_bonus");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfShownToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "shown_to_user");
      final int _cursorIndexOfPointHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "point_history_id");
      final PointHistory _result;
      // Returns null when the training has no point row, so callers must check before use.
      if(_cursor.moveToFirst()) {
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __dateConverter.fromTimestamp(_tmp);
        final long _tmpTrainingId;
        _tmpTrainingId = _cursor.getLong(_cursorIndexOfTrainingId);
        final Long _tmpChallengeId;
        if (_cursor.isNull(_cursorIndexOfChallengeId)) {
          _tmpChallengeId = null;
        } else {
          _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
        }
        final boolean _tmpSpeedBonus;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSpeedBonus);
        _tmpSpeedBonus = _tmp_1 != 0;
        final int _tmpPoints;
        _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        final boolean _tmpShownToUser;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShownToUser);
        _tmpShownToUser = _tmp_2 != 0;
        _result = new PointHistory(_tmpDate,_tmpTrainingId,_tmpChallengeId,_tmpSpeedBonus,_tmpPoints,_tmpShownToUser);
        final long _tmpPointHistoryId;
        _tmpPointHistoryId = _cursor.getLong(_cursorIndexOfPointHistoryId);
        _result.setPointHistoryId(_tmpPointHistoryId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _literalStmt.release();
    }
  }

  @Override
  public List<PointHistory> loadRange(final Date startDate, final Date endDate) {
    // BETWEEN includes both ends: with bounds 100 and 200, rows with date 100 and 200 are both
    // returned. A start after the end, or a bound bound as NULL, matches no row and yields an
    // empty list. Rows with a NULL date never match.
    final String _sql = "SELECT * FROM point_history WHERE date BETWEEN ? AND ?";
    final RoomSQLiteQuery _literalStmt = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    // Each bound goes through the same converter as stored dates, so the comparison is between
    // values in the same timestamp form.
    _tmp = __dateConverter.dateToTimestamp(startDate);
    if (_tmp == null) {
      _literalStmt.bindNull(_argIndex);
    } else {
      _literalStmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __dateConverter.dateToTimestamp(endDate);
    if (_tmp_1 == null) {
      _literalStmt.bindNull(_argIndex);
    } else {
      _literalStmt.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _literalStmt, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTrainingId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
      final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
      final int _cursorIndexOfSpeedBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "speed_bonus");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfShownToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "shown_to_user");
      final int _cursorIndexOfPointHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "point_history_id");
      // Filled in cursor order; with no ORDER BY in the query the list order is whatever SQLite
      // returns.
      final List<PointHistory> _result = new ArrayList<PointHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PointHistory _item;
        final Date _tmpDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __dateConverter.fromTimestamp(_tmp_2);
        final long _tmpTrainingId;
        _tmpTrainingId = _cursor.getLong(_cursorIndexOfTrainingId);
        final Long _tmpChallengeId;
        if (_cursor.isNull(_cursorIndexOfChallengeId)) {
          _tmpChallengeId = null;
        } else {
          _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
        }
        final boolean _tmpSpeedBonus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSpeedBonus);
        _tmpSpeedBonus = _tmp_3 != 0;
        final int _tmpPoints;
        _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        final boolean _tmpShownToUser;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShownToUser);
        _tmpShownToUser = _tmp_4 != 0;
        _item = new PointHistory(_tmpDate,_tmpTrainingId,_tmpChallengeId,_tmpSpeedBonus,_tmpPoints,_tmpShownToUser);
        final long _tmpPointHistoryId;
        _tmpPointHistoryId = _cursor.getLong(_cursorIndexOfPointHistoryId);
        _item.setPointHistoryId(_tmpPointHistoryId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _literalStmt.release();
    }
  }

  @Override
  public List<PointHistory> loadRangeForChallenge(final Date startDate, final Date endDate,
      final long challengeId) {
    // Same inclusive date window as loadRange, narrowed to one challenge; rows whose challenge_id
    // is NULL never equal the bound id and are left out.
    final String _sql = "SELECT * FROM point_history WHERE date BETWEEN ? AND ? AND challenge_id=?";
    final RoomSQLiteQuery _literalStmt = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __dateConverter.dateToTimestamp(startDate);
    if (_tmp == null) {
      _literalStmt.bindNull(_argIndex);
    } else {
      _literalStmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __dateConverter.dateToTimestamp(endDate);
    if (_tmp_1 == null) {
      _literalStmt.bindNull(_argIndex);
    } else {
      _literalStmt.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    // The challenge id is a primitive long, so it is always bound as a number and never as NULL.
    _literalStmt.bindLong(_argIndex, challengeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _literalStmt, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTrainingId = CursorUtil.getColumnIndexOrThrow(_cursor, "training_id");
      final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
      final int _cursorIndexOfSpeedBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "speed_bonus");
      final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfShownToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "shown_to_user");
      final int _cursorIndexOfPointHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "point_history_id");
      // An empty list comes back when no row falls in the window for this challenge.
      final List<PointHistory> _result = new ArrayList<PointHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PointHistory _item;
        final Date _tmpDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = __dateConverter.fromTimestamp(_tmp_2);
        final long _tmpTrainingId;
        _tmpTrainingId = _cursor.getLong(_cursorIndexOfTrainingId);
        final Long _tmpChallengeId;
        if (_cursor.isNull(_cursorIndexOfChallengeId)) {
          _tmpChallengeId = null;
        } else {
          _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
        }
        final boolean _tmpSpeedBonus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSpeedBonus);
        _tmpSpeedBonus = _tmp_3 != 0;
        final int _tmpPoints;
        _tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
        final boolean _tmpShownToUser;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShownToUser);
        _tmpShownToUser = _tmp_4 != 0;
        _item = new PointHistory(_tmpDate,_tmpTrainingId,_tmpChallengeId,_tmpSpeedBonus,_tmpPoints,_tmpShownToUser);
        final long _tmpPointHistoryId;
        _tmpPointHistoryId = _cursor.getLong(_cursorIndexOfPointHistoryId);
        _item.setPointHistoryId(_tmpPointHistoryId);
        _result.add(_item);
      }
      // Each element carries the id from its row, so it can be passed straight to update or
      // delete.
      return _result;
    } finally {
      _cursor.close();
      _literalStmt.release();
    }
  }

  @Override
  public void update(final PointHistory pointHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so updating an entity whose id matches no row
      // leaves the table unchanged without any signal to the caller.
      __updateAdapterOfPointHistory.handle(pointHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
