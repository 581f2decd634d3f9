package com.selvavan.kopfrechner2.persistence.dao;

import android.database.Cursor;

import com.selvavan.kopfrechner2.persistence.model.Configuration;

import java.util.Collections;
import java.util.List;

import w0.e_2;
import w0.f_2;
import w0.l_2;
import w0.n_2;
import w0.r_2;

import y0.b_2;
import y0.c_2;

/**
 * Reads and writes Configuration rows. The id may be null, and a null id is bound through its own
 * branch wherever it appears.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigurationDao_Impl implements ConfigurationDao {
  private final l_2 __db;

  private final f_2<Configuration> __insertionAdapterOfConfiguration;

  private final e_2<Configuration> __deletionAdapterOfConfiguration;

  private final e_2<Configuration> __updateAdapterOfConfiguration;

  private final r_2 __preparedStmtOfDeleteById;

  public ConfigurationDao_Impl(l_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfiguration = new  f_2<Configuration>(__db) {
      @Override
      public String createQuery() {
        // The eleven placeholders follow the column list in order. Unlike the calculation insert
        // there is no nullif here, so an id of 0 is written as 0. Only a null id is written as
        // NULL.
        return "INSERT OR ABORT INTO `Configuration` (`total_calculations`,`time_limit_seconds`,`max_tries`,`max_number`,`negative_numbers`,`addition`,`subtraction`,`multiplication`,`division`,`divisor_limit`,`configuration_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(z0.e_2 statement, Configuration entity) {
        statement.i(1, entity.getTotalCalculations());
        statement.i(2, entity.getTimeLimitSeconds());
        statement.i(3, entity.getMaxTries());
        statement.i(4, entity.getMaxNumber());
        final int _tmp;
        // The negative-number flag and the four operation flags are stored as 1 or 0 at positions
        // 5 to 9.
        _tmp = entity.getNegativeNumbers() ? 1 : 0;
        statement.i(5, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getAddition() ? 1 : 0;
        statement.i(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.getSubtraction() ? 1 : 0;
        statement.i(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.getMultiplication() ? 1 : 0;
        statement.i(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.getDivision() ? 1 : 0;
        statement.i(9, _tmp_4);
        statement.i(10, entity.getDivisorLimit());
        if (entity.getConfigurationId() == null) {
          statement.n(11);
        } else {
          statement.i(11, entity.getConfigurationId());
        }
      }
    };
    this.__deletionAdapterOfConfiguration = new e_2<Configuration>(__db) {
      @Override
      public String createQuery() {
        // With a null id the WHERE compares against NULL. In SQL that matches no row, so nothing
        // is deleted.
        return "DELETE FROM `Configuration` WHERE `configuration_id` = ?";
      }

      @Override
      public void bind(z0.e_2 statement, Configuration entity) {
        if (entity.getConfigurationId() == null) {
          statement.n(1);
        } else {
          statement.i(1, entity.getConfigurationId());
        }
      }
    };
    this.__updateAdapterOfConfiguration = new e_2<Configuration>(__db) {
      @Override
      public String createQuery() {
        // Positions 11 and 12 both take the id. As with delete, a null id matches no row and
        // nothing changes.
        return "UPDATE OR ABORT `Configuration` SET `total_calculations` = ?,`time_limit_seconds` = ?,`max_tries` = ?,`max_number` = ?,`negative_numbers` = ?,`addition` = ?,`subtraction` = ?,`multiplication` = ?,`division` = ?,`divisor_limit` = ?,`configuration_id` = ? WHERE `configuration_id` = ?";
      }

      @Override
      public void bind(z0.e_2 statement, Configuration entity) {
        statement.i(1, entity.getTotalCalculations());
        statement.i(2, entity.getTimeLimitSeconds());
        statement.i(3, entity.getMaxTries());
        statement.i(4, entity.getMaxNumber());
        final int _tmp;
        _tmp = entity.getNegativeNumbers() ? 1 : 0;
        statement.i(5, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getAddition() ? 1 : 0;
        statement.i(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.getSubtraction() ? 1 : 0;
        statement.i(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = entity.getMultiplication() ? 1 : 0;
        statement.i(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = entity.getDivision() ? 1 : 0;
        statement.i(9, _tmp_4);
        statement.i(10, entity.getDivisorLimit());
        if (entity.getConfigurationId() == null) {
          statement.n(11);
        } else {
          statement.i(11, entity.getConfigurationId());
        }
        if (entity.getConfigurationId() == null) {
          statement.n(12);
        } else {
          statement.i(12, entity.getConfigurationId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new r_2(__db) {
      @Override
      public String createQuery() {
        // Has the same effect as delete but takes a raw id, so the caller needs no entity.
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
    // Bound before the transaction begins. The statement is released in finally after
    // endTransaction, so it goes back even if execution throws.
    final z0.e_2 _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.i(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.k();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Returns the configuration with this id, or null if there is none.
  @Override
  public Configuration loadOne(final long configId) {
    final String _sql = "SELECT * FROM configuration WHERE configuration_id=?";
    final n_2 _statement = n_2.u(_sql, 1);
    int _argIndex = 1;
    _statement.i(_argIndex, configId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTotalCalculations = b_2.b(_cursor, "total_calculations");
      final int _cursorIndexOfTimeLimitSeconds = b_2.b(_cursor, "time_limit_seconds");
      final int _cursorIndexOfMaxTries = b_2.b(_cursor, "max_tries");
      final int _cursorIndexOfMaxNumber = b_2.b(_cursor, "max_number");
      final int _cursorIndexOfNegativeNumbers = b_2.b(_cursor, "negative_numbers");
      final int _cursorIndexOfAddition = b_2.b(_cursor, "addition");
      final int _cursorIndexOfSubtraction = b_2.b(_cursor, "subtraction");
      final int _cursorIndexOfMultiplication = b_2.b(_cursor, "multiplication");
      final int _cursorIndexOfDivision = b_2.b(_cursor, "division");
      final int _cursorIndexOfDivisorLimit = b_2.b(_cursor, "divisor_limit");
      final int _cursorIndexOfConfigurationId = b_2.b(_cursor, "configuration_id");
      final Configuration _result;
      if (_cursor.moveToFirst()) {
        final int _tmpTotalCalculations;
        // Settings and flags are read without isNull checks, so those columns are expected to be
        // non-null. Flags read as true for any non-zero value.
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
        // The constructor takes the ten settings. The id is set afterwards and keeps its null
        // check because that column may hold NULL.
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
      _cursor.close();
      _statement.v();
    }
  }
}
