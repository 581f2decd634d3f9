/*
 * Stores, changes, removes and reads Configuration rows through Room. The constructor prepares
 * insert, delete and update adapters plus a shared delete-by-id statement. Each write method wraps
 * its adapter or statement in its own transaction, and loadOne maps a single row back into a
 * Configuration. configuration_id is a nullable Long in both directions, and the five boolean
 * flags are stored as 1 or 0.
 */
package com.selvavan.kopfrechner2.persistence.dao;

import android.database.Cursor;

import com.selvavan.kopfrechner2.persistence.model.Configuration;

import java.util.Collections;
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
public final class ConfigurationDao_Impl implements ConfigurationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Configuration> __insertionAdapterOfConfiguration;

  private final EntityDeletionOrUpdateAdapter<Configuration> __deletionAdapterOfConfiguration;

  private final EntityDeletionOrUpdateAdapter<Configuration> __updateAdapterOfConfiguration;

  // A shared compiled statement that deletes by raw id, so a caller needs no Configuration object.
  // It is acquired and released per call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ConfigurationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfiguration = new  EntityInsertionAdapter<Configuration>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns and eleven placeholders. The id is bound as given with no nullif, so a
        // null id is written as NULL and any other value is written literally.
        return "INSERT OR ABORT INTO `Configuration` (`total_calculations`,`time_limit_seconds`,`max_tries`,`max_number`,`negative_numbers`,`addition`,`subtraction`,`multiplication`,`division`,`divisor_limit`,`configuration_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Configuration entity) {
        statement.bindLong(1, entity.getTotalCalculations());
        statement.bindLong(2, entity.getTimeLimitSeconds());
        statement.bindLong(3, entity.getMaxTries());
        statement.bindLong(4, entity.getMaxNumber());
        // Each boolean flag is stored as 1 for true and 0 for false; loadOne reads any non-zero
        // value back as true.
        final int _tmp;
        _tmp = entity.getNegativeNumbers() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getAddition() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.getSubtraction() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.getMultiplication() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.getDivision() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        statement.bindLong(10, entity.getDivisorLimit());
        // A null configuration id is written as SQL NULL through bindNull, because the boxed Long
        // cannot go to bindLong.
        if (entity.getConfigurationId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getConfigurationId());
        }
      }
    };
    this.__deletionAdapterOfConfiguration = new EntityDeletionOrUpdateAdapter<Configuration>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Configuration` WHERE `configuration_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Configuration entity) {
        // With a null id this binds NULL, and "= NULL" matches no row in SQL, so nothing is
        // deleted.
        if (entity.getConfigurationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getConfigurationId());
        }
      }
    };
    this.__updateAdapterOfConfiguration = new EntityDeletionOrUpdateAdapter<Configuration>(__db) {
      @Override
      public String createQuery() {
        // The id appears both as a SET value and as the WHERE key, which gives twelve parameters.
        return "UPDATE OR ABORT `Configuration` SET `total_calculations` = ?,`time_limit_seconds` = ?,`max_tries` = ?,`max_number` = ?,`negative_numbers` = ?,`addition` = ?,`subtraction` = ?,`multiplication` = ?,`division` = ?,`divisor_limit` = ?,`configuration_id` = ? WHERE `configuration_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Configuration entity) {
        statement.bindLong(1, entity.getTotalCalculations());
        statement.bindLong(2, entity.getTimeLimitSeconds());
        statement.bindLong(3, entity.getMaxTries());
        statement.bindLong(4, entity.getMaxNumber());
        final int _tmp;
        _tmp = entity.getNegativeNumbers() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getAddition() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.getSubtraction() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.getMultiplication() ? 1 : 0;
        statement.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.getDivision() ? 1 : 0;
        statement.bindLong(9, _tmp_4);
        statement.bindLong(10, entity.getDivisorLimit());
        if (entity.getConfigurationId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getConfigurationId());
        }
        // The WHERE key repeats the id from parameter 11, so the row keeps its id. A null id
        // matches no row, so nothing is updated.
        if (entity.getConfigurationId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getConfigurationId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM configuration WHERE configuration_id=?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final Configuration configuration) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id from insertAndReturnId; an exception skips setTransactionSuccessful,
      // and endTransaction then rolls the insert back.
      final long _result = __insertionAdapterOfConfiguration.insertAndReturnId(configuration);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Configuration configuration) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped; an unknown id deletes nothing without an error.
      __deletionAdapterOfConfiguration.handle(configuration);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Configuration configuration) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfConfiguration.handle(configuration);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins. It is released in finally
    // after endTransaction, so it can be reused even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public Configuration loadOne(final long configId) {
    final String _sql = "SELECT * FROM configuration WHERE configuration_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, configId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied; null means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name, and a missing column throws rather than shifting the
      // fields.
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
      final Configuration _result;
      // Only the first row is read; when no row has this id, the method returns null.
      if (_cursor.moveToFirst()) {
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
        // Any non-zero stored value is true, e.g. 1 gives true and 0 gives false; the same rule
        // applies to each flag below.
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
        // The constructor takes the ten settings; the id is set afterwards and stays null when the
        // column is NULL.
        _result = new Configuration(_tmpTotalCalculations,_tmpTimeLimitSeconds,_tmpMaxTries,_tmpMaxNumber,_tmpNegativeNumbers,_tmpAddition,_tmpSubtraction,_tmpMultiplication,_tmpDivision,_tmpDivisorLimit);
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
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query on every path, including the empty result
      // and exceptions.
      _cursor.close();
      _statement.release();
    }
  }
}
