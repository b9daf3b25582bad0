/*
 * Maps UserData objects to and from rows of tbl_user through Room. The constructor builds a
 * reusable insert adapter, whose bind step writes each getter's value into the INSERT by position,
 * and a shared DELETE statement. insert and clearTable each run inside their own transaction,
 * while getUser runs SELECT *, looks up every column index by name, rebuilds one UserData from the
 * first row and then closes its cursor and releases its query. Writes go by position but reads go
 * by name and then by constructor position, so the column list, the bind indices and the
 * constructor argument order must be kept in step by hand.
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

import com.torvenor.modules.commonsettings.model.UserData;

import java.util.Collections;
import java.util.List;

/**
 * Implements UserDao over tbl_user, which holds the signed-in user as one row. The insert adapter
 * and the clear statement are created once and reused. All methods block the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Database handle shared by every method: the insert adapter and the clear statement are created
  // against it, and insert, clearTable and getUser open their transactions and queries on it, so
  // all three work on the same database and transaction state.
  private final RoomDatabase __db;

  // Reused across insert calls: it compiles the INSERT text the first time it is needed, and on
  // each insert it acquires the compiled statement, runs bind for the entity, executes it and
  // releases it. If another thread holds the cached statement at that moment, Room compiles a
  // separate one for the second caller rather than sharing a half-bound statement.
  private final EntityInsertionAdapter<UserData> __insertionAdapterOfUserData;

  // Holds the compiled DELETE for clearTable. Every acquire has to be paired with release, as
  // clearTable does in its outer finally; otherwise the cached statement stays marked as in use
  // and each later call compiles a fresh copy.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Only sets up the statement holders; no SQL runs until a DAO method is called.
  public UserDao_Impl(RoomDatabase __db) {
    // Stores the handle first; the two anonymous holders below receive the same instance directly,
    // so every statement they compile belongs to the database on which insert and clearTable open
    // transactions.
    this.__db = __db;
    // Built once per DAO instance; nothing is compiled here, because createQuery is only asked for
    // its text when the adapter first acquires a statement during insert.
    this.__insertionAdapterOfUserData = new EntityInsertionAdapter<UserData>(__db) {
      @Override
      protected String createQuery() {
        // A row that collides on uId is replaced. The column list, the 229 placeholders and
        // the bind indices below must stay in the same order.
        return "INSERT OR REPLACE INTO `tbl_user` (`uId`,`userId`,`type`,`firstName`,`lastName`,`companyId`,`companyName`,`email`,`url`,`username`,`appAccess`,`roleId`,`title`,`phone`,`fax`,`cell`,`address1`,`address2`,`city`,`state`,`zip`,`miscService`,`accessCode`,`referedBy`,`accessUsers`,`addedBy`,`notes`,`image`,`paidAmount`,`defaultVehicle`,`dateAdded`,`lastLoggedIn`,`dateModified`,`isDeleted`,`signupDate`,`renewalDate`,`signupIp`,`chargebeeCustomerId`,`subscriptionId`,`paddleSubscriptionId`,`paddleCustomerId`,`oldSubscriptionId`,`subscriptionStatus`,`subscriptionSite`,`subscriptionReferrer`,`subscriptionResponse`,`weatherZip`,`parentUserId`,`demoData`,`emailSignature`,`internalNotes`,`globalProject`,`importId`,`notifySms`,`notifyPush`,`notifyEmail`,`empWage`,`lastLoginOffset`,`showOnCalendar`,`dirColor`,`sortOrder`,`hireDate`,`releaseDate`,`userDob`,`employeeId`,`nameOnCheck`,`website`,`termId`,`openingBalance`,`account`,`businessId`,`termKey`,`ssnId`,`latitude`,`longitude`,`projectSortorder`,`widgetUpdated`,`updateRelease`,`temperatureScale`,`opportunityName`,`leadProjectType`,`quality`,`street1`,`street2`,`salesCity`,`salesState`,`salesZip`,`leadValue`,`estimateSalesDate`,`stage`,`salesStatus`,`referralSource`,`assignedProjects`,`assignedTo`,`displayName`,`services`,`popupStatus`,`isUpdated`,`uniqueName`,`qbDate`,`quickbookUserId`,`qbcId`,`taxId`,`emergencyName`,`emergencyRelationship`,`emergencyPhone`,`phoneExt`,`stageKey`,`referralSourceKey`,`leadProjectTypeKey`,`planId`,`showDashboardSummary`,`billingRate`,`hasRatedAndroid`,`hasRatedIos`,`redirectToTimecard`,`companyDisplayName`,`calendarMode`,`burdenRate`,`dashboardShortcuts`,`phoneListOption`,`tags`,`fileSortorder`,`lastContacted`,`emergencyRelationshipBackup`,`emergencyRelationshipKey`,`emergencyRelationshipId`,`notifyProjectMessagePush`,`notifyCompanyChatPush`,`notifyMessagePeriod`,`rating`,`isFavorite`,`groups`,`hasUpdatedDashboardWidgets`,`drivingLicense`,`timecardView`,`showInCrewSchedule`,`referAppToOthers`,`pdfTemplateColor`,`dailylogView`,`toolbarPopup`,`customerOwner`,`defaultTerms`,`zohoCustomerId`,`billedTo`,`billedToContact`,`tpar`,`language`,`leadType`,`leadTypeId`,`projectSelection`,`notifyIndividualMessagePush`,`notifyClientMessagePush`,`ssnIdBackup`,`individualChat`,`teamChat`,`projectChat`,`clientChat`,`firstLoginFrom`,`dashboardWidgetOrder`,`enableDefaultCostCode`,`costCodeId`,`enableDisablePopup`,`defaultExpenseAccount`,`isTaxableExempt`,`enableAssociatedProjects`,`pdfTemplateTextColor`,`timezoneId`,`customerTaxId`,`isVendor1099`,`leadBestTimeToContact`,`leadPreferredContact`,`tmpPasswordEncrypt`,`verificationCode`,`codeExpired`,`lastChangePassword`,`login2fa`,`loginAttempt`,`isEmailSent`,`isAdminEmailSent`,`addThumbtack`,`thumbtackBusinessId`,`isConverted`,`origin`,`zohoLeadRefId`,`paddleAccountStatus`,`deleteAll`,`phone2`,`phoneExt2`,`isViewableProjects`,`costCodeName`,`costCodeCsiCode`,`groupName`,`demoMode`,`originalCompanyId`,`originalRoleId`,`originalUserId`,`originalIsUpdated`,`adminUsername`,`primaryUserId`,`isPrimaryUser`,`projectName`,`viewInTimecard`,`timezoneFullText`,`timezoneUserOffset`,`timezoneUtcTzId`,`accessGroupId`,`adminEmail`,`adminCalendarMode`,`adminDashboardWidgetOrder`,`groupId`,`globalProjectCustomerId`,`globalProjectCustomerName`,`isExpire`,`isMainAdminUser`,`subscriptionFlag`,`roleParentId`,`allowDeleteModuleItems`,`allowUpdateOtherEmpTimecards`,`popupScheduleTraining`,`popupReleaseNotes`,`popupUpcomingChanges`,`defaultVehicleName`,`userSubscription`,`introPopup`,`imagePopup`,`lastUserLogin`,`needCopyDemoData`,`demoModeMessage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Writes every placeholder on each call, either to a value or to NULL, so nothing bound by
      // an earlier insert can carry over into the next row. Indices are 1-based: slot 1 is the
      // first ? and lines up with the first listed column, slot 2 with the second, and so on to
      // the end.
      @Override
      protected void bind(SupportSQLiteStatement stmt, UserData value) {
        // A null getter value is stored as SQL NULL; Integer and Long go through bindLong.
        if (value.getUId() == null) {
          stmt.bindNull(1);
        } else {
          // uId is a Long, so it goes to bindLong unchanged; a uId of 12 fills slot 1 and so the
          // uId column, the one the OR REPLACE clause collides on. Inserting a second UserData
          // with uId 12 therefore replaces the first row instead of adding another.
          stmt.bindLong(1, value.getUId());
        }
        // userId is an Integer, and the null test has to come before bindLong: passing a null
        // Integer there would be unboxed to a primitive and throw NullPointerException. A userId
        // of 42 is unboxed and widened to 42L for slot 2, the second listed column.
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getUserId());
        }
        // type at slot 3 is an Integer as well; whatever number the UserData carries, for example
        // 2, is written as given, and nothing in this DAO checks it against a set of allowed
        // values.
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getType());
        }
        // Strings use bindString, and only a Java null turns into SQL NULL. An empty first name is
        // therefore stored as '' and getUser reads it back as '' rather than null, so callers that
        // treat both as missing must test for both.
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        // companyId goes in as an integer at slot 6, the sixth listed column; getUser later finds
        // the companyId column by name and reads it with getInt, so a value written from an
        // Integer always fits on the way back.
        if (value.getCompanyId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCompanyId());
        }
        // companyName at slot 7 is text next to the integer companyId at slot 6; the name and the
        // id are two separate columns, and insert copies whatever both getters return without
        // checking that they agree.
        if (value.getCompanyName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCompanyName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmail());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrl());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUsername());
        }
        // appAccess at slot 11 and roleId at slot 12 are Integers like userId. If either getter's
        // return type ever changes to String, its bind call here and the matching getInt in
        // getUser must change together, or the type written and the type read drift apart.
        if (value.getAppAccess() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getAppAccess());
        }
        if (value.getRoleId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getRoleId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTitle());
        }
        // phone, fax and cell (slots 14 to 16) are text, so a value such as 007 keeps its leading
        // zeros instead of becoming the number 7.
        if (value.getPhone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPhone());
        }
        if (value.getFax() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFax());
        }
        if (value.getCell() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCell());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAddress1());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAddress2());
        }
        if (value.getCity() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCity());
        }
        // city, state and zip (slots 19 to 21) are text; keeping zip as a string preserves a value
        // such as 02134, which a number would shorten to 2134.
        if (value.getState() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getState());
        }
        if (value.getZip() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getZip());
        }
        if (value.getMiscService() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMiscService());
        }
        if (value.getAccessCode() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAccessCode());
        }
        if (value.getReferedBy() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getReferedBy());
        }
        // accessUsers at slot 25 and addedBy at slot 26 are the first integers after a run of text
        // columns. An addedBy of 0 is bound as 0, which is a real value and differs from a null
        // that becomes SQL NULL and reads back as null.
        if (value.getAccessUsers() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getAccessUsers());
        }
        if (value.getAddedBy() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getAddedBy());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getNotes());
        }
        if (value.getImage() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getImage());
        }
        // paidAmount is a String, so the amount is stored as the exact text given: 19.90 keeps its
        // trailing zero, and no number parsing or rounding happens anywhere in this DAO.
        if (value.getPaidAmount() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPaidAmount());
        }
        // defaultVehicle at slot 30 is text, and defaultVehicleName near the end (slot 223) is a
        // second, independent text column; each is bound from its own getter and neither is
        // derived from the other.
        if (value.getDefaultVehicle() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDefaultVehicle());
        }
        // dateAdded, lastLoggedIn and dateModified (slots 31 to 33) are plain strings. Nothing
        // here parses or checks their format, so whatever text the UserData holds is exactly what
        // getUser returns later.
        if (value.getDateAdded() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getDateAdded());
        }
        if (value.getLastLoggedIn() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getLastLoggedIn());
        }
        if (value.getDateModified() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getDateModified());
        }
        // isDeleted returns an Integer rather than a boolean, as the null test and bindLong show;
        // a stored 1 reads back as Integer 1 through the matching getInt in getUser, not as true.
        if (value.isDeleted() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.isDeleted());
        }
        if (value.getSignupDate() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getSignupDate());
        }
        if (value.getRenewalDate() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getRenewalDate());
        }
        if (value.getSignupIp() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getSignupIp());
        }
        if (value.getChargebeeCustomerId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getChargebeeCustomerId());
        }
        if (value.getSubscriptionId() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getSubscriptionId());
        }
        if (value.getPaddleSubscriptionId() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getPaddleSubscriptionId());
        }
        if (value.getPaddleCustomerId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getPaddleCustomerId());
        }
        if (value.getOldSubscriptionId() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getOldSubscriptionId());
        }
        if (value.getSubscriptionStatus() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getSubscriptionStatus());
        }
        if (value.getSubscriptionSite() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getSubscriptionSite());
        }
        if (value.getSubscriptionReferrer() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getSubscriptionReferrer());
        }
        if (value.getSubscriptionResponse() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getSubscriptionResponse());
        }
        if (value.getWeatherZip() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getWeatherZip());
        }
        // parentUserId at slot 48 and demoData at slot 49 are both Integers. Slot 48 must stay
        // paired with the 48th listed column, parentUserId; swapping it with a neighbour of the
        // same type would compile and run but store each value in the other's column without any
        // error.
        if (value.getParentUserId() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getParentUserId());
        }
        if (value.getDemoData() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getDemoData());
        }
        // emailSignature and internalNotes (slots 50 and 51) are free text. bindString passes the
        // whole value as a parameter, so quotes, commas or semicolons inside it need no escaping
        // and cannot alter the INSERT statement.
        if (value.getEmailSignature() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getEmailSignature());
        }
        if (value.getInternalNotes() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getInternalNotes());
        }
        // globalProject at slot 52 is an Integer, kept apart from the text columns
        // globalProjectCustomerId and globalProjectCustomerName at slots 212 and 213; insert
        // writes each from its own getter.
        if (value.getGlobalProject() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, value.getGlobalProject());
        }
        // importId through notifyEmail (slots 53 to 56) are four Integers in a row. Because
        // bindLong accepts any of them, a misnumbered index here would still compile and run but
        // would put, for example, a notifySms value under notifyPush.
        if (value.getImportId() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, value.getImportId());
        }
        if (value.getNotifySms() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindLong(54, value.getNotifySms());
        }
        if (value.getNotifyPush() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindLong(55, value.getNotifyPush());
        }
        if (value.getNotifyEmail() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindLong(56, value.getNotifyEmail());
        }
        // empWage is text at slot 57, so a wage of 25.50 is stored as the string 25.50; any
        // arithmetic on it happens after reading, outside this DAO.
        if (value.getEmpWage() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getEmpWage());
        }
        // lastLoginOffset is an Integer and may be negative; bindLong keeps the sign, so -300 is
        // stored as -300 and getInt reads it back as -300.
        if (value.getLastLoginOffset() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindLong(58, value.getLastLoginOffset());
        }
        if (value.getShowOnCalendar() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindLong(59, value.getShowOnCalendar());
        }
        if (value.getDirColor() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getDirColor());
        }
        if (value.getSortOrder() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getSortOrder());
        }
        if (value.getHireDate() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getHireDate());
        }
        if (value.getReleaseDate() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getReleaseDate());
        }
        if (value.getUserDob() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getUserDob());
        }
        if (value.getEmployeeId() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getEmployeeId());
        }
        if (value.getNameOnCheck() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getNameOnCheck());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getWebsite());
        }
        // termId at slot 68 is an Integer while its neighbour openingBalance at slot 69 is text.
        // Each slot's bind call has to match its getter's type, since bindString only accepts a
        // String and bindLong only a long.
        if (value.getTermId() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindLong(68, value.getTermId());
        }
        if (value.getOpeningBalance() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getOpeningBalance());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getAccount());
        }
        if (value.getBusinessId() == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.getBusinessId());
        }
        if (value.getTermKey() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getTermKey());
        }
        if (value.getSsnId() == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.getSsnId());
        }
        // latitude and longitude (slots 74 and 75) are strings, so a value such as 40.7128 is kept
        // exactly as written instead of passing through a double and picking up rounding.
        if (value.getLatitude() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.getLongitude());
        }
        if (value.getProjectSortorder() == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.getProjectSortorder());
        }
        // After the text run that ends with projectSortorder at slot 76, slots 77 to 79 switch
        // back to integers; getUser reads the same three names with getInt, so both sides agree on
        // the type of each column.
        if (value.getWidgetUpdated() == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindLong(77, value.getWidgetUpdated());
        }
        if (value.getUpdateRelease() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindLong(78, value.getUpdateRelease());
        }
        if (value.getTemperatureScale() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindLong(79, value.getTemperatureScale());
        }
        if (value.getOpportunityName() == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, value.getOpportunityName());
        }
        if (value.getLeadProjectType() == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindLong(81, value.getLeadProjectType());
        }
        if (value.getQuality() == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindLong(82, value.getQuality());
        }
        if (value.getStreet1() == null) {
          stmt.bindNull(83);
        } else {
          stmt.bindString(83, value.getStreet1());
        }
        if (value.getStreet2() == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindString(84, value.getStreet2());
        }
        if (value.getSalesCity() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, value.getSalesCity());
        }
        if (value.getSalesState() == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindString(86, value.getSalesState());
        }
        if (value.getSalesZip() == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindString(87, value.getSalesZip());
        }
        if (value.getLeadValue() == null) {
          stmt.bindNull(88);
        } else {
          stmt.bindString(88, value.getLeadValue());
        }
        if (value.getEstimateSalesDate() == null) {
          stmt.bindNull(89);
        } else {
          stmt.bindString(89, value.getEstimateSalesDate());
        }
        // stage at slot 90 is an Integer and salesStatus at slot 91 is text, while stageKey at
        // slot 108 is another text column; the numeric and text forms are separate columns,
        // written and read independently with no link enforced here.
        if (value.getStage() == null) {
          stmt.bindNull(90);
        } else {
          stmt.bindLong(90, value.getStage());
        }
        if (value.getSalesStatus() == null) {
          stmt.bindNull(91);
        } else {
          stmt.bindString(91, value.getSalesStatus());
        }
        if (value.getReferralSource() == null) {
          stmt.bindNull(92);
        } else {
          stmt.bindLong(92, value.getReferralSource());
        }
        if (value.getAssignedProjects() == null) {
          stmt.bindNull(93);
        } else {
          stmt.bindString(93, value.getAssignedProjects());
        }
        // assignedProjects at slot 93 is a single text value and assignedTo at slot 94 a single
        // Integer. Whatever assignedProjects holds is stored as one string in one column, since
        // this table keeps one row per user and no separate rows for projects.
        if (value.getAssignedTo() == null) {
          stmt.bindNull(94);
        } else {
          stmt.bindLong(94, value.getAssignedTo());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(95);
        } else {
          stmt.bindString(95, value.getDisplayName());
        }
        if (value.getServices() == null) {
          stmt.bindNull(96);
        } else {
          stmt.bindString(96, value.getServices());
        }
        if (value.getPopupStatus() == null) {
          stmt.bindNull(97);
        } else {
          stmt.bindLong(97, value.getPopupStatus());
        }
        // isUpdated at slot 98 is, like isDeleted, an Integer returned by an is-prefixed accessor
        // and written with bindLong; getUser reads it with getInt.
        if (value.isUpdated() == null) {
          stmt.bindNull(98);
        } else {
          stmt.bindLong(98, value.isUpdated());
        }
        if (value.getUniqueName() == null) {
          stmt.bindNull(99);
        } else {
          stmt.bindString(99, value.getUniqueName());
        }
        if (value.getQbDate() == null) {
          stmt.bindNull(100);
        } else {
          stmt.bindString(100, value.getQbDate());
        }
        if (value.getQuickbookUserId() == null) {
          stmt.bindNull(101);
        } else {
          stmt.bindLong(101, value.getQuickbookUserId());
        }
        if (value.getQbcId() == null) {
          stmt.bindNull(102);
        } else {
          stmt.bindString(102, value.getQbcId());
        }
        if (value.getTaxId() == null) {
          stmt.bindNull(103);
        } else {
          stmt.bindString(103, value.getTaxId());
        }
        if (value.getEmergencyName() == null) {
          stmt.bindNull(104);
        } else {
          stmt.bindString(104, value.getEmergencyName());
        }
        if (value.getEmergencyRelationship() == null) {
          stmt.bindNull(105);
        } else {
          stmt.bindString(105, value.getEmergencyRelationship());
        }
        if (value.getEmergencyPhone() == null) {
          stmt.bindNull(106);
        } else {
          stmt.bindString(106, value.getEmergencyPhone());
        }
        if (value.getPhoneExt() == null) {
          stmt.bindNull(107);
        } else {
          stmt.bindString(107, value.getPhoneExt());
        }
        if (value.getStageKey() == null) {
          stmt.bindNull(108);
        } else {
          stmt.bindString(108, value.getStageKey());
        }
        if (value.getReferralSourceKey() == null) {
          stmt.bindNull(109);
        } else {
          stmt.bindString(109, value.getReferralSourceKey());
        }
        if (value.getLeadProjectTypeKey() == null) {
          stmt.bindNull(110);
        } else {
          stmt.bindString(110, value.getLeadProjectTypeKey());
        }
        // planId at slot 111 is text while showDashboardSummary at slot 112 is an Integer, so a
        // plan id such as 0012 keeps its leading zeros.
        if (value.getPlanId() == null) {
          stmt.bindNull(111);
        } else {
          stmt.bindString(111, value.getPlanId());
        }
        if (value.getShowDashboardSummary() == null) {
          stmt.bindNull(112);
        } else {
          stmt.bindLong(112, value.getShowDashboardSummary());
        }
        // billingRate (slot 113) and burdenRate (slot 119) are strings, so any rate stored here
        // returns unchanged as text: 1.5 stays 1.5 and is not turned into 1.50 or 1.5000.
        if (value.getBillingRate() == null) {
          stmt.bindNull(113);
        } else {
          stmt.bindString(113, value.getBillingRate());
        }
        if (value.getHasRatedAndroid() == null) {
          stmt.bindNull(114);
        } else {
          stmt.bindLong(114, value.getHasRatedAndroid());
        }
        if (value.getHasRatedIos() == null) {
          stmt.bindNull(115);
        } else {
          stmt.bindLong(115, value.getHasRatedIos());
        }
        if (value.getRedirectToTimecard() == null) {
          stmt.bindNull(116);
        } else {
          stmt.bindLong(116, value.getRedirectToTimecard());
        }
        if (value.getCompanyDisplayName() == null) {
          stmt.bindNull(117);
        } else {
          stmt.bindString(117, value.getCompanyDisplayName());
        }
        // calendarMode at slot 118 and adminCalendarMode at slot 209 are separate text columns,
        // each filled from its own getter; insert never copies one into the other.
        if (value.getCalendarMode() == null) {
          stmt.bindNull(118);
        } else {
          stmt.bindString(118, value.getCalendarMode());
        }
        if (value.getBurdenRate() == null) {
          stmt.bindNull(119);
        } else {
          stmt.bindString(119, value.getBurdenRate());
        }
        if (value.getDashboardShortcuts() == null) {
          stmt.bindNull(120);
        } else {
          stmt.bindString(120, value.getDashboardShortcuts());
        }
        if (value.getPhoneListOption() == null) {
          stmt.bindNull(121);
        } else {
          stmt.bindString(121, value.getPhoneListOption());
        }
        if (value.getTags() == null) {
          stmt.bindNull(122);
        } else {
          stmt.bindString(122, value.getTags());
        }
        if (value.getFileSortorder() == null) {
          stmt.bindNull(123);
        } else {
          stmt.bindString(123, value.getFileSortorder());
        }
        if (value.getLastContacted() == null) {
          stmt.bindNull(124);
        } else {
          stmt.bindString(124, value.getLastContacted());
        }
        if (value.getEmergencyRelationshipBackup() == null) {
          stmt.bindNull(125);
        } else {
          stmt.bindString(125, value.getEmergencyRelationshipBackup());
        }
        if (value.getEmergencyRelationshipKey() == null) {
          stmt.bindNull(126);
        } else {
          stmt.bindString(126, value.getEmergencyRelationshipKey());
        }
        // emergencyRelationshipId at slot 127 is an Integer, while emergencyRelationshipBackup and
        // emergencyRelationshipKey at slots 125 and 126 are text. They are three independent
        // columns, each bound here and read in getUser on its own.
        if (value.getEmergencyRelationshipId() == null) {
          stmt.bindNull(127);
        } else {
          stmt.bindLong(127, value.getEmergencyRelationshipId());
        }
        if (value.getNotifyProjectMessagePush() == null) {
          stmt.bindNull(128);
        } else {
          stmt.bindLong(128, value.getNotifyProjectMessagePush());
        }
        if (value.getNotifyCompanyChatPush() == null) {
          stmt.bindNull(129);
        } else {
          stmt.bindLong(129, value.getNotifyCompanyChatPush());
        }
        if (value.getNotifyMessagePeriod() == null) {
          stmt.bindNull(130);
        } else {
          stmt.bindString(130, value.getNotifyMessagePeriod());
        }
        // rating at slot 131 and isFavorite at slot 132 are Integers. A rating of 0 is bound as 0
        // and survives the round trip, because the null test, not the value, decides whether SQL
        // NULL is written.
        if (value.getRating() == null) {
          stmt.bindNull(131);
        } else {
          stmt.bindLong(131, value.getRating());
        }
        if (value.isFavorite() == null) {
          stmt.bindNull(132);
        } else {
          stmt.bindLong(132, value.isFavorite());
        }
        // groups at slot 133 is text, separate from groupName (slot 193) and the Integer groupId
        // (slot 211); insert stores all three as given, without deriving one from another.
        if (value.getGroups() == null) {
          stmt.bindNull(133);
        } else {
          stmt.bindString(133, value.getGroups());
        }
        if (value.getHasUpdatedDashboardWidgets() == null) {
          stmt.bindNull(134);
        } else {
          stmt.bindLong(134, value.getHasUpdatedDashboardWidgets());
        }
        if (value.getDrivingLicense() == null) {
          stmt.bindNull(135);
        } else {
          stmt.bindString(135, value.getDrivingLicense());
        }
        if (value.getTimecardView() == null) {
          stmt.bindNull(136);
        } else {
          stmt.bindString(136, value.getTimecardView());
        }
        if (value.getShowInCrewSchedule() == null) {
          stmt.bindNull(137);
        } else {
          stmt.bindLong(137, value.getShowInCrewSchedule());
        }
        if (value.getReferAppToOthers() == null) {
          stmt.bindNull(138);
        } else {
          stmt.bindLong(138, value.getReferAppToOthers());
        }
        if (value.getPdfTemplateColor() == null) {
          stmt.bindNull(139);
        } else {
          stmt.bindString(139, value.getPdfTemplateColor());
        }
        if (value.getDailylogView() == null) {
          stmt.bindNull(140);
        } else {
          stmt.bindString(140, value.getDailylogView());
        }
        if (value.getToolbarPopup() == null) {
          stmt.bindNull(141);
        } else {
          stmt.bindLong(141, value.getToolbarPopup());
        }
        if (value.getCustomerOwner() == null) {
          stmt.bindNull(142);
        } else {
          stmt.bindString(142, value.getCustomerOwner());
        }
        if (value.getDefaultTerms() == null) {
          stmt.bindNull(143);
        } else {
          stmt.bindString(143, value.getDefaultTerms());
        }
        if (value.getZohoCustomerId() == null) {
          stmt.bindNull(144);
        } else {
          stmt.bindString(144, value.getZohoCustomerId());
        }
        if (value.getBilledTo() == null) {
          stmt.bindNull(145);
        } else {
          stmt.bindLong(145, value.getBilledTo());
        }
        if (value.getBilledToContact() == null) {
          stmt.bindNull(146);
        } else {
          stmt.bindLong(146, value.getBilledToContact());
        }
        if (value.getTpar() == null) {
          stmt.bindNull(147);
        } else {
          stmt.bindLong(147, value.getTpar());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(148);
        } else {
          stmt.bindString(148, value.getLanguage());
        }
        if (value.getLeadType() == null) {
          stmt.bindNull(149);
        } else {
          stmt.bindString(149, value.getLeadType());
        }
        if (value.getLeadTypeId() == null) {
          stmt.bindNull(150);
        } else {
          stmt.bindString(150, value.getLeadTypeId());
        }
        if (value.getProjectSelection() == null) {
          stmt.bindNull(151);
        } else {
          stmt.bindString(151, value.getProjectSelection());
        }
        if (value.getNotifyIndividualMessagePush() == null) {
          stmt.bindNull(152);
        } else {
          stmt.bindLong(152, value.getNotifyIndividualMessagePush());
        }
        if (value.getNotifyClientMessagePush() == null) {
          stmt.bindNull(153);
        } else {
          stmt.bindLong(153, value.getNotifyClientMessagePush());
        }
        if (value.getSsnIdBackup() == null) {
          stmt.bindNull(154);
        } else {
          stmt.bindString(154, value.getSsnIdBackup());
        }
        // The four chat Integers at slots 155 to 158 must keep the same order here, in the column
        // list and among the constructor arguments in getUser. A swap in any one of those three
        // places would make their values rotate between fields without any error.
        if (value.getIndividualChat() == null) {
          stmt.bindNull(155);
        } else {
          stmt.bindLong(155, value.getIndividualChat());
        }
        if (value.getTeamChat() == null) {
          stmt.bindNull(156);
        } else {
          stmt.bindLong(156, value.getTeamChat());
        }
        if (value.getProjectChat() == null) {
          stmt.bindNull(157);
        } else {
          stmt.bindLong(157, value.getProjectChat());
        }
        if (value.getClientChat() == null) {
          stmt.bindNull(158);
        } else {
          stmt.bindLong(158, value.getClientChat());
        }
        if (value.getFirstLoginFrom() == null) {
          stmt.bindNull(159);
        } else {
          stmt.bindString(159, value.getFirstLoginFrom());
        }
        if (value.getDashboardWidgetOrder() == null) {
          stmt.bindNull(160);
        } else {
          stmt.bindString(160, value.getDashboardWidgetOrder());
        }
        if (value.getEnableDefaultCostCode() == null) {
          stmt.bindNull(161);
        } else {
          stmt.bindLong(161, value.getEnableDefaultCostCode());
        }
        // costCodeId at slot 162 is an Integer, while costCodeName and costCodeCsiCode at slots
        // 191 and 192 are text; all three are written from separate getters, so nothing keeps the
        // name in step with the id.
        if (value.getCostCodeId() == null) {
          stmt.bindNull(162);
        } else {
          stmt.bindLong(162, value.getCostCodeId());
        }
        if (value.getEnableDisablePopup() == null) {
          stmt.bindNull(163);
        } else {
          stmt.bindLong(163, value.getEnableDisablePopup());
        }
        if (value.getDefaultExpenseAccount() == null) {
          stmt.bindNull(164);
        } else {
          stmt.bindString(164, value.getDefaultExpenseAccount());
        }
        // isTaxableExempt at slot 165 is an Integer accessor like isDeleted; isVendor1099 at slot
        // 170 is the same kind, written with bindLong and read back with getInt.
        if (value.isTaxableExempt() == null) {
          stmt.bindNull(165);
        } else {
          stmt.bindLong(165, value.isTaxableExempt());
        }
        if (value.getEnableAssociatedProjects() == null) {
          stmt.bindNull(166);
        } else {
          stmt.bindLong(166, value.getEnableAssociatedProjects());
        }
        if (value.getPdfTemplateTextColor() == null) {
          stmt.bindNull(167);
        } else {
          stmt.bindString(167, value.getPdfTemplateTextColor());
        }
        // timezoneId at slot 168 is an Integer, while timezoneFullText, timezoneUserOffset and
        // timezoneUtcTzId at slots 204 to 206 are text; an offset such as +05:30 is stored in that
        // text column exactly as given.
        if (value.getTimezoneId() == null) {
          stmt.bindNull(168);
        } else {
          stmt.bindLong(168, value.getTimezoneId());
        }
        if (value.getCustomerTaxId() == null) {
          stmt.bindNull(169);
        } else {
          stmt.bindLong(169, value.getCustomerTaxId());
        }
        if (value.isVendor1099() == null) {
          stmt.bindNull(170);
        } else {
          stmt.bindLong(170, value.isVendor1099());
        }
        if (value.getLeadBestTimeToContact() == null) {
          stmt.bindNull(171);
        } else {
          stmt.bindString(171, value.getLeadBestTimeToContact());
        }
        if (value.getLeadPreferredContact() == null) {
          stmt.bindNull(172);
        } else {
          stmt.bindString(172, value.getLeadPreferredContact());
        }
        if (value.getTmpPasswordEncrypt() == null) {
          stmt.bindNull(173);
        } else {
          stmt.bindLong(173, value.getTmpPasswordEncrypt());
        }
        if (value.getVerificationCode() == null) {
          stmt.bindNull(174);
        } else {
          stmt.bindString(174, value.getVerificationCode());
        }
        if (value.getCodeExpired() == null) {
          stmt.bindNull(175);
        } else {
          stmt.bindString(175, value.getCodeExpired());
        }
        if (value.getLastChangePassword() == null) {
          stmt.bindNull(176);
        } else {
          stmt.bindString(176, value.getLastChangePassword());
        }
        // login2fa and loginAttempt (slots 177 and 178) are Integers; a login attempt count of 3
        // is stored as 3 and read back as Integer 3.
        if (value.getLogin2fa() == null) {
          stmt.bindNull(177);
        } else {
          stmt.bindLong(177, value.getLogin2fa());
        }
        if (value.getLoginAttempt() == null) {
          stmt.bindNull(178);
        } else {
          stmt.bindLong(178, value.getLoginAttempt());
        }
        // isEmailSent and isAdminEmailSent (slots 179 and 180) follow the same Integer pattern as
        // most is-prefixed accessors; the exceptions are isPrimaryUser, isExpire and
        // isMainAdminUser further down, which return strings.
        if (value.isEmailSent() == null) {
          stmt.bindNull(179);
        } else {
          stmt.bindLong(179, value.isEmailSent());
        }
        if (value.isAdminEmailSent() == null) {
          stmt.bindNull(180);
        } else {
          stmt.bindLong(180, value.isAdminEmailSent());
        }
        if (value.getAddThumbtack() == null) {
          stmt.bindNull(181);
        } else {
          stmt.bindLong(181, value.getAddThumbtack());
        }
        if (value.getThumbtackBusinessId() == null) {
          stmt.bindNull(182);
        } else {
          stmt.bindString(182, value.getThumbtackBusinessId());
        }
        // isConverted at slot 183 and origin at slot 184 are Integers; a NULL here and a 0 here
        // stay distinct, since only a null getter value reaches bindNull.
        if (value.isConverted() == null) {
          stmt.bindNull(183);
        } else {
          stmt.bindLong(183, value.isConverted());
        }
        if (value.getOrigin() == null) {
          stmt.bindNull(184);
        } else {
          stmt.bindLong(184, value.getOrigin());
        }
        if (value.getZohoLeadRefId() == null) {
          stmt.bindNull(185);
        } else {
          stmt.bindString(185, value.getZohoLeadRefId());
        }
        if (value.getPaddleAccountStatus() == null) {
          stmt.bindNull(186);
        } else {
          stmt.bindString(186, value.getPaddleAccountStatus());
        }
        if (value.getDeleteAll() == null) {
          stmt.bindNull(187);
        } else {
          stmt.bindLong(187, value.getDeleteAll());
        }
        if (value.getPhone2() == null) {
          stmt.bindNull(188);
        } else {
          stmt.bindString(188, value.getPhone2());
        }
        if (value.getPhoneExt2() == null) {
          stmt.bindNull(189);
        } else {
          stmt.bindString(189, value.getPhoneExt2());
        }
        if (value.isViewableProjects() == null) {
          stmt.bindNull(190);
        } else {
          stmt.bindLong(190, value.isViewableProjects());
        }
        if (value.getCostCodeName() == null) {
          stmt.bindNull(191);
        } else {
          stmt.bindString(191, value.getCostCodeName());
        }
        if (value.getCostCodeCsiCode() == null) {
          stmt.bindNull(192);
        } else {
          stmt.bindString(192, value.getCostCodeCsiCode());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(193);
        } else {
          stmt.bindString(193, value.getGroupName());
        }
        if (value.getDemoMode() == null) {
          stmt.bindNull(194);
        } else {
          stmt.bindString(194, value.getDemoMode());
        }
        // originalCompanyId, originalRoleId, originalUserId and originalIsUpdated (slots 195 to
        // 198) are integer columns separate from companyId, roleId, userId and isUpdated. Insert
        // writes both sets from their own getters, and nothing here copies one set into the other.
        if (value.getOriginalCompanyId() == null) {
          stmt.bindNull(195);
        } else {
          stmt.bindLong(195, value.getOriginalCompanyId());
        }
        if (value.getOriginalRoleId() == null) {
          stmt.bindNull(196);
        } else {
          stmt.bindLong(196, value.getOriginalRoleId());
        }
        if (value.getOriginalUserId() == null) {
          stmt.bindNull(197);
        } else {
          stmt.bindLong(197, value.getOriginalUserId());
        }
        if (value.getOriginalIsUpdated() == null) {
          stmt.bindNull(198);
        } else {
          stmt.bindLong(198, value.getOriginalIsUpdated());
        }
        if (value.getAdminUsername() == null) {
          stmt.bindNull(199);
        } else {
          stmt.bindString(199, value.getAdminUsername());
        }
        if (value.getPrimaryUserId() == null) {
          stmt.bindNull(200);
        } else {
          stmt.bindLong(200, value.getPrimaryUserId());
        }
        // isPrimaryUser returns a String, unlike most is-prefixed accessors here, so it goes
        // through bindString into slot 201 and getUser reads it with getString; changing its type
        // means changing both places together. primaryUserId just above, slot 200, is an Integer.
        if (value.isPrimaryUser() == null) {
          stmt.bindNull(201);
        } else {
          stmt.bindString(201, value.isPrimaryUser());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(202);
        } else {
          stmt.bindString(202, value.getProjectName());
        }
        if (value.getViewInTimecard() == null) {
          stmt.bindNull(203);
        } else {
          stmt.bindString(203, value.getViewInTimecard());
        }
        if (value.getTimezoneFullText() == null) {
          stmt.bindNull(204);
        } else {
          stmt.bindString(204, value.getTimezoneFullText());
        }
        if (value.getTimezoneUserOffset() == null) {
          stmt.bindNull(205);
        } else {
          stmt.bindString(205, value.getTimezoneUserOffset());
        }
        if (value.getTimezoneUtcTzId() == null) {
          stmt.bindNull(206);
        } else {
          stmt.bindString(206, value.getTimezoneUtcTzId());
        }
        if (value.getAccessGroupId() == null) {
          stmt.bindNull(207);
        } else {
          stmt.bindString(207, value.getAccessGroupId());
        }
        if (value.getAdminEmail() == null) {
          stmt.bindNull(208);
        } else {
          stmt.bindString(208, value.getAdminEmail());
        }
        if (value.getAdminCalendarMode() == null) {
          stmt.bindNull(209);
        } else {
          stmt.bindString(209, value.getAdminCalendarMode());
        }
        if (value.getAdminDashboardWidgetOrder() == null) {
          stmt.bindNull(210);
        } else {
          stmt.bindString(210, value.getAdminDashboardWidgetOrder());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(211);
        } else {
          stmt.bindLong(211, value.getGroupId());
        }
        if (value.getGlobalProjectCustomerId() == null) {
          stmt.bindNull(212);
        } else {
          stmt.bindString(212, value.getGlobalProjectCustomerId());
        }
        if (value.getGlobalProjectCustomerName() == null) {
          stmt.bindNull(213);
        } else {
          stmt.bindString(213, value.getGlobalProjectCustomerName());
        }
        // isExpire and isMainAdminUser (slots 214 and 215) are strings as well, so a stored value
        // such as 1 is the text 1 and comes back as the String "1", not the Integer 1.
        if (value.isExpire() == null) {
          stmt.bindNull(214);
        } else {
          stmt.bindString(214, value.isExpire());
        }
        if (value.isMainAdminUser() == null) {
          stmt.bindNull(215);
        } else {
          stmt.bindString(215, value.isMainAdminUser());
        }
        if (value.getSubscriptionFlag() == null) {
          stmt.bindNull(216);
        } else {
          stmt.bindString(216, value.getSubscriptionFlag());
        }
        if (value.getRoleParentId() == null) {
          stmt.bindNull(217);
        } else {
          stmt.bindString(217, value.getRoleParentId());
        }
        if (value.getAllowDeleteModuleItems() == null) {
          stmt.bindNull(218);
        } else {
          stmt.bindString(218, value.getAllowDeleteModuleItems());
        }
        if (value.getAllowUpdateOtherEmpTimecards() == null) {
          stmt.bindNull(219);
        } else {
          stmt.bindString(219, value.getAllowUpdateOtherEmpTimecards());
        }
        if (value.getPopupScheduleTraining() == null) {
          stmt.bindNull(220);
        } else {
          stmt.bindString(220, value.getPopupScheduleTraining());
        }
        if (value.getPopupReleaseNotes() == null) {
          stmt.bindNull(221);
        } else {
          stmt.bindString(221, value.getPopupReleaseNotes());
        }
        if (value.getPopupUpcomingChanges() == null) {
          stmt.bindNull(222);
        } else {
          stmt.bindString(222, value.getPopupUpcomingChanges());
        }
        if (value.getDefaultVehicleName() == null) {
          stmt.bindNull(223);
        } else {
          stmt.bindString(223, value.getDefaultVehicleName());
        }
        if (value.getUserSubscription() == null) {
          stmt.bindNull(224);
        } else {
          stmt.bindString(224, value.getUserSubscription());
        }
        if (value.getIntroPopup() == null) {
          stmt.bindNull(225);
        } else {
          stmt.bindString(225, value.getIntroPopup());
        }
        if (value.getImagePopup() == null) {
          stmt.bindNull(226);
        } else {
          stmt.bindString(226, value.getImagePopup());
        }
        if (value.getLastUserLogin() == null) {
          stmt.bindNull(227);
        } else {
          stmt.bindString(227, value.getLastUserLogin());
        }
        // needCopyDemoData at slot 228 is the last integer column; demoModeMessage below fills the
        // final slot.
        if (value.getNeedCopyDemoData() == null) {
          stmt.bindNull(228);
        } else {
          stmt.bindLong(228, value.getNeedCopyDemoData());
        }
        // Slot 229 is the last placeholder. Adding a column means extending the column list and
        // the ? list, adding a block here with the next index, and also adding an index lookup, a
        // read block and a constructor argument in getUser. getUser finds the column by name, but
        // the constructor takes its argument by position.
        if (value.getDemoModeMessage() == null) {
          stmt.bindNull(229);
        } else {
          stmt.bindString(229, value.getDemoModeMessage());
        }
      }
    };
    // Holder for a DELETE with no WHERE clause, so running it removes every row of tbl_user
    // whatever its uId.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Fixed text with no placeholders, so one compiled statement can be reused on every call
        // without rebinding.
        final String _query = "DELETE FROM tbl_user";
        return _query;
      }
    };
  }

  @Override
  public void insert(final UserData modules) {
    // Room's check that this blocking call is not made from inside a suspending transaction on a
    // different thread; it throws rather than proceeding.
    __db.assertNotSuspendingTransaction();
    // The single insert still runs in an explicit transaction, so a failure partway leaves the
    // table as it was. For example, a null UserData makes bind throw at value.getUId(), and the
    // transaction is rolled back.
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, runs bind with this entity, executes the INSERT OR
      // REPLACE and releases the statement before returning.
      __insertionAdapterOfUserData.insert(modules);
      // Reached only if insert returned normally; an exception skips it, so endTransaction below
      // rolls back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both paths: it commits when setTransactionSuccessful was called and rolls back
      // otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the cached statement
    // is handed back even if beginTransaction itself throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes all rows; the returned row count is discarded, and on a table that is already
        // empty the statement simply affects 0 rows without error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Marks the cached DELETE as free again, so the next clearTable reuses it instead of
      // compiling a new one.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  // Returns the first row, or null when the table is empty.
  @Override
  public UserData getUser() {
    // No WHERE and no ORDER BY: if more than one row is stored, which row comes first is not fixed
    // by the query, and only that first row is returned.
    final String _sql = "SELECT * FROM tbl_user";
    // Takes a pooled query object with zero arguments; it has to be handed back with release,
    // which happens in the finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor (false) and without a cancellation signal (null),
    // so the returned cursor is read directly and must be closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name rather than assumed, so the order SELECT * returns
      // need not match the INSERT column list. Each lookup throws IllegalArgumentException if its
      // name is missing, which ends the call before any row is read, even when the table is empty.
      final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "uId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfAppAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "appAccess");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
      final int _cursorIndexOfCell = CursorUtil.getColumnIndexOrThrow(_cursor, "cell");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfMiscService = CursorUtil.getColumnIndexOrThrow(_cursor, "miscService");
      final int _cursorIndexOfAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "accessCode");
      final int _cursorIndexOfReferedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "referedBy");
      final int _cursorIndexOfAccessUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "accessUsers");
      final int _cursorIndexOfAddedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "addedBy");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paidAmount");
      final int _cursorIndexOfDefaultVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultVehicle");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
      final int _cursorIndexOfLastLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoggedIn");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      // Like every lookup here, the isDeleted index is fetched once per call, and that same index
      // is then used both for the isNull test and for the getInt read further down.
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfSignupDate = CursorUtil.getColumnIndexOrThrow(_cursor, "signupDate");
      final int _cursorIndexOfRenewalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "renewalDate");
      final int _cursorIndexOfSignupIp = CursorUtil.getColumnIndexOrThrow(_cursor, "signupIp");
      final int _cursorIndexOfChargebeeCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "chargebeeCustomerId");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionId");
      final int _cursorIndexOfPaddleSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "paddleSubscriptionId");
      final int _cursorIndexOfPaddleCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "paddleCustomerId");
      final int _cursorIndexOfOldSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "oldSubscriptionId");
      final int _cursorIndexOfSubscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionStatus");
      final int _cursorIndexOfSubscriptionSite = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionSite");
      final int _cursorIndexOfSubscriptionReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionReferrer");
      final int _cursorIndexOfSubscriptionResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionResponse");
      final int _cursorIndexOfWeatherZip = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherZip");
      final int _cursorIndexOfParentUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentUserId");
      final int _cursorIndexOfDemoData = CursorUtil.getColumnIndexOrThrow(_cursor, "demoData");
      final int _cursorIndexOfEmailSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "emailSignature");
      final int _cursorIndexOfInternalNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "internalNotes");
      final int _cursorIndexOfGlobalProject = CursorUtil.getColumnIndexOrThrow(_cursor, "globalProject");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "importId");
      final int _cursorIndexOfNotifySms = CursorUtil.getColumnIndexOrThrow(_cursor, "notifySms");
      final int _cursorIndexOfNotifyPush = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyPush");
      final int _cursorIndexOfNotifyEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyEmail");
      final int _cursorIndexOfEmpWage = CursorUtil.getColumnIndexOrThrow(_cursor, "empWage");
      final int _cursorIndexOfLastLoginOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginOffset");
      final int _cursorIndexOfShowOnCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "showOnCalendar");
      final int _cursorIndexOfDirColor = CursorUtil.getColumnIndexOrThrow(_cursor, "dirColor");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfHireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hireDate");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
      final int _cursorIndexOfUserDob = CursorUtil.getColumnIndexOrThrow(_cursor, "userDob");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
      final int _cursorIndexOfNameOnCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOnCheck");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "termId");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfTermKey = CursorUtil.getColumnIndexOrThrow(_cursor, "termKey");
      final int _cursorIndexOfSsnId = CursorUtil.getColumnIndexOrThrow(_cursor, "ssnId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfProjectSortorder = CursorUtil.getColumnIndexOrThrow(_cursor, "projectSortorder");
      final int _cursorIndexOfWidgetUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetUpdated");
      final int _cursorIndexOfUpdateRelease = CursorUtil.getColumnIndexOrThrow(_cursor, "updateRelease");
      final int _cursorIndexOfTemperatureScale = CursorUtil.getColumnIndexOrThrow(_cursor, "temperatureScale");
      final int _cursorIndexOfOpportunityName = CursorUtil.getColumnIndexOrThrow(_cursor, "opportunityName");
      final int _cursorIndexOfLeadProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "leadProjectType");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
      final int _cursorIndexOfStreet1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street1");
      final int _cursorIndexOfStreet2 = CursorUtil.getColumnIndexOrThrow(_cursor, "street2");
      final int _cursorIndexOfSalesCity = CursorUtil.getColumnIndexOrThrow(_cursor, "salesCity");
      final int _cursorIndexOfSalesState = CursorUtil.getColumnIndexOrThrow(_cursor, "salesState");
      final int _cursorIndexOfSalesZip = CursorUtil.getColumnIndexOrThrow(_cursor, "salesZip");
      final int _cursorIndexOfLeadValue = CursorUtil.getColumnIndexOrThrow(_cursor, "leadValue");
      final int _cursorIndexOfEstimateSalesDate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimateSalesDate");
      final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
      final int _cursorIndexOfSalesStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "salesStatus");
      final int _cursorIndexOfReferralSource = CursorUtil.getColumnIndexOrThrow(_cursor, "referralSource");
      final int _cursorIndexOfAssignedProjects = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedProjects");
      final int _cursorIndexOfAssignedTo = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedTo");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
      final int _cursorIndexOfPopupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "popupStatus");
      final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdated");
      final int _cursorIndexOfUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueName");
      final int _cursorIndexOfQbDate = CursorUtil.getColumnIndexOrThrow(_cursor, "qbDate");
      final int _cursorIndexOfQuickbookUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "quickbookUserId");
      final int _cursorIndexOfQbcId = CursorUtil.getColumnIndexOrThrow(_cursor, "qbcId");
      final int _cursorIndexOfTaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "taxId");
      final int _cursorIndexOfEmergencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyName");
      final int _cursorIndexOfEmergencyRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyRelationship");
      final int _cursorIndexOfEmergencyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyPhone");
      final int _cursorIndexOfPhoneExt = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneExt");
      final int _cursorIndexOfStageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "stageKey");
      final int _cursorIndexOfReferralSourceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "referralSourceKey");
      final int _cursorIndexOfLeadProjectTypeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "leadProjectTypeKey");
      final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
      final int _cursorIndexOfShowDashboardSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "showDashboardSummary");
      final int _cursorIndexOfBillingRate = CursorUtil.getColumnIndexOrThrow(_cursor, "billingRate");
      final int _cursorIndexOfHasRatedAndroid = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRatedAndroid");
      final int _cursorIndexOfHasRatedIos = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRatedIos");
      final int _cursorIndexOfRedirectToTimecard = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectToTimecard");
      final int _cursorIndexOfCompanyDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyDisplayName");
      final int _cursorIndexOfCalendarMode = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarMode");
      final int _cursorIndexOfBurdenRate = CursorUtil.getColumnIndexOrThrow(_cursor, "burdenRate");
      final int _cursorIndexOfDashboardShortcuts = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboardShortcuts");
      final int _cursorIndexOfPhoneListOption = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneListOption");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfFileSortorder = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSortorder");
      final int _cursorIndexOfLastContacted = CursorUtil.getColumnIndexOrThrow(_cursor, "lastContacted");
      final int _cursorIndexOfEmergencyRelationshipBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyRelationshipBackup");
      final int _cursorIndexOfEmergencyRelationshipKey = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyRelationshipKey");
      final int _cursorIndexOfEmergencyRelationshipId = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyRelationshipId");
      final int _cursorIndexOfNotifyProjectMessagePush = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyProjectMessagePush");
      final int _cursorIndexOfNotifyCompanyChatPush = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyCompanyChatPush");
      final int _cursorIndexOfNotifyMessagePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyMessagePeriod");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
      final int _cursorIndexOfHasUpdatedDashboardWidgets = CursorUtil.getColumnIndexOrThrow(_cursor, "hasUpdatedDashboardWidgets");
      final int _cursorIndexOfDrivingLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "drivingLicense");
      final int _cursorIndexOfTimecardView = CursorUtil.getColumnIndexOrThrow(_cursor, "timecardView");
      final int _cursorIndexOfShowInCrewSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "showInCrewSchedule");
      final int _cursorIndexOfReferAppToOthers = CursorUtil.getColumnIndexOrThrow(_cursor, "referAppToOthers");
      final int _cursorIndexOfPdfTemplateColor = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfTemplateColor");
      final int _cursorIndexOfDailylogView = CursorUtil.getColumnIndexOrThrow(_cursor, "dailylogView");
      final int _cursorIndexOfToolbarPopup = CursorUtil.getColumnIndexOrThrow(_cursor, "toolbarPopup");
      final int _cursorIndexOfCustomerOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "customerOwner");
      final int _cursorIndexOfDefaultTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTerms");
      final int _cursorIndexOfZohoCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "zohoCustomerId");
      final int _cursorIndexOfBilledTo = CursorUtil.getColumnIndexOrThrow(_cursor, "billedTo");
      final int _cursorIndexOfBilledToContact = CursorUtil.getColumnIndexOrThrow(_cursor, "billedToContact");
      final int _cursorIndexOfTpar = CursorUtil.getColumnIndexOrThrow(_cursor, "tpar");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfLeadType = CursorUtil.getColumnIndexOrThrow(_cursor, "leadType");
      final int _cursorIndexOfLeadTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "leadTypeId");
      final int _cursorIndexOfProjectSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "projectSelection");
      final int _cursorIndexOfNotifyIndividualMessagePush = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyIndividualMessagePush");
      final int _cursorIndexOfNotifyClientMessagePush = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyClientMessagePush");
      final int _cursorIndexOfSsnIdBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "ssnIdBackup");
      final int _cursorIndexOfIndividualChat = CursorUtil.getColumnIndexOrThrow(_cursor, "individualChat");
      final int _cursorIndexOfTeamChat = CursorUtil.getColumnIndexOrThrow(_cursor, "teamChat");
      final int _cursorIndexOfProjectChat = CursorUtil.getColumnIndexOrThrow(_cursor, "projectChat");
      final int _cursorIndexOfClientChat = CursorUtil.getColumnIndexOrThrow(_cursor, "clientChat");
      final int _cursorIndexOfFirstLoginFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLoginFrom");
      final int _cursorIndexOfDashboardWidgetOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboardWidgetOrder");
      final int _cursorIndexOfEnableDefaultCostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "enableDefaultCostCode");
      final int _cursorIndexOfCostCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "costCodeId");
      final int _cursorIndexOfEnableDisablePopup = CursorUtil.getColumnIndexOrThrow(_cursor, "enableDisablePopup");
      final int _cursorIndexOfDefaultExpenseAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultExpenseAccount");
      final int _cursorIndexOfIsTaxableExempt = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxableExempt");
      final int _cursorIndexOfEnableAssociatedProjects = CursorUtil.getColumnIndexOrThrow(_cursor, "enableAssociatedProjects");
      final int _cursorIndexOfPdfTemplateTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfTemplateTextColor");
      final int _cursorIndexOfTimezoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneId");
      final int _cursorIndexOfCustomerTaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerTaxId");
      final int _cursorIndexOfIsVendor1099 = CursorUtil.getColumnIndexOrThrow(_cursor, "isVendor1099");
      final int _cursorIndexOfLeadBestTimeToContact = CursorUtil.getColumnIndexOrThrow(_cursor, "leadBestTimeToContact");
      final int _cursorIndexOfLeadPreferredContact = CursorUtil.getColumnIndexOrThrow(_cursor, "leadPreferredContact");
      final int _cursorIndexOfTmpPasswordEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "tmpPasswordEncrypt");
      final int _cursorIndexOfVerificationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "verificationCode");
      final int _cursorIndexOfCodeExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "codeExpired");
      final int _cursorIndexOfLastChangePassword = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangePassword");
      final int _cursorIndexOfLogin2fa = CursorUtil.getColumnIndexOrThrow(_cursor, "login2fa");
      final int _cursorIndexOfLoginAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "loginAttempt");
      final int _cursorIndexOfIsEmailSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailSent");
      final int _cursorIndexOfIsAdminEmailSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdminEmailSent");
      final int _cursorIndexOfAddThumbtack = CursorUtil.getColumnIndexOrThrow(_cursor, "addThumbtack");
      final int _cursorIndexOfThumbtackBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbtackBusinessId");
      final int _cursorIndexOfIsConverted = CursorUtil.getColumnIndexOrThrow(_cursor, "isConverted");
      final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfZohoLeadRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "zohoLeadRefId");
      final int _cursorIndexOfPaddleAccountStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paddleAccountStatus");
      final int _cursorIndexOfDeleteAll = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteAll");
      final int _cursorIndexOfPhone2 = CursorUtil.getColumnIndexOrThrow(_cursor, "phone2");
      final int _cursorIndexOfPhoneExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneExt2");
      final int _cursorIndexOfIsViewableProjects = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewableProjects");
      final int _cursorIndexOfCostCodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "costCodeName");
      final int _cursorIndexOfCostCodeCsiCode = CursorUtil.getColumnIndexOrThrow(_cursor, "costCodeCsiCode");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfDemoMode = CursorUtil.getColumnIndexOrThrow(_cursor, "demoMode");
      final int _cursorIndexOfOriginalCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalCompanyId");
      final int _cursorIndexOfOriginalRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalRoleId");
      final int _cursorIndexOfOriginalUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalUserId");
      final int _cursorIndexOfOriginalIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "originalIsUpdated");
      final int _cursorIndexOfAdminUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "adminUsername");
      final int _cursorIndexOfPrimaryUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryUserId");
      // The isPrimaryUser index is found like any other; whether the stored value is then read as
      // text or as a number is decided only by the read call further down, which uses getString.
      final int _cursorIndexOfIsPrimaryUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimaryUser");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfViewInTimecard = CursorUtil.getColumnIndexOrThrow(_cursor, "viewInTimecard");
      final int _cursorIndexOfTimezoneFullText = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneFullText");
      final int _cursorIndexOfTimezoneUserOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneUserOffset");
      final int _cursorIndexOfTimezoneUtcTzId = CursorUtil.getColumnIndexOrThrow(_cursor, "timezoneUtcTzId");
      final int _cursorIndexOfAccessGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "accessGroupId");
      final int _cursorIndexOfAdminEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "adminEmail");
      final int _cursorIndexOfAdminCalendarMode = CursorUtil.getColumnIndexOrThrow(_cursor, "adminCalendarMode");
      final int _cursorIndexOfAdminDashboardWidgetOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "adminDashboardWidgetOrder");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfGlobalProjectCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalProjectCustomerId");
      final int _cursorIndexOfGlobalProjectCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "globalProjectCustomerName");
      final int _cursorIndexOfIsExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpire");
      final int _cursorIndexOfIsMainAdminUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainAdminUser");
      final int _cursorIndexOfSubscriptionFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionFlag");
      final int _cursorIndexOfRoleParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleParentId");
      final int _cursorIndexOfAllowDeleteModuleItems = CursorUtil.getColumnIndexOrThrow(_cursor, "allowDeleteModuleItems");
      final int _cursorIndexOfAllowUpdateOtherEmpTimecards = CursorUtil.getColumnIndexOrThrow(_cursor, "allowUpdateOtherEmpTimecards");
      final int _cursorIndexOfPopupScheduleTraining = CursorUtil.getColumnIndexOrThrow(_cursor, "popupScheduleTraining");
      final int _cursorIndexOfPopupReleaseNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "popupReleaseNotes");
      final int _cursorIndexOfPopupUpcomingChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "popupUpcomingChanges");
      final int _cursorIndexOfDefaultVehicleName = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultVehicleName");
      final int _cursorIndexOfUserSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "userSubscription");
      final int _cursorIndexOfIntroPopup = CursorUtil.getColumnIndexOrThrow(_cursor, "introPopup");
      final int _cursorIndexOfImagePopup = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePopup");
      final int _cursorIndexOfLastUserLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserLogin");
      final int _cursorIndexOfNeedCopyDemoData = CursorUtil.getColumnIndexOrThrow(_cursor, "needCopyDemoData");
      // Last of the lookups. A table column with no lookup here is simply ignored on read, while a
      // name looked up here but absent from the table makes getUser throw.
      final int _cursorIndexOfDemoModeMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "demoModeMessage");
      // Assigned exactly once on each branch below: the built object when a row exists, null
      // otherwise.
      final UserData _result;
      // moveToFirst returns false for an empty result, which is how an empty table becomes a null
      // return; when it returns true, only this first row is read and the cursor never moves
      // further.
      if(_cursor.moveToFirst()) {
        final Long _tmpUId;
        // Each column is tested with isNull before reading, because the Android Cursor contract
        // leaves the result of a typed getter on NULL to the implementation; the test keeps a NULL
        // uId as null instead of letting it become 0.
        if (_cursor.isNull(_cursorIndexOfUId)) {
          _tmpUId = null;
        } else {
          // uId is the one column read with getLong into a Long, matching the Long that bind
          // passed to bindLong; a stored 12 becomes Long 12.
          _tmpUId = _cursor.getLong(_cursorIndexOfUId);
        }
        // The _tmp variables match the UserData constructor types one to one: Long for uId,
        // Integer for whole-number columns and String for text, so each read call below has to fit
        // the type declared here.
        final Integer _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          // Integer columns are read with getInt, which returns a 32-bit value; values written by
          // insert came from Integers and so fit, but only values in int range are certain to come
          // back unchanged.
          _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        // firstName is the first text column read; getString returns it as stored, so a stored ''
        // arrives as an empty String and only SQL NULL arrives as null.
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final Integer _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          // A NULL companyId yields null here rather than 0, and that null is passed unchanged
          // into the UserData constructor, so code calling getCompanyId() on the result has to
          // allow for it.
          _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        }
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        // appAccess is read as an Integer like userId; a stored 1 gives Integer 1 and a stored
        // NULL gives null, so the two cases stay distinct for callers.
        final Integer _tmpAppAccess;
        if (_cursor.isNull(_cursorIndexOfAppAccess)) {
          _tmpAppAccess = null;
        } else {
          _tmpAppAccess = _cursor.getInt(_cursorIndexOfAppAccess);
        }
        final Integer _tmpRoleId;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRoleId = null;
        } else {
          _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        // phone is read with getString, so a value stored as 007 comes back as 007 with its
        // leading zeros.
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpFax;
        if (_cursor.isNull(_cursorIndexOfFax)) {
          _tmpFax = null;
        } else {
          _tmpFax = _cursor.getString(_cursorIndexOfFax);
        }
        final String _tmpCell;
        if (_cursor.isNull(_cursorIndexOfCell)) {
          _tmpCell = null;
        } else {
          _tmpCell = _cursor.getString(_cursorIndexOfCell);
        }
        final String _tmpAddress1;
        if (_cursor.isNull(_cursorIndexOfAddress1)) {
          _tmpAddress1 = null;
        } else {
          _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        }
        final String _tmpAddress2;
        if (_cursor.isNull(_cursorIndexOfAddress2)) {
          _tmpAddress2 = null;
        } else {
          _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpZip;
        if (_cursor.isNull(_cursorIndexOfZip)) {
          _tmpZip = null;
        } else {
          _tmpZip = _cursor.getString(_cursorIndexOfZip);
        }
        final String _tmpMiscService;
        if (_cursor.isNull(_cursorIndexOfMiscService)) {
          _tmpMiscService = null;
        } else {
          _tmpMiscService = _cursor.getString(_cursorIndexOfMiscService);
        }
        final String _tmpAccessCode;
        if (_cursor.isNull(_cursorIndexOfAccessCode)) {
          _tmpAccessCode = null;
        } else {
          _tmpAccessCode = _cursor.getString(_cursorIndexOfAccessCode);
        }
        final String _tmpReferedBy;
        if (_cursor.isNull(_cursorIndexOfReferedBy)) {
          _tmpReferedBy = null;
        } else {
          _tmpReferedBy = _cursor.getString(_cursorIndexOfReferedBy);
        }
        final Integer _tmpAccessUsers;
        if (_cursor.isNull(_cursorIndexOfAccessUsers)) {
          _tmpAccessUsers = null;
        } else {
          _tmpAccessUsers = _cursor.getInt(_cursorIndexOfAccessUsers);
        }
        final Integer _tmpAddedBy;
        if (_cursor.isNull(_cursorIndexOfAddedBy)) {
          _tmpAddedBy = null;
        } else {
          _tmpAddedBy = _cursor.getInt(_cursorIndexOfAddedBy);
        }
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        // paidAmount returns as the exact stored text; 19.90 stays the string 19.90, and turning
        // it into a number is left to the caller.
        final String _tmpPaidAmount;
        if (_cursor.isNull(_cursorIndexOfPaidAmount)) {
          _tmpPaidAmount = null;
        } else {
          _tmpPaidAmount = _cursor.getString(_cursorIndexOfPaidAmount);
        }
        final String _tmpDefaultVehicle;
        if (_cursor.isNull(_cursorIndexOfDefaultVehicle)) {
          _tmpDefaultVehicle = null;
        } else {
          _tmpDefaultVehicle = _cursor.getString(_cursorIndexOfDefaultVehicle);
        }
        // dateAdded comes back as stored text; no parsing happens here, so a malformed date
        // reaches the caller unchanged.
        final String _tmpDateAdded;
        if (_cursor.isNull(_cursorIndexOfDateAdded)) {
          _tmpDateAdded = null;
        } else {
          _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
        }
        final String _tmpLastLoggedIn;
        if (_cursor.isNull(_cursorIndexOfLastLoggedIn)) {
          _tmpLastLoggedIn = null;
        } else {
          _tmpLastLoggedIn = _cursor.getString(_cursorIndexOfLastLoggedIn);
        }
        final String _tmpDateModified;
        if (_cursor.isNull(_cursorIndexOfDateModified)) {
          _tmpDateModified = null;
        } else {
          _tmpDateModified = _cursor.getString(_cursorIndexOfDateModified);
        }
        final Integer _tmpIsDeleted;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmpIsDeleted = null;
        } else {
          // isDeleted comes back as an Integer, the same type bind wrote; a stored 0 gives Integer
          // 0, a real value, while a NULL gives null.
          _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        final String _tmpSignupDate;
        if (_cursor.isNull(_cursorIndexOfSignupDate)) {
          _tmpSignupDate = null;
        } else {
          _tmpSignupDate = _cursor.getString(_cursorIndexOfSignupDate);
        }
        final String _tmpRenewalDate;
        if (_cursor.isNull(_cursorIndexOfRenewalDate)) {
          _tmpRenewalDate = null;
        } else {
          _tmpRenewalDate = _cursor.getString(_cursorIndexOfRenewalDate);
        }
        final String _tmpSignupIp;
        if (_cursor.isNull(_cursorIndexOfSignupIp)) {
          _tmpSignupIp = null;
        } else {
          _tmpSignupIp = _cursor.getString(_cursorIndexOfSignupIp);
        }
        final String _tmpChargebeeCustomerId;
        if (_cursor.isNull(_cursorIndexOfChargebeeCustomerId)) {
          _tmpChargebeeCustomerId = null;
        } else {
          _tmpChargebeeCustomerId = _cursor.getString(_cursorIndexOfChargebeeCustomerId);
        }
        final String _tmpSubscriptionId;
        if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
          _tmpSubscriptionId = null;
        } else {
          _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
        }
        final String _tmpPaddleSubscriptionId;
        if (_cursor.isNull(_cursorIndexOfPaddleSubscriptionId)) {
          _tmpPaddleSubscriptionId = null;
        } else {
          _tmpPaddleSubscriptionId = _cursor.getString(_cursorIndexOfPaddleSubscriptionId);
        }
        final String _tmpPaddleCustomerId;
        if (_cursor.isNull(_cursorIndexOfPaddleCustomerId)) {
          _tmpPaddleCustomerId = null;
        } else {
          _tmpPaddleCustomerId = _cursor.getString(_cursorIndexOfPaddleCustomerId);
        }
        final String _tmpOldSubscriptionId;
        if (_cursor.isNull(_cursorIndexOfOldSubscriptionId)) {
          _tmpOldSubscriptionId = null;
        } else {
          _tmpOldSubscriptionId = _cursor.getString(_cursorIndexOfOldSubscriptionId);
        }
        final String _tmpSubscriptionStatus;
        if (_cursor.isNull(_cursorIndexOfSubscriptionStatus)) {
          _tmpSubscriptionStatus = null;
        } else {
          _tmpSubscriptionStatus = _cursor.getString(_cursorIndexOfSubscriptionStatus);
        }
        final String _tmpSubscriptionSite;
        if (_cursor.isNull(_cursorIndexOfSubscriptionSite)) {
          _tmpSubscriptionSite = null;
        } else {
          _tmpSubscriptionSite = _cursor.getString(_cursorIndexOfSubscriptionSite);
        }
        final String _tmpSubscriptionReferrer;
        if (_cursor.isNull(_cursorIndexOfSubscriptionReferrer)) {
          _tmpSubscriptionReferrer = null;
        } else {
          _tmpSubscriptionReferrer = _cursor.getString(_cursorIndexOfSubscriptionReferrer);
        }
        final String _tmpSubscriptionResponse;
        if (_cursor.isNull(_cursorIndexOfSubscriptionResponse)) {
          _tmpSubscriptionResponse = null;
        } else {
          _tmpSubscriptionResponse = _cursor.getString(_cursorIndexOfSubscriptionResponse);
        }
        final String _tmpWeatherZip;
        if (_cursor.isNull(_cursorIndexOfWeatherZip)) {
          _tmpWeatherZip = null;
        } else {
          _tmpWeatherZip = _cursor.getString(_cursorIndexOfWeatherZip);
        }
        final Integer _tmpParentUserId;
        if (_cursor.isNull(_cursorIndexOfParentUserId)) {
          _tmpParentUserId = null;
        } else {
          // parentUserId is found by name, so this picks the right column even if the table's own
          // column order differs from the INSERT list; only the constructor call below depends on
          // position.
          _tmpParentUserId = _cursor.getInt(_cursorIndexOfParentUserId);
        }
        final Integer _tmpDemoData;
        if (_cursor.isNull(_cursorIndexOfDemoData)) {
          _tmpDemoData = null;
        } else {
          _tmpDemoData = _cursor.getInt(_cursorIndexOfDemoData);
        }
        final String _tmpEmailSignature;
        if (_cursor.isNull(_cursorIndexOfEmailSignature)) {
          _tmpEmailSignature = null;
        } else {
          _tmpEmailSignature = _cursor.getString(_cursorIndexOfEmailSignature);
        }
        final String _tmpInternalNotes;
        if (_cursor.isNull(_cursorIndexOfInternalNotes)) {
          _tmpInternalNotes = null;
        } else {
          _tmpInternalNotes = _cursor.getString(_cursorIndexOfInternalNotes);
        }
        final Integer _tmpGlobalProject;
        if (_cursor.isNull(_cursorIndexOfGlobalProject)) {
          _tmpGlobalProject = null;
        } else {
          _tmpGlobalProject = _cursor.getInt(_cursorIndexOfGlobalProject);
        }
        // importId is read with getInt into an Integer, matching the bindLong that wrote it at
        // slot 53.
        final Integer _tmpImportId;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImportId = null;
        } else {
          _tmpImportId = _cursor.getInt(_cursorIndexOfImportId);
        }
        final Integer _tmpNotifySms;
        if (_cursor.isNull(_cursorIndexOfNotifySms)) {
          _tmpNotifySms = null;
        } else {
          _tmpNotifySms = _cursor.getInt(_cursorIndexOfNotifySms);
        }
        final Integer _tmpNotifyPush;
        if (_cursor.isNull(_cursorIndexOfNotifyPush)) {
          _tmpNotifyPush = null;
        } else {
          _tmpNotifyPush = _cursor.getInt(_cursorIndexOfNotifyPush);
        }
        final Integer _tmpNotifyEmail;
        if (_cursor.isNull(_cursorIndexOfNotifyEmail)) {
          _tmpNotifyEmail = null;
        } else {
          _tmpNotifyEmail = _cursor.getInt(_cursorIndexOfNotifyEmail);
        }
        final String _tmpEmpWage;
        if (_cursor.isNull(_cursorIndexOfEmpWage)) {
          _tmpEmpWage = null;
        } else {
          // empWage is returned as the exact stored text, so 25.50 stays the string 25.50.
          _tmpEmpWage = _cursor.getString(_cursorIndexOfEmpWage);
        }
        final Integer _tmpLastLoginOffset;
        if (_cursor.isNull(_cursorIndexOfLastLoginOffset)) {
          _tmpLastLoginOffset = null;
        } else {
          // lastLoginOffset is read with getInt, so a stored -300 comes back as Integer -300 with
          // its sign.
          _tmpLastLoginOffset = _cursor.getInt(_cursorIndexOfLastLoginOffset);
        }
        final Integer _tmpShowOnCalendar;
        if (_cursor.isNull(_cursorIndexOfShowOnCalendar)) {
          _tmpShowOnCalendar = null;
        } else {
          _tmpShowOnCalendar = _cursor.getInt(_cursorIndexOfShowOnCalendar);
        }
        final String _tmpDirColor;
        if (_cursor.isNull(_cursorIndexOfDirColor)) {
          _tmpDirColor = null;
        } else {
          _tmpDirColor = _cursor.getString(_cursorIndexOfDirColor);
        }
        final String _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getString(_cursorIndexOfSortOrder);
        }
        final String _tmpHireDate;
        if (_cursor.isNull(_cursorIndexOfHireDate)) {
          _tmpHireDate = null;
        } else {
          _tmpHireDate = _cursor.getString(_cursorIndexOfHireDate);
        }
        final String _tmpReleaseDate;
        if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
          _tmpReleaseDate = null;
        } else {
          _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
        }
        final String _tmpUserDob;
        if (_cursor.isNull(_cursorIndexOfUserDob)) {
          _tmpUserDob = null;
        } else {
          _tmpUserDob = _cursor.getString(_cursorIndexOfUserDob);
        }
        final String _tmpEmployeeId;
        if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
          _tmpEmployeeId = null;
        } else {
          _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        }
        final String _tmpNameOnCheck;
        if (_cursor.isNull(_cursorIndexOfNameOnCheck)) {
          _tmpNameOnCheck = null;
        } else {
          _tmpNameOnCheck = _cursor.getString(_cursorIndexOfNameOnCheck);
        }
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _tmpWebsite = null;
        } else {
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        // termId comes back as an Integer while openingBalance, read just after it, is text; each
        // read call matches the type its column was written with.
        final Integer _tmpTermId;
        if (_cursor.isNull(_cursorIndexOfTermId)) {
          _tmpTermId = null;
        } else {
          _tmpTermId = _cursor.getInt(_cursorIndexOfTermId);
        }
        final String _tmpOpeningBalance;
        if (_cursor.isNull(_cursorIndexOfOpeningBalance)) {
          _tmpOpeningBalance = null;
        } else {
          _tmpOpeningBalance = _cursor.getString(_cursorIndexOfOpeningBalance);
        }
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        final String _tmpBusinessId;
        if (_cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusinessId = null;
        } else {
          _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
        }
        final String _tmpTermKey;
        if (_cursor.isNull(_cursorIndexOfTermKey)) {
          _tmpTermKey = null;
        } else {
          _tmpTermKey = _cursor.getString(_cursorIndexOfTermKey);
        }
        final String _tmpSsnId;
        if (_cursor.isNull(_cursorIndexOfSsnId)) {
          _tmpSsnId = null;
        } else {
          _tmpSsnId = _cursor.getString(_cursorIndexOfSsnId);
        }
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          // latitude is returned as the stored text, with no conversion to a number on the way
          // out, so 40.7128 keeps every digit as written.
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        final String _tmpProjectSortorder;
        if (_cursor.isNull(_cursorIndexOfProjectSortorder)) {
          _tmpProjectSortorder = null;
        } else {
          _tmpProjectSortorder = _cursor.getString(_cursorIndexOfProjectSortorder);
        }
        final Integer _tmpWidgetUpdated;
        if (_cursor.isNull(_cursorIndexOfWidgetUpdated)) {
          _tmpWidgetUpdated = null;
        } else {
          _tmpWidgetUpdated = _cursor.getInt(_cursorIndexOfWidgetUpdated);
        }
        final Integer _tmpUpdateRelease;
        if (_cursor.isNull(_cursorIndexOfUpdateRelease)) {
          _tmpUpdateRelease = null;
        } else {
          _tmpUpdateRelease = _cursor.getInt(_cursorIndexOfUpdateRelease);
        }
        final Integer _tmpTemperatureScale;
        if (_cursor.isNull(_cursorIndexOfTemperatureScale)) {
          _tmpTemperatureScale = null;
        } else {
          _tmpTemperatureScale = _cursor.getInt(_cursorIndexOfTemperatureScale);
        }
        final String _tmpOpportunityName;
        if (_cursor.isNull(_cursorIndexOfOpportunityName)) {
          _tmpOpportunityName = null;
        } else {
          _tmpOpportunityName = _cursor.getString(_cursorIndexOfOpportunityName);
        }
        // leadProjectType is read as an Integer, while leadProjectTypeKey further down is read as
        // text; the two are separate columns and neither value is computed from the other.
        final Integer _tmpLeadProjectType;
        if (_cursor.isNull(_cursorIndexOfLeadProjectType)) {
          _tmpLeadProjectType = null;
        } else {
          _tmpLeadProjectType = _cursor.getInt(_cursorIndexOfLeadProjectType);
        }
        final Integer _tmpQuality;
        if (_cursor.isNull(_cursorIndexOfQuality)) {
          _tmpQuality = null;
        } else {
          _tmpQuality = _cursor.getInt(_cursorIndexOfQuality);
        }
        final String _tmpStreet1;
        if (_cursor.isNull(_cursorIndexOfStreet1)) {
          _tmpStreet1 = null;
        } else {
          _tmpStreet1 = _cursor.getString(_cursorIndexOfStreet1);
        }
        final String _tmpStreet2;
        if (_cursor.isNull(_cursorIndexOfStreet2)) {
          _tmpStreet2 = null;
        } else {
          _tmpStreet2 = _cursor.getString(_cursorIndexOfStreet2);
        }
        final String _tmpSalesCity;
        if (_cursor.isNull(_cursorIndexOfSalesCity)) {
          _tmpSalesCity = null;
        } else {
          _tmpSalesCity = _cursor.getString(_cursorIndexOfSalesCity);
        }
        final String _tmpSalesState;
        if (_cursor.isNull(_cursorIndexOfSalesState)) {
          _tmpSalesState = null;
        } else {
          _tmpSalesState = _cursor.getString(_cursorIndexOfSalesState);
        }
        final String _tmpSalesZip;
        if (_cursor.isNull(_cursorIndexOfSalesZip)) {
          _tmpSalesZip = null;
        } else {
          _tmpSalesZip = _cursor.getString(_cursorIndexOfSalesZip);
        }
        final String _tmpLeadValue;
        if (_cursor.isNull(_cursorIndexOfLeadValue)) {
          _tmpLeadValue = null;
        } else {
          _tmpLeadValue = _cursor.getString(_cursorIndexOfLeadValue);
        }
        final String _tmpEstimateSalesDate;
        if (_cursor.isNull(_cursorIndexOfEstimateSalesDate)) {
          _tmpEstimateSalesDate = null;
        } else {
          _tmpEstimateSalesDate = _cursor.getString(_cursorIndexOfEstimateSalesDate);
        }
        // stage is read with getInt; the text stageKey is read separately later, and the
        // constructor receives both.
        final Integer _tmpStage;
        if (_cursor.isNull(_cursorIndexOfStage)) {
          _tmpStage = null;
        } else {
          _tmpStage = _cursor.getInt(_cursorIndexOfStage);
        }
        final String _tmpSalesStatus;
        if (_cursor.isNull(_cursorIndexOfSalesStatus)) {
          _tmpSalesStatus = null;
        } else {
          _tmpSalesStatus = _cursor.getString(_cursorIndexOfSalesStatus);
        }
        final Integer _tmpReferralSource;
        if (_cursor.isNull(_cursorIndexOfReferralSource)) {
          _tmpReferralSource = null;
        } else {
          _tmpReferralSource = _cursor.getInt(_cursorIndexOfReferralSource);
        }
        final String _tmpAssignedProjects;
        if (_cursor.isNull(_cursorIndexOfAssignedProjects)) {
          _tmpAssignedProjects = null;
        } else {
          _tmpAssignedProjects = _cursor.getString(_cursorIndexOfAssignedProjects);
        }
        final Integer _tmpAssignedTo;
        if (_cursor.isNull(_cursorIndexOfAssignedTo)) {
          _tmpAssignedTo = null;
        } else {
          _tmpAssignedTo = _cursor.getInt(_cursorIndexOfAssignedTo);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpServices;
        if (_cursor.isNull(_cursorIndexOfServices)) {
          _tmpServices = null;
        } else {
          _tmpServices = _cursor.getString(_cursorIndexOfServices);
        }
        final Integer _tmpPopupStatus;
        if (_cursor.isNull(_cursorIndexOfPopupStatus)) {
          _tmpPopupStatus = null;
        } else {
          _tmpPopupStatus = _cursor.getInt(_cursorIndexOfPopupStatus);
        }
        // isUpdated is read as an Integer, matching bindLong on the insert side, so a stored 1
        // comes back as Integer 1.
        final Integer _tmpIsUpdated;
        if (_cursor.isNull(_cursorIndexOfIsUpdated)) {
          _tmpIsUpdated = null;
        } else {
          _tmpIsUpdated = _cursor.getInt(_cursorIndexOfIsUpdated);
        }
        final String _tmpUniqueName;
        if (_cursor.isNull(_cursorIndexOfUniqueName)) {
          _tmpUniqueName = null;
        } else {
          _tmpUniqueName = _cursor.getString(_cursorIndexOfUniqueName);
        }
        final String _tmpQbDate;
        if (_cursor.isNull(_cursorIndexOfQbDate)) {
          _tmpQbDate = null;
        } else {
          _tmpQbDate = _cursor.getString(_cursorIndexOfQbDate);
        }
        final Integer _tmpQuickbookUserId;
        if (_cursor.isNull(_cursorIndexOfQuickbookUserId)) {
          _tmpQuickbookUserId = null;
        } else {
          _tmpQuickbookUserId = _cursor.getInt(_cursorIndexOfQuickbookUserId);
        }
        final String _tmpQbcId;
        if (_cursor.isNull(_cursorIndexOfQbcId)) {
          _tmpQbcId = null;
        } else {
          _tmpQbcId = _cursor.getString(_cursorIndexOfQbcId);
        }
        final String _tmpTaxId;
        if (_cursor.isNull(_cursorIndexOfTaxId)) {
          _tmpTaxId = null;
        } else {
          _tmpTaxId = _cursor.getString(_cursorIndexOfTaxId);
        }
        final String _tmpEmergencyName;
        if (_cursor.isNull(_cursorIndexOfEmergencyName)) {
          _tmpEmergencyName = null;
        } else {
          _tmpEmergencyName = _cursor.getString(_cursorIndexOfEmergencyName);
        }
        final String _tmpEmergencyRelationship;
        if (_cursor.isNull(_cursorIndexOfEmergencyRelationship)) {
          _tmpEmergencyRelationship = null;
        } else {
          _tmpEmergencyRelationship = _cursor.getString(_cursorIndexOfEmergencyRelationship);
        }
        final String _tmpEmergencyPhone;
        if (_cursor.isNull(_cursorIndexOfEmergencyPhone)) {
          _tmpEmergencyPhone = null;
        } else {
          _tmpEmergencyPhone = _cursor.getString(_cursorIndexOfEmergencyPhone);
        }
        final String _tmpPhoneExt;
        if (_cursor.isNull(_cursorIndexOfPhoneExt)) {
          _tmpPhoneExt = null;
        } else {
          _tmpPhoneExt = _cursor.getString(_cursorIndexOfPhoneExt);
        }
        final String _tmpStageKey;
        if (_cursor.isNull(_cursorIndexOfStageKey)) {
          _tmpStageKey = null;
        } else {
          _tmpStageKey = _cursor.getString(_cursorIndexOfStageKey);
        }
        final String _tmpReferralSourceKey;
        if (_cursor.isNull(_cursorIndexOfReferralSourceKey)) {
          _tmpReferralSourceKey = null;
        } else {
          _tmpReferralSourceKey = _cursor.getString(_cursorIndexOfReferralSourceKey);
        }
        final String _tmpLeadProjectTypeKey;
        if (_cursor.isNull(_cursorIndexOfLeadProjectTypeKey)) {
          _tmpLeadProjectTypeKey = null;
        } else {
          _tmpLeadProjectTypeKey = _cursor.getString(_cursorIndexOfLeadProjectTypeKey);
        }
        final String _tmpPlanId;
        if (_cursor.isNull(_cursorIndexOfPlanId)) {
          _tmpPlanId = null;
        } else {
          _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
        }
        // showDashboardSummary is an Integer on both sides; a NULL stays null rather than becoming
        // 0.
        final Integer _tmpShowDashboardSummary;
        if (_cursor.isNull(_cursorIndexOfShowDashboardSummary)) {
          _tmpShowDashboardSummary = null;
        } else {
          _tmpShowDashboardSummary = _cursor.getInt(_cursorIndexOfShowDashboardSummary);
        }
        final String _tmpBillingRate;
        if (_cursor.isNull(_cursorIndexOfBillingRate)) {
          _tmpBillingRate = null;
        } else {
          _tmpBillingRate = _cursor.getString(_cursorIndexOfBillingRate);
        }
        final Integer _tmpHasRatedAndroid;
        if (_cursor.isNull(_cursorIndexOfHasRatedAndroid)) {
          _tmpHasRatedAndroid = null;
        } else {
          _tmpHasRatedAndroid = _cursor.getInt(_cursorIndexOfHasRatedAndroid);
        }
        final Integer _tmpHasRatedIos;
        if (_cursor.isNull(_cursorIndexOfHasRatedIos)) {
          _tmpHasRatedIos = null;
        } else {
          _tmpHasRatedIos = _cursor.getInt(_cursorIndexOfHasRatedIos);
        }
        final Integer _tmpRedirectToTimecard;
        if (_cursor.isNull(_cursorIndexOfRedirectToTimecard)) {
          _tmpRedirectToTimecard = null;
        } else {
          _tmpRedirectToTimecard = _cursor.getInt(_cursorIndexOfRedirectToTimecard);
        }
        final String _tmpCompanyDisplayName;
        if (_cursor.isNull(_cursorIndexOfCompanyDisplayName)) {
          _tmpCompanyDisplayName = null;
        } else {
          _tmpCompanyDisplayName = _cursor.getString(_cursorIndexOfCompanyDisplayName);
        }
        final String _tmpCalendarMode;
        if (_cursor.isNull(_cursorIndexOfCalendarMode)) {
          _tmpCalendarMode = null;
        } else {
          _tmpCalendarMode = _cursor.getString(_cursorIndexOfCalendarMode);
        }
        final String _tmpBurdenRate;
        if (_cursor.isNull(_cursorIndexOfBurdenRate)) {
          _tmpBurdenRate = null;
        } else {
          _tmpBurdenRate = _cursor.getString(_cursorIndexOfBurdenRate);
        }
        final String _tmpDashboardShortcuts;
        if (_cursor.isNull(_cursorIndexOfDashboardShortcuts)) {
          _tmpDashboardShortcuts = null;
        } else {
          _tmpDashboardShortcuts = _cursor.getString(_cursorIndexOfDashboardShortcuts);
        }
        final String _tmpPhoneListOption;
        if (_cursor.isNull(_cursorIndexOfPhoneListOption)) {
          _tmpPhoneListOption = null;
        } else {
          _tmpPhoneListOption = _cursor.getString(_cursorIndexOfPhoneListOption);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final String _tmpFileSortorder;
        if (_cursor.isNull(_cursorIndexOfFileSortorder)) {
          _tmpFileSortorder = null;
        } else {
          _tmpFileSortorder = _cursor.getString(_cursorIndexOfFileSortorder);
        }
        final String _tmpLastContacted;
        if (_cursor.isNull(_cursorIndexOfLastContacted)) {
          _tmpLastContacted = null;
        } else {
          _tmpLastContacted = _cursor.getString(_cursorIndexOfLastContacted);
        }
        final String _tmpEmergencyRelationshipBackup;
        if (_cursor.isNull(_cursorIndexOfEmergencyRelationshipBackup)) {
          _tmpEmergencyRelationshipBackup = null;
        } else {
          _tmpEmergencyRelationshipBackup = _cursor.getString(_cursorIndexOfEmergencyRelationshipBackup);
        }
        final String _tmpEmergencyRelationshipKey;
        if (_cursor.isNull(_cursorIndexOfEmergencyRelationshipKey)) {
          _tmpEmergencyRelationshipKey = null;
        } else {
          _tmpEmergencyRelationshipKey = _cursor.getString(_cursorIndexOfEmergencyRelationshipKey);
        }
        // emergencyRelationshipId is read as an Integer, after the two text columns
        // emergencyRelationshipBackup and emergencyRelationshipKey; all three come from their own
        // columns by name.
        final Integer _tmpEmergencyRelationshipId;
        if (_cursor.isNull(_cursorIndexOfEmergencyRelationshipId)) {
          _tmpEmergencyRelationshipId = null;
        } else {
          _tmpEmergencyRelationshipId = _cursor.getInt(_cursorIndexOfEmergencyRelationshipId);
        }
        final Integer _tmpNotifyProjectMessagePush;
        if (_cursor.isNull(_cursorIndexOfNotifyProjectMessagePush)) {
          _tmpNotifyProjectMessagePush = null;
        } else {
          _tmpNotifyProjectMessagePush = _cursor.getInt(_cursorIndexOfNotifyProjectMessagePush);
        }
        final Integer _tmpNotifyCompanyChatPush;
        if (_cursor.isNull(_cursorIndexOfNotifyCompanyChatPush)) {
          _tmpNotifyCompanyChatPush = null;
        } else {
          _tmpNotifyCompanyChatPush = _cursor.getInt(_cursorIndexOfNotifyCompanyChatPush);
        }
        final String _tmpNotifyMessagePeriod;
        if (_cursor.isNull(_cursorIndexOfNotifyMessagePeriod)) {
          _tmpNotifyMessagePeriod = null;
        } else {
          _tmpNotifyMessagePeriod = _cursor.getString(_cursorIndexOfNotifyMessagePeriod);
        }
        final Integer _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          // rating reads back as an Integer; a stored 0 is kept as 0, because only isNull decides
          // when null is returned.
          _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        }
        final Integer _tmpIsFavorite;
        if (_cursor.isNull(_cursorIndexOfIsFavorite)) {
          _tmpIsFavorite = null;
        } else {
          _tmpIsFavorite = _cursor.getInt(_cursorIndexOfIsFavorite);
        }
        final String _tmpGroups;
        if (_cursor.isNull(_cursorIndexOfGroups)) {
          _tmpGroups = null;
        } else {
          _tmpGroups = _cursor.getString(_cursorIndexOfGroups);
        }
        final Integer _tmpHasUpdatedDashboardWidgets;
        if (_cursor.isNull(_cursorIndexOfHasUpdatedDashboardWidgets)) {
          _tmpHasUpdatedDashboardWidgets = null;
        } else {
          _tmpHasUpdatedDashboardWidgets = _cursor.getInt(_cursorIndexOfHasUpdatedDashboardWidgets);
        }
        final String _tmpDrivingLicense;
        if (_cursor.isNull(_cursorIndexOfDrivingLicense)) {
          _tmpDrivingLicense = null;
        } else {
          _tmpDrivingLicense = _cursor.getString(_cursorIndexOfDrivingLicense);
        }
        final String _tmpTimecardView;
        if (_cursor.isNull(_cursorIndexOfTimecardView)) {
          _tmpTimecardView = null;
        } else {
          _tmpTimecardView = _cursor.getString(_cursorIndexOfTimecardView);
        }
        final Integer _tmpShowInCrewSchedule;
        if (_cursor.isNull(_cursorIndexOfShowInCrewSchedule)) {
          _tmpShowInCrewSchedule = null;
        } else {
          _tmpShowInCrewSchedule = _cursor.getInt(_cursorIndexOfShowInCrewSchedule);
        }
        final Integer _tmpReferAppToOthers;
        if (_cursor.isNull(_cursorIndexOfReferAppToOthers)) {
          _tmpReferAppToOthers = null;
        } else {
          _tmpReferAppToOthers = _cursor.getInt(_cursorIndexOfReferAppToOthers);
        }
        final String _tmpPdfTemplateColor;
        if (_cursor.isNull(_cursorIndexOfPdfTemplateColor)) {
          _tmpPdfTemplateColor = null;
        } else {
          _tmpPdfTemplateColor = _cursor.getString(_cursorIndexOfPdfTemplateColor);
        }
        final String _tmpDailylogView;
        if (_cursor.isNull(_cursorIndexOfDailylogView)) {
          _tmpDailylogView = null;
        } else {
          _tmpDailylogView = _cursor.getString(_cursorIndexOfDailylogView);
        }
        final Integer _tmpToolbarPopup;
        if (_cursor.isNull(_cursorIndexOfToolbarPopup)) {
          _tmpToolbarPopup = null;
        } else {
          _tmpToolbarPopup = _cursor.getInt(_cursorIndexOfToolbarPopup);
        }
        final String _tmpCustomerOwner;
        if (_cursor.isNull(_cursorIndexOfCustomerOwner)) {
          _tmpCustomerOwner = null;
        } else {
          _tmpCustomerOwner = _cursor.getString(_cursorIndexOfCustomerOwner);
        }
        final String _tmpDefaultTerms;
        if (_cursor.isNull(_cursorIndexOfDefaultTerms)) {
          _tmpDefaultTerms = null;
        } else {
          _tmpDefaultTerms = _cursor.getString(_cursorIndexOfDefaultTerms);
        }
        final String _tmpZohoCustomerId;
        if (_cursor.isNull(_cursorIndexOfZohoCustomerId)) {
          _tmpZohoCustomerId = null;
        } else {
          _tmpZohoCustomerId = _cursor.getString(_cursorIndexOfZohoCustomerId);
        }
        final Integer _tmpBilledTo;
        if (_cursor.isNull(_cursorIndexOfBilledTo)) {
          _tmpBilledTo = null;
        } else {
          _tmpBilledTo = _cursor.getInt(_cursorIndexOfBilledTo);
        }
        final Integer _tmpBilledToContact;
        if (_cursor.isNull(_cursorIndexOfBilledToContact)) {
          _tmpBilledToContact = null;
        } else {
          _tmpBilledToContact = _cursor.getInt(_cursorIndexOfBilledToContact);
        }
        final Integer _tmpTpar;
        if (_cursor.isNull(_cursorIndexOfTpar)) {
          _tmpTpar = null;
        } else {
          _tmpTpar = _cursor.getInt(_cursorIndexOfTpar);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpLeadType;
        if (_cursor.isNull(_cursorIndexOfLeadType)) {
          _tmpLeadType = null;
        } else {
          _tmpLeadType = _cursor.getString(_cursorIndexOfLeadType);
        }
        final String _tmpLeadTypeId;
        if (_cursor.isNull(_cursorIndexOfLeadTypeId)) {
          _tmpLeadTypeId = null;
        } else {
          _tmpLeadTypeId = _cursor.getString(_cursorIndexOfLeadTypeId);
        }
        final String _tmpProjectSelection;
        if (_cursor.isNull(_cursorIndexOfProjectSelection)) {
          _tmpProjectSelection = null;
        } else {
          _tmpProjectSelection = _cursor.getString(_cursorIndexOfProjectSelection);
        }
        final Integer _tmpNotifyIndividualMessagePush;
        if (_cursor.isNull(_cursorIndexOfNotifyIndividualMessagePush)) {
          _tmpNotifyIndividualMessagePush = null;
        } else {
          _tmpNotifyIndividualMessagePush = _cursor.getInt(_cursorIndexOfNotifyIndividualMessagePush);
        }
        final Integer _tmpNotifyClientMessagePush;
        if (_cursor.isNull(_cursorIndexOfNotifyClientMessagePush)) {
          _tmpNotifyClientMessagePush = null;
        } else {
          _tmpNotifyClientMessagePush = _cursor.getInt(_cursorIndexOfNotifyClientMessagePush);
        }
        final String _tmpSsnIdBackup;
        if (_cursor.isNull(_cursorIndexOfSsnIdBackup)) {
          _tmpSsnIdBackup = null;
        } else {
          _tmpSsnIdBackup = _cursor.getString(_cursorIndexOfSsnIdBackup);
        }
        final Integer _tmpIndividualChat;
        if (_cursor.isNull(_cursorIndexOfIndividualChat)) {
          _tmpIndividualChat = null;
        } else {
          // The four chat flags from here to clientChat are read in the same order they were bound
          // and passed to the constructor in that order too; a swap in any one of the three places
          // would silently move values between fields.
          _tmpIndividualChat = _cursor.getInt(_cursorIndexOfIndividualChat);
        }
        final Integer _tmpTeamChat;
        if (_cursor.isNull(_cursorIndexOfTeamChat)) {
          _tmpTeamChat = null;
        } else {
          _tmpTeamChat = _cursor.getInt(_cursorIndexOfTeamChat);
        }
        final Integer _tmpProjectChat;
        if (_cursor.isNull(_cursorIndexOfProjectChat)) {
          _tmpProjectChat = null;
        } else {
          _tmpProjectChat = _cursor.getInt(_cursorIndexOfProjectChat);
        }
        final Integer _tmpClientChat;
        if (_cursor.isNull(_cursorIndexOfClientChat)) {
          _tmpClientChat = null;
        } else {
          _tmpClientChat = _cursor.getInt(_cursorIndexOfClientChat);
        }
        final String _tmpFirstLoginFrom;
        if (_cursor.isNull(_cursorIndexOfFirstLoginFrom)) {
          _tmpFirstLoginFrom = null;
        } else {
          _tmpFirstLoginFrom = _cursor.getString(_cursorIndexOfFirstLoginFrom);
        }
        final String _tmpDashboardWidgetOrder;
        if (_cursor.isNull(_cursorIndexOfDashboardWidgetOrder)) {
          _tmpDashboardWidgetOrder = null;
        } else {
          _tmpDashboardWidgetOrder = _cursor.getString(_cursorIndexOfDashboardWidgetOrder);
        }
        final Integer _tmpEnableDefaultCostCode;
        if (_cursor.isNull(_cursorIndexOfEnableDefaultCostCode)) {
          _tmpEnableDefaultCostCode = null;
        } else {
          _tmpEnableDefaultCostCode = _cursor.getInt(_cursorIndexOfEnableDefaultCostCode);
        }
        // costCodeId comes back as an Integer; costCodeName and costCodeCsiCode are read
        // separately as text later, so nothing here keeps them consistent with each other.
        final Integer _tmpCostCodeId;
        if (_cursor.isNull(_cursorIndexOfCostCodeId)) {
          _tmpCostCodeId = null;
        } else {
          _tmpCostCodeId = _cursor.getInt(_cursorIndexOfCostCodeId);
        }
        final Integer _tmpEnableDisablePopup;
        if (_cursor.isNull(_cursorIndexOfEnableDisablePopup)) {
          _tmpEnableDisablePopup = null;
        } else {
          _tmpEnableDisablePopup = _cursor.getInt(_cursorIndexOfEnableDisablePopup);
        }
        final String _tmpDefaultExpenseAccount;
        if (_cursor.isNull(_cursorIndexOfDefaultExpenseAccount)) {
          _tmpDefaultExpenseAccount = null;
        } else {
          _tmpDefaultExpenseAccount = _cursor.getString(_cursorIndexOfDefaultExpenseAccount);
        }
        final Integer _tmpIsTaxableExempt;
        if (_cursor.isNull(_cursorIndexOfIsTaxableExempt)) {
          _tmpIsTaxableExempt = null;
        } else {
          _tmpIsTaxableExempt = _cursor.getInt(_cursorIndexOfIsTaxableExempt);
        }
        final Integer _tmpEnableAssociatedProjects;
        if (_cursor.isNull(_cursorIndexOfEnableAssociatedProjects)) {
          _tmpEnableAssociatedProjects = null;
        } else {
          _tmpEnableAssociatedProjects = _cursor.getInt(_cursorIndexOfEnableAssociatedProjects);
        }
        final String _tmpPdfTemplateTextColor;
        if (_cursor.isNull(_cursorIndexOfPdfTemplateTextColor)) {
          _tmpPdfTemplateTextColor = null;
        } else {
          _tmpPdfTemplateTextColor = _cursor.getString(_cursorIndexOfPdfTemplateTextColor);
        }
        // timezoneId is read as an Integer, while the timezone text columns are read with
        // getString further down.
        final Integer _tmpTimezoneId;
        if (_cursor.isNull(_cursorIndexOfTimezoneId)) {
          _tmpTimezoneId = null;
        } else {
          _tmpTimezoneId = _cursor.getInt(_cursorIndexOfTimezoneId);
        }
        final Integer _tmpCustomerTaxId;
        if (_cursor.isNull(_cursorIndexOfCustomerTaxId)) {
          _tmpCustomerTaxId = null;
        } else {
          _tmpCustomerTaxId = _cursor.getInt(_cursorIndexOfCustomerTaxId);
        }
        final Integer _tmpIsVendor1099;
        if (_cursor.isNull(_cursorIndexOfIsVendor1099)) {
          _tmpIsVendor1099 = null;
        } else {
          // isVendor1099 is an Integer on both sides, read with getInt just as bind wrote it with
          // bindLong.
          _tmpIsVendor1099 = _cursor.getInt(_cursorIndexOfIsVendor1099);
        }
        final String _tmpLeadBestTimeToContact;
        if (_cursor.isNull(_cursorIndexOfLeadBestTimeToContact)) {
          _tmpLeadBestTimeToContact = null;
        } else {
          _tmpLeadBestTimeToContact = _cursor.getString(_cursorIndexOfLeadBestTimeToContact);
        }
        final String _tmpLeadPreferredContact;
        if (_cursor.isNull(_cursorIndexOfLeadPreferredContact)) {
          _tmpLeadPreferredContact = null;
        } else {
          _tmpLeadPreferredContact = _cursor.getString(_cursorIndexOfLeadPreferredContact);
        }
        final Integer _tmpTmpPasswordEncrypt;
        if (_cursor.isNull(_cursorIndexOfTmpPasswordEncrypt)) {
          _tmpTmpPasswordEncrypt = null;
        } else {
          _tmpTmpPasswordEncrypt = _cursor.getInt(_cursorIndexOfTmpPasswordEncrypt);
        }
        final String _tmpVerificationCode;
        if (_cursor.isNull(_cursorIndexOfVerificationCode)) {
          _tmpVerificationCode = null;
        } else {
          _tmpVerificationCode = _cursor.getString(_cursorIndexOfVerificationCode);
        }
        final String _tmpCodeExpired;
        if (_cursor.isNull(_cursorIndexOfCodeExpired)) {
          _tmpCodeExpired = null;
        } else {
          _tmpCodeExpired = _cursor.getString(_cursorIndexOfCodeExpired);
        }
        final String _tmpLastChangePassword;
        if (_cursor.isNull(_cursorIndexOfLastChangePassword)) {
          _tmpLastChangePassword = null;
        } else {
          _tmpLastChangePassword = _cursor.getString(_cursorIndexOfLastChangePassword);
        }
        final Integer _tmpLogin2fa;
        if (_cursor.isNull(_cursorIndexOfLogin2fa)) {
          _tmpLogin2fa = null;
        } else {
          _tmpLogin2fa = _cursor.getInt(_cursorIndexOfLogin2fa);
        }
        // loginAttempt is read with getInt, so a stored 3 returns as Integer 3.
        final Integer _tmpLoginAttempt;
        if (_cursor.isNull(_cursorIndexOfLoginAttempt)) {
          _tmpLoginAttempt = null;
        } else {
          _tmpLoginAttempt = _cursor.getInt(_cursorIndexOfLoginAttempt);
        }
        final Integer _tmpIsEmailSent;
        if (_cursor.isNull(_cursorIndexOfIsEmailSent)) {
          _tmpIsEmailSent = null;
        } else {
          _tmpIsEmailSent = _cursor.getInt(_cursorIndexOfIsEmailSent);
        }
        final Integer _tmpIsAdminEmailSent;
        if (_cursor.isNull(_cursorIndexOfIsAdminEmailSent)) {
          _tmpIsAdminEmailSent = null;
        } else {
          _tmpIsAdminEmailSent = _cursor.getInt(_cursorIndexOfIsAdminEmailSent);
        }
        final Integer _tmpAddThumbtack;
        if (_cursor.isNull(_cursorIndexOfAddThumbtack)) {
          _tmpAddThumbtack = null;
        } else {
          _tmpAddThumbtack = _cursor.getInt(_cursorIndexOfAddThumbtack);
        }
        final String _tmpThumbtackBusinessId;
        if (_cursor.isNull(_cursorIndexOfThumbtackBusinessId)) {
          _tmpThumbtackBusinessId = null;
        } else {
          _tmpThumbtackBusinessId = _cursor.getString(_cursorIndexOfThumbtackBusinessId);
        }
        // isConverted is read as an Integer like the other numeric is-prefixed flags.
        final Integer _tmpIsConverted;
        if (_cursor.isNull(_cursorIndexOfIsConverted)) {
          _tmpIsConverted = null;
        } else {
          _tmpIsConverted = _cursor.getInt(_cursorIndexOfIsConverted);
        }
        final Integer _tmpOrigin;
        if (_cursor.isNull(_cursorIndexOfOrigin)) {
          _tmpOrigin = null;
        } else {
          _tmpOrigin = _cursor.getInt(_cursorIndexOfOrigin);
        }
        final String _tmpZohoLeadRefId;
        if (_cursor.isNull(_cursorIndexOfZohoLeadRefId)) {
          _tmpZohoLeadRefId = null;
        } else {
          _tmpZohoLeadRefId = _cursor.getString(_cursorIndexOfZohoLeadRefId);
        }
        final String _tmpPaddleAccountStatus;
        if (_cursor.isNull(_cursorIndexOfPaddleAccountStatus)) {
          _tmpPaddleAccountStatus = null;
        } else {
          _tmpPaddleAccountStatus = _cursor.getString(_cursorIndexOfPaddleAccountStatus);
        }
        // deleteAll is an Integer, read with getInt to match the bindLong that wrote it at slot
        // 187.
        final Integer _tmpDeleteAll;
        if (_cursor.isNull(_cursorIndexOfDeleteAll)) {
          _tmpDeleteAll = null;
        } else {
          _tmpDeleteAll = _cursor.getInt(_cursorIndexOfDeleteAll);
        }
        final String _tmpPhone2;
        if (_cursor.isNull(_cursorIndexOfPhone2)) {
          _tmpPhone2 = null;
        } else {
          _tmpPhone2 = _cursor.getString(_cursorIndexOfPhone2);
        }
        final String _tmpPhoneExt2;
        if (_cursor.isNull(_cursorIndexOfPhoneExt2)) {
          _tmpPhoneExt2 = null;
        } else {
          _tmpPhoneExt2 = _cursor.getString(_cursorIndexOfPhoneExt2);
        }
        final Integer _tmpIsViewableProjects;
        if (_cursor.isNull(_cursorIndexOfIsViewableProjects)) {
          _tmpIsViewableProjects = null;
        } else {
          _tmpIsViewableProjects = _cursor.getInt(_cursorIndexOfIsViewableProjects);
        }
        final String _tmpCostCodeName;
        if (_cursor.isNull(_cursorIndexOfCostCodeName)) {
          _tmpCostCodeName = null;
        } else {
          _tmpCostCodeName = _cursor.getString(_cursorIndexOfCostCodeName);
        }
        final String _tmpCostCodeCsiCode;
        if (_cursor.isNull(_cursorIndexOfCostCodeCsiCode)) {
          _tmpCostCodeCsiCode = null;
        } else {
          _tmpCostCodeCsiCode = _cursor.getString(_cursorIndexOfCostCodeCsiCode);
        }
        final String _tmpGroupName;
        if (_cursor.isNull(_cursorIndexOfGroupName)) {
          _tmpGroupName = null;
        } else {
          _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        }
        final String _tmpDemoMode;
        if (_cursor.isNull(_cursorIndexOfDemoMode)) {
          _tmpDemoMode = null;
        } else {
          _tmpDemoMode = _cursor.getString(_cursorIndexOfDemoMode);
        }
        final Integer _tmpOriginalCompanyId;
        if (_cursor.isNull(_cursorIndexOfOriginalCompanyId)) {
          _tmpOriginalCompanyId = null;
        } else {
          // The original* columns are read separately from companyId, roleId, userId and
          // isUpdated; each keeps its own value, and neither fills in for the other when one is
          // null.
          _tmpOriginalCompanyId = _cursor.getInt(_cursorIndexOfOriginalCompanyId);
        }
        final Integer _tmpOriginalRoleId;
        if (_cursor.isNull(_cursorIndexOfOriginalRoleId)) {
          _tmpOriginalRoleId = null;
        } else {
          _tmpOriginalRoleId = _cursor.getInt(_cursorIndexOfOriginalRoleId);
        }
        final Integer _tmpOriginalUserId;
        if (_cursor.isNull(_cursorIndexOfOriginalUserId)) {
          _tmpOriginalUserId = null;
        } else {
          _tmpOriginalUserId = _cursor.getInt(_cursorIndexOfOriginalUserId);
        }
        final Integer _tmpOriginalIsUpdated;
        if (_cursor.isNull(_cursorIndexOfOriginalIsUpdated)) {
          _tmpOriginalIsUpdated = null;
        } else {
          _tmpOriginalIsUpdated = _cursor.getInt(_cursorIndexOfOriginalIsUpdated);
        }
        final String _tmpAdminUsername;
        if (_cursor.isNull(_cursorIndexOfAdminUsername)) {
          _tmpAdminUsername = null;
        } else {
          _tmpAdminUsername = _cursor.getString(_cursorIndexOfAdminUsername);
        }
        // primaryUserId is read as an Integer, while isPrimaryUser just below is read as text.
        final Integer _tmpPrimaryUserId;
        if (_cursor.isNull(_cursorIndexOfPrimaryUserId)) {
          _tmpPrimaryUserId = null;
        } else {
          _tmpPrimaryUserId = _cursor.getInt(_cursorIndexOfPrimaryUserId);
        }
        final String _tmpIsPrimaryUser;
        if (_cursor.isNull(_cursorIndexOfIsPrimaryUser)) {
          _tmpIsPrimaryUser = null;
        } else {
          // isPrimaryUser is read with getString, matching the bindString used for slot 201; a
          // stored 1 arrives as the String "1".
          _tmpIsPrimaryUser = _cursor.getString(_cursorIndexOfIsPrimaryUser);
        }
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        final String _tmpViewInTimecard;
        if (_cursor.isNull(_cursorIndexOfViewInTimecard)) {
          _tmpViewInTimecard = null;
        } else {
          _tmpViewInTimecard = _cursor.getString(_cursorIndexOfViewInTimecard);
        }
        final String _tmpTimezoneFullText;
        if (_cursor.isNull(_cursorIndexOfTimezoneFullText)) {
          _tmpTimezoneFullText = null;
        } else {
          _tmpTimezoneFullText = _cursor.getString(_cursorIndexOfTimezoneFullText);
        }
        final String _tmpTimezoneUserOffset;
        if (_cursor.isNull(_cursorIndexOfTimezoneUserOffset)) {
          _tmpTimezoneUserOffset = null;
        } else {
          _tmpTimezoneUserOffset = _cursor.getString(_cursorIndexOfTimezoneUserOffset);
        }
        final String _tmpTimezoneUtcTzId;
        if (_cursor.isNull(_cursorIndexOfTimezoneUtcTzId)) {
          _tmpTimezoneUtcTzId = null;
        } else {
          _tmpTimezoneUtcTzId = _cursor.getString(_cursorIndexOfTimezoneUtcTzId);
        }
        final String _tmpAccessGroupId;
        if (_cursor.isNull(_cursorIndexOfAccessGroupId)) {
          _tmpAccessGroupId = null;
        } else {
          _tmpAccessGroupId = _cursor.getString(_cursorIndexOfAccessGroupId);
        }
        final String _tmpAdminEmail;
        if (_cursor.isNull(_cursorIndexOfAdminEmail)) {
          _tmpAdminEmail = null;
        } else {
          _tmpAdminEmail = _cursor.getString(_cursorIndexOfAdminEmail);
        }
        final String _tmpAdminCalendarMode;
        if (_cursor.isNull(_cursorIndexOfAdminCalendarMode)) {
          _tmpAdminCalendarMode = null;
        } else {
          _tmpAdminCalendarMode = _cursor.getString(_cursorIndexOfAdminCalendarMode);
        }
        final String _tmpAdminDashboardWidgetOrder;
        if (_cursor.isNull(_cursorIndexOfAdminDashboardWidgetOrder)) {
          _tmpAdminDashboardWidgetOrder = null;
        } else {
          _tmpAdminDashboardWidgetOrder = _cursor.getString(_cursorIndexOfAdminDashboardWidgetOrder);
        }
        // groupId is read as an Integer, separate from the text columns groups and groupName read
        // earlier.
        final Integer _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        }
        final String _tmpGlobalProjectCustomerId;
        if (_cursor.isNull(_cursorIndexOfGlobalProjectCustomerId)) {
          _tmpGlobalProjectCustomerId = null;
        } else {
          _tmpGlobalProjectCustomerId = _cursor.getString(_cursorIndexOfGlobalProjectCustomerId);
        }
        final String _tmpGlobalProjectCustomerName;
        if (_cursor.isNull(_cursorIndexOfGlobalProjectCustomerName)) {
          _tmpGlobalProjectCustomerName = null;
        } else {
          _tmpGlobalProjectCustomerName = _cursor.getString(_cursorIndexOfGlobalProjectCustomerName);
        }
        final String _tmpIsExpire;
        if (_cursor.isNull(_cursorIndexOfIsExpire)) {
          _tmpIsExpire = null;
        } else {
          // isExpire and isMainAdminUser are read as text too, mirroring bindString at slots 214
          // and 215.
          _tmpIsExpire = _cursor.getString(_cursorIndexOfIsExpire);
        }
        final String _tmpIsMainAdminUser;
        if (_cursor.isNull(_cursorIndexOfIsMainAdminUser)) {
          _tmpIsMainAdminUser = null;
        } else {
          _tmpIsMainAdminUser = _cursor.getString(_cursorIndexOfIsMainAdminUser);
        }
        final String _tmpSubscriptionFlag;
        if (_cursor.isNull(_cursorIndexOfSubscriptionFlag)) {
          _tmpSubscriptionFlag = null;
        } else {
          _tmpSubscriptionFlag = _cursor.getString(_cursorIndexOfSubscriptionFlag);
        }
        final String _tmpRoleParentId;
        if (_cursor.isNull(_cursorIndexOfRoleParentId)) {
          _tmpRoleParentId = null;
        } else {
          _tmpRoleParentId = _cursor.getString(_cursorIndexOfRoleParentId);
        }
        final String _tmpAllowDeleteModuleItems;
        if (_cursor.isNull(_cursorIndexOfAllowDeleteModuleItems)) {
          _tmpAllowDeleteModuleItems = null;
        } else {
          _tmpAllowDeleteModuleItems = _cursor.getString(_cursorIndexOfAllowDeleteModuleItems);
        }
        final String _tmpAllowUpdateOtherEmpTimecards;
        if (_cursor.isNull(_cursorIndexOfAllowUpdateOtherEmpTimecards)) {
          _tmpAllowUpdateOtherEmpTimecards = null;
        } else {
          _tmpAllowUpdateOtherEmpTimecards = _cursor.getString(_cursorIndexOfAllowUpdateOtherEmpTimecards);
        }
        final String _tmpPopupScheduleTraining;
        if (_cursor.isNull(_cursorIndexOfPopupScheduleTraining)) {
          _tmpPopupScheduleTraining = null;
        } else {
          _tmpPopupScheduleTraining = _cursor.getString(_cursorIndexOfPopupScheduleTraining);
        }
        final String _tmpPopupReleaseNotes;
        if (_cursor.isNull(_cursorIndexOfPopupReleaseNotes)) {
          _tmpPopupReleaseNotes = null;
        } else {
          _tmpPopupReleaseNotes = _cursor.getString(_cursorIndexOfPopupReleaseNotes);
        }
        final String _tmpPopupUpcomingChanges;
        if (_cursor.isNull(_cursorIndexOfPopupUpcomingChanges)) {
          _tmpPopupUpcomingChanges = null;
        } else {
          _tmpPopupUpcomingChanges = _cursor.getString(_cursorIndexOfPopupUpcomingChanges);
        }
        final String _tmpDefaultVehicleName;
        if (_cursor.isNull(_cursorIndexOfDefaultVehicleName)) {
          _tmpDefaultVehicleName = null;
        } else {
          _tmpDefaultVehicleName = _cursor.getString(_cursorIndexOfDefaultVehicleName);
        }
        final String _tmpUserSubscription;
        if (_cursor.isNull(_cursorIndexOfUserSubscription)) {
          _tmpUserSubscription = null;
        } else {
          _tmpUserSubscription = _cursor.getString(_cursorIndexOfUserSubscription);
        }
        final String _tmpIntroPopup;
        if (_cursor.isNull(_cursorIndexOfIntroPopup)) {
          _tmpIntroPopup = null;
        } else {
          _tmpIntroPopup = _cursor.getString(_cursorIndexOfIntroPopup);
        }
        final String _tmpImagePopup;
        if (_cursor.isNull(_cursorIndexOfImagePopup)) {
          _tmpImagePopup = null;
        } else {
          _tmpImagePopup = _cursor.getString(_cursorIndexOfImagePopup);
        }
        final String _tmpLastUserLogin;
        if (_cursor.isNull(_cursorIndexOfLastUserLogin)) {
          _tmpLastUserLogin = null;
        } else {
          _tmpLastUserLogin = _cursor.getString(_cursorIndexOfLastUserLogin);
        }
        // needCopyDemoData is the last Integer read; demoModeMessage after it is the last text
        // column.
        final Integer _tmpNeedCopyDemoData;
        if (_cursor.isNull(_cursorIndexOfNeedCopyDemoData)) {
          _tmpNeedCopyDemoData = null;
        } else {
          _tmpNeedCopyDemoData = _cursor.getInt(_cursorIndexOfNeedCopyDemoData);
        }
        final String _tmpDemoModeMessage;
        if (_cursor.isNull(_cursorIndexOfDemoModeMessage)) {
          _tmpDemoModeMessage = null;
        } else {
          // demoModeMessage is the last column read, and its value becomes the constructor's final
          // argument.
          _tmpDemoModeMessage = _cursor.getString(_cursorIndexOfDemoModeMessage);
        }
        // Arguments follow the UserData constructor order.
        _result = new UserData(_tmpUId,_tmpUserId,_tmpType,_tmpFirstName,_tmpLastName,_tmpCompanyId,_tmpCompanyName,_tmpEmail,_tmpUrl,_tmpUsername,_tmpAppAccess,_tmpRoleId,_tmpTitle,_tmpPhone,_tmpFax,_tmpCell,_tmpAddress1,_tmpAddress2,_tmpCity,_tmpState,_tmpZip,_tmpMiscService,_tmpAccessCode,_tmpReferedBy,_tmpAccessUsers,_tmpAddedBy,_tmpNotes,_tmpImage,_tmpPaidAmount,_tmpDefaultVehicle,_tmpDateAdded,_tmpLastLoggedIn,_tmpDateModified,_tmpIsDeleted,_tmpSignupDate,_tmpRenewalDate,_tmpSignupIp,_tmpChargebeeCustomerId,_tmpSubscriptionId,_tmpPaddleSubscriptionId,_tmpPaddleCustomerId,_tmpOldSubscriptionId,_tmpSubscriptionStatus,_tmpSubscriptionSite,_tmpSubscriptionReferrer,_tmpSubscriptionResponse,_tmpWeatherZip,_tmpParentUserId,_tmpDemoData,_tmpEmailSignature,_tmpInternalNotes,_tmpGlobalProject,_tmpImportId,_tmpNotifySms,_tmpNotifyPush,_tmpNotifyEmail,_tmpEmpWage,_tmpLastLoginOffset,_tmpShowOnCalendar,_tmpDirColor,_tmpSortOrder,_tmpHireDate,_tmpReleaseDate,_tmpUserDob,_tmpEmployeeId,_tmpNameOnCheck,_tmpWebsite,_tmpTermId,_tmpOpeningBalance,_tmpAccount,_tmpBusinessId,_tmpTermKey,_tmpSsnId,_tmpLatitude,_tmpLongitude,_tmpProjectSortorder,_tmpWidgetUpdated,_tmpUpdateRelease,_tmpTemperatureScale,_tmpOpportunityName,_tmpLeadProjectType,_tmpQuality,_tmpStreet1,_tmpStreet2,_tmpSalesCity,_tmpSalesState,_tmpSalesZip,_tmpLeadValue,_tmpEstimateSalesDate,_tmpStage,_tmpSalesStatus,_tmpReferralSource,_tmpAssignedProjects,_tmpAssignedTo,_tmpDisplayName,_tmpServices,_tmpPopupStatus,_tmpIsUpdated,_tmpUniqueName,_tmpQbDate,_tmpQuickbookUserId,_tmpQbcId,_tmpTaxId,_tmpEmergencyName,_tmpEmergencyRelationship,_tmpEmergencyPhone,_tmpPhoneExt,_tmpStageKey,_tmpReferralSourceKey,_tmpLeadProjectTypeKey,_tmpPlanId,_tmpShowDashboardSummary,_tmpBillingRate,_tmpHasRatedAndroid,_tmpHasRatedIos,_tmpRedirectToTimecard,_tmpCompanyDisplayName,_tmpCalendarMode,_tmpBurdenRate,_tmpDashboardShortcuts,_tmpPhoneListOption,_tmpTags,_tmpFileSortorder,_tmpLastContacted,_tmpEmergencyRelationshipBackup,_tmpEmergencyRelationshipKey,_tmpEmergencyRelationshipId,_tmpNotifyProjectMessagePush,_tmpNotifyCompanyChatPush,_tmpNotifyMessagePeriod,_tmpRating,_tmpIsFavorite,_tmpGroups,_tmpHasUpdatedDashboardWidgets,_tmpDrivingLicense,_tmpTimecardView,_tmpShowInCrewSchedule,_tmpReferAppToOthers,_tmpPdfTemplateColor,_tmpDailylogView,_tmpToolbarPopup,_tmpCustomerOwner,_tmpDefaultTerms,_tmpZohoCustomerId,_tmpBilledTo,_tmpBilledToContact,_tmpTpar,_tmpLanguage,_tmpLeadType,_tmpLeadTypeId,_tmpProjectSelection,_tmpNotifyIndividualMessagePush,_tmpNotifyClientMessagePush,_tmpSsnIdBackup,_tmpIndividualChat,_tmpTeamChat,_tmpProjectChat,_tmpClientChat,_tmpFirstLoginFrom,_tmpDashboardWidgetOrder,_tmpEnableDefaultCostCode,_tmpCostCodeId,_tmpEnableDisablePopup,_tmpDefaultExpenseAccount,_tmpIsTaxableExempt,_tmpEnableAssociatedProjects,_tmpPdfTemplateTextColor,_tmpTimezoneId,_tmpCustomerTaxId,_tmpIsVendor1099,_tmpLeadBestTimeToContact,_tmpLeadPreferredContact,_tmpTmpPasswordEncrypt,_tmpVerificationCode,_tmpCodeExpired,_tmpLastChangePassword,_tmpLogin2fa,_tmpLoginAttempt,_tmpIsEmailSent,_tmpIsAdminEmailSent,_tmpAddThumbtack,_tmpThumbtackBusinessId,_tmpIsConverted,_tmpOrigin,_tmpZohoLeadRefId,_tmpPaddleAccountStatus,_tmpDeleteAll,_tmpPhone2,_tmpPhoneExt2,_tmpIsViewableProjects,_tmpCostCodeName,_tmpCostCodeCsiCode,_tmpGroupName,_tmpDemoMode,_tmpOriginalCompanyId,_tmpOriginalRoleId,_tmpOriginalUserId,_tmpOriginalIsUpdated,_tmpAdminUsername,_tmpPrimaryUserId,_tmpIsPrimaryUser,_tmpProjectName,_tmpViewInTimecard,_tmpTimezoneFullText,_tmpTimezoneUserOffset,_tmpTimezoneUtcTzId,_tmpAccessGroupId,_tmpAdminEmail,_tmpAdminCalendarMode,_tmpAdminDashboardWidgetOrder,_tmpGroupId,_tmpGlobalProjectCustomerId,_tmpGlobalProjectCustomerName,_tmpIsExpire,_tmpIsMainAdminUser,_tmpSubscriptionFlag,_tmpRoleParentId,_tmpAllowDeleteModuleItems,_tmpAllowUpdateOtherEmpTimecards,_tmpPopupScheduleTraining,_tmpPopupReleaseNotes,_tmpPopupUpcomingChanges,_tmpDefaultVehicleName,_tmpUserSubscription,_tmpIntroPopup,_tmpImagePopup,_tmpLastUserLogin,_tmpNeedCopyDemoData,_tmpDemoModeMessage);
      } else {
        // An empty table, including one just emptied by clearTable, ends here with null, so
        // callers must handle a missing user.
        _result = null;
      }
      // Returns from inside try; the finally block still runs afterwards, so the cursor and query
      // are released on both the normal and the exception path.
      return _result;
    } finally {
      // Closed first, before the query object goes back to the pool, since the cursor was produced
      // from that query.
      _cursor.close();
      // Returns the pooled RoomSQLiteQuery so that later calls to acquire can reuse it.
      _statement.release();
    }
  }

  // Every field maps straight to an SQLite type (Long, Integer or String), so no type converters
  // are needed.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList is immutable, so callers can read the result but cannot add to it.
    return Collections.emptyList();
  }
}
