/*
 * Implements the Room database that backs the app's local store: it builds the SQLite open helper,
 * creates twenty tables at schema version 10, and checks after migrations that each table still
 * has the shape its entity expects. RoomOpenHelper drives the lifecycle through the anonymous
 * delegate: createAllTables on a fresh file, dropAllTables then createAllTables on a destructive
 * migration, onValidateSchema after real migrations, and onOpen once the connection is usable.
 * onOpen stores the connection and starts the invalidation tracker, which watches the same twenty
 * table names so observable DAO queries re-run after writes. clearAllTables empties every table in
 * one transaction and then compacts the file. Fifteen lazily created DAOs are handed out through
 * double-checked accessors bound to this instance.
 */
package com.torvenor.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torvenor.modules.commonsettings.dao.ModulesDao;
import com.torvenor.modules.commonsettings.dao.ModulesDao_Impl;
import com.torvenor.modules.commonsettings.dao.TypesDao;
import com.torvenor.modules.commonsettings.dao.TypesDao_Impl;
import com.torvenor.modules.commonsettings.dao.UserDao;
import com.torvenor.modules.commonsettings.dao.UserDao_Impl;
import com.torvenor.modules.commonsettings.dao.UserSettingsDao;
import com.torvenor.modules.commonsettings.dao.UserSettingsDao_Impl;
import com.torvenor.modules.costcodes.dao.CostCodesDao;
import com.torvenor.modules.costcodes.dao.CostCodesDao_Impl;
import com.torvenor.modules.customfield.dao.CustomFieldDao;
import com.torvenor.modules.customfield.dao.CustomFieldDao_Impl;
import com.torvenor.modules.offlinetimecard.dao.DirectoryFormsDao;
import com.torvenor.modules.offlinetimecard.dao.DirectoryFormsDao_Impl;
import com.torvenor.modules.offlinetimecard.dao.EquipmentsFormsDao;
import com.torvenor.modules.offlinetimecard.dao.EquipmentsFormsDao_Impl;
import com.torvenor.modules.offlinetimecard.dao.OfflineDashboardDao;
import com.torvenor.modules.offlinetimecard.dao.OfflineDashboardDao_Impl;
import com.torvenor.modules.offlinetimecard.dao.ProjectFormsDao;
import com.torvenor.modules.offlinetimecard.dao.ProjectFormsDao_Impl;
import com.torvenor.modules.offlinetimecard.dao.TimeCardRequestDao;
import com.torvenor.modules.offlinetimecard.dao.TimeCardRequestDao_Impl;
import com.torvenor.modules.projects.dao.ProjectsDao;
import com.torvenor.modules.projects.dao.ProjectsDao_Impl;
import com.torvenor.modules.servicetickets.dao.ServiceTicketsDao;
import com.torvenor.modules.servicetickets.dao.ServiceTicketsDao_Impl;
import com.torvenor.modules.tagcategories.dao.TagCategoriesDao;
import com.torvenor.modules.tagcategories.dao.TagCategoriesDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of CFDatabase that Room's builder instantiates by reflection. One instance
 * owns one open helper, one invalidation tracker and at most one instance of each DAO
 * implementation. Every DAO it hands out is constructed with this object, so its queries run on
 * this database's connection and its writes are reported to this instance's tracker.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CFDatabase_Impl extends CFDatabase {
  // Cached LanguageDao, null until languageDao() first runs. It is volatile so the unlocked null
  // check in that accessor sees either null or a fully constructed LanguageDao_Impl published by
  // another thread, never a half-initialised object. Once set it is never cleared, so every caller
  // shares one instance for the life of this database object.
  private volatile LanguageDao _languageDao;

  // Same lazy, publish-once scheme for ServiceTicketsDao. Only serviceTicketsDao() writes the
  // field, and only under the lock on this object.
  private volatile ServiceTicketsDao _serviceTicketsDao;

  // ProjectsDao cache. It stays null until projectsDao() is called, so a database that never
  // touches projects never constructs ProjectsDao_Impl.
  private volatile ProjectsDao _projectsDao;

  // CustomFieldDao cache, written once inside the synchronized block of customFieldDao() and read
  // without locking afterwards; volatile makes that unlocked read valid.
  private volatile CustomFieldDao _customFieldDao;

  // ProjectFormsDao cache. The DAO implementation receives this database at construction, so the
  // cached instance is valid only as long as this database object is.
  private volatile ProjectFormsDao _projectFormsDao;

  // EquipmentsFormsDao cache, filled on first request by equipmentsFormsDao() and returned
  // unchanged on every later call.
  private volatile EquipmentsFormsDao _equipmentsFormsDao;

  // DirectoryFormsDao cache. Like the other fourteen fields it is filled lazily and independently,
  // so creating one DAO never forces creation of another.
  private volatile DirectoryFormsDao _directoryFormsDao;

  // CostCodesDao cache, published through a volatile write so a thread seeing a non-null value
  // also sees the state the constructor set up.
  private volatile CostCodesDao _costCodesDao;

  // TagCategoriesDao cache, built by tagCategoriesDao() on its first call and reused afterwards.
  private volatile TagCategoriesDao _tagCategoriesDao;

  // TimeCardRequestDao cache. The one instance is shared by every thread that asks for it, so any
  // state it holds is shared as well.
  private volatile TimeCardRequestDao _timeCardRequestDao;

  // OfflineDashboardDao cache, null until first requested and never reset by this class.
  private volatile OfflineDashboardDao _offlineDashboardDao;

  // ModulesDao cache, assigned once under the object lock by modulesDao().
  private volatile ModulesDao _modulesDao;

  // UserSettingsDao cache, filled by userSettingsDao() and read lock-free once non-null.
  private volatile UserSettingsDao _userSettingsDao;

  // TypesDao cache. Its accessor follows the same double-checked pattern as the rest, so at most
  // one TypesDao_Impl exists per database object.
  private volatile TypesDao _typesDao;

  // UserDao cache, last of the fifteen lazily built DAOs. Like the others it is never assigned
  // outside its accessor.
  private volatile UserDao _userDao;

  // RoomDatabase.init calls this with the builder's configuration. It wraps the schema delegate in
  // a RoomOpenHelper callback and asks the configured factory for a SupportSQLiteOpenHelper.
  // Nothing is opened here. The file is created, migrated or verified only when the helper first
  // hands out a database, and at that point the delegate methods below run on that connection.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 10 given to the Delegate is the schema version the helper compares with the file's
    // stored version. The two strings after the delegate are the identity hash and a legacy hash.
    // On open, a stored identity_hash must equal one of them, or RoomOpenHelper refuses the file.
    // A file with no room_master_table is checked with onValidateSchema instead and then stamped
    // with the identity hash. A lower stored version makes the helper look for builder-supplied
    // migrations, and if none form a path and fallback is allowed, it calls dropAllTables and then
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
      // Runs on a brand-new file, and again after dropAllTables during a destructive migration.
      // Each CREATE uses IF NOT EXISTS, so running it over a file that already holds some of these
      // tables leaves them untouched instead of failing. RoomOpenHelper validates such a non-empty
      // file with onValidateSchema. The SQL here must stay in step with the expected TableInfo
      // objects built in onValidateSchema, or a file created by this very method would fail its
      // own check.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY without NOT NULL or AUTOINCREMENT, so it aliases the rowid.
        // Inserting a row with a null id makes SQLite pick one more than the largest id present:
        // with ids 3 and 7 stored, the new row gets 8, and once the table is empty numbering
        // restarts at 1. lanKey, lanValue and lanCode have no uniqueness constraint, so the same
        // key may appear once per code or repeat.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_language` (`id` INTEGER, `lanKey` TEXT, `lanValue` TEXT, `lanCode` TEXT, PRIMARY KEY(`id`))");
        // serviceTicketId is the rowid alias and the only key; the other six columns are nullable
        // TEXT. projectId is stored as text with no link to tbl_projects enforced, because no
        // table in this schema declares a foreign key. A second row with an existing
        // serviceTicketId collides with the primary key, and how that collision resolves depends
        // on the conflict strategy of the statement that writes it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_service_tickets` (`serviceTicketId` INTEGER, `projectId` TEXT, `serviceTechnicians` TEXT, `projectName` TEXT, `companyTicketId` TEXT, `title` TEXT, `originalServiceDate` TEXT, PRIMARY KEY(`serviceTicketId`))");
        // Fifty columns keyed by id, the rowid alias. Many numeric-looking values are TEXT, such
        // as the markup percents, latitude, longitude, geo_radius and progress, so SQL comparisons
        // and ORDER BY treat them as strings unless a query casts: '10' sorts before '9'.
        // cost_codes, view_in_geofence and geo_radius use snake_case while the rest use camelCase,
        // and onValidateSchema compares that exact spelling.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_projects` (`id` INTEGER, `projectId` TEXT, `cost_codes` TEXT, `projectName` TEXT, `customerId` INTEGER, `billedTo` INTEGER, `billedToContact` INTEGER, `prjRecordType` TEXT, `billedToName` TEXT, `viewInCalendar` TEXT, `viewInSchedule` TEXT, `retention` TEXT, `projectManagerId` INTEGER, `viewInTimecard` INTEGER, `projectStatusKey` TEXT, `projectTypeKey` TEXT, `billingOption` TEXT, `allowOverbilling` TEXT, `showClientAccess` TEXT, `defaultTaxRateId` TEXT, `allowOnlinePayment` INTEGER, `prjTypeName` TEXT, `projectStatusName` TEXT, `projectTypeName` TEXT, `startDate` TEXT, `endDate` TEXT, `dateAdded` TEXT, `dateModified` TEXT, `progress` TEXT, `customerName` TEXT, `customerNameOnly` TEXT, `custImage` TEXT, `projectColor` TEXT, `projectManagerName` TEXT, `latitude` TEXT, `longitude` TEXT, `view_in_geofence` TEXT, `geo_radius` TEXT, `customerTaxId` TEXT, `projectDefaultMaterialMarkupPercent` TEXT, `projectDefaultEquipmentMarkupPercent` TEXT, `projectDefaultLaborMarkupPercent` TEXT, `projectDefaultSubContractorMarkupPercent` TEXT, `projectDefaultOtherItemMarkupPercent` TEXT, `projectDefaultUndefinedMarkupPercent` TEXT, `projectEnableLaborMarkupWageRate` TEXT, `projectEnableLaborMarkupBillingRate` TEXT, `projectEnableLaborMarkupBurdenRate` TEXT, `customerContract` TEXT, `origType` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by typeId, a TEXT primary key marked NOT NULL. Unlike an INTEGER PRIMARY KEY it is
        // not a rowid alias, so SQLite keeps it in an implicit unique index, and inserting null
        // fails with a constraint error instead of receiving a generated value. Keys compare with
        // the default binary collation, so 'A1' and 'a1' are different rows. sortOrder is TEXT, so
        // ORDER BY sortOrder places '10' before '9'.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_custom_generic_projects` (`typeId` TEXT NOT NULL, `key` TEXT, `type` TEXT, `doesSyncQb` TEXT, `sortOrder` TEXT, `name` TEXT, `displayName` TEXT, PRIMARY KEY(`typeId`))");
        // pId is the rowid-alias key, supplied by the writer or assigned by SQLite when null. id
        // and moduleId are ordinary nullable integers with no uniqueness, so several rows may
        // share a moduleId. customFields is one TEXT column, so any structure inside it is opaque
        // to SQL and can only be searched as a string.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_custom_field` (`pId` INTEGER, `id` INTEGER, `moduleId` INTEGER, `customFields` TEXT, `allowTimeCardTags` TEXT, `allowServiceTicketInTimeCard` TEXT, PRIMARY KEY(`pId`))");
        // pId is INTEGER PRIMARY KEY AUTOINCREMENT, so assigned keys only grow. SQLite records the
        // largest key used in sqlite_sequence and does not reuse it: after rows 1 to 5 are
        // deleted, the next insert still gets 6. The server-side id and projectId are plain
        // columns, so nothing in the schema stops the same project from being stored in two rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_project_forms` (`pId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` INTEGER, `projectId` TEXT, `projectName` TEXT, `projectStatusKey` TEXT, `prjRecordType` TEXT)");
        // Local AUTOINCREMENT pId again, with equipmentId, companyId and deleted as nullable
        // integers. A filter such as deleted = 0 skips rows whose deleted is NULL, because NULL =
        // 0 is not true in SQL, so readers that need those rows must test IS NULL as well.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_equipments_forms` (`pId` INTEGER PRIMARY KEY AUTOINCREMENT, `equipmentId` INTEGER, `name` TEXT, `companyId` INTEGER, `deleted` INTEGER, `sku` TEXT)");
        // Three columns: the AUTOINCREMENT pId, list_type and directory. Whatever structure
        // directory holds is stored as one text value and cannot be filtered field by field in
        // SQL. Rows are told apart only by pId and list_type, and nothing in the schema prevents
        // two rows from sharing a list_type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_directory_st_group_forms` (`pId` INTEGER PRIMARY KEY AUTOINCREMENT, `list_type` TEXT, `directory` TEXT)");
        // originalCodeId is the rowid-alias key. parentId and parentCodeId express the hierarchy
        // as plain integers with no foreign key, so deleting a parent row leaves its children
        // pointing at a missing key. managedLevel and hasNoChild are stored values; no trigger or
        // generated column keeps them consistent with the parent links.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_cost_codes` (`originalCodeId` INTEGER, `codeId` TEXT, `csiCode` TEXT, `parentId` INTEGER, `csiName` TEXT, `parentCodeId` INTEGER, `costCodeName` TEXT, `deleted` INTEGER, `managedLevel` INTEGER, `hasNoChild` INTEGER, PRIMARY KEY(`originalCodeId`))");
        // tagId is the rowid-alias key, originalTagId is a separate nullable integer, and
        // parentTagId is TEXT. A join on parentTagId = tagId still matches a stored '5' with 5,
        // because SQLite applies numeric affinity to the text operand when the other operand is an
        // INTEGER column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_tag_categories` (`tagId` INTEGER, `name` TEXT, `deleted` INTEGER, `dateAdded` TEXT, `customItem` TEXT, `statusName` TEXT, `parentTagId` TEXT, `originalTagId` INTEGER, `showOnTimecard` TEXT, PRIMARY KEY(`tagId`))");
        // AUTOINCREMENT pId, so ascending pId order is insertion order even after earlier rows are
        // deleted. uniqueId, syncStatus and isFromOffline are NOT NULL, and an insert that leaves
        // any of them null fails with a constraint error. uniqueId is not declared UNIQUE, so two
        // rows may carry the same value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_timecard_request` (`pId` INTEGER PRIMARY KEY AUTOINCREMENT, `uniqueId` TEXT NOT NULL, `request` TEXT, `action` TEXT, `userId` TEXT, `companyId` TEXT, `syncStatus` INTEGER NOT NULL, `isFromOffline` INTEGER NOT NULL, `message` TEXT)");
        // oId is AUTOINCREMENT, and every other column is nullable TEXT, including
        // weather_summary_flag and the two *_widget_show columns. A flag therefore holds whatever
        // string was written and reads back as null when it was never set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_offline_dashboard` (`oId` INTEGER PRIMARY KEY AUTOINCREMENT, `admin_msg` TEXT, `corporate_note` TEXT, `weather_summary_flag` TEXT, `weather` TEXT, `weather_widget_show` TEXT, `corporate_note_widget_show` TEXT)");
        // Thirty-four columns with a local AUTOINCREMENT mId. moduleId and parentModuleId are
        // ordinary integers, so a module tree is expressed by value, not by constraint. Typing is
        // mixed: visibleApp and hasModule are INTEGER while canRead and canWrite are TEXT. canRead
        // = 1 still matches a stored '1', because SQLite turns the literal into text for a TEXT
        // column, but it would not match '1.0'.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_modules` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT, `moduleName` TEXT, `pluralName` TEXT, `originalModuleName` TEXT, `moduleKey` TEXT, `visibleApp` INTEGER, `moduleId` INTEGER, `parentModuleId` INTEGER, `webPage` TEXT, `icon` TEXT, `hasSortable` INTEGER, `hasNewOption` INTEGER, `canRead` TEXT, `canWrite` TEXT, `hasStudentPermission` TEXT, `hasCompanyAccess` TEXT, `hasModule` INTEGER, `sectionTitle` TEXT, `sectionOrder` TEXT, `sectionItemOrder` TEXT, `accessToAllData` TEXT, `allowModifyTimecard` TEXT, `allowViewAllActivities` TEXT, `promptGenerateDailyLog` TEXT, `hideTabInDirectoryPopup` TEXT, `header` TEXT, `sortOrder` INTEGER, `hasProject` INTEGER, `vimeoUrl` TEXT, `appRequest` TEXT, `kbUrlName` TEXT, `viewStBillingTab` TEXT, `viewStHistoryTab` TEXT, `viewStCustomTab` TEXT)");
        // Four columns with an AUTOINCREMENT aId. Nothing limits the table to one row, so a reader
        // expecting a single settings row depends on writers deleting or replacing earlier rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_admin_settings` (`aId` INTEGER PRIMARY KEY AUTOINCREMENT, `trainingSessionHeader` TEXT, `trainingSessionTop` TEXT, `trainingSessionBottom` TEXT)");
        // Fifty-four columns keyed by a local AUTOINCREMENT cId, with companyId as an ordinary
        // nullable integer. Logo sizes, coordinates and prices are TEXT, while counts and flags
        // such as companyEmployee, companySize and hasActive are INTEGER. Changing any of these
        // types in the entity changes the expected TableInfo, so it needs a migration that
        // rewrites the column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_company_settings` (`cId` INTEGER PRIMARY KEY AUTOINCREMENT, `companyId` INTEGER, `companyName` TEXT, `zipCode` TEXT, `description` TEXT, `slogan` TEXT, `image` TEXT, `license` TEXT, `taxEin` TEXT, `street` TEXT, `city` TEXT, `state` TEXT, `phone` TEXT, `fax` TEXT, `website` TEXT, `dateAdded` TEXT, `dateModified` TEXT, `moduleGroupId` INTEGER, `companyEmployee` INTEGER, `companyNote` TEXT, `logoWidth` TEXT, `logoHeight` TEXT, `copyFromCompany` INTEGER, `copyS3Files` INTEGER, `organizationType` INTEGER, `phoneCode` TEXT, `phoneType` TEXT, `industryCode` TEXT, `industryCodeType` TEXT, `companyType` TEXT, `companyPrimaryIndustry` TEXT, `country` TEXT, `headerLogo` TEXT, `angileadEntityId` INTEGER, `angileadStatus` INTEGER, `zapierToken` TEXT, `companySize` INTEGER, `oneBuildLocation` TEXT, `oneBuildItemName` TEXT, `oneBuildPrice` TEXT, `oneBuildUnit` TEXT, `oneBuildDescription` TEXT, `oneBuildPhoto` TEXT, `oneBuildCostCode` TEXT, `pdfTemplateColor` TEXT, `pdfTemplateTextColor` TEXT, `oneBuildStateCounty` TEXT, `oneBuildLat` TEXT, `oneBuildLng` TEXT, `oneBuildImportCostCode` TEXT, `hasActive` INTEGER, `thumbtackBusinessId` TEXT, `otherPrimaryIndustry` TEXT, `chargebeeCustomerId` TEXT)");
        // Local AUTOINCREMENT aId, the same column name as in tbl_admin_settings, but the two
        // tables are unrelated: equal aId values in each say nothing about each other. The sync
        // switches are INTEGER, and the account and token values are TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_app_settings` (`aId` INTEGER PRIMARY KEY AUTOINCREMENT, `appSettingId` INTEGER, `companyId` INTEGER, `googleSync` INTEGER, `googleEmail` TEXT, `googleSyncToken` TEXT, `googleToken` TEXT, `outlookSync` INTEGER, `outlookOfficeSync` INTEGER, `outlookEmail` TEXT, `outlookOfficeEmail` TEXT)");
        // One INTEGER column per feature switch plus companyId, keyed by a local AUTOINCREMENT
        // pId. dateAdded and dateModified are TEXT, so ordering by them is string ordering and
        // follows time order only if every value uses the same fixed-width, zero-padded format.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_project_module` (`pId` INTEGER PRIMARY KEY AUTOINCREMENT, `companyId` INTEGER, `timeCards` INTEGER, `notes` INTEGER, `dailyLogs` INTEGER, `todos` INTEGER, `estimates` INTEGER, `serviceTickets` INTEGER, `changeOrders` INTEGER, `workOrders` INTEGER, `punchlists` INTEGER, `safetyMeetings` INTEGER, `correspondences` INTEGER, `incidents` INTEGER, `vehicleLogs` INTEGER, `equipmentLogs` INTEGER, `inspections` INTEGER, `expenses` INTEGER, `bills` INTEGER, `purchaseOrders` INTEGER, `formsChecklist` INTEGER, `subContracts` INTEGER, `submittals` INTEGER, `invoiceMerge` INTEGER, `corporateCalendar` INTEGER, `dateAdded` TEXT, `dateModified` TEXT, `crewSchedule` INTEGER, `projectPermits` INTEGER)");
        // Same columns as tbl_custom_generic_projects plus defaultColor, but keyed by a local
        // AUTOINCREMENT tId, with typeId as a nullable, non-unique TEXT column. Two rows here may
        // share a typeId, whereas tbl_custom_generic_projects rejects that.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_types` (`tId` INTEGER PRIMARY KEY AUTOINCREMENT, `typeId` TEXT, `key` TEXT, `type` TEXT, `doesSyncQb` TEXT, `sortOrder` TEXT, `name` TEXT, `displayName` TEXT, `defaultColor` TEXT)");
        // 229 columns keyed by a local AUTOINCREMENT uId; userId, companyId and roleId are plain
        // nullable integers. Some names recur in other tables with other types: customerTaxId is
        // INTEGER here but TEXT in tbl_projects, and viewInTimecard is TEXT here but INTEGER
        // there. A value copied between them is converted by column affinity on insert, so '12'
        // becomes 12 in an INTEGER column while 'abc' stays text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_user` (`uId` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER, `type` INTEGER, `firstName` TEXT, `lastName` TEXT, `companyId` INTEGER, `companyName` TEXT, `email` TEXT, `url` TEXT, `username` TEXT, `appAccess` INTEGER, `roleId` INTEGER, `title` TEXT, `phone` TEXT, `fax` TEXT, `cell` TEXT, `address1` TEXT, `address2` TEXT, `city` TEXT, `state` TEXT, `zip` TEXT, `miscService` TEXT, `accessCode` TEXT, `referedBy` TEXT, `accessUsers` INTEGER, `addedBy` INTEGER, `notes` TEXT, `image` TEXT, `paidAmount` TEXT, `defaultVehicle` TEXT, `dateAdded` TEXT, `lastLoggedIn` TEXT, `dateModified` TEXT, `isDeleted` INTEGER, `signupDate` TEXT, `renewalDate` TEXT, `signupIp` TEXT, `chargebeeCustomerId` TEXT, `subscriptionId` TEXT, `paddleSubscriptionId` TEXT, `paddleCustomerId` TEXT, `oldSubscriptionId` TEXT, `subscriptionStatus` TEXT, `subscriptionSite` TEXT, `subscriptionReferrer` TEXT, `subscriptionResponse` TEXT, `weatherZip` TEXT, `parentUserId` INTEGER, `demoData` INTEGER, `emailSignature` TEXT, `internalNotes` TEXT, `globalProject` INTEGER, `importId` INTEGER, `notifySms` INTEGER, `notifyPush` INTEGER, `notifyEmail` INTEGER, `empWage` TEXT, `lastLoginOffset` INTEGER, `showOnCalendar` INTEGER, `dirColor` TEXT, `sortOrder` TEXT, `hireDate` TEXT, `releaseDate` TEXT, `userDob` TEXT, `employeeId` TEXT, `nameOnCheck` TEXT, `website` TEXT, `termId` INTEGER, `openingBalance` TEXT, `account` TEXT, `businessId` TEXT, `termKey` TEXT, `ssnId` TEXT, `latitude` TEXT, `longitude` TEXT, `projectSortorder` TEXT, `widgetUpdated` INTEGER, `updateRelease` INTEGER, `temperatureScale` INTEGER, `opportunityName` TEXT, `leadProjectType` INTEGER, `quality` INTEGER, `street1` TEXT, `street2` TEXT, `salesCity` TEXT, `salesState` TEXT, `salesZip` TEXT, `leadValue` TEXT, `estimateSalesDate` TEXT, `stage` INTEGER, `salesStatus` TEXT, `referralSource` INTEGER, `assignedProjects` TEXT, `assignedTo` INTEGER, `displayName` TEXT, `services` TEXT, `popupStatus` INTEGER, `isUpdated` INTEGER, `uniqueName` TEXT, `qbDate` TEXT, `quickbookUserId` INTEGER, `qbcId` TEXT, `taxId` TEXT, `emergencyName` TEXT, `emergencyRelationship` TEXT, `emergencyPhone` TEXT, `phoneExt` TEXT, `stageKey` TEXT, `referralSourceKey` TEXT, `leadProjectTypeKey` TEXT, `planId` TEXT, `showDashboardSummary` INTEGER, `billingRate` TEXT, `hasRatedAndroid` INTEGER, `hasRatedIos` INTEGER, `redirectToTimecard` INTEGER, `companyDisplayName` TEXT, `calendarMode` TEXT, `burdenRate` TEXT, `dashboardShortcuts` TEXT, `phoneListOption` TEXT, `tags` TEXT, `fileSortorder` TEXT, `lastContacted` TEXT, `emergencyRelationshipBackup` TEXT, `emergencyRelationshipKey` TEXT, `emergencyRelationshipId` INTEGER, `notifyProjectMessagePush` INTEGER, `notifyCompanyChatPush` INTEGER, `notifyMessagePeriod` TEXT, `rating` INTEGER, `isFavorite` INTEGER, `groups` TEXT, `hasUpdatedDashboardWidgets` INTEGER, `drivingLicense` TEXT, `timecardView` TEXT, `showInCrewSchedule` INTEGER, `referAppToOthers` INTEGER, `pdfTemplateColor` TEXT, `dailylogView` TEXT, `toolbarPopup` INTEGER, `customerOwner` TEXT, `defaultTerms` TEXT, `zohoCustomerId` TEXT, `billedTo` INTEGER, `billedToContact` INTEGER, `tpar` INTEGER, `language` TEXT, `leadType` TEXT, `leadTypeId` TEXT, `projectSelection` TEXT, `notifyIndividualMessagePush` INTEGER, `notifyClientMessagePush` INTEGER, `ssnIdBackup` TEXT, `individualChat` INTEGER, `teamChat` INTEGER, `projectChat` INTEGER, `clientChat` INTEGER, `firstLoginFrom` TEXT, `dashboardWidgetOrder` TEXT, `enableDefaultCostCode` INTEGER, `costCodeId` INTEGER, `enableDisablePopup` INTEGER, `defaultExpenseAccount` TEXT, `isTaxableExempt` INTEGER, `enableAssociatedProjects` INTEGER, `pdfTemplateTextColor` TEXT, `timezoneId` INTEGER, `customerTaxId` INTEGER, `isVendor1099` INTEGER, `leadBestTimeToContact` TEXT, `leadPreferredContact` TEXT, `tmpPasswordEncrypt` INTEGER, `verificationCode` TEXT, `codeExpired` TEXT, `lastChangePassword` TEXT, `login2fa` INTEGER, `loginAttempt` INTEGER, `isEmailSent` INTEGER, `isAdminEmailSent` INTEGER, `addThumbtack` INTEGER, `thumbtackBusinessId` TEXT, `isConverted` INTEGER, `origin` INTEGER, `zohoLeadRefId` TEXT, `paddleAccountStatus` TEXT, `deleteAll` INTEGER, `phone2` TEXT, `phoneExt2` TEXT, `isViewableProjects` INTEGER, `costCodeName` TEXT, `costCodeCsiCode` TEXT, `groupName` TEXT, `demoMode` TEXT, `originalCompanyId` INTEGER, `originalRoleId` INTEGER, `originalUserId` INTEGER, `originalIsUpdated` INTEGER, `adminUsername` TEXT, `primaryUserId` INTEGER, `isPrimaryUser` TEXT, `projectName` TEXT, `viewInTimecard` TEXT, `timezoneFullText` TEXT, `timezoneUserOffset` TEXT, `timezoneUtcTzId` TEXT, `accessGroupId` TEXT, `adminEmail` TEXT, `adminCalendarMode` TEXT, `adminDashboardWidgetOrder` TEXT, `groupId` INTEGER, `globalProjectCustomerId` TEXT, `globalProjectCustomerName` TEXT, `isExpire` TEXT, `isMainAdminUser` TEXT, `subscriptionFlag` TEXT, `roleParentId` TEXT, `allowDeleteModuleItems` TEXT, `allowUpdateOtherEmpTimecards` TEXT, `popupScheduleTraining` TEXT, `popupReleaseNotes` TEXT, `popupUpcomingChanges` TEXT, `defaultVehicleName` TEXT, `userSubscription` TEXT, `introPopup` TEXT, `imagePopup` TEXT, `lastUserLogin` TEXT, `needCopyDemoData` INTEGER, `demoModeMessage` TEXT)");
        // 272 columns keyed by a local AUTOINCREMENT pId. Almost every column is nullable TEXT,
        // even ids, counters and amounts. The only other INTEGER columns are isEmailCotact,
        // isAdditional and isNew, and all three are NOT NULL, so every insert must supply them.
        // The names are snake_case, unlike the camelCase used for tbl_user.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_directory_forms` (`pId` INTEGER PRIMARY KEY AUTOINCREMENT, `bounce_message` TEXT, `billed_to_type` TEXT, `email_bounce_status` TEXT, `subscription_id` TEXT, `lead_value` TEXT, `subscription_status` TEXT, `qb_date` TEXT, `widget_updated` TEXT, `import_id` TEXT, `subscription_referrer` TEXT, `referral_source` TEXT, `sales_state` TEXT, `quality` TEXT, `subscription_response` TEXT, `attendee_contact_id` TEXT, `latitude` TEXT, `qbc_id` TEXT, `is_updated` TEXT, `is_admin` TEXT, `added_by` TEXT, `quickbook_user_id` TEXT, `subscription_site` TEXT, `update_release` TEXT, `lead_project_type` TEXT, `stage_name` TEXT, `opportunity_name` TEXT, `lead_project_name` TEXT, `longitude` TEXT, `signup_ip` TEXT, `sales_zip` TEXT, `sales_status` TEXT, `chargebee_customer_id` TEXT, `stage` TEXT, `global_project` TEXT, `sales_city` TEXT, `street2` TEXT, `street1` TEXT, `parent_user_id` TEXT, `role_parent_id` TEXT, `internal_notes` TEXT, `estimate_sales_date` TEXT, `last_contacted` TEXT, `added_name` TEXT, `referral_source_name` TEXT, `tags` TEXT, `last_login_offset` TEXT, `project_selection` TEXT, `directory_company_name` TEXT, `directory_name` TEXT, `emp_on_site` TEXT, `time_on_site` TEXT, `total_hours_on_site` TEXT, `time_added` TEXT, `user_id` TEXT, `contact_id` TEXT, `type` TEXT, `first_name` TEXT, `orig_type` TEXT, `last_name` TEXT, `company_id` TEXT, `assigned_projects` TEXT, `assigned_to_type` TEXT, `company` TEXT, `email` TEXT, `login_2fa` TEXT, `username` TEXT, `project_sortorder` TEXT, `term_key` TEXT, `app_access` TEXT, `role_id` TEXT, `ssn_id` TEXT, `title` TEXT, `phone` TEXT, `fax` TEXT, `cell` TEXT, `address1` TEXT, `address2` TEXT, `access_code` TEXT, `refered_by` TEXT, `lead_best_time_to_contact` TEXT, `access_users` TEXT, `display_name` TEXT, `unique_name` TEXT, `added_by_username` TEXT, `emergency_name` TEXT, `emergency_relationship` TEXT, `emergency_relationship_key` TEXT, `emergency_relationship_id` TEXT, `emergency_phone` TEXT, `phone_ext` TEXT, `notes` TEXT, `notes_copy` TEXT, `image` TEXT, `paid_amount` TEXT, `signup_date` TEXT, `renewal_date` TEXT, `is_deleted` TEXT, `date_added` TEXT, `last_logged_in` TEXT, `last_logged_in_time` TEXT, `date_modified` TEXT, `access_role` TEXT, `type_name` TEXT, `emp_name` TEXT, `is_supervisor` TEXT, `status_name` TEXT, `company_name` TEXT, `default_vehicle` TEXT, `default_expense_account` TEXT, `default_expense_account_name` TEXT, `qb_account_type` TEXT, `default_terms` TEXT, `city` TEXT, `tax_id` TEXT, `state` TEXT, `zip` TEXT, `misc_service` TEXT, `weather_zip` TEXT, `show_in_crew_schedule` TEXT, `tpar` TEXT, `isEmailCotact` INTEGER NOT NULL, `email_signature` TEXT, `notify_push` TEXT, `notify_sms` TEXT, `notify_email` TEXT, `added_by_user` TEXT, `sort_order` TEXT, `phone_list_option` TEXT, `company_admin` TEXT, `vehicle_name` TEXT, `dir_color` TEXT, `hire_date` TEXT, `release_date` TEXT, `user_dob` TEXT, `employee_id` TEXT, `name` TEXT, `customer_id` TEXT, `customer_contact_id` TEXT, `sales_rep_name` TEXT, `appointment_fulldate` TEXT, `appointment_time` TEXT, `attendees` TEXT, `scheduled_by_name` TEXT, `appointment_date_only` TEXT, `cust_type` TEXT, `service_format_date` TEXT, `job_status_name` TEXT, `appointment_job_status` TEXT, `service_tech_name` TEXT, `service_date` TEXT, `service_time` TEXT, `job_status` TEXT, `dir_type` TEXT, `service_fee` TEXT, `priority` TEXT, `demo_data` TEXT, `company_ticket_id` TEXT, `check_out_date` TEXT, `parent_ticket_id` TEXT, `service_date_only` TEXT, `service_duration` TEXT, `check_in_date` TEXT, `priority_name` TEXT, `service_tech` TEXT, `assigned_to` TEXT, `service_fulldate` TEXT, `show_on_calendar` TEXT, `item_id` TEXT, `name_on_check` TEXT, `website` TEXT, `url` TEXT, `term_id` TEXT, `assigned_to_name` TEXT, `assignee_name` TEXT, `assigned_project_names` TEXT, `opening_balance` TEXT, `account` TEXT, `business_id` TEXT, `emp_wage` TEXT, `parent_type` TEXT, `value` TEXT, `billing_rate` TEXT, `burden_rate` TEXT, `label` TEXT, `isAdditional` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `job_status_key` TEXT, `cust_address1` TEXT, `cust_address2` TEXT, `db_counter_seconds` TEXT, `project_name` TEXT, `project_id` TEXT, `cust_phone` TEXT, `customer_city` TEXT, `customer_first_name` TEXT, `check_out_time` TEXT, `custom_service_ticket_id` TEXT, `cust_fax` TEXT, `cust_zip` TEXT, `address_from` TEXT, `cust_title` TEXT, `cust_email` TEXT, `customer_email` TEXT, `email_subject` TEXT, `cust_street2` TEXT, `signature` TEXT, `check_in_time` TEXT, `description` TEXT, `billed_to` TEXT, `service_tech_names` TEXT, `total` TEXT, `cust_notes` TEXT, `customer_last_name` TEXT, `stcc_check_in_date` TEXT, `stcc_check_out_date` TEXT, `customer_company` TEXT, `service_ticket_id` TEXT, `service_techs` TEXT, `billed_to_dir_type` TEXT, `cust_street` TEXT, `customer_state` TEXT, `cust_cell` TEXT, `cust_state` TEXT, `check_status` TEXT, `customer_zip` TEXT, `cust_access_code` TEXT, `counter_seconds` TEXT, `billed_to_name` TEXT, `location` TEXT, `customer_name` TEXT, `cust_company` TEXT, `cust_city` TEXT, `is_favorite` TEXT, `rating` TEXT, `term_name` TEXT, `tags_name` TEXT, `directory_id` TEXT, `assigned_to_name_only` TEXT, `assigned_to_company_name` TEXT, `has_updated_dashboard_widgets` TEXT, `redirect_to_timecard` TEXT, `driving_license` TEXT, `assignee_company` TEXT, `billed_to_contact` TEXT, `billed_to_display_name` TEXT, `is_taxable_exempt` TEXT, `language_name` TEXT, `language` TEXT, `enable_default_cost_code` TEXT, `enable_associated_projects` TEXT, `cost_code_id` TEXT, `cost_code_name` TEXT, `cost_code_csi_code` TEXT, `cust_invoice_owed` TEXT, `cust_invoice_payment_balance` TEXT, `cust_invoice_payment_paid` TEXT, `vendor_bill_owed` TEXT, `vendor_bill_payment` TEXT, `timezone_id` TEXT, `timezone_full_text` TEXT, `is_vendor_1099` TEXT, `group_ids` TEXT, `group_names` TEXT, `services` TEXT, `custom_field_id` TEXT, `customer_tax_rate` TEXT, `customer_tax_name` TEXT, `customer_tax_id` TEXT, `customer_reversible_tax` TEXT, `is_billable` TEXT, `lead_preferred_contact` TEXT)");
        // Bookkeeping table RoomOpenHelper reads on every open. It compares the stored
        // identity_hash with the hashes passed to its constructor and refuses to open on a
        // mismatch, which stops a schema change from running against a file still marked version
        // 10.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so running createAllTables again
        // overwrites the stored hash instead of adding a second row. The literal is the same
        // string passed to RoomOpenHelper as the identity hash, which the open-time check compares
        // against.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b5621da1aafd8093c15f02191c54133d')");
      }

      // Used by RoomOpenHelper for a destructive migration, when no migration path exists and the
      // builder allows dropping data. createAllTables runs immediately afterwards, so every row in
      // the twenty tables is lost, although the tables come back empty. room_master_table is not
      // dropped here; its single row is rewritten when the tables are recreated. No table declares
      // a foreign key, so the drop order has no effect.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // DROP TABLE IF EXISTS tolerates a table that an older schema never had, so a destructive
        // migration from any earlier version completes even if the table list has changed since.
        db.execSQL("DROP TABLE IF EXISTS `tbl_language`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_service_tickets`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_projects`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_custom_generic_projects`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_custom_field`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_project_forms`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_equipments_forms`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_directory_st_group_forms`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_cost_codes`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_tag_categories`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_timecard_request`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_offline_dashboard`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_modules`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_admin_settings`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_company_settings`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_app_settings`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_project_module`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_types`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_user`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_directory_forms`");
        // Copies RoomDatabase's callback list into a local before the null check, so the check and
        // the loop both use the same list. mCallbacks is null when the builder registered no
        // callbacks, hence the guard.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Each builder-registered callback learns that the data was wiped. This happens after
            // all twenty drops and before createAllTables recreates them, so a callback that
            // clears caches tied to old rows runs while the tables are absent.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs on a brand-new file once the tables and the identity row exist, and only forwards to
      // registered callbacks. Because the schema is already in place, a callback may insert seed
      // rows here.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // The same local-copy and null guard as above, since mCallbacks stays null when no
        // callback was added.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on each open, after creation or migration and after the identity check has passed, so
      // by this point the schema is final.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the live connection in RoomDatabase before anything else runs, so callbacks
        // below, and any DAO call they make, use this same database.
        mDatabase = db;
        // Sets up the invalidation tracker's bookkeeping on this connection before user callbacks
        // run, so writes made from an onOpen callback are already seen as changes to the watched
        // tables.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // User callbacks run last, so they see a fully validated schema, a stored connection
            // and an active tracker.
            _callback.onOpen(db);
          }
        }
      }

      // Called before any migration step. DBUtil drops Room's FTS content-sync triggers so that
      // migrations which rebuild tables do not fire them. None of the twenty CREATE statements
      // here defines an FTS table, so this schema contributes no such triggers of its own.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing to restore after migrations: with no FTS tables in this schema, onPreMigrate has
      // none of this schema's sync triggers to remove, so none need recreating.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Called after real migrations, and when tables are created over a non-empty or unmarked
      // file, to prove the on-disk schema equals what the entities expect. Tables are checked in
      // creation order. For each, it builds the expected TableInfo, reads the actual one from the
      // live database, and returns invalid at the first mismatch, so each failure names only one
      // table. RoomOpenHelper turns an invalid result into an exception carrying the
      // Expected/Found text, and the open fails.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The map's initial capacity equals the column count, 4 here. Keys are column names and
        // TableInfo compares maps, so the order of the puts is irrelevant, but every name must
        // match the CREATE statement exactly, including case, because the map keys are
        // case-sensitive Java strings.
        final HashMap<String, TableInfo.Column> _columnsTblLanguage = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, declared type, notNull, primary-key position and default
        // value. Position 1 marks id as the first and only key column, and 0 on the other columns
        // means they are not part of the key. notNull is false because the CREATE statement does
        // not mark id NOT NULL.
        _columnsTblLanguage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLanguage.put("lanKey", new TableInfo.Column("lanKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLanguage.put("lanValue", new TableInfo.Column("lanValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblLanguage.put("lanCode", new TableInfo.Column("lanCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected. If a migration created an index on
        // tbl_language, the set read from disk would no longer be empty, the sets would differ,
        // and validation would fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblLanguage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblLanguage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblLanguage = new TableInfo("tbl_language", _columnsTblLanguage, _foreignKeysTblLanguage, _indicesTblLanguage);
        final TableInfo _existingTblLanguage = TableInfo.read(db, "tbl_language");
        if (!_infoTblLanguage.equals(_existingTblLanguage)) {
          // The message names the table and its entity class, Language, and then prints both
          // descriptions side by side. This is the text a developer sees in the exception when a
          // migration leaves the table in the wrong shape.
          return new RoomOpenHelper.ValidationResult(false, "tbl_language(com.torvenor.model.Language).\n"
                  + " Expected:\n" + _infoTblLanguage + "\n"
                  + " Found:\n" + _existingTblLanguage);
        }
        // Seven expected columns with serviceTicketId at key position 1. A migration that leaves
        // an eighth column on disk, or drops one of these seven, makes the maps differ, because
        // extra and missing columns both fail the comparison.
        final HashMap<String, TableInfo.Column> _columnsTblServiceTickets = new HashMap<String, TableInfo.Column>(7);
        _columnsTblServiceTickets.put("serviceTicketId", new TableInfo.Column("serviceTicketId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServiceTickets.put("projectId", new TableInfo.Column("projectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServiceTickets.put("serviceTechnicians", new TableInfo.Column("serviceTechnicians", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServiceTickets.put("projectName", new TableInfo.Column("projectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServiceTickets.put("companyTicketId", new TableInfo.Column("companyTicketId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServiceTickets.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblServiceTickets.put("originalServiceDate", new TableInfo.Column("originalServiceDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblServiceTickets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblServiceTickets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblServiceTickets = new TableInfo("tbl_service_tickets", _columnsTblServiceTickets, _foreignKeysTblServiceTickets, _indicesTblServiceTickets);
        final TableInfo _existingTblServiceTickets = TableInfo.read(db, "tbl_service_tickets");
        // Reached only if tbl_language passed, so a failure here means the first table already
        // matched and the problem is confined to this table or later ones.
        if (!_infoTblServiceTickets.equals(_existingTblServiceTickets)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_service_tickets(com.torvenor.modules.servicetickets.model.ServiceTicketData).\n"
                  + " Expected:\n" + _infoTblServiceTickets + "\n"
                  + " Found:\n" + _existingTblServiceTickets);
        }
        // Capacity 50 matches the fifty columns of the CREATE statement. The snake_case keys
        // cost_codes, view_in_geofence and geo_radius must keep that spelling both here and in the
        // SQL.
        final HashMap<String, TableInfo.Column> _columnsTblProjects = new HashMap<String, TableInfo.Column>(50);
        _columnsTblProjects.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("projectId", new TableInfo.Column("projectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("cost_codes", new TableInfo.Column("cost_codes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("projectName", new TableInfo.Column("projectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("customerId", new TableInfo.Column("customerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("billedTo", new TableInfo.Column("billedTo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("billedToContact", new TableInfo.Column("billedToContact", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("prjRecordType", new TableInfo.Column("prjRecordType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("billedToName", new TableInfo.Column("billedToName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("viewInCalendar", new TableInfo.Column("viewInCalendar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("viewInSchedule", new TableInfo.Column("viewInSchedule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("retention", new TableInfo.Column("retention", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("projectManagerId", new TableInfo.Column("projectManagerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // viewInTimecard is expected as INTEGER in this table, while tbl_user expects a TEXT
        // column with the same name. Each table is checked on its own, so the two definitions do
        // not have to agree.
        _columnsTblProjects.put("viewInTimecard", new TableInfo.Column("viewInTimecard", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("projectStatusKey", new TableInfo.Column("projectStatusKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("projectTypeKey", new TableInfo.Column("projectTypeKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("billingOption", new TableInfo.Column("billingOption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("allowOverbilling", new TableInfo.Column("allowOverbilling", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("showClientAccess", new TableInfo.Column("showClientAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("defaultTaxRateId", new TableInfo.Column("defaultTaxRateId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("allowOnlinePayment", new TableInfo.Column("allowOnlinePayment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("prjTypeName", new TableInfo.Column("prjTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("projectStatusName", new TableInfo.Column("projectStatusName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("projectTypeName", new TableInfo.Column("projectTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("dateAdded", new TableInfo.Column("dateAdded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("dateModified", new TableInfo.Column("dateModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("progress", new TableInfo.Column("progress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("customerName", new TableInfo.Column("customerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("customerNameOnly", new TableInfo.Column("customerNameOnly", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("custImage", new TableInfo.Column("custImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("projectColor", new TableInfo.Column("projectColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("projectManagerName", new TableInfo.Column("projectManagerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("view_in_geofence", new TableInfo.Column("view_in_geofence", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("geo_radius", new TableInfo.Column("geo_radius", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // customerTaxId is TEXT here but INTEGER in tbl_user, so changing the type in one entity
        // needs a migration for that table only.
        _columnsTblProjects.put("customerTaxId", new TableInfo.Column("customerTaxId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("projectDefaultMaterialMarkupPercent", new TableInfo.Column("projectDefaultMaterialMarkupPercent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("projectDefaultEquipmentMarkupPercent", new TableInfo.Column("projectDefaultEquipmentMarkupPercent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("projectDefaultLaborMarkupPercent", new TableInfo.Column("projectDefaultLaborMarkupPercent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("projectDefaultSubContractorMarkupPercent", new TableInfo.Column("projectDefaultSubContractorMarkupPercent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("projectDefaultOtherItemMarkupPercent", new TableInfo.Column("projectDefaultOtherItemMarkupPercent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("projectDefaultUndefinedMarkupPercent", new TableInfo.Column("projectDefaultUndefinedMarkupPercent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("projectEnableLaborMarkupWageRate", new TableInfo.Column("projectEnableLaborMarkupWageRate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("projectEnableLaborMarkupBillingRate", new TableInfo.Column("projectEnableLaborMarkupBillingRate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("projectEnableLaborMarkupBurdenRate", new TableInfo.Column("projectEnableLaborMarkupBurdenRate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("customerContract", new TableInfo.Column("customerContract", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjects.put("origType", new TableInfo.Column("origType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblProjects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblProjects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblProjects = new TableInfo("tbl_projects", _columnsTblProjects, _foreignKeysTblProjects, _indicesTblProjects);
        final TableInfo _existingTblProjects = TableInfo.read(db, "tbl_projects");
        // Any one of the fifty columns with a different type affinity, nullability or key position
        // fails here. Both fifty-column descriptions then appear in the message, so look for the
        // single differing column rather than reading the whole dump.
        if (!_infoTblProjects.equals(_existingTblProjects)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_projects(com.torvenor.modules.projects.model.Projects).\n"
                  + " Expected:\n" + _infoTblProjects + "\n"
                  + " Found:\n" + _existingTblProjects);
        }
        // Capacity 7, one entry per column of tbl_custom_generic_projects.
        final HashMap<String, TableInfo.Column> _columnsTblCustomGenericProjects = new HashMap<String, TableInfo.Column>(7);
        // typeId is the only column in this table with notNull true, matching the NOT NULL in its
        // CREATE statement. Key position 1 with type TEXT means the key is the text value itself,
        // not a rowid.
        _columnsTblCustomGenericProjects.put("typeId", new TableInfo.Column("typeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCustomGenericProjects.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCustomGenericProjects.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCustomGenericProjects.put("doesSyncQb", new TableInfo.Column("doesSyncQb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCustomGenericProjects.put("sortOrder", new TableInfo.Column("sortOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCustomGenericProjects.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCustomGenericProjects.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblCustomGenericProjects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblCustomGenericProjects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblCustomGenericProjects = new TableInfo("tbl_custom_generic_projects", _columnsTblCustomGenericProjects, _foreignKeysTblCustomGenericProjects, _indicesTblCustomGenericProjects);
        final TableInfo _existingTblCustomGenericProjects = TableInfo.read(db, "tbl_custom_generic_projects");
        if (!_infoTblCustomGenericProjects.equals(_existingTblCustomGenericProjects)) {
          // The entity named here is CustomGenericProjects. tbl_types stores a similar set of
          // fields under a different key, and the two tables are validated separately.
          return new RoomOpenHelper.ValidationResult(false, "tbl_custom_generic_projects(com.torvenor.modules.projects.model.CustomGenericProjects).\n"
                  + " Expected:\n" + _infoTblCustomGenericProjects + "\n"
                  + " Found:\n" + _existingTblCustomGenericProjects);
        }
        // Six columns with pId as the key. id and moduleId are separate ordinary integers, so a
        // migration that made id the key would change the primary-key positions and fail this
        // check.
        final HashMap<String, TableInfo.Column> _columnsTblCustomField = new HashMap<String, TableInfo.Column>(6);
        _columnsTblCustomField.put("pId", new TableInfo.Column("pId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCustomField.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCustomField.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCustomField.put("customFields", new TableInfo.Column("customFields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCustomField.put("allowTimeCardTags", new TableInfo.Column("allowTimeCardTags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCustomField.put("allowServiceTicketInTimeCard", new TableInfo.Column("allowServiceTicketInTimeCard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblCustomField = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblCustomField = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblCustomField = new TableInfo("tbl_custom_field", _columnsTblCustomField, _foreignKeysTblCustomField, _indicesTblCustomField);
        final TableInfo _existingTblCustomField = TableInfo.read(db, "tbl_custom_field");
        if (!_infoTblCustomField.equals(_existingTblCustomField)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_custom_field(com.torvenor.modules.customfield.model.CustomFieldsData).\n"
                  + " Expected:\n" + _infoTblCustomField + "\n"
                  + " Found:\n" + _existingTblCustomField);
        }
        // pId is declared AUTOINCREMENT in the SQL, but TableInfo records only name, type
        // affinity, nullability, key position and default. The AUTOINCREMENT keyword itself is
        // therefore not part of this comparison.
        final HashMap<String, TableInfo.Column> _columnsTblProjectForms = new HashMap<String, TableInfo.Column>(6);
        _columnsTblProjectForms.put("pId", new TableInfo.Column("pId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectForms.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectForms.put("projectId", new TableInfo.Column("projectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectForms.put("projectName", new TableInfo.Column("projectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectForms.put("projectStatusKey", new TableInfo.Column("projectStatusKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectForms.put("prjRecordType", new TableInfo.Column("prjRecordType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblProjectForms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblProjectForms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblProjectForms = new TableInfo("tbl_project_forms", _columnsTblProjectForms, _foreignKeysTblProjectForms, _indicesTblProjectForms);
        final TableInfo _existingTblProjectForms = TableInfo.read(db, "tbl_project_forms");
        if (!_infoTblProjectForms.equals(_existingTblProjectForms)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_project_forms(com.torvenor.modules.offlinetimecard.model.ProjectFormsData).\n"
                  + " Expected:\n" + _infoTblProjectForms + "\n"
                  + " Found:\n" + _existingTblProjectForms);
        }
        // Six expected columns, all nullable apart from nothing at all. deleted is nullable
        // INTEGER here, matching the SQL. Marking it NOT NULL in the entity would fail validation
        // until a migration rebuilt the table, since SQLite's ALTER TABLE cannot add NOT NULL to
        // an existing column.
        final HashMap<String, TableInfo.Column> _columnsTblEquipmentsForms = new HashMap<String, TableInfo.Column>(6);
        _columnsTblEquipmentsForms.put("pId", new TableInfo.Column("pId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblEquipmentsForms.put("equipmentId", new TableInfo.Column("equipmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblEquipmentsForms.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblEquipmentsForms.put("companyId", new TableInfo.Column("companyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblEquipmentsForms.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblEquipmentsForms.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblEquipmentsForms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblEquipmentsForms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblEquipmentsForms = new TableInfo("tbl_equipments_forms", _columnsTblEquipmentsForms, _foreignKeysTblEquipmentsForms, _indicesTblEquipmentsForms);
        final TableInfo _existingTblEquipmentsForms = TableInfo.read(db, "tbl_equipments_forms");
        if (!_infoTblEquipmentsForms.equals(_existingTblEquipmentsForms)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_equipments_forms(com.torvenor.modules.offlinetimecard.model.EquipmentsFormsData).\n"
                  + " Expected:\n" + _infoTblEquipmentsForms + "\n"
                  + " Found:\n" + _existingTblEquipmentsForms);
        }
        // Capacity 3: pId, list_type and directory. The message below attributes this table to
        // DirectoryFormsData, while tbl_directory_forms at the end is attributed to Employee, so
        // the two similarly named tables belong to different entities.
        final HashMap<String, TableInfo.Column> _columnsTblDirectoryStGroupForms = new HashMap<String, TableInfo.Column>(3);
        _columnsTblDirectoryStGroupForms.put("pId", new TableInfo.Column("pId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryStGroupForms.put("list_type", new TableInfo.Column("list_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryStGroupForms.put("directory", new TableInfo.Column("directory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblDirectoryStGroupForms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblDirectoryStGroupForms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblDirectoryStGroupForms = new TableInfo("tbl_directory_st_group_forms", _columnsTblDirectoryStGroupForms, _foreignKeysTblDirectoryStGroupForms, _indicesTblDirectoryStGroupForms);
        final TableInfo _existingTblDirectoryStGroupForms = TableInfo.read(db, "tbl_directory_st_group_forms");
        if (!_infoTblDirectoryStGroupForms.equals(_existingTblDirectoryStGroupForms)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_directory_st_group_forms(com.torvenor.modules.offlinetimecard.model.DirectoryFormsData).\n"
                  + " Expected:\n" + _infoTblDirectoryStGroupForms + "\n"
                  + " Found:\n" + _existingTblDirectoryStGroupForms);
        }
        // Ten columns. parentId and parentCodeId are both expected as nullable INTEGER, and the
        // foreign-key set below is empty, so a foreign key added on disk by a migration would make
        // this table fail validation.
        final HashMap<String, TableInfo.Column> _columnsTblCostCodes = new HashMap<String, TableInfo.Column>(10);
        _columnsTblCostCodes.put("originalCodeId", new TableInfo.Column("originalCodeId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCostCodes.put("codeId", new TableInfo.Column("codeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCostCodes.put("csiCode", new TableInfo.Column("csiCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCostCodes.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCostCodes.put("csiName", new TableInfo.Column("csiName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCostCodes.put("parentCodeId", new TableInfo.Column("parentCodeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCostCodes.put("costCodeName", new TableInfo.Column("costCodeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCostCodes.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCostCodes.put("managedLevel", new TableInfo.Column("managedLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCostCodes.put("hasNoChild", new TableInfo.Column("hasNoChild", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblCostCodes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblCostCodes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblCostCodes = new TableInfo("tbl_cost_codes", _columnsTblCostCodes, _foreignKeysTblCostCodes, _indicesTblCostCodes);
        final TableInfo _existingTblCostCodes = TableInfo.read(db, "tbl_cost_codes");
        if (!_infoTblCostCodes.equals(_existingTblCostCodes)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_cost_codes(com.torvenor.modules.costcodes.model.CostCodesModelData).\n"
                  + " Expected:\n" + _infoTblCostCodes + "\n"
                  + " Found:\n" + _existingTblCostCodes);
        }
        // Nine columns. parentTagId is expected as TEXT even though tagId and originalTagId are
        // INTEGER, so changing it to INTEGER would need a migration.
        final HashMap<String, TableInfo.Column> _columnsTblTagCategories = new HashMap<String, TableInfo.Column>(9);
        _columnsTblTagCategories.put("tagId", new TableInfo.Column("tagId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTagCategories.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTagCategories.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTagCategories.put("dateAdded", new TableInfo.Column("dateAdded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTagCategories.put("customItem", new TableInfo.Column("customItem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTagCategories.put("statusName", new TableInfo.Column("statusName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTagCategories.put("parentTagId", new TableInfo.Column("parentTagId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTagCategories.put("originalTagId", new TableInfo.Column("originalTagId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTagCategories.put("showOnTimecard", new TableInfo.Column("showOnTimecard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblTagCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblTagCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblTagCategories = new TableInfo("tbl_tag_categories", _columnsTblTagCategories, _foreignKeysTblTagCategories, _indicesTblTagCategories);
        final TableInfo _existingTblTagCategories = TableInfo.read(db, "tbl_tag_categories");
        if (!_infoTblTagCategories.equals(_existingTblTagCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_tag_categories(com.torvenor.modules.tagcategories.model.TagCategoriesData).\n"
                  + " Expected:\n" + _infoTblTagCategories + "\n"
                  + " Found:\n" + _existingTblTagCategories);
        }
        // Nine columns. The expected notNull flag is true for exactly uniqueId, syncStatus and
        // isFromOffline, matching the three NOT NULL clauses in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTblTimecardRequest = new HashMap<String, TableInfo.Column>(9);
        _columnsTblTimecardRequest.put("pId", new TableInfo.Column("pId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // uniqueId must be non-null but need not be unique. The empty index set below means no
        // unique index is expected, so the schema allows duplicate values.
        _columnsTblTimecardRequest.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTimecardRequest.put("request", new TableInfo.Column("request", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTimecardRequest.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTimecardRequest.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTimecardRequest.put("companyId", new TableInfo.Column("companyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTimecardRequest.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTimecardRequest.put("isFromOffline", new TableInfo.Column("isFromOffline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTimecardRequest.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblTimecardRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblTimecardRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblTimecardRequest = new TableInfo("tbl_timecard_request", _columnsTblTimecardRequest, _foreignKeysTblTimecardRequest, _indicesTblTimecardRequest);
        final TableInfo _existingTblTimecardRequest = TableInfo.read(db, "tbl_timecard_request");
        if (!_infoTblTimecardRequest.equals(_existingTblTimecardRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_timecard_request(com.torvenor.modules.offlinetimecard.model.OfflineRequestsModel).\n"
                  + " Expected:\n" + _infoTblTimecardRequest + "\n"
                  + " Found:\n" + _existingTblTimecardRequest);
        }
        // Seven columns, all nullable, with oId at key position 1. A migration that added NOT NULL
        // to any flag column would fail here.
        final HashMap<String, TableInfo.Column> _columnsTblOfflineDashboard = new HashMap<String, TableInfo.Column>(7);
        _columnsTblOfflineDashboard.put("oId", new TableInfo.Column("oId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineDashboard.put("admin_msg", new TableInfo.Column("admin_msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineDashboard.put("corporate_note", new TableInfo.Column("corporate_note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineDashboard.put("weather_summary_flag", new TableInfo.Column("weather_summary_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineDashboard.put("weather", new TableInfo.Column("weather", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineDashboard.put("weather_widget_show", new TableInfo.Column("weather_widget_show", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblOfflineDashboard.put("corporate_note_widget_show", new TableInfo.Column("corporate_note_widget_show", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblOfflineDashboard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblOfflineDashboard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblOfflineDashboard = new TableInfo("tbl_offline_dashboard", _columnsTblOfflineDashboard, _foreignKeysTblOfflineDashboard, _indicesTblOfflineDashboard);
        final TableInfo _existingTblOfflineDashboard = TableInfo.read(db, "tbl_offline_dashboard");
        if (!_infoTblOfflineDashboard.equals(_existingTblOfflineDashboard)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_offline_dashboard(com.torvenor.modules.offlinetimecard.model.OfflineDashboardModel).\n"
                  + " Expected:\n" + _infoTblOfflineDashboard + "\n"
                  + " Found:\n" + _existingTblOfflineDashboard);
        }
        // Capacity 34. Columns are compared by SQLite type affinity, so a column declared INT and
        // one declared INTEGER count as equal, while TEXT against INTEGER does not. The mix of
        // INTEGER and TEXT flags in this table must stay exactly as declared.
        final HashMap<String, TableInfo.Column> _columnsTblModules = new HashMap<String, TableInfo.Column>(34);
        _columnsTblModules.put("mId", new TableInfo.Column("mId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("pluralName", new TableInfo.Column("pluralName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("originalModuleName", new TableInfo.Column("originalModuleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("moduleKey", new TableInfo.Column("moduleKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("visibleApp", new TableInfo.Column("visibleApp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("parentModuleId", new TableInfo.Column("parentModuleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("webPage", new TableInfo.Column("webPage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("hasSortable", new TableInfo.Column("hasSortable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("hasNewOption", new TableInfo.Column("hasNewOption", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("canRead", new TableInfo.Column("canRead", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("canWrite", new TableInfo.Column("canWrite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("hasStudentPermission", new TableInfo.Column("hasStudentPermission", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("hasCompanyAccess", new TableInfo.Column("hasCompanyAccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("hasModule", new TableInfo.Column("hasModule", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("sectionTitle", new TableInfo.Column("sectionTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("sectionOrder", new TableInfo.Column("sectionOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("sectionItemOrder", new TableInfo.Column("sectionItemOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("accessToAllData", new TableInfo.Column("accessToAllData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("allowModifyTimecard", new TableInfo.Column("allowModifyTimecard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("allowViewAllActivities", new TableInfo.Column("allowViewAllActivities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("promptGenerateDailyLog", new TableInfo.Column("promptGenerateDailyLog", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("hideTabInDirectoryPopup", new TableInfo.Column("hideTabInDirectoryPopup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("header", new TableInfo.Column("header", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // sortOrder is INTEGER in this table, so ordering by it is numeric and puts 9 before 10.
        // tbl_types and tbl_user store sortOrder as TEXT and sort it as strings.
        _columnsTblModules.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("hasProject", new TableInfo.Column("hasProject", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("vimeoUrl", new TableInfo.Column("vimeoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("appRequest", new TableInfo.Column("appRequest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("kbUrlName", new TableInfo.Column("kbUrlName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("viewStBillingTab", new TableInfo.Column("viewStBillingTab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("viewStHistoryTab", new TableInfo.Column("viewStHistoryTab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblModules.put("viewStCustomTab", new TableInfo.Column("viewStCustomTab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblModules = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblModules = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblModules = new TableInfo("tbl_modules", _columnsTblModules, _foreignKeysTblModules, _indicesTblModules);
        final TableInfo _existingTblModules = TableInfo.read(db, "tbl_modules");
        if (!_infoTblModules.equals(_existingTblModules)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_modules(com.torvenor.modules.commonsettings.model.Modules).\n"
                  + " Expected:\n" + _infoTblModules + "\n"
                  + " Found:\n" + _existingTblModules);
        }
        // Four columns; aId is the key. tbl_app_settings also has an aId key, and each table's aId
        // is checked independently of the other's.
        final HashMap<String, TableInfo.Column> _columnsTblAdminSettings = new HashMap<String, TableInfo.Column>(4);
        _columnsTblAdminSettings.put("aId", new TableInfo.Column("aId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAdminSettings.put("trainingSessionHeader", new TableInfo.Column("trainingSessionHeader", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAdminSettings.put("trainingSessionTop", new TableInfo.Column("trainingSessionTop", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAdminSettings.put("trainingSessionBottom", new TableInfo.Column("trainingSessionBottom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblAdminSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblAdminSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblAdminSettings = new TableInfo("tbl_admin_settings", _columnsTblAdminSettings, _foreignKeysTblAdminSettings, _indicesTblAdminSettings);
        final TableInfo _existingTblAdminSettings = TableInfo.read(db, "tbl_admin_settings");
        if (!_infoTblAdminSettings.equals(_existingTblAdminSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_admin_settings(com.torvenor.modules.commonsettings.model.AdminSettings).\n"
                  + " Expected:\n" + _infoTblAdminSettings + "\n"
                  + " Found:\n" + _existingTblAdminSettings);
        }
        // Capacity 54, matching the CREATE statement. Key position 1 belongs to cId, not
        // companyId, so any lookup by company goes through an unindexed column and scans the
        // table.
        final HashMap<String, TableInfo.Column> _columnsTblCompanySettings = new HashMap<String, TableInfo.Column>(54);
        _columnsTblCompanySettings.put("cId", new TableInfo.Column("cId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("companyId", new TableInfo.Column("companyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("slogan", new TableInfo.Column("slogan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("license", new TableInfo.Column("license", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("taxEin", new TableInfo.Column("taxEin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("fax", new TableInfo.Column("fax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("dateAdded", new TableInfo.Column("dateAdded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("dateModified", new TableInfo.Column("dateModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("moduleGroupId", new TableInfo.Column("moduleGroupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("companyEmployee", new TableInfo.Column("companyEmployee", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("companyNote", new TableInfo.Column("companyNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("logoWidth", new TableInfo.Column("logoWidth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("logoHeight", new TableInfo.Column("logoHeight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("copyFromCompany", new TableInfo.Column("copyFromCompany", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("copyS3Files", new TableInfo.Column("copyS3Files", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("organizationType", new TableInfo.Column("organizationType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("phoneCode", new TableInfo.Column("phoneCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("phoneType", new TableInfo.Column("phoneType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("industryCode", new TableInfo.Column("industryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("industryCodeType", new TableInfo.Column("industryCodeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("companyType", new TableInfo.Column("companyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("companyPrimaryIndustry", new TableInfo.Column("companyPrimaryIndustry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("headerLogo", new TableInfo.Column("headerLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("angileadEntityId", new TableInfo.Column("angileadEntityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("angileadStatus", new TableInfo.Column("angileadStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("zapierToken", new TableInfo.Column("zapierToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("companySize", new TableInfo.Column("companySize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("oneBuildLocation", new TableInfo.Column("oneBuildLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("oneBuildItemName", new TableInfo.Column("oneBuildItemName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("oneBuildPrice", new TableInfo.Column("oneBuildPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("oneBuildUnit", new TableInfo.Column("oneBuildUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("oneBuildDescription", new TableInfo.Column("oneBuildDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("oneBuildPhoto", new TableInfo.Column("oneBuildPhoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("oneBuildCostCode", new TableInfo.Column("oneBuildCostCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("pdfTemplateColor", new TableInfo.Column("pdfTemplateColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("pdfTemplateTextColor", new TableInfo.Column("pdfTemplateTextColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("oneBuildStateCounty", new TableInfo.Column("oneBuildStateCounty", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("oneBuildLat", new TableInfo.Column("oneBuildLat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("oneBuildLng", new TableInfo.Column("oneBuildLng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("oneBuildImportCostCode", new TableInfo.Column("oneBuildImportCostCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("hasActive", new TableInfo.Column("hasActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("thumbtackBusinessId", new TableInfo.Column("thumbtackBusinessId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("otherPrimaryIndustry", new TableInfo.Column("otherPrimaryIndustry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblCompanySettings.put("chargebeeCustomerId", new TableInfo.Column("chargebeeCustomerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblCompanySettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblCompanySettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblCompanySettings = new TableInfo("tbl_company_settings", _columnsTblCompanySettings, _foreignKeysTblCompanySettings, _indicesTblCompanySettings);
        final TableInfo _existingTblCompanySettings = TableInfo.read(db, "tbl_company_settings");
        if (!_infoTblCompanySettings.equals(_existingTblCompanySettings)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_company_settings(com.torvenor.modules.commonsettings.model.CompanySettings).\n"
                  + " Expected:\n" + _infoTblCompanySettings + "\n"
                  + " Found:\n" + _existingTblCompanySettings);
        }
        // Eleven columns. The four sync switches are INTEGER, and the email and token fields are
        // TEXT, exactly as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTblAppSettings = new HashMap<String, TableInfo.Column>(11);
        _columnsTblAppSettings.put("aId", new TableInfo.Column("aId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAppSettings.put("appSettingId", new TableInfo.Column("appSettingId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAppSettings.put("companyId", new TableInfo.Column("companyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAppSettings.put("googleSync", new TableInfo.Column("googleSync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAppSettings.put("googleEmail", new TableInfo.Column("googleEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAppSettings.put("googleSyncToken", new TableInfo.Column("googleSyncToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAppSettings.put("googleToken", new TableInfo.Column("googleToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAppSettings.put("outlookSync", new TableInfo.Column("outlookSync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAppSettings.put("outlookOfficeSync", new TableInfo.Column("outlookOfficeSync", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAppSettings.put("outlookEmail", new TableInfo.Column("outlookEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblAppSettings.put("outlookOfficeEmail", new TableInfo.Column("outlookOfficeEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblAppSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblAppSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblAppSettings = new TableInfo("tbl_app_settings", _columnsTblAppSettings, _foreignKeysTblAppSettings, _indicesTblAppSettings);
        final TableInfo _existingTblAppSettings = TableInfo.read(db, "tbl_app_settings");
        if (!_infoTblAppSettings.equals(_existingTblAppSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_app_settings(com.torvenor.modules.commonsettings.model.AppSettings).\n"
                  + " Expected:\n" + _infoTblAppSettings + "\n"
                  + " Found:\n" + _existingTblAppSettings);
        }
        // Twenty-nine columns: pId, companyId, twenty-five feature switches and the two TEXT date
        // columns, all nullable.
        final HashMap<String, TableInfo.Column> _columnsTblProjectModule = new HashMap<String, TableInfo.Column>(29);
        _columnsTblProjectModule.put("pId", new TableInfo.Column("pId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("companyId", new TableInfo.Column("companyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("timeCards", new TableInfo.Column("timeCards", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("notes", new TableInfo.Column("notes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("dailyLogs", new TableInfo.Column("dailyLogs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("todos", new TableInfo.Column("todos", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("estimates", new TableInfo.Column("estimates", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("serviceTickets", new TableInfo.Column("serviceTickets", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("changeOrders", new TableInfo.Column("changeOrders", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("workOrders", new TableInfo.Column("workOrders", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("punchlists", new TableInfo.Column("punchlists", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("safetyMeetings", new TableInfo.Column("safetyMeetings", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("correspondences", new TableInfo.Column("correspondences", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("incidents", new TableInfo.Column("incidents", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("vehicleLogs", new TableInfo.Column("vehicleLogs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("equipmentLogs", new TableInfo.Column("equipmentLogs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("inspections", new TableInfo.Column("inspections", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("expenses", new TableInfo.Column("expenses", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("bills", new TableInfo.Column("bills", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("purchaseOrders", new TableInfo.Column("purchaseOrders", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("formsChecklist", new TableInfo.Column("formsChecklist", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("subContracts", new TableInfo.Column("subContracts", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("submittals", new TableInfo.Column("submittals", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("invoiceMerge", new TableInfo.Column("invoiceMerge", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("corporateCalendar", new TableInfo.Column("corporateCalendar", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("dateAdded", new TableInfo.Column("dateAdded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("dateModified", new TableInfo.Column("dateModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("crewSchedule", new TableInfo.Column("crewSchedule", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblProjectModule.put("projectPermits", new TableInfo.Column("projectPermits", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblProjectModule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblProjectModule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblProjectModule = new TableInfo("tbl_project_module", _columnsTblProjectModule, _foreignKeysTblProjectModule, _indicesTblProjectModule);
        final TableInfo _existingTblProjectModule = TableInfo.read(db, "tbl_project_module");
        if (!_infoTblProjectModule.equals(_existingTblProjectModule)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_project_module(com.torvenor.modules.commonsettings.model.ProjectModule).\n"
                  + " Expected:\n" + _infoTblProjectModule + "\n"
                  + " Found:\n" + _existingTblProjectModule);
        }
        // Nine columns, one more than tbl_custom_generic_projects because of defaultColor.
        final HashMap<String, TableInfo.Column> _columnsTblTypes = new HashMap<String, TableInfo.Column>(9);
        _columnsTblTypes.put("tId", new TableInfo.Column("tId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // typeId has key position 0 and notNull false here, unlike tbl_custom_generic_projects,
        // where it is the NOT NULL key. Giving this entity the same key would need a migration
        // that rebuilds the table.
        _columnsTblTypes.put("typeId", new TableInfo.Column("typeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTypes.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTypes.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTypes.put("doesSyncQb", new TableInfo.Column("doesSyncQb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTypes.put("sortOrder", new TableInfo.Column("sortOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTypes.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTypes.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblTypes.put("defaultColor", new TableInfo.Column("defaultColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblTypes = new TableInfo("tbl_types", _columnsTblTypes, _foreignKeysTblTypes, _indicesTblTypes);
        final TableInfo _existingTblTypes = TableInfo.read(db, "tbl_types");
        if (!_infoTblTypes.equals(_existingTblTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_types(com.torvenor.modules.commonsettings.model.Types).\n"
                  + " Expected:\n" + _infoTblTypes + "\n"
                  + " Found:\n" + _existingTblTypes);
        }
        // Capacity 229, the widest expected map apart from tbl_directory_forms. A mismatch here
        // produces a very long message in which a single differing column has to be found.
        final HashMap<String, TableInfo.Column> _columnsTblUser = new HashMap<String, TableInfo.Column>(229);
        // uId is the only key column. userId has key position 0, so nothing in the schema makes
        // userId unique.
        _columnsTblUser.put("uId", new TableInfo.Column("uId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("companyId", new TableInfo.Column("companyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("appAccess", new TableInfo.Column("appAccess", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("roleId", new TableInfo.Column("roleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("fax", new TableInfo.Column("fax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("cell", new TableInfo.Column("cell", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("address1", new TableInfo.Column("address1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("address2", new TableInfo.Column("address2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("zip", new TableInfo.Column("zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("miscService", new TableInfo.Column("miscService", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("accessCode", new TableInfo.Column("accessCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("referedBy", new TableInfo.Column("referedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("accessUsers", new TableInfo.Column("accessUsers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("addedBy", new TableInfo.Column("addedBy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("paidAmount", new TableInfo.Column("paidAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("defaultVehicle", new TableInfo.Column("defaultVehicle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("dateAdded", new TableInfo.Column("dateAdded", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("lastLoggedIn", new TableInfo.Column("lastLoggedIn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("dateModified", new TableInfo.Column("dateModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("signupDate", new TableInfo.Column("signupDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("renewalDate", new TableInfo.Column("renewalDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("signupIp", new TableInfo.Column("signupIp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("chargebeeCustomerId", new TableInfo.Column("chargebeeCustomerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("subscriptionId", new TableInfo.Column("subscriptionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("paddleSubscriptionId", new TableInfo.Column("paddleSubscriptionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("paddleCustomerId", new TableInfo.Column("paddleCustomerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("oldSubscriptionId", new TableInfo.Column("oldSubscriptionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("subscriptionStatus", new TableInfo.Column("subscriptionStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("subscriptionSite", new TableInfo.Column("subscriptionSite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("subscriptionReferrer", new TableInfo.Column("subscriptionReferrer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("subscriptionResponse", new TableInfo.Column("subscriptionResponse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("weatherZip", new TableInfo.Column("weatherZip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("parentUserId", new TableInfo.Column("parentUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("demoData", new TableInfo.Column("demoData", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("emailSignature", new TableInfo.Column("emailSignature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("internalNotes", new TableInfo.Column("internalNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("globalProject", new TableInfo.Column("globalProject", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("importId", new TableInfo.Column("importId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("notifySms", new TableInfo.Column("notifySms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("notifyPush", new TableInfo.Column("notifyPush", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("notifyEmail", new TableInfo.Column("notifyEmail", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("empWage", new TableInfo.Column("empWage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("lastLoginOffset", new TableInfo.Column("lastLoginOffset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("showOnCalendar", new TableInfo.Column("showOnCalendar", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("dirColor", new TableInfo.Column("dirColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("sortOrder", new TableInfo.Column("sortOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("hireDate", new TableInfo.Column("hireDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("userDob", new TableInfo.Column("userDob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("employeeId", new TableInfo.Column("employeeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("nameOnCheck", new TableInfo.Column("nameOnCheck", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("termId", new TableInfo.Column("termId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("openingBalance", new TableInfo.Column("openingBalance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("businessId", new TableInfo.Column("businessId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("termKey", new TableInfo.Column("termKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("ssnId", new TableInfo.Column("ssnId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("projectSortorder", new TableInfo.Column("projectSortorder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("widgetUpdated", new TableInfo.Column("widgetUpdated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("updateRelease", new TableInfo.Column("updateRelease", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("temperatureScale", new TableInfo.Column("temperatureScale", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("opportunityName", new TableInfo.Column("opportunityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("leadProjectType", new TableInfo.Column("leadProjectType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("quality", new TableInfo.Column("quality", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("street1", new TableInfo.Column("street1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("street2", new TableInfo.Column("street2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("salesCity", new TableInfo.Column("salesCity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("salesState", new TableInfo.Column("salesState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("salesZip", new TableInfo.Column("salesZip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("leadValue", new TableInfo.Column("leadValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("estimateSalesDate", new TableInfo.Column("estimateSalesDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("stage", new TableInfo.Column("stage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("salesStatus", new TableInfo.Column("salesStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("referralSource", new TableInfo.Column("referralSource", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("assignedProjects", new TableInfo.Column("assignedProjects", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("assignedTo", new TableInfo.Column("assignedTo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("services", new TableInfo.Column("services", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("popupStatus", new TableInfo.Column("popupStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("isUpdated", new TableInfo.Column("isUpdated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("uniqueName", new TableInfo.Column("uniqueName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("qbDate", new TableInfo.Column("qbDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("quickbookUserId", new TableInfo.Column("quickbookUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("qbcId", new TableInfo.Column("qbcId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("taxId", new TableInfo.Column("taxId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("emergencyName", new TableInfo.Column("emergencyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("emergencyRelationship", new TableInfo.Column("emergencyRelationship", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("emergencyPhone", new TableInfo.Column("emergencyPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("phoneExt", new TableInfo.Column("phoneExt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("stageKey", new TableInfo.Column("stageKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("referralSourceKey", new TableInfo.Column("referralSourceKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("leadProjectTypeKey", new TableInfo.Column("leadProjectTypeKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("planId", new TableInfo.Column("planId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("showDashboardSummary", new TableInfo.Column("showDashboardSummary", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("billingRate", new TableInfo.Column("billingRate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("hasRatedAndroid", new TableInfo.Column("hasRatedAndroid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("hasRatedIos", new TableInfo.Column("hasRatedIos", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("redirectToTimecard", new TableInfo.Column("redirectToTimecard", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("companyDisplayName", new TableInfo.Column("companyDisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("calendarMode", new TableInfo.Column("calendarMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("burdenRate", new TableInfo.Column("burdenRate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("dashboardShortcuts", new TableInfo.Column("dashboardShortcuts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("phoneListOption", new TableInfo.Column("phoneListOption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("fileSortorder", new TableInfo.Column("fileSortorder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("lastContacted", new TableInfo.Column("lastContacted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("emergencyRelationshipBackup", new TableInfo.Column("emergencyRelationshipBackup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("emergencyRelationshipKey", new TableInfo.Column("emergencyRelationshipKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("emergencyRelationshipId", new TableInfo.Column("emergencyRelationshipId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("notifyProjectMessagePush", new TableInfo.Column("notifyProjectMessagePush", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("notifyCompanyChatPush", new TableInfo.Column("notifyCompanyChatPush", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("notifyMessagePeriod", new TableInfo.Column("notifyMessagePeriod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("groups", new TableInfo.Column("groups", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("hasUpdatedDashboardWidgets", new TableInfo.Column("hasUpdatedDashboardWidgets", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("drivingLicense", new TableInfo.Column("drivingLicense", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("timecardView", new TableInfo.Column("timecardView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("showInCrewSchedule", new TableInfo.Column("showInCrewSchedule", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("referAppToOthers", new TableInfo.Column("referAppToOthers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("pdfTemplateColor", new TableInfo.Column("pdfTemplateColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("dailylogView", new TableInfo.Column("dailylogView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("toolbarPopup", new TableInfo.Column("toolbarPopup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("customerOwner", new TableInfo.Column("customerOwner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("defaultTerms", new TableInfo.Column("defaultTerms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("zohoCustomerId", new TableInfo.Column("zohoCustomerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("billedTo", new TableInfo.Column("billedTo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("billedToContact", new TableInfo.Column("billedToContact", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("tpar", new TableInfo.Column("tpar", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("leadType", new TableInfo.Column("leadType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("leadTypeId", new TableInfo.Column("leadTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("projectSelection", new TableInfo.Column("projectSelection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("notifyIndividualMessagePush", new TableInfo.Column("notifyIndividualMessagePush", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("notifyClientMessagePush", new TableInfo.Column("notifyClientMessagePush", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("ssnIdBackup", new TableInfo.Column("ssnIdBackup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("individualChat", new TableInfo.Column("individualChat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("teamChat", new TableInfo.Column("teamChat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("projectChat", new TableInfo.Column("projectChat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("clientChat", new TableInfo.Column("clientChat", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("firstLoginFrom", new TableInfo.Column("firstLoginFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("dashboardWidgetOrder", new TableInfo.Column("dashboardWidgetOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("enableDefaultCostCode", new TableInfo.Column("enableDefaultCostCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("costCodeId", new TableInfo.Column("costCodeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("enableDisablePopup", new TableInfo.Column("enableDisablePopup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("defaultExpenseAccount", new TableInfo.Column("defaultExpenseAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("isTaxableExempt", new TableInfo.Column("isTaxableExempt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("enableAssociatedProjects", new TableInfo.Column("enableAssociatedProjects", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("pdfTemplateTextColor", new TableInfo.Column("pdfTemplateTextColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("timezoneId", new TableInfo.Column("timezoneId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // customerTaxId is expected as INTEGER here, while tbl_projects expects TEXT, so the same
        // entity field type cannot simply be shared between the two entities without a migration.
        _columnsTblUser.put("customerTaxId", new TableInfo.Column("customerTaxId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("isVendor1099", new TableInfo.Column("isVendor1099", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("leadBestTimeToContact", new TableInfo.Column("leadBestTimeToContact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("leadPreferredContact", new TableInfo.Column("leadPreferredContact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("tmpPasswordEncrypt", new TableInfo.Column("tmpPasswordEncrypt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("verificationCode", new TableInfo.Column("verificationCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("codeExpired", new TableInfo.Column("codeExpired", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("lastChangePassword", new TableInfo.Column("lastChangePassword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("login2fa", new TableInfo.Column("login2fa", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("loginAttempt", new TableInfo.Column("loginAttempt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("isEmailSent", new TableInfo.Column("isEmailSent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("isAdminEmailSent", new TableInfo.Column("isAdminEmailSent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("addThumbtack", new TableInfo.Column("addThumbtack", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("thumbtackBusinessId", new TableInfo.Column("thumbtackBusinessId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("isConverted", new TableInfo.Column("isConverted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("origin", new TableInfo.Column("origin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("zohoLeadRefId", new TableInfo.Column("zohoLeadRefId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("paddleAccountStatus", new TableInfo.Column("paddleAccountStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("deleteAll", new TableInfo.Column("deleteAll", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("phone2", new TableInfo.Column("phone2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("phoneExt2", new TableInfo.Column("phoneExt2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("isViewableProjects", new TableInfo.Column("isViewableProjects", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("costCodeName", new TableInfo.Column("costCodeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("costCodeCsiCode", new TableInfo.Column("costCodeCsiCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("demoMode", new TableInfo.Column("demoMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("originalCompanyId", new TableInfo.Column("originalCompanyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("originalRoleId", new TableInfo.Column("originalRoleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("originalUserId", new TableInfo.Column("originalUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("originalIsUpdated", new TableInfo.Column("originalIsUpdated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("adminUsername", new TableInfo.Column("adminUsername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("primaryUserId", new TableInfo.Column("primaryUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("isPrimaryUser", new TableInfo.Column("isPrimaryUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("projectName", new TableInfo.Column("projectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // viewInTimecard is expected as TEXT here but INTEGER in tbl_projects. Each TableInfo is
        // compared only with its own table.
        _columnsTblUser.put("viewInTimecard", new TableInfo.Column("viewInTimecard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("timezoneFullText", new TableInfo.Column("timezoneFullText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("timezoneUserOffset", new TableInfo.Column("timezoneUserOffset", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("timezoneUtcTzId", new TableInfo.Column("timezoneUtcTzId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("accessGroupId", new TableInfo.Column("accessGroupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("adminEmail", new TableInfo.Column("adminEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("adminCalendarMode", new TableInfo.Column("adminCalendarMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("adminDashboardWidgetOrder", new TableInfo.Column("adminDashboardWidgetOrder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("globalProjectCustomerId", new TableInfo.Column("globalProjectCustomerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("globalProjectCustomerName", new TableInfo.Column("globalProjectCustomerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("isExpire", new TableInfo.Column("isExpire", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("isMainAdminUser", new TableInfo.Column("isMainAdminUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("subscriptionFlag", new TableInfo.Column("subscriptionFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("roleParentId", new TableInfo.Column("roleParentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("allowDeleteModuleItems", new TableInfo.Column("allowDeleteModuleItems", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("allowUpdateOtherEmpTimecards", new TableInfo.Column("allowUpdateOtherEmpTimecards", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("popupScheduleTraining", new TableInfo.Column("popupScheduleTraining", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("popupReleaseNotes", new TableInfo.Column("popupReleaseNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("popupUpcomingChanges", new TableInfo.Column("popupUpcomingChanges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("defaultVehicleName", new TableInfo.Column("defaultVehicleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("userSubscription", new TableInfo.Column("userSubscription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("introPopup", new TableInfo.Column("introPopup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("imagePopup", new TableInfo.Column("imagePopup", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("lastUserLogin", new TableInfo.Column("lastUserLogin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("needCopyDemoData", new TableInfo.Column("needCopyDemoData", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblUser.put("demoModeMessage", new TableInfo.Column("demoModeMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblUser = new TableInfo("tbl_user", _columnsTblUser, _foreignKeysTblUser, _indicesTblUser);
        final TableInfo _existingTblUser = TableInfo.read(db, "tbl_user");
        if (!_infoTblUser.equals(_existingTblUser)) {
          return new RoomOpenHelper.ValidationResult(false, "tbl_user(com.torvenor.modules.commonsettings.model.UserData).\n"
                  + " Expected:\n" + _infoTblUser + "\n"
                  + " Found:\n" + _existingTblUser);
        }
        // Capacity 272, the largest table. Key position 1 is pId, and every other column has
        // position 0.
        final HashMap<String, TableInfo.Column> _columnsTblDirectoryForms = new HashMap<String, TableInfo.Column>(272);
        _columnsTblDirectoryForms.put("pId", new TableInfo.Column("pId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("bounce_message", new TableInfo.Column("bounce_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("billed_to_type", new TableInfo.Column("billed_to_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("email_bounce_status", new TableInfo.Column("email_bounce_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("subscription_id", new TableInfo.Column("subscription_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("lead_value", new TableInfo.Column("lead_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("subscription_status", new TableInfo.Column("subscription_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("qb_date", new TableInfo.Column("qb_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("widget_updated", new TableInfo.Column("widget_updated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("import_id", new TableInfo.Column("import_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("subscription_referrer", new TableInfo.Column("subscription_referrer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("referral_source", new TableInfo.Column("referral_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("sales_state", new TableInfo.Column("sales_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("quality", new TableInfo.Column("quality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("subscription_response", new TableInfo.Column("subscription_response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("attendee_contact_id", new TableInfo.Column("attendee_contact_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("qbc_id", new TableInfo.Column("qbc_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("is_updated", new TableInfo.Column("is_updated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("is_admin", new TableInfo.Column("is_admin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("added_by", new TableInfo.Column("added_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("quickbook_user_id", new TableInfo.Column("quickbook_user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("subscription_site", new TableInfo.Column("subscription_site", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("update_release", new TableInfo.Column("update_release", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("lead_project_type", new TableInfo.Column("lead_project_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("stage_name", new TableInfo.Column("stage_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("opportunity_name", new TableInfo.Column("opportunity_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("lead_project_name", new TableInfo.Column("lead_project_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("signup_ip", new TableInfo.Column("signup_ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("sales_zip", new TableInfo.Column("sales_zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("sales_status", new TableInfo.Column("sales_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("chargebee_customer_id", new TableInfo.Column("chargebee_customer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("stage", new TableInfo.Column("stage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("global_project", new TableInfo.Column("global_project", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("sales_city", new TableInfo.Column("sales_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("street2", new TableInfo.Column("street2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("street1", new TableInfo.Column("street1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("parent_user_id", new TableInfo.Column("parent_user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("role_parent_id", new TableInfo.Column("role_parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("internal_notes", new TableInfo.Column("internal_notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("estimate_sales_date", new TableInfo.Column("estimate_sales_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("last_contacted", new TableInfo.Column("last_contacted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("added_name", new TableInfo.Column("added_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("referral_source_name", new TableInfo.Column("referral_source_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("last_login_offset", new TableInfo.Column("last_login_offset", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("project_selection", new TableInfo.Column("project_selection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("directory_company_name", new TableInfo.Column("directory_company_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("directory_name", new TableInfo.Column("directory_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("emp_on_site", new TableInfo.Column("emp_on_site", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("time_on_site", new TableInfo.Column("time_on_site", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("total_hours_on_site", new TableInfo.Column("total_hours_on_site", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("time_added", new TableInfo.Column("time_added", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("contact_id", new TableInfo.Column("contact_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("orig_type", new TableInfo.Column("orig_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("company_id", new TableInfo.Column("company_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("assigned_projects", new TableInfo.Column("assigned_projects", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("assigned_to_type", new TableInfo.Column("assigned_to_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("login_2fa", new TableInfo.Column("login_2fa", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("project_sortorder", new TableInfo.Column("project_sortorder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("term_key", new TableInfo.Column("term_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("app_access", new TableInfo.Column("app_access", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("role_id", new TableInfo.Column("role_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("ssn_id", new TableInfo.Column("ssn_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("fax", new TableInfo.Column("fax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cell", new TableInfo.Column("cell", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("address1", new TableInfo.Column("address1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("address2", new TableInfo.Column("address2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("access_code", new TableInfo.Column("access_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("refered_by", new TableInfo.Column("refered_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("lead_best_time_to_contact", new TableInfo.Column("lead_best_time_to_contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("access_users", new TableInfo.Column("access_users", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("unique_name", new TableInfo.Column("unique_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("added_by_username", new TableInfo.Column("added_by_username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("emergency_name", new TableInfo.Column("emergency_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("emergency_relationship", new TableInfo.Column("emergency_relationship", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("emergency_relationship_key", new TableInfo.Column("emergency_relationship_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("emergency_relationship_id", new TableInfo.Column("emergency_relationship_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("emergency_phone", new TableInfo.Column("emergency_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("phone_ext", new TableInfo.Column("phone_ext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("notes_copy", new TableInfo.Column("notes_copy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("paid_amount", new TableInfo.Column("paid_amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("signup_date", new TableInfo.Column("signup_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("renewal_date", new TableInfo.Column("renewal_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("is_deleted", new TableInfo.Column("is_deleted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("date_added", new TableInfo.Column("date_added", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("last_logged_in", new TableInfo.Column("last_logged_in", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("last_logged_in_time", new TableInfo.Column("last_logged_in_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("date_modified", new TableInfo.Column("date_modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("access_role", new TableInfo.Column("access_role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("type_name", new TableInfo.Column("type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("emp_name", new TableInfo.Column("emp_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("is_supervisor", new TableInfo.Column("is_supervisor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("status_name", new TableInfo.Column("status_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("default_vehicle", new TableInfo.Column("default_vehicle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("default_expense_account", new TableInfo.Column("default_expense_account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("default_expense_account_name", new TableInfo.Column("default_expense_account_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("qb_account_type", new TableInfo.Column("qb_account_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("default_terms", new TableInfo.Column("default_terms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("tax_id", new TableInfo.Column("tax_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("zip", new TableInfo.Column("zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("misc_service", new TableInfo.Column("misc_service", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("weather_zip", new TableInfo.Column("weather_zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("show_in_crew_schedule", new TableInfo.Column("show_in_crew_schedule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("tpar", new TableInfo.Column("tpar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isEmailCotact is spelled exactly as in the SQL; renaming it in the entity changes this
        // key and fails validation until a migration renames the column. It is one of the three
        // NOT NULL columns.
        _columnsTblDirectoryForms.put("isEmailCotact", new TableInfo.Column("isEmailCotact", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("email_signature", new TableInfo.Column("email_signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("notify_push", new TableInfo.Column("notify_push", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("notify_sms", new TableInfo.Column("notify_sms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("notify_email", new TableInfo.Column("notify_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("added_by_user", new TableInfo.Column("added_by_user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("sort_order", new TableInfo.Column("sort_order", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("phone_list_option", new TableInfo.Column("phone_list_option", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("company_admin", new TableInfo.Column("company_admin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("vehicle_name", new TableInfo.Column("vehicle_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("dir_color", new TableInfo.Column("dir_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("hire_date", new TableInfo.Column("hire_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("release_date", new TableInfo.Column("release_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("user_dob", new TableInfo.Column("user_dob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("employee_id", new TableInfo.Column("employee_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("customer_id", new TableInfo.Column("customer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("customer_contact_id", new TableInfo.Column("customer_contact_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("sales_rep_name", new TableInfo.Column("sales_rep_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("appointment_fulldate", new TableInfo.Column("appointment_fulldate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("appointment_time", new TableInfo.Column("appointment_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("attendees", new TableInfo.Column("attendees", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("scheduled_by_name", new TableInfo.Column("scheduled_by_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("appointment_date_only", new TableInfo.Column("appointment_date_only", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cust_type", new TableInfo.Column("cust_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("service_format_date", new TableInfo.Column("service_format_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("job_status_name", new TableInfo.Column("job_status_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("appointment_job_status", new TableInfo.Column("appointment_job_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("service_tech_name", new TableInfo.Column("service_tech_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("service_date", new TableInfo.Column("service_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("service_time", new TableInfo.Column("service_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("job_status", new TableInfo.Column("job_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("dir_type", new TableInfo.Column("dir_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("service_fee", new TableInfo.Column("service_fee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("priority", new TableInfo.Column("priority", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("demo_data", new TableInfo.Column("demo_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("company_ticket_id", new TableInfo.Column("company_ticket_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("check_out_date", new TableInfo.Column("check_out_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("parent_ticket_id", new TableInfo.Column("parent_ticket_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("service_date_only", new TableInfo.Column("service_date_only", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("service_duration", new TableInfo.Column("service_duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("check_in_date", new TableInfo.Column("check_in_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("priority_name", new TableInfo.Column("priority_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("service_tech", new TableInfo.Column("service_tech", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("assigned_to", new TableInfo.Column("assigned_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("service_fulldate", new TableInfo.Column("service_fulldate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("show_on_calendar", new TableInfo.Column("show_on_calendar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("item_id", new TableInfo.Column("item_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("name_on_check", new TableInfo.Column("name_on_check", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("term_id", new TableInfo.Column("term_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("assigned_to_name", new TableInfo.Column("assigned_to_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("assignee_name", new TableInfo.Column("assignee_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("assigned_project_names", new TableInfo.Column("assigned_project_names", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("opening_balance", new TableInfo.Column("opening_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("business_id", new TableInfo.Column("business_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("emp_wage", new TableInfo.Column("emp_wage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("parent_type", new TableInfo.Column("parent_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("billing_rate", new TableInfo.Column("billing_rate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("burden_rate", new TableInfo.Column("burden_rate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isAdditional and the next column, isNew, are the remaining NOT NULL columns of this
        // table, matching their NOT NULL INTEGER declarations.
        _columnsTblDirectoryForms.put("isAdditional", new TableInfo.Column("isAdditional", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("job_status_key", new TableInfo.Column("job_status_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cust_address1", new TableInfo.Column("cust_address1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cust_address2", new TableInfo.Column("cust_address2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("db_counter_seconds", new TableInfo.Column("db_counter_seconds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("project_name", new TableInfo.Column("project_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("project_id", new TableInfo.Column("project_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cust_phone", new TableInfo.Column("cust_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("customer_city", new TableInfo.Column("customer_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("customer_first_name", new TableInfo.Column("customer_first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("check_out_time", new TableInfo.Column("check_out_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("custom_service_ticket_id", new TableInfo.Column("custom_service_ticket_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cust_fax", new TableInfo.Column("cust_fax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cust_zip", new TableInfo.Column("cust_zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("address_from", new TableInfo.Column("address_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cust_title", new TableInfo.Column("cust_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cust_email", new TableInfo.Column("cust_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("customer_email", new TableInfo.Column("customer_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("email_subject", new TableInfo.Column("email_subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cust_street2", new TableInfo.Column("cust_street2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("check_in_time", new TableInfo.Column("check_in_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("billed_to", new TableInfo.Column("billed_to", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("service_tech_names", new TableInfo.Column("service_tech_names", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("total", new TableInfo.Column("total", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cust_notes", new TableInfo.Column("cust_notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("customer_last_name", new TableInfo.Column("customer_last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("stcc_check_in_date", new TableInfo.Column("stcc_check_in_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("stcc_check_out_date", new TableInfo.Column("stcc_check_out_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("customer_company", new TableInfo.Column("customer_company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("service_ticket_id", new TableInfo.Column("service_ticket_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("service_techs", new TableInfo.Column("service_techs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("billed_to_dir_type", new TableInfo.Column("billed_to_dir_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cust_street", new TableInfo.Column("cust_street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("customer_state", new TableInfo.Column("customer_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cust_cell", new TableInfo.Column("cust_cell", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cust_state", new TableInfo.Column("cust_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("check_status", new TableInfo.Column("check_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("customer_zip", new TableInfo.Column("customer_zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cust_access_code", new TableInfo.Column("cust_access_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("counter_seconds", new TableInfo.Column("counter_seconds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("billed_to_name", new TableInfo.Column("billed_to_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("customer_name", new TableInfo.Column("customer_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cust_company", new TableInfo.Column("cust_company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cust_city", new TableInfo.Column("cust_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("is_favorite", new TableInfo.Column("is_favorite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("rating", new TableInfo.Column("rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("term_name", new TableInfo.Column("term_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("tags_name", new TableInfo.Column("tags_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("directory_id", new TableInfo.Column("directory_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("assigned_to_name_only", new TableInfo.Column("assigned_to_name_only", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("assigned_to_company_name", new TableInfo.Column("assigned_to_company_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("has_updated_dashboard_widgets", new TableInfo.Column("has_updated_dashboard_widgets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("redirect_to_timecard", new TableInfo.Column("redirect_to_timecard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("driving_license", new TableInfo.Column("driving_license", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("assignee_company", new TableInfo.Column("assignee_company", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("billed_to_contact", new TableInfo.Column("billed_to_contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("billed_to_display_name", new TableInfo.Column("billed_to_display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("is_taxable_exempt", new TableInfo.Column("is_taxable_exempt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("language_name", new TableInfo.Column("language_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("enable_default_cost_code", new TableInfo.Column("enable_default_cost_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("enable_associated_projects", new TableInfo.Column("enable_associated_projects", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cost_code_id", new TableInfo.Column("cost_code_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cost_code_name", new TableInfo.Column("cost_code_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cost_code_csi_code", new TableInfo.Column("cost_code_csi_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cust_invoice_owed", new TableInfo.Column("cust_invoice_owed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cust_invoice_payment_balance", new TableInfo.Column("cust_invoice_payment_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("cust_invoice_payment_paid", new TableInfo.Column("cust_invoice_payment_paid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("vendor_bill_owed", new TableInfo.Column("vendor_bill_owed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("vendor_bill_payment", new TableInfo.Column("vendor_bill_payment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("timezone_id", new TableInfo.Column("timezone_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("timezone_full_text", new TableInfo.Column("timezone_full_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("is_vendor_1099", new TableInfo.Column("is_vendor_1099", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("group_ids", new TableInfo.Column("group_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("group_names", new TableInfo.Column("group_names", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("services", new TableInfo.Column("services", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("custom_field_id", new TableInfo.Column("custom_field_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("customer_tax_rate", new TableInfo.Column("customer_tax_rate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("customer_tax_name", new TableInfo.Column("customer_tax_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("customer_tax_id", new TableInfo.Column("customer_tax_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("customer_reversible_tax", new TableInfo.Column("customer_reversible_tax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("is_billable", new TableInfo.Column("is_billable", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTblDirectoryForms.put("lead_preferred_contact", new TableInfo.Column("lead_preferred_contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTblDirectoryForms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTblDirectoryForms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTblDirectoryForms = new TableInfo("tbl_directory_forms", _columnsTblDirectoryForms, _foreignKeysTblDirectoryForms, _indicesTblDirectoryForms);
        final TableInfo _existingTblDirectoryForms = TableInfo.read(db, "tbl_directory_forms");
        if (!_infoTblDirectoryForms.equals(_existingTblDirectoryForms)) {
          // Last table checked. Its entity is Employee, not a forms class, even though the table
          // is named tbl_directory_forms.
          return new RoomOpenHelper.ValidationResult(false, "tbl_directory_forms(com.torvenor.model.Employee).\n"
                  + " Expected:\n" + _infoTblDirectoryForms + "\n"
                  + " Found:\n" + _existingTblDirectoryForms);
        }
        // Reached only when all twenty tables matched. The message is null because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b5621da1aafd8093c15f02191c54133d", "94398e3e1cd22a57c47f55c9c6c29a5d");
    // Combines the app context, the file name and the callback into the helper configuration. A
    // builder that set no name, as an in-memory builder does, gives a null name, and the helper
    // then opens a database that exists only in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder, and the framework SQLite one is used when none was set.
    // Swapping factories changes the underlying SQLite implementation without changing this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker over the twenty table names. A committed write to any of them marks that
  // table changed, so observable queries reading it run again. A name missing from this list would
  // never trigger refreshes of queries that read that table.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because shadow tables exist only for FTS entities, and none of the CREATE statements
    // here defines one.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so there is no mapping from view names to the tables they
    // read.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the CREATE statements exactly. Observers registered for any other table
    // name are rejected by the tracker.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbl_language","tbl_service_tickets","tbl_projects","tbl_custom_generic_projects","tbl_custom_field","tbl_project_forms","tbl_equipments_forms","tbl_directory_st_group_forms","tbl_cost_codes","tbl_tag_categories","tbl_timecard_request","tbl_offline_dashboard","tbl_modules","tbl_admin_settings","tbl_company_settings","tbl_app_settings","tbl_project_module","tbl_types","tbl_user","tbl_directory_forms");
  }

  // Deletes every row of all twenty tables but keeps the tables themselves, so the schema, the
  // version and the room_master_table row survive. Afterwards it checkpoints the write-ahead log
  // and compacts the file.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since twenty
    // deletes and a VACUUM run synchronously here.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which may trigger creation or
    // migration before any delete runs.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses RoomDatabase's beginTransaction rather than the raw connection, so the invalidation
      // tracker syncs its state first and observers are notified once the transaction ends.
      super.beginTransaction();
      // DELETE without WHERE removes the rows but does not reset sqlite_sequence. AUTOINCREMENT
      // tables keep counting: if tbl_user last used uId 12, the next insert after clearing gets
      // 13. Rowid-alias keys such as tbl_language.id restart at 1 because their tables are empty.
      _db.execSQL("DELETE FROM `tbl_language`");
      _db.execSQL("DELETE FROM `tbl_service_tickets`");
      _db.execSQL("DELETE FROM `tbl_projects`");
      _db.execSQL("DELETE FROM `tbl_custom_generic_projects`");
      _db.execSQL("DELETE FROM `tbl_custom_field`");
      _db.execSQL("DELETE FROM `tbl_project_forms`");
      _db.execSQL("DELETE FROM `tbl_equipments_forms`");
      _db.execSQL("DELETE FROM `tbl_directory_st_group_forms`");
      _db.execSQL("DELETE FROM `tbl_cost_codes`");
      _db.execSQL("DELETE FROM `tbl_tag_categories`");
      _db.execSQL("DELETE FROM `tbl_timecard_request`");
      _db.execSQL("DELETE FROM `tbl_offline_dashboard`");
      _db.execSQL("DELETE FROM `tbl_modules`");
      _db.execSQL("DELETE FROM `tbl_admin_settings`");
      _db.execSQL("DELETE FROM `tbl_company_settings`");
      _db.execSQL("DELETE FROM `tbl_app_settings`");
      _db.execSQL("DELETE FROM `tbl_project_module`");
      _db.execSQL("DELETE FROM `tbl_types`");
      _db.execSQL("DELETE FROM `tbl_user`");
      _db.execSQL("DELETE FROM `tbl_directory_forms`");
      // Marks success only if all twenty deletes ran. An exception from any delete skips this
      // line, and endTransaction then rolls every delete back, so a failure never leaves some
      // tables cleared and others not.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back. When this runs inside a caller's outer transaction, it only closes
      // the nested level, and the real commit waits for the caller.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller still holds an
      // outer one. In that case the space freed by the deletes stays as free pages inside the file
      // until a later VACUUM.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the space freed by the deletes is returned, shrinking the
        // file on disk.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room, for each DAO interface, which type-converter classes that DAO's implementation
  // needs supplied on the builder. Room checks these against the converters added there and fails
  // during initialisation if a required one is missing. The map has fifteen entries, one for each
  // DAO accessor below.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A plain HashMap is enough because Room only looks entries up by DAO class.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // LanguageDao_Impl is used without an import, so it resolves from this package, unlike the
    // other fourteen implementations, which are imported from module packages.
    _typeConvertersMap.put(LanguageDao.class, LanguageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServiceTicketsDao.class, ServiceTicketsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProjectsDao.class, ProjectsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomFieldDao.class, CustomFieldDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProjectFormsDao.class, ProjectFormsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EquipmentsFormsDao.class, EquipmentsFormsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DirectoryFormsDao.class, DirectoryFormsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CostCodesDao.class, CostCodesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TagCategoriesDao.class, TagCategoriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimeCardRequestDao.class, TimeCardRequestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineDashboardDao.class, OfflineDashboardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ModulesDao.class, ModulesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserSettingsDao.class, UserSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TypesDao.class, TypesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set because this schema declares no auto-migration specs, so there is nothing
  // for Room to instantiate or to match against specs given on the builder.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no auto migrations, so an upgrade to version 10 relies only on Migration objects added
  // through the builder, or on destructive fallback when that is allowed.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation. The first read skips locking once the DAO exists. The
  // synchronized block checks again, so two threads racing on first use still build only one
  // LanguageDao_Impl, and the volatile field makes that instance visible to all threads. Passing
  // this ties the DAO to this database's connection, transactions and tracker. It never returns
  // null.
  @Override
  public LanguageDao languageDao() {
    if (_languageDao != null) {
      return _languageDao;
    } else {
      // Locks on the database object itself, the same monitor every other accessor here uses, so
      // first-time creation of different DAOs is also serialised. After creation, callers never
      // reach this block.
      synchronized(this) {
        if(_languageDao == null) {
          _languageDao = new LanguageDao_Impl(this);
        }
        return _languageDao;
      }
    }
  }

  // Same double-checked pattern. ServiceTicketsDao_Impl is constructed at most once per database
  // object, and every caller then receives that instance.
  @Override
  public ServiceTicketsDao serviceTicketsDao() {
    if (_serviceTicketsDao != null) {
      return _serviceTicketsDao;
    } else {
      // The second null check inside the lock matters: a thread that waited here while another
      // thread created the DAO finds the field set and does not build a second instance.
      synchronized(this) {
        if(_serviceTicketsDao == null) {
          _serviceTicketsDao = new ServiceTicketsDao_Impl(this);
        }
        return _serviceTicketsDao;
      }
    }
  }

  // Returns the single ProjectsDao for this database, constructing ProjectsDao_Impl with this
  // object on the first call only.
  @Override
  public ProjectsDao projectsDao() {
    if (_projectsDao != null) {
      return _projectsDao;
    } else {
      synchronized(this) {
        if(_projectsDao == null) {
          _projectsDao = new ProjectsDao_Impl(this);
        }
        return _projectsDao;
      }
    }
  }

  // Lazily supplies the CustomFieldDao. The unlocked fast path is valid only because the field is
  // volatile.
  @Override
  public CustomFieldDao customFieldDao() {
    if (_customFieldDao != null) {
      return _customFieldDao;
    } else {
      synchronized(this) {
        if(_customFieldDao == null) {
          _customFieldDao = new CustomFieldDao_Impl(this);
        }
        return _customFieldDao;
      }
    }
  }

  // Returns the shared ProjectFormsDao, building it under the object lock the first time any
  // thread asks.
  @Override
  public ProjectFormsDao projectFormsDao() {
    if (_projectFormsDao != null) {
      return _projectFormsDao;
    } else {
      synchronized(this) {
        if(_projectFormsDao == null) {
          _projectFormsDao = new ProjectFormsDao_Impl(this);
        }
        return _projectFormsDao;
      }
    }
  }

  // Supplies EquipmentsFormsDao through the same check, lock and re-check sequence. The result is
  // never null.
  @Override
  public EquipmentsFormsDao equipmentsFormsDao() {
    if (_equipmentsFormsDao != null) {
      return _equipmentsFormsDao;
    } else {
      synchronized(this) {
        if(_equipmentsFormsDao == null) {
          _equipmentsFormsDao = new EquipmentsFormsDao_Impl(this);
        }
        return _equipmentsFormsDao;
      }
    }
  }

  // Returns the DirectoryFormsDao bound to this database, created once and cached in the volatile
  // field.
  @Override
  public DirectoryFormsDao directoryFormsDao() {
    if (_directoryFormsDao != null) {
      return _directoryFormsDao;
    } else {
      synchronized(this) {
        if(_directoryFormsDao == null) {
          _directoryFormsDao = new DirectoryFormsDao_Impl(this);
        }
        return _directoryFormsDao;
      }
    }
  }

  // Lazily constructs CostCodesDao_Impl. Concurrent first calls serialise on this database object,
  // and only one of them constructs the instance.
  @Override
  public CostCodesDao costCodesDao() {
    if (_costCodesDao != null) {
      return _costCodesDao;
    } else {
      synchronized(this) {
        if(_costCodesDao == null) {
          _costCodesDao = new CostCodesDao_Impl(this);
        }
        return _costCodesDao;
      }
    }
  }

  // Returns the cached TagCategoriesDao or creates it under the lock; later calls return the same
  // object without synchronising.
  @Override
  public TagCategoriesDao tagCategoriesDao() {
    if (_tagCategoriesDao != null) {
      return _tagCategoriesDao;
    } else {
      synchronized(this) {
        if(_tagCategoriesDao == null) {
          _tagCategoriesDao = new TagCategoriesDao_Impl(this);
        }
        return _tagCategoriesDao;
      }
    }
  }

  // Supplies the TimeCardRequestDao. Because the instance is shared, callers on different threads
  // use one DAO object backed by this database's connection handling.
  @Override
  public TimeCardRequestDao timeCardRequestDao() {
    if (_timeCardRequestDao != null) {
      return _timeCardRequestDao;
    } else {
      synchronized(this) {
        if(_timeCardRequestDao == null) {
          _timeCardRequestDao = new TimeCardRequestDao_Impl(this);
        }
        return _timeCardRequestDao;
      }
    }
  }

  // Returns the single OfflineDashboardDao, constructing it with this database the first time.
  @Override
  public OfflineDashboardDao offlineDashboardDao() {
    if (_offlineDashboardDao != null) {
      return _offlineDashboardDao;
    } else {
      synchronized(this) {
        if(_offlineDashboardDao == null) {
          _offlineDashboardDao = new OfflineDashboardDao_Impl(this);
        }
        return _offlineDashboardDao;
      }
    }
  }

  // Lazily provides ModulesDao through the same double-checked scheme as the other accessors.
  @Override
  public ModulesDao modulesDao() {
    if (_modulesDao != null) {
      return _modulesDao;
    } else {
      synchronized(this) {
        if(_modulesDao == null) {
          _modulesDao = new ModulesDao_Impl(this);
        }
        return _modulesDao;
      }
    }
  }

  // Returns the UserSettingsDao, built on first request and then read lock-free from the volatile
  // cache.
  @Override
  public UserSettingsDao userSettingsDao() {
    if (_userSettingsDao != null) {
      return _userSettingsDao;
    } else {
      synchronized(this) {
        if(_userSettingsDao == null) {
          _userSettingsDao = new UserSettingsDao_Impl(this);
        }
        return _userSettingsDao;
      }
    }
  }

  // Supplies the one TypesDao for this database object, creating TypesDao_Impl only when the field
  // is still null inside the lock.
  @Override
  public TypesDao typesDao() {
    if (_typesDao != null) {
      return _typesDao;
    } else {
      synchronized(this) {
        if(_typesDao == null) {
          _typesDao = new TypesDao_Impl(this);
        }
        return _typesDao;
      }
    }
  }

  // Last accessor: it returns the shared UserDao, creating UserDao_Impl with this database on
  // first use. Each accessor has its own field but they share one lock, so creating this DAO can
  // briefly wait behind creation of another.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
