/*
 * Stores a dashboard model in tbl_offline_dashboard and reads it back through Room. insert writes
 * an OfflineDashboardModel in a transaction, through the adapter built in the constructor.
 * clearTable empties the table with a reusable DELETE statement. getOfflineDashboard rebuilds a
 * model from the first row only, or returns null when the table is empty. Apart from oId, all six
 * other columns, including the flag and show columns, are stored as text. Each method first runs
 * Room's check against suspending transactions, and all of them use the single RoomDatabase given
 * to the constructor.
 */
package com.torvenor.modules.offlinetimecard.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvenor.modules.offlinetimecard.model.OfflineDashboardModel;

import java.util.Collections;
import java.util.List;

public final class OfflineDashboardDao_Impl implements OfflineDashboardDao {
  /**
   * Every transaction and statement of this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused. The seven columns listed in createQuery and the seven slots in bind
   * must stay aligned.
   */
  private final EntityInsertionAdapter<OfflineDashboardModel> __insertionAdapterOfOfflineDashboardModel;

  /**
   * The compiled DELETE, kept so it can be reused between clearTable calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public OfflineDashboardDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineDashboardModel = new EntityInsertionAdapter<OfflineDashboardModel>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a row that clashes on a primary key or unique column is replaced rather
        // than causing a constraint error. Whether a second insert adds a row or replaces one
        // depends on oId and the table's keys. That matters because getOfflineDashboard reads only
        // one row.
        return "INSERT OR REPLACE INTO `tbl_offline_dashboard` (`oId`,`admin_msg`,`corporate_note`,`weather_summary_flag`,`weather`,`weather_widget_show`,`corporate_note_widget_show`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final OfflineDashboardModel entity) {
        // Each getter is checked for null and bound with bindNull, since unboxing a null oId for
        // bindLong would throw.
        if (entity.getOId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getOId());
        }
        if (entity.getAdmin_msg() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAdmin_msg());
        }
        if (entity.getCorporate_note() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCorporate_note());
        }
        // The flag and show values are Strings and are bound with bindString as they are; nothing
        // here converts them to numbers or booleans. Example: weather_widget_show of "1" and
        // weather of null bind the text 1 at slot 6 and NULL at slot 5.
        if (entity.getWeather_summary_flag() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getWeather_summary_flag());
        }
        if (entity.getWeather() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getWeather());
        }
        if (entity.getWeather_widget_show() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getWeather_widget_show());
        }
        if (entity.getCorporate_note_widget_show() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCorporate_note_widget_show());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_offline_dashboard";
        return _query;
      }
    };
  }

  @Override
  public void insert(final OfflineDashboardModel projectForms) {
    // Stops this blocking call from running inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The one model is written inside its own transaction. If the adapter throws,
      // setTransactionSuccessful is skipped and nothing is committed.
      this.__insertionAdapterOfOfflineDashboardModel.insert(projectForms);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    this.__db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a new one if another call is holding it.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearTable.acquire();
    try {
      this.__db.beginTransaction();
      try {
        // Removes every row. After this, getOfflineDashboard returns null until the next insert.
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      // Released in the outer finally, so the statement is freed even when the delete or the
      // transaction fails.
      this.__preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public OfflineDashboardModel getOfflineDashboard() {
    // The query has no WHERE, ORDER BY or LIMIT. With several rows, the model comes from whichever
    // row SQLite returns first and the rest are ignored.
    final String _sql = "SELECT * FROM tbl_offline_dashboard";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory and has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once. A column missing from the table makes this
      // throw before any row is read.
      final int _cursorIndexOfOId = CursorUtil.getColumnIndexOrThrow(_cursor, "oId");
      final int _cursorIndexOfAdminMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "admin_msg");
      final int _cursorIndexOfCorporateNote = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_note");
      final int _cursorIndexOfWeatherSummaryFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_summary_flag");
      final int _cursorIndexOfWeather = CursorUtil.getColumnIndexOrThrow(_cursor, "weather");
      final int _cursorIndexOfWeatherWidgetShow = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_widget_show");
      final int _cursorIndexOfCorporateNoteWidgetShow = CursorUtil.getColumnIndexOrThrow(_cursor, "corporate_note_widget_show");
      final OfflineDashboardModel _result;
      // moveToFirst returns false only for an empty result, and then the method returns null.
      if (_cursor.moveToFirst()) {
        final Long _tmpOId;
        // Each column is tested with isNull, so an SQL NULL stays null in the model.
        if (_cursor.isNull(_cursorIndexOfOId)) {
          _tmpOId = null;
        } else {
          _tmpOId = _cursor.getLong(_cursorIndexOfOId);
        }
        final String _tmpAdmin_msg;
        if (_cursor.isNull(_cursorIndexOfAdminMsg)) {
          _tmpAdmin_msg = null;
        } else {
          _tmpAdmin_msg = _cursor.getString(_cursorIndexOfAdminMsg);
        }
        final String _tmpCorporate_note;
        if (_cursor.isNull(_cursorIndexOfCorporateNote)) {
          _tmpCorporate_note = null;
        } else {
          _tmpCorporate_note = _cursor.getString(_cursorIndexOfCorporateNote);
        }
        final String _tmpWeather_summary_flag;
        if (_cursor.isNull(_cursorIndexOfWeatherSummaryFlag)) {
          _tmpWeather_summary_flag = null;
        } else {
          _tmpWeather_summary_flag = _cursor.getString(_cursorIndexOfWeatherSummaryFlag);
        }
        final String _tmpWeather;
        if (_cursor.isNull(_cursorIndexOfWeather)) {
          _tmpWeather = null;
        } else {
          _tmpWeather = _cursor.getString(_cursorIndexOfWeather);
        }
        final String _tmpWeather_widget_show;
        if (_cursor.isNull(_cursorIndexOfWeatherWidgetShow)) {
          _tmpWeather_widget_show = null;
        } else {
          _tmpWeather_widget_show = _cursor.getString(_cursorIndexOfWeatherWidgetShow);
        }
        final String _tmpCorporate_note_widget_show;
        if (_cursor.isNull(_cursorIndexOfCorporateNoteWidgetShow)) {
          _tmpCorporate_note_widget_show = null;
        } else {
          _tmpCorporate_note_widget_show = _cursor.getString(_cursorIndexOfCorporateNoteWidgetShow);
        }
        _result = new OfflineDashboardModel(_tmpOId,_tmpAdmin_msg,_tmpCorporate_note,_tmpWeather_summary_flag,_tmpWeather,_tmpWeather_widget_show,_tmpCorporate_note_widget_show);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and then the pooled query released, even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every field is a Long or a String.
    return Collections.emptyList();
  }
}
