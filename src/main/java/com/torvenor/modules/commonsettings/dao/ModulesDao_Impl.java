/*
 * Persists and reads back Modules objects in the tbl_modules table, using a RoomDatabase handed in
 * by the caller. The constructor builds two reusable helpers over that database: an insertion
 * adapter whose bind step maps the 34 Modules getters to numbered placeholders, and a shared
 * DELETE statement. insert and clearTable run their writes inside a transaction, so each call
 * commits as a whole or not at all. getAllModules runs a plain SELECT, turns every cursor row back
 * into a Modules through its 34-argument constructor, and closes its resources before returning.
 * Every method blocks the calling thread and refuses to run inside a suspending transaction.
 */
package com.torvenor.modules.commonsettings.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvenor.modules.commonsettings.model.Modules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each member is final and set once in the constructor, so calls share the database and the two
 * cached helpers rather than any per-call field.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ModulesDao_Impl implements ModulesDao {
  // Every operation goes through this database, which supplies the transactions, the query path
  // and the compiled statements the two helpers reuse.
  private final RoomDatabase __db;

  // Writes Modules objects with INSERT OR REPLACE. The statement text and the bind order below
  // must stay in step: position n in the column list takes placeholder n.
  private final EntityInsertionAdapter<Modules> __insertionAdapterOfModules;

  // Cached DELETE statement. acquire hands out the compiled statement and release returns it, so
  // clearTable must always pair the two.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Builds the two helpers around the given database; no row is read or written here.
  public ModulesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfModules = new EntityInsertionAdapter<Modules>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, an incoming row that breaks a primary-key or unique constraint replaces
        // the stored row instead of failing the insert, so re-inserting a refreshed list
        // overwrites the matching rows. The list has 34 columns and 34 placeholders. Adding a
        // Modules field therefore needs a new column name, a new ?, a new bind step and a new
        // constructor argument in getAllModules, all at the same position.
        return "INSERT OR REPLACE INTO `tbl_modules` (`mId`,`moduleName`,`pluralName`,`originalModuleName`,`moduleKey`,`visibleApp`,`moduleId`,`parentModuleId`,`webPage`,`icon`,`hasSortable`,`hasNewOption`,`canRead`,`canWrite`,`hasStudentPermission`,`hasCompanyAccess`,`hasModule`,`sectionTitle`,`sectionOrder`,`sectionItemOrder`,`accessToAllData`,`allowModifyTimecard`,`allowViewAllActivities`,`promptGenerateDailyLog`,`hideTabInDirectoryPopup`,`header`,`sortOrder`,`hasProject`,`vimeoUrl`,`appRequest`,`kbUrlName`,`viewStBillingTab`,`viewStHistoryTab`,`viewStCustomTab`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Modules value) {
        if (value.getMId() == null) {
          stmt.bindNull(1);
        } else {
          // mId is a Long and is bound at full 64-bit width, while the Integer columns are read
          // back in getAllModules with getInt.
          stmt.bindLong(1, value.getMId());
        }
        if (value.getModuleName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModuleName());
        }
        if (value.getPluralName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPluralName());
        }
        if (value.getOriginalModuleName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOriginalModuleName());
        }
        if (value.getModuleKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getModuleKey());
        }
        if (value.getVisibleApp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getVisibleApp());
        }
        if (value.getModuleId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getModuleId());
        }
        if (value.getParentModuleId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getParentModuleId());
        }
        if (value.getWebPage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWebPage());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIcon());
        }
        if (value.getHasSortable() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getHasSortable());
        }
        if (value.getHasNewOption() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getHasNewOption());
        }
        if (value.getCanRead() == null) {
          stmt.bindNull(13);
        } else {
          // canRead through hasCompanyAccess are String fields bound as text, while hasModule next
          // is bound as an integer. Changing a field's type means changing both its bind call here
          // and its cursor getter in getAllModules.
          stmt.bindString(13, value.getCanRead());
        }
        if (value.getCanWrite() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCanWrite());
        }
        if (value.getHasStudentPermission() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHasStudentPermission());
        }
        if (value.getHasCompanyAccess() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getHasCompanyAccess());
        }
        if (value.getHasModule() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getHasModule());
        }
        if (value.getSectionTitle() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSectionTitle());
        }
        if (value.getSectionOrder() == null) {
          stmt.bindNull(19);
        } else {
          // sectionOrder and sectionItemOrder are stored as text, so comparing them as strings
          // goes character by character: "10" sorts before "9".
          stmt.bindString(19, value.getSectionOrder());
        }
        if (value.getSectionItemOrder() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSectionItemOrder());
        }
        if (value.getAccessToAllData() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAccessToAllData());
        }
        if (value.getAllowModifyTimecard() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAllowModifyTimecard());
        }
        if (value.getAllowViewAllActivities() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAllowViewAllActivities());
        }
        if (value.getPromptGenerateDailyLog() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPromptGenerateDailyLog());
        }
        if (value.getHideTabInDirectoryPopup() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getHideTabInDirectoryPopup());
        }
        if (value.getHeader() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getHeader());
        }
        if (value.getSortOrder() == null) {
          stmt.bindNull(27);
        } else {
          // sortOrder, unlike sectionOrder, is an Integer and is stored as a number.
          stmt.bindLong(27, value.getSortOrder());
        }
        if (value.getHasProject() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getHasProject());
        }
        if (value.getVimeoUrl() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getVimeoUrl());
        }
        if (value.getAppRequest() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getAppRequest());
        }
        if (value.getKbUrlName() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getKbUrlName());
        }
        if (value.getViewStBillingTab() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getViewStBillingTab());
        }
        if (value.getViewStHistoryTab() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getViewStHistoryTab());
        }
        if (value.getViewStCustomTab() == null) {
          stmt.bindNull(34);
        } else {
          // Placeholder 34 is the last one; binding an index past the statement's placeholder
          // count makes SQLite reject the bind.
          stmt.bindString(34, value.getViewStCustomTab());
        }
      }
    };
    // With no WHERE clause this removes every row of tbl_modules; the table and its schema remain.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_modules";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction. If any row fails, endTransaction runs without
  // setTransactionSuccessful and nothing from this call is kept. When two elements of the list
  // conflict, OR REPLACE leaves the later one. An empty list commits an empty transaction and
  // changes nothing. If the caller already has a transaction open, this one nests inside it and
  // the final commit belongs to the caller.
  @Override
  public void insert(final List<Modules> modules) {
    // Throws rather than blocking when called from inside a suspending transaction, which this
    // blocking method cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfModules.insert(modules);
      // Reached only when every row was written without an exception; without this call,
      // endTransaction would roll the writes back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties tbl_modules inside a transaction, with two nested finally blocks ordering the
  // clean-up. The inner one ends the transaction, committing only if executeUpdateDelete
  // succeeded. The outer one hands the statement back even if beginning or ending the transaction
  // throws.
  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns the count of deleted rows, which is ignored; an already empty table gives 0 and
        // is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement to the shared helper so the next clearTable can reuse it.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  // Reads every row of tbl_modules into a new list, one Modules per row; an empty table gives an
  // empty list, never null. The query has no ORDER BY, so the list order is whatever SQLite
  // returns, and callers wanting section or sort order must sort it themselves. The call blocks
  // until the whole table has been read.
  @Override
  public List<Modules> getAllModules() {
    final String _sql = "SELECT * FROM tbl_modules";
    // The 0 is the argument count, since the SQL has no ? to bind; the pooled query object is
    // released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The null passes no cancellation signal, so the read cannot be cancelled partway through.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop, because SELECT * gives no fixed
      // column order to rely on. Each lookup throws IllegalArgumentException if the table lacks
      // that column, so a schema missing any of these 34 names fails here before any row is read.
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
      final int _cursorIndexOfPluralName = CursorUtil.getColumnIndexOrThrow(_cursor, "pluralName");
      final int _cursorIndexOfOriginalModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "originalModuleName");
      final int _cursorIndexOfModuleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleKey");
      final int _cursorIndexOfVisibleApp = CursorUtil.getColumnIndexOrThrow(_cursor, "visibleApp");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfParentModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentModuleId");
      final int _cursorIndexOfWebPage = CursorUtil.getColumnIndexOrThrow(_cursor, "webPage");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfHasSortable = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSortable");
      final int _cursorIndexOfHasNewOption = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNewOption");
      final int _cursorIndexOfCanRead = CursorUtil.getColumnIndexOrThrow(_cursor, "canRead");
      final int _cursorIndexOfCanWrite = CursorUtil.getColumnIndexOrThrow(_cursor, "canWrite");
      final int _cursorIndexOfHasStudentPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "hasStudentPermission");
      final int _cursorIndexOfHasCompanyAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCompanyAccess");
      final int _cursorIndexOfHasModule = CursorUtil.getColumnIndexOrThrow(_cursor, "hasModule");
      final int _cursorIndexOfSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTitle");
      final int _cursorIndexOfSectionOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionOrder");
      final int _cursorIndexOfSectionItemOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionItemOrder");
      final int _cursorIndexOfAccessToAllData = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToAllData");
      final int _cursorIndexOfAllowModifyTimecard = CursorUtil.getColumnIndexOrThrow(_cursor, "allowModifyTimecard");
      final int _cursorIndexOfAllowViewAllActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "allowViewAllActivities");
      final int _cursorIndexOfPromptGenerateDailyLog = CursorUtil.getColumnIndexOrThrow(_cursor, "promptGenerateDailyLog");
      final int _cursorIndexOfHideTabInDirectoryPopup = CursorUtil.getColumnIndexOrThrow(_cursor, "hideTabInDirectoryPopup");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfHasProject = CursorUtil.getColumnIndexOrThrow(_cursor, "hasProject");
      final int _cursorIndexOfVimeoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vimeoUrl");
      final int _cursorIndexOfAppRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "appRequest");
      final int _cursorIndexOfKbUrlName = CursorUtil.getColumnIndexOrThrow(_cursor, "kbUrlName");
      final int _cursorIndexOfViewStBillingTab = CursorUtil.getColumnIndexOrThrow(_cursor, "viewStBillingTab");
      final int _cursorIndexOfViewStHistoryTab = CursorUtil.getColumnIndexOrThrow(_cursor, "viewStHistoryTab");
      final int _cursorIndexOfViewStCustomTab = CursorUtil.getColumnIndexOrThrow(_cursor, "viewStCustomTab");
      // Sized from getCount so the list does not need to grow while rows are added.
      final List<Modules> _result = new ArrayList<Modules>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits each row once and stops when
      // moveToNext returns false; with no rows, the body never runs.
      while (_cursor.moveToNext()) {
        final Modules _item;
        final Long _tmpMId;
        // A primitive getter cannot return null, so this check is the only way a NULL column
        // becomes a null Long rather than a number. Every field below repeats the same pattern.
        if (_cursor.isNull(_cursorIndexOfMId)) {
          _tmpMId = null;
        } else {
          _tmpMId = _cursor.getLong(_cursorIndexOfMId);
        }
        final String _tmpModuleName;
        if (_cursor.isNull(_cursorIndexOfModuleName)) {
          _tmpModuleName = null;
        } else {
          _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
        }
        final String _tmpPluralName;
        if (_cursor.isNull(_cursorIndexOfPluralName)) {
          _tmpPluralName = null;
        } else {
          _tmpPluralName = _cursor.getString(_cursorIndexOfPluralName);
        }
        final String _tmpOriginalModuleName;
        if (_cursor.isNull(_cursorIndexOfOriginalModuleName)) {
          _tmpOriginalModuleName = null;
        } else {
          _tmpOriginalModuleName = _cursor.getString(_cursorIndexOfOriginalModuleName);
        }
        final String _tmpModuleKey;
        if (_cursor.isNull(_cursorIndexOfModuleKey)) {
          _tmpModuleKey = null;
        } else {
          _tmpModuleKey = _cursor.getString(_cursorIndexOfModuleKey);
        }
        final Integer _tmpVisibleApp;
        if (_cursor.isNull(_cursorIndexOfVisibleApp)) {
          _tmpVisibleApp = null;
        } else {
          // Integer columns are read with getInt. A value written from an Integer fits in 32 bits,
          // so it reads back unchanged: visibleApp bound as 1L reads as 1.
          _tmpVisibleApp = _cursor.getInt(_cursorIndexOfVisibleApp);
        }
        final Integer _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        }
        final Integer _tmpParentModuleId;
        if (_cursor.isNull(_cursorIndexOfParentModuleId)) {
          _tmpParentModuleId = null;
        } else {
          _tmpParentModuleId = _cursor.getInt(_cursorIndexOfParentModuleId);
        }
        final String _tmpWebPage;
        if (_cursor.isNull(_cursorIndexOfWebPage)) {
          _tmpWebPage = null;
        } else {
          _tmpWebPage = _cursor.getString(_cursorIndexOfWebPage);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final Integer _tmpHasSortable;
        if (_cursor.isNull(_cursorIndexOfHasSortable)) {
          _tmpHasSortable = null;
        } else {
          _tmpHasSortable = _cursor.getInt(_cursorIndexOfHasSortable);
        }
        final Integer _tmpHasNewOption;
        if (_cursor.isNull(_cursorIndexOfHasNewOption)) {
          _tmpHasNewOption = null;
        } else {
          _tmpHasNewOption = _cursor.getInt(_cursorIndexOfHasNewOption);
        }
        final String _tmpCanRead;
        if (_cursor.isNull(_cursorIndexOfCanRead)) {
          _tmpCanRead = null;
        } else {
          _tmpCanRead = _cursor.getString(_cursorIndexOfCanRead);
        }
        final String _tmpCanWrite;
        if (_cursor.isNull(_cursorIndexOfCanWrite)) {
          _tmpCanWrite = null;
        } else {
          _tmpCanWrite = _cursor.getString(_cursorIndexOfCanWrite);
        }
        final String _tmpHasStudentPermission;
        if (_cursor.isNull(_cursorIndexOfHasStudentPermission)) {
          _tmpHasStudentPermission = null;
        } else {
          _tmpHasStudentPermission = _cursor.getString(_cursorIndexOfHasStudentPermission);
        }
        final String _tmpHasCompanyAccess;
        if (_cursor.isNull(_cursorIndexOfHasCompanyAccess)) {
          _tmpHasCompanyAccess = null;
        } else {
          _tmpHasCompanyAccess = _cursor.getString(_cursorIndexOfHasCompanyAccess);
        }
        final Integer _tmpHasModule;
        if (_cursor.isNull(_cursorIndexOfHasModule)) {
          _tmpHasModule = null;
        } else {
          _tmpHasModule = _cursor.getInt(_cursorIndexOfHasModule);
        }
        final String _tmpSectionTitle;
        if (_cursor.isNull(_cursorIndexOfSectionTitle)) {
          _tmpSectionTitle = null;
        } else {
          _tmpSectionTitle = _cursor.getString(_cursorIndexOfSectionTitle);
        }
        final String _tmpSectionOrder;
        if (_cursor.isNull(_cursorIndexOfSectionOrder)) {
          _tmpSectionOrder = null;
        } else {
          _tmpSectionOrder = _cursor.getString(_cursorIndexOfSectionOrder);
        }
        final String _tmpSectionItemOrder;
        if (_cursor.isNull(_cursorIndexOfSectionItemOrder)) {
          _tmpSectionItemOrder = null;
        } else {
          _tmpSectionItemOrder = _cursor.getString(_cursorIndexOfSectionItemOrder);
        }
        final String _tmpAccessToAllData;
        if (_cursor.isNull(_cursorIndexOfAccessToAllData)) {
          _tmpAccessToAllData = null;
        } else {
          _tmpAccessToAllData = _cursor.getString(_cursorIndexOfAccessToAllData);
        }
        final String _tmpAllowModifyTimecard;
        if (_cursor.isNull(_cursorIndexOfAllowModifyTimecard)) {
          _tmpAllowModifyTimecard = null;
        } else {
          _tmpAllowModifyTimecard = _cursor.getString(_cursorIndexOfAllowModifyTimecard);
        }
        final String _tmpAllowViewAllActivities;
        if (_cursor.isNull(_cursorIndexOfAllowViewAllActivities)) {
          _tmpAllowViewAllActivities = null;
        } else {
          _tmpAllowViewAllActivities = _cursor.getString(_cursorIndexOfAllowViewAllActivities);
        }
        final String _tmpPromptGenerateDailyLog;
        if (_cursor.isNull(_cursorIndexOfPromptGenerateDailyLog)) {
          _tmpPromptGenerateDailyLog = null;
        } else {
          _tmpPromptGenerateDailyLog = _cursor.getString(_cursorIndexOfPromptGenerateDailyLog);
        }
        final String _tmpHideTabInDirectoryPopup;
        if (_cursor.isNull(_cursorIndexOfHideTabInDirectoryPopup)) {
          _tmpHideTabInDirectoryPopup = null;
        } else {
          _tmpHideTabInDirectoryPopup = _cursor.getString(_cursorIndexOfHideTabInDirectoryPopup);
        }
        final String _tmpHeader;
        if (_cursor.isNull(_cursorIndexOfHeader)) {
          _tmpHeader = null;
        } else {
          _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        }
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          // sortOrder reads back as a number here, while sectionOrder above reads back as text,
          // matching how bind stored each.
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        final Integer _tmpHasProject;
        if (_cursor.isNull(_cursorIndexOfHasProject)) {
          _tmpHasProject = null;
        } else {
          _tmpHasProject = _cursor.getInt(_cursorIndexOfHasProject);
        }
        final String _tmpVimeoUrl;
        if (_cursor.isNull(_cursorIndexOfVimeoUrl)) {
          _tmpVimeoUrl = null;
        } else {
          _tmpVimeoUrl = _cursor.getString(_cursorIndexOfVimeoUrl);
        }
        final String _tmpAppRequest;
        if (_cursor.isNull(_cursorIndexOfAppRequest)) {
          _tmpAppRequest = null;
        } else {
          _tmpAppRequest = _cursor.getString(_cursorIndexOfAppRequest);
        }
        final String _tmpKbUrlName;
        if (_cursor.isNull(_cursorIndexOfKbUrlName)) {
          _tmpKbUrlName = null;
        } else {
          _tmpKbUrlName = _cursor.getString(_cursorIndexOfKbUrlName);
        }
        final String _tmpViewStBillingTab;
        if (_cursor.isNull(_cursorIndexOfViewStBillingTab)) {
          _tmpViewStBillingTab = null;
        } else {
          _tmpViewStBillingTab = _cursor.getString(_cursorIndexOfViewStBillingTab);
        }
        final String _tmpViewStHistoryTab;
        if (_cursor.isNull(_cursorIndexOfViewStHistoryTab)) {
          _tmpViewStHistoryTab = null;
        } else {
          _tmpViewStHistoryTab = _cursor.getString(_cursorIndexOfViewStHistoryTab);
        }
        final String _tmpViewStCustomTab;
        if (_cursor.isNull(_cursorIndexOfViewStCustomTab)) {
          _tmpViewStCustomTab = null;
        } else {
          _tmpViewStCustomTab = _cursor.getString(_cursorIndexOfViewStCustomTab);
        }
        // Arguments follow the order of the Modules constructor's 34 parameters. Two neighbouring
        // String arguments swapped here would still compile but would put values in the wrong
        // fields.
        _item = new Modules(_tmpMId,_tmpModuleName,_tmpPluralName,_tmpOriginalModuleName,_tmpModuleKey,_tmpVisibleApp,_tmpModuleId,_tmpParentModuleId,_tmpWebPage,_tmpIcon,_tmpHasSortable,_tmpHasNewOption,_tmpCanRead,_tmpCanWrite,_tmpHasStudentPermission,_tmpHasCompanyAccess,_tmpHasModule,_tmpSectionTitle,_tmpSectionOrder,_tmpSectionItemOrder,_tmpAccessToAllData,_tmpAllowModifyTimecard,_tmpAllowViewAllActivities,_tmpPromptGenerateDailyLog,_tmpHideTabInDirectoryPopup,_tmpHeader,_tmpSortOrder,_tmpHasProject,_tmpVimeoUrl,_tmpAppRequest,_tmpKbUrlName,_tmpViewStBillingTab,_tmpViewStHistoryTab,_tmpViewStCustomTab);
        _result.add(_item);
      }
      // Returned only after the loop has read every row; the finally below still runs before the
      // caller gets the list.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether the read finished or threw, in
      // that order.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every field maps straight to an SQLite integer or text column, so no
  // TypeConverter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
