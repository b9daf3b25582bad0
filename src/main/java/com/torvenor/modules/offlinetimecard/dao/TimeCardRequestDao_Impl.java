/*
 * Stores and queries queued time-card requests in tbl_timecard_request through Room, mapping each
 * row to and from OfflineRequestsModel. Reads acquire a pooled RoomSQLiteQuery, bind the user id
 * or nothing, walk the cursor column by column with explicit null checks, and close the cursor
 * before releasing the query. Most writes use one of the cached statements built in the
 * constructor: the method acquires it, binds arguments in placeholder order, runs it inside a
 * transaction that commits only if execution returns, and releases it in an outer finally. All DAO
 * methods share the single RoomDatabase handed to the constructor, so a call made inside a
 * caller's open transaction becomes part of it.
 */
package com.torvenor.modules.offlinetimecard.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements TimeCardRequestDao over tbl_timecard_request, the queue of time-card requests made
 * offline or waiting to be sent. Its columns are pId, uniqueId, request, action, userId, companyId,
 * syncStatus, isFromOffline and message: the DAO's user_id, company_id, sync_status,
 * is_from_offline, message_string and id are these. The table has no is_offline_synced and no
 * request_time column: no row is ever marked offline-synced (the flag reads 0, so "= 0" always
 * holds and "= 1" never does), and rows are stored in request order, so pId order is request order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimeCardRequestDao_Impl implements TimeCardRequestDao {
  // The one database every query and statement runs against; its transaction methods are what each
  // write wraps around its execution.
  private final RoomDatabase __db;

  // Binds an OfflineRequestsModel to the nine-column INSERT; used only by insert.
  private final EntityInsertionAdapter<OfflineRequestsModel> __insertionAdapterOfOfflineRequestsModel;

  // Deletes one row by the pId of the model passed in; used only by deleteRecord.
  private final EntityDeletionOrUpdateAdapter<OfflineRequestsModel> __deletionAdapterOfOfflineRequestsModel;

  // Cached DELETE of rows with syncStatus 1 across every user, used by deleteSynced.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSynced;

  // Cached update of syncStatus for one pId; placeholder 1 takes the status and placeholder 2 the
  // id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncStatus;

  // Same statement text as the field above but its own cached instance, so
  // updateSyncFailStatusByUid and updateSyncStatus each keep a separate compiled copy and separate
  // in-use lock.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncFailStatusByUid;

  // Cached DELETE of every row belonging to one userId, whatever its status or origin.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRequests;

  // Cached DELETE for deleteAllSyncedRequest; userId is its only placeholder and the other
  // conditions are literals in the statement text.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSyncedRequest;

  // Cached DELETE for deleteOnlineSynced; like the statement above it binds only userId, and it
  // differs only in requiring isFromOffline = 0.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOnlineSynced;

  // Cached DELETE of one user's rows with syncStatus 1.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCompletedRequest;

  // Cached DELETE of rows whose uniqueId matches, regardless of user or status.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTimeCardByuId;

  // Cached update of syncStatus and message together for rows matching a uniqueId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncStatusByUid;

  // Cached update that rewrites the payload columns of a uniqueId only while its row has
  // isFromOffline = 0.
  private final SharedSQLiteStatement __preparedStmtOfUpdateIfIsFromOfflineZero;

  // Cached UPDATE with no WHERE clause, so it touches every row in the table.
  private final SharedSQLiteStatement __preparedStmtOfResetAll;

  // Builds every adapter and statement up front; a SharedSQLiteStatement compiles its SQL only
  // when first acquired, so construction itself does no database work.
  public TimeCardRequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A plain @Insert aborts on a key conflict instead of replacing the stored row.
    this.__insertionAdapterOfOfflineRequestsModel = new EntityInsertionAdapter<OfflineRequestsModel>(__db) {
      // Columns are listed explicitly, so the nine placeholders follow this order and bind below
      // must use the same indices; adding a column means changing both together.
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `tbl_timecard_request` (`pId`,`uniqueId`,`request`,`action`,`userId`,`companyId`,`syncStatus`,`isFromOffline`,`message`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OfflineRequestsModel value) {
        // pId is a boxed Long, so a model without an id binds SQL NULL here instead of failing on
        // unboxing in bindLong.
        if (value.getPId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPId());
        }
        // Each String column follows the same pattern because Android's bindString throws on a
        // null value, so null has to go through bindNull.
        if (value.getUniqueId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueId());
        }
        if (value.getRequest() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRequest());
        }
        if (value.getAction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAction());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getCompanyId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompanyId());
        }
        // syncStatus is a primitive int, so there is no null branch for it.
        stmt.bindLong(7, value.getSyncStatus());
        // The boolean flag is stored as 1 or 0; reads convert it back with != 0, so true is
        // written as 1 and read back as true.
        final int _tmp = value.isFromOffline() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        if (value.getMessage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMessage());
        }
      }
    };
    // Only pId of the passed model is read; the other fields play no part in which row is deleted.
    this.__deletionAdapterOfOfflineRequestsModel = new EntityDeletionOrUpdateAdapter<OfflineRequestsModel>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `tbl_timecard_request` WHERE `pId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OfflineRequestsModel value) {
        // With a null pId the statement becomes pId = NULL, which SQL never treats as true, so
        // nothing is deleted.
        if (value.getPId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPId());
        }
      }
    };
    // No placeholders, so the same compiled statement can be reused between calls with no binding
    // at all.
    this.__preparedStmtOfDeleteSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_timecard_request WHERE syncStatus = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tbl_timecard_request SET syncStatus = ? WHERE pId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncFailStatusByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tbl_timecard_request SET syncStatus = ? WHERE pId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRequests = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_timecard_request WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSyncedRequest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_timecard_request WHERE userId = ? AND 0 = 1 AND isFromOffline = 1 AND syncStatus = 3";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOnlineSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_timecard_request WHERE userId = ? AND 0 = 1 AND isFromOffline = 0 AND syncStatus = 3";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCompletedRequest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_timecard_request WHERE userId = ? AND syncStatus = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTimeCardByuId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_timecard_request WHERE uniqueId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSyncStatusByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tbl_timecard_request SET syncStatus = ?, message = ? WHERE uniqueId  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIfIsFromOfflineZero = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The isFromOffline = 0 condition sits in the WHERE clause, so rows created offline are
        // left untouched by this statement.
        final String _query = "UPDATE tbl_timecard_request SET request = ?, action = ?, userId = ?, companyId = ?, syncStatus = ? WHERE uniqueId = ? AND isFromOffline = 0";
        return _query;
      }
    };
    this.__preparedStmtOfResetAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tbl_timecard_request SET syncStatus = ?";
        return _query;
      }
    };
  }

  // Wraps the adapter call in a transaction that commits only when insert returns normally; an
  // exception skips setTransactionSuccessful, so endTransaction rolls back and the exception
  // reaches the caller.
  @Override
  public void insert(final OfflineRequestsModel projectForms) {
    // Room check against calling this blocking method from a coroutine context inherited from a
    // suspending transaction; in that case it throws IllegalStateException before touching the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineRequestsModel.insert(projectForms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns nothing, so a caller cannot learn whether a row matched; the count that handle reports
  // is not passed on.
  @Override
  public void deleteRecord(final OfflineRequestsModel projectForms) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOfflineRequestsModel.handle(projectForms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's own body inside one transaction, so the count and the write agree.
  @Override
  public void insertOrUpdateBasedOnIsFromOffline(final OfflineRequestsModel request) {
    // The default body receives this instance, so any DAO call it makes runs while this
    // transaction is open and its own begin and end join this one, committing or rolling back with
    // it.
    __db.beginTransaction();
    try {
      // DefaultImpls is where Kotlin places an interface's method bodies for Java callers; passing
      // this lets that body call the other DAO methods of this implementation.
      TimeCardRequestDao.DefaultImpls.insertOrUpdateBasedOnIsFromOffline(TimeCardRequestDao_Impl.this, request);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The user's first online-created row by ascending id, or null.
  @Override
  public OfflineRequestsModel getAllOnlineRequest(final String userId) {
    // No LIMIT clause; only the first row of the ordered result is read below and any later rows
    // are ignored.
    final String _sql = "SELECT * FROM tbl_timecard_request WHERE userId = ?  AND isFromOffline = 0 ORDER BY pId ";
    // Pooled query sized for one argument; the release in the finally returns it to the pool, so
    // it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and userId = NULL matches no row, so a null user yields a null
    // result rather than an error.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws IllegalArgumentException here before any row is read.
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfIsFromOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOffline");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final OfflineRequestsModel _result;
      // moveToFirst is false on an empty result, which maps to a null return.
      if(_cursor.moveToFirst()) {
        final Long _tmpPId;
        // Each nullable column is checked with isNull first, so stored NULLs stay null in the
        // model instead of becoming 0 or another default.
        if (_cursor.isNull(_cursorIndexOfPId)) {
          _tmpPId = null;
        } else {
          _tmpPId = _cursor.getLong(_cursorIndexOfPId);
        }
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        final String _tmpRequest;
        if (_cursor.isNull(_cursorIndexOfRequest)) {
          _tmpRequest = null;
        } else {
          _tmpRequest = _cursor.getString(_cursorIndexOfRequest);
        }
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
        }
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final boolean _tmpIsFromOffline;
        final int _tmp;
        // The flag reads as true for any nonzero stored value, not only 1.
        _tmp = _cursor.getInt(_cursorIndexOfIsFromOffline);
        _tmpIsFromOffline = _tmp != 0;
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        // Constructor arguments follow column order: pId, uniqueId, request, action, userId,
        // companyId, syncStatus, isFromOffline, message.
        _result = new OfflineRequestsModel(_tmpPId,_tmpUniqueId,_tmpRequest,_tmpAction,_tmpUserId,_tmpCompanyId,_tmpSyncStatus,_tmpIsFromOffline,_tmpMessage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query both happen in finally, so an exception during
      // mapping still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the user's online-created rows.
  @Override
  public int getOnlineRequestCount(final String userId) {
    // COUNT(*) yields one row even with no match, holding 0; a user with three online-created rows
    // gets 3.
    final String _sql = "SELECT COUNT(*) FROM tbl_timecard_request WHERE userId = ? AND isFromOffline = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns how many rows were deleted; two rows of different users, both at status 1, both go and
  // the result is 2.
  @Override
  public int deleteSynced() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement when it is free; the release in the outer
    // finally must follow every acquire, or later callers compile a fresh copy each time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSynced.acquire();

    try {
      // The transaction sits inside the acquire and release pair, so the statement is released
      // even if beginning or committing throws.
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows changed, which becomes the method's
        // result.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSynced.release(_stmt);
    }
  }

  // The user's pending online-created rows (no row is offline-synced), oldest first.
  @Override
  public List<OfflineRequestsModel> getAllRequest(final String userId) {
    // An empty list, not null, comes back when nothing matches, including when userId is null.
    final String _sql = "SELECT * FROM tbl_timecard_request WHERE userId = ? AND syncStatus = 0 AND isFromOffline = 0 ORDER BY pId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfIsFromOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOffline");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      // Capacity is set from the row count up front so adding rows does not grow the list.
      final List<OfflineRequestsModel> _result = new ArrayList<OfflineRequestsModel>(_cursor.getCount());
      // moveToNext starts before the first row, so this loop visits every row once and does
      // nothing on an empty result.
      while(_cursor.moveToNext()) {
        final OfflineRequestsModel _item;
        final Long _tmpPId;
        if (_cursor.isNull(_cursorIndexOfPId)) {
          _tmpPId = null;
        } else {
          _tmpPId = _cursor.getLong(_cursorIndexOfPId);
        }
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        final String _tmpRequest;
        if (_cursor.isNull(_cursorIndexOfRequest)) {
          _tmpRequest = null;
        } else {
          _tmpRequest = _cursor.getString(_cursorIndexOfRequest);
        }
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
        }
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final boolean _tmpIsFromOffline;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFromOffline);
        _tmpIsFromOffline = _tmp != 0;
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item = new OfflineRequestsModel(_tmpPId,_tmpUniqueId,_tmpRequest,_tmpAction,_tmpUserId,_tmpCompanyId,_tmpSyncStatus,_tmpIsFromOffline,_tmpMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The same rows as getAllRequest, newest first.
  @Override
  public List<OfflineRequestsModel> getAllRequestDesc(final String userId) {
    // Only the sort direction differs from getAllRequest; pending ids 4, 9 and 12 come back as 12,
    // 9, 4.
    final String _sql = "SELECT * FROM tbl_timecard_request WHERE userId = ? AND syncStatus = 0 AND isFromOffline = 0 ORDER BY pId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfIsFromOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOffline");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final List<OfflineRequestsModel> _result = new ArrayList<OfflineRequestsModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineRequestsModel _item;
        final Long _tmpPId;
        if (_cursor.isNull(_cursorIndexOfPId)) {
          _tmpPId = null;
        } else {
          _tmpPId = _cursor.getLong(_cursorIndexOfPId);
        }
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        final String _tmpRequest;
        if (_cursor.isNull(_cursorIndexOfRequest)) {
          _tmpRequest = null;
        } else {
          _tmpRequest = _cursor.getString(_cursorIndexOfRequest);
        }
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
        }
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final boolean _tmpIsFromOffline;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFromOffline);
        _tmpIsFromOffline = _tmp != 0;
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item = new OfflineRequestsModel(_tmpPId,_tmpUniqueId,_tmpRequest,_tmpAction,_tmpUserId,_tmpCompanyId,_tmpSyncStatus,_tmpIsFromOffline,_tmpMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The newest pending offline-created row of any user; rows are stored in request order, so the newest id is the latest request.
  @Override
  public OfflineRequestsModel getLastRequest() {
    // No userId condition, so the returned row may belong to any user in the table.
    final String _sql = "SELECT * FROM tbl_timecard_request WHERE syncStatus = 0 AND isFromOffline = 1 ORDER BY pId DESC LIMIT 1";
    // Acquired with zero bind slots because the statement has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfIsFromOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOffline");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final OfflineRequestsModel _result;
      // Null when no pending offline-created row exists.
      if(_cursor.moveToFirst()) {
        final Long _tmpPId;
        if (_cursor.isNull(_cursorIndexOfPId)) {
          _tmpPId = null;
        } else {
          _tmpPId = _cursor.getLong(_cursorIndexOfPId);
        }
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        final String _tmpRequest;
        if (_cursor.isNull(_cursorIndexOfRequest)) {
          _tmpRequest = null;
        } else {
          _tmpRequest = _cursor.getString(_cursorIndexOfRequest);
        }
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
        }
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final boolean _tmpIsFromOffline;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFromOffline);
        _tmpIsFromOffline = _tmp != 0;
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _result = new OfflineRequestsModel(_tmpPId,_tmpUniqueId,_tmpRequest,_tmpAction,_tmpUserId,_tmpCompanyId,_tmpSyncStatus,_tmpIsFromOffline,_tmpMessage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Asks for an offline-synced row; none exists, so this is always null.
  @Override
  public OfflineRequestsModel getLastStartRequest() {
    final String _sql = "SELECT * FROM tbl_timecard_request WHERE syncStatus = 0 AND 0 = 1 ORDER BY pId DESC LIMIT 1";
    // Like getLastRequest, the query has no placeholders and is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfIsFromOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOffline");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final OfflineRequestsModel _result;
      if(_cursor.moveToFirst()) {
        final Long _tmpPId;
        if (_cursor.isNull(_cursorIndexOfPId)) {
          _tmpPId = null;
        } else {
          _tmpPId = _cursor.getLong(_cursorIndexOfPId);
        }
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        final String _tmpRequest;
        if (_cursor.isNull(_cursorIndexOfRequest)) {
          _tmpRequest = null;
        } else {
          _tmpRequest = _cursor.getString(_cursorIndexOfRequest);
        }
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
        }
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final boolean _tmpIsFromOffline;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFromOffline);
        _tmpIsFromOffline = _tmp != 0;
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _result = new OfflineRequestsModel(_tmpPId,_tmpUniqueId,_tmpRequest,_tmpAction,_tmpUserId,_tmpCompanyId,_tmpSyncStatus,_tmpIsFromOffline,_tmpMessage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Asks for offline-synced rows; none exists, so the list is always empty.
  @Override
  public List<OfflineRequestsModel> getOnlineSyncedTimeCards(final String userId, final String uniqueId) {
    final String _sql = "SELECT * FROM tbl_timecard_request WHERE userId = ? AND 0 = 1";
    // The statement has one placeholder for userId, so the pooled query is sized for one argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfIsFromOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOffline");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      // An empty result gives an empty list rather than null, since the list is created before the
      // loop.
      final List<OfflineRequestsModel> _result = new ArrayList<OfflineRequestsModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineRequestsModel _item;
        final Long _tmpPId;
        if (_cursor.isNull(_cursorIndexOfPId)) {
          _tmpPId = null;
        } else {
          _tmpPId = _cursor.getLong(_cursorIndexOfPId);
        }
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        final String _tmpRequest;
        if (_cursor.isNull(_cursorIndexOfRequest)) {
          _tmpRequest = null;
        } else {
          _tmpRequest = _cursor.getString(_cursorIndexOfRequest);
        }
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
        }
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final boolean _tmpIsFromOffline;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFromOffline);
        _tmpIsFromOffline = _tmp != 0;
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item = new OfflineRequestsModel(_tmpPId,_tmpUniqueId,_tmpRequest,_tmpAction,_tmpUserId,_tmpCompanyId,_tmpSyncStatus,_tmpIsFromOffline,_tmpMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts offline-synced rows; none exists, so this is always 0.
  @Override
  public int hasOnlineSyncedTimeCards(final String userId, final String uniqueId) {
    final String _sql = "SELECT COUNT(*) FROM tbl_timecard_request WHERE userId = ? AND 0 = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The count sits in column 0 of the single result row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows changed; updateSyncStatus(7, 3) sets row 7's status to 3 and returns 1, while an
  // id no row has returns 0.
  @Override
  public int updateSyncStatus(final int id, final int newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncStatus.acquire();
    int _argIndex = 1;
    // Status goes to placeholder 1 and id to placeholder 2, the reverse of the parameter order, to
    // match SET syncStatus = ? WHERE pId = ?.
    _stmt.bindLong(_argIndex, newStatus);
    _argIndex = 2;
    // The int id widens to long for bindLong, so any int value can be matched against pId.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSyncStatus.release(_stmt);
    }
  }

  // Matches on the integer pId, not uniqueId; arguments bind as in updateSyncStatus, newStatus
  // first and id second, and the result is the changed-row count.
  @Override
  public int updateSyncFailStatusByUid(final int id, final int newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncFailStatusByUid.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSyncFailStatusByUid.release(_stmt);
    }
  }

  // Removes the user's rows of every status and origin; the count from executeUpdateDelete is not
  // returned.
  @Override
  public void deleteAllRequests(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRequests.acquire();
    int _argIndex = 1;
    // A null userId deletes nothing, since userId = NULL never matches; it does not clear rows
    // whose userId is NULL.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllRequests.release(_stmt);
    }
  }

  // Same acquire, bind, transaction and release sequence as deleteAllRequests, using its own
  // cached statement; no count is returned.
  @Override
  public void deleteAllSyncedRequest(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSyncedRequest.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllSyncedRequest.release(_stmt);
    }
  }

  // Binds userId only, and the transaction commits even when no row matched.
  @Override
  public void deleteOnlineSynced(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOnlineSynced.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOnlineSynced.release(_stmt);
    }
  }

  // User-scoped form of deleteSynced: rows of this user at statuses 0, 1, 1 and 3 leave only the 0
  // and 3 rows.
  @Override
  public void deleteAllCompletedRequest(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCompletedRequest.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllCompletedRequest.release(_stmt);
    }
  }

  // Counts the user's offline-created rows.
  @Override
  public int getRequestCount(final String userId) {
    // Counts offline-created rows of any status; rows at statuses 0, 1 and 3 all count, giving 3.
    final String _sql = "SELECT COUNT(*) FROM tbl_timecard_request WHERE userId = ? AND isFromOffline = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The user's offline-created rows whose sync failed (status 3).
  @Override
  public List<OfflineRequestsModel> getRecordsGroupedByAction(final String userId) {
    // No ORDER BY, so the list comes back in whatever order SQLite returns and callers should not
    // rely on it.
    final String _sql = "SELECT * FROM tbl_timecard_request WHERE userId = ? AND isFromOffline = 1 AND syncStatus = 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfIsFromOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOffline");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final List<OfflineRequestsModel> _result = new ArrayList<OfflineRequestsModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineRequestsModel _item;
        final Long _tmpPId;
        if (_cursor.isNull(_cursorIndexOfPId)) {
          _tmpPId = null;
        } else {
          _tmpPId = _cursor.getLong(_cursorIndexOfPId);
        }
        final String _tmpUniqueId;
        if (_cursor.isNull(_cursorIndexOfUniqueId)) {
          _tmpUniqueId = null;
        } else {
          _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        }
        final String _tmpRequest;
        if (_cursor.isNull(_cursorIndexOfRequest)) {
          _tmpRequest = null;
        } else {
          _tmpRequest = _cursor.getString(_cursorIndexOfRequest);
        }
        final String _tmpAction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpAction = null;
        } else {
          _tmpAction = _cursor.getString(_cursorIndexOfAction);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
        }
        final int _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        final boolean _tmpIsFromOffline;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFromOffline);
        _tmpIsFromOffline = _tmp != 0;
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item = new OfflineRequestsModel(_tmpPId,_tmpUniqueId,_tmpRequest,_tmpAction,_tmpUserId,_tmpCompanyId,_tmpSyncStatus,_tmpIsFromOffline,_tmpMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Not limited to one user; every row carrying this uniqueId is removed, and a null uniqueId
  // removes nothing.
  @Override
  public void deleteTimeCardByuId(final String uniqueId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTimeCardByuId.acquire();
    int _argIndex = 1;
    if (uniqueId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTimeCardByuId.release(_stmt);
    }
  }

  // Binds status, then message, then uniqueId, following the placeholders in the statement text
  // rather than the parameter order.
  @Override
  public int updateSyncStatusByUid(final String id, final int newStatus, final String messageString) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncStatusByUid.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newStatus);
    _argIndex = 2;
    // A null messageString writes NULL into message, clearing any earlier text for the matched
    // rows.
    if (messageString == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageString);
    }
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        // Returns rows changed; 0 means no row carries this uniqueId.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSyncStatusByUid.release(_stmt);
    }
  }

  // Overwrites request, action, userId, companyId and syncStatus, but leaves pId, isFromOffline
  // and message as stored.
  @Override
  public int updateIfIsFromOfflineZero(final String uniqueId, final String request, final String action,
      final String userId, final String companyId, final int syncStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIfIsFromOfflineZero.acquire();
    int _argIndex = 1;
    if (request == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, request);
    }
    _argIndex = 2;
    if (action == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, action);
    }
    _argIndex = 3;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 4;
    if (companyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, companyId);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, syncStatus);
    // uniqueId is the last placeholder because it sits in the WHERE clause after the five SET
    // values.
    _argIndex = 6;
    if (uniqueId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueId);
    }
    try {
      __db.beginTransaction();
      try {
        // Returns 0 both when the uniqueId is missing and when its row has isFromOffline = 1, so a
        // 0 does not tell the two cases apart.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateIfIsFromOfflineZero.release(_stmt);
    }
  }

  // Every row matches, so the result equals the table's row count; four rows across two users
  // return 4 and all end up holding newStatus.
  @Override
  public int resetAll(final int newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newStatus);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfResetAll.release(_stmt);
    }
  }

  // Every column maps to Long, int, String or a 0/1 flag, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
