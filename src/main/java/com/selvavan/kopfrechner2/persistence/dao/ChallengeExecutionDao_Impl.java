/*
 * Stores, removes and lists ChallengeExecution rows, each of which holds an execution date and a
 * challenge id. The insert and delete adapters are built once in the constructor, and each write
 * runs inside its own transaction. loadAll maps every cursor row into a new ChallengeExecution and
 * turns the stored Long back into a Date through the shared DateConverter.
 */
package com.selvavan.kopfrechner2.persistence.dao;

import android.database.Cursor;

import com.selvavan.kopfrechner2.persistence.converter.DateConverter;
import com.selvavan.kopfrechner2.persistence.model.ChallengeExecution;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChallengeExecutionDao_Impl implements ChallengeExecutionDao {
  private final RoomDatabase __db;

  private final DateConverter __dateConverter = new DateConverter();

  private final EntityInsertionAdapter<ChallengeExecution> __insertionAdapterOfChallengeExecution;

  private final EntityDeletionOrUpdateAdapter<ChallengeExecution> __deletionAdapterOfChallengeExecution;

  public ChallengeExecutionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChallengeExecution = new  EntityInsertionAdapter<ChallengeExecution>(__db) {
      @Override
      public String createQuery() {
        // The column order execution, challenge_id must stay aligned with bind indexes 1 and 2
        // below.
        return "INSERT OR ABORT INTO `ChallengeExecution` (`execution`,`challenge_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChallengeExecution entity) {
        // A null result from the converter is bound as NULL, and any other value as its Long.
        final Long _tmp;
        _tmp = __dateConverter.dateToTimestamp(entity.getExecution());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        statement.bindLong(2, entity.getChallengeId());
      }
    };
    this.__deletionAdapterOfChallengeExecution = new EntityDeletionOrUpdateAdapter<ChallengeExecution>(__db) {
      @Override
      public String createQuery() {
        // The delete is keyed by challenge_id, so every row with that challenge id is removed, not
        // only the passed execution; for example, three executions of challenge 4 all go.
        return "DELETE FROM `ChallengeExecution` WHERE `challenge_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChallengeExecution entity) {
        statement.bindLong(1, entity.getChallengeId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final ChallengeExecution execution) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row; setTransactionSuccessful comes first so that the
      // finally block commits instead of rolling back.
      final long _result = __insertionAdapterOfChallengeExecution.insertAndReturnId(execution);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChallengeExecution execution) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of deleted rows is not reported; a challenge id with no rows deletes nothing.
      __deletionAdapterOfChallengeExecution.handle(execution);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ChallengeExecution> loadAll() {
    final String _sql = "SELECT * FROM challengeexecution";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfExecution = CursorUtil.getColumnIndexOrThrow(_cursor, "execution");
      final int _cursorIndexOfChallengeId = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge_id");
      // The list is presized to the row count; an empty table gives an empty list, never null.
      final List<ChallengeExecution> _result = new ArrayList<ChallengeExecution>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final ChallengeExecution _item;
        final Date _tmpExecution;
        final Long _tmp;
        // A NULL execution column reaches the converter as a null Long rather than 0.
        if (_cursor.isNull(_cursorIndexOfExecution)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfExecution);
        }
        _tmpExecution = __dateConverter.fromTimestamp(_tmp);
        final long _tmpChallengeId;
        _tmpChallengeId = _cursor.getLong(_cursorIndexOfChallengeId);
        _item = new ChallengeExecution(_tmpExecution,_tmpChallengeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
