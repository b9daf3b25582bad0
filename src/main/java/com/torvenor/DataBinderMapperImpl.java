/*
 * Turns a layout resource id and an inflated root view into the binding object for the fifteen
 * layouts listed here, and answers the reverse lookups the data binding library asks for. A
 * resource id is first narrowed through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 15,
 * which the switch in getDataBinder dispatches on. The root view's tag is then checked against the
 * one expected string for that layout before the binding is built. getLayoutId goes the other way,
 * from a tag string to a resource id through InnerLayoutIdLookup, and convertBrIdToString names a
 * bindable property id through InnerBrLookup.
 */
package com.torvenor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenor.databinding.ActivityChangePasswordBindingImpl;
import com.torvenor.databinding.ActivityOtpVerifyBindingImpl;
import com.torvenor.databinding.ActivityUserLoginBindingImpl;
import com.torvenor.databinding.FragmentForgotPasswordBottomSheetBindingImpl;
import com.torvenor.databinding.FragmentGlobalDirectoryBottomSheetBindingImpl;
import com.torvenor.databinding.FragmentLinkedAccountBottomSheetBindingImpl;
import com.torvenor.databinding.FragmentLoginViaCodeBottomSheetBindingImpl;
import com.torvenor.databinding.FragmentLoginViaEmailBottomSheetBindingImpl;
import com.torvenor.databinding.FragmentSelectCountryCodeBottomSheetBindingImpl;
import com.torvenor.databinding.FragmentSendVerificationCodeBottomSheetBindingImpl;
import com.torvenor.databinding.ItemCountryCodeBindingImpl;
import com.torvenor.databinding.LayoutDirectoryTypeListItemBindingImpl;
import com.torvenor.databinding.LayoutGlobalDirectoryListItemBindingImpl;
import com.torvenor.databinding.LayoutLinkedAccountsBindingImpl;
import com.torvenor.databinding.LayoutSelectLoginTypeBindingImpl;

import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data binding mapper, in the form the data binding compiler generates: it maps each of
 * the app's data binding layouts to its binding class. The root view of such a layout carries the
 * tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0: SparseIntArray.get returns 0 for a missing key, so 0 is left
   * free to mean a layout this mapper does not know, and getDataBinder tests for a value above 0.
   */
  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 1;

  private static final int LAYOUT_ACTIVITYOTPVERIFY = 2;

  private static final int LAYOUT_ACTIVITYUSERLOGIN = 3;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORDBOTTOMSHEET = 4;

  private static final int LAYOUT_FRAGMENTGLOBALDIRECTORYBOTTOMSHEET = 5;

  private static final int LAYOUT_FRAGMENTLINKEDACCOUNTBOTTOMSHEET = 6;

  private static final int LAYOUT_FRAGMENTLOGINVIACODEBOTTOMSHEET = 7;

  private static final int LAYOUT_FRAGMENTLOGINVIAEMAILBOTTOMSHEET = 8;

  private static final int LAYOUT_FRAGMENTSELECTCOUNTRYCODEBOTTOMSHEET = 9;

  private static final int LAYOUT_FRAGMENTSENDVERIFICATIONCODEBOTTOMSHEET = 10;

  private static final int LAYOUT_ITEMCOUNTRYCODE = 11;

  private static final int LAYOUT_LAYOUTDIRECTORYTYPELISTITEM = 12;

  private static final int LAYOUT_LAYOUTGLOBALDIRECTORYLISTITEM = 13;

  private static final int LAYOUT_LAYOUTLINKEDACCOUNTS = 14;

  private static final int LAYOUT_LAYOUTSELECTLOGINTYPE = 15;

  /**
   * Maps each layout's R.layout id to its local number; the capacity of 15 matches the fifteen
   * puts in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Each put pairs one resource id with a distinct local number; two layouts given the same
    // number would both reach the same case and fail its tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenor.R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenor.R.layout.activity_otp_verify, LAYOUT_ACTIVITYOTPVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenor.R.layout.activity_user_login, LAYOUT_ACTIVITYUSERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenor.R.layout.fragment_forgot_password_bottom_sheet, LAYOUT_FRAGMENTFORGOTPASSWORDBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenor.R.layout.fragment_global_directory_bottom_sheet, LAYOUT_FRAGMENTGLOBALDIRECTORYBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenor.R.layout.fragment_linked_account_bottom_sheet, LAYOUT_FRAGMENTLINKEDACCOUNTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenor.R.layout.fragment_login_via_code_bottom_sheet, LAYOUT_FRAGMENTLOGINVIACODEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenor.R.layout.fragment_login_via_email_bottom_sheet, LAYOUT_FRAGMENTLOGINVIAEMAILBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenor.R.layout.fragment_select_country_code_bottom_sheet, LAYOUT_FRAGMENTSELECTCOUNTRYCODEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenor.R.layout.fragment_send_verification_code_bottom_sheet, LAYOUT_FRAGMENTSENDVERIFICATIONCODEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenor.R.layout.item_country_code, LAYOUT_ITEMCOUNTRYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenor.R.layout.layout_directory_type_list_item, LAYOUT_LAYOUTDIRECTORYTYPELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenor.R.layout.layout_global_directory_list_item, LAYOUT_LAYOUTGLOBALDIRECTORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenor.R.layout.layout_linked_accounts, LAYOUT_LAYOUTLINKEDACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenor.R.layout.layout_select_login_type, LAYOUT_LAYOUTSELECTLOGINTYPE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not put in the static block gives 0 here, and the method skips straight to returning
    // null rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read; a matched layout id with an untagged root throws, unlike
      // an unknown layout id, which returns null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag, build the binding on a match, throw
      // otherwise. Adding a layout takes a new constant, a put in the static block, a case here
      // and an entry in InnerLayoutIdLookup, all with the same tag string.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          // The tag must equal this exact string, "_0" suffix included. For example, a root tagged
          // "layout/item_country_code_0" arriving with activity_change_password's id ends in the
          // IllegalArgumentException below, which carries the received tag in its message.
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTPVERIFY: {
          if ("layout/activity_otp_verify_0".equals(tag)) {
            return new ActivityOtpVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_otp_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERLOGIN: {
          if ("layout/activity_user_login_0".equals(tag)) {
            return new ActivityUserLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORDBOTTOMSHEET: {
          if ("layout/fragment_forgot_password_bottom_sheet_0".equals(tag)) {
            return new FragmentForgotPasswordBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGLOBALDIRECTORYBOTTOMSHEET: {
          if ("layout/fragment_global_directory_bottom_sheet_0".equals(tag)) {
            return new FragmentGlobalDirectoryBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_global_directory_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINKEDACCOUNTBOTTOMSHEET: {
          if ("layout/fragment_linked_account_bottom_sheet_0".equals(tag)) {
            return new FragmentLinkedAccountBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_linked_account_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINVIACODEBOTTOMSHEET: {
          if ("layout/fragment_login_via_code_bottom_sheet_0".equals(tag)) {
            return new FragmentLoginViaCodeBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_via_code_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINVIAEMAILBOTTOMSHEET: {
          if ("layout/fragment_login_via_email_bottom_sheet_0".equals(tag)) {
            return new FragmentLoginViaEmailBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_via_email_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTCOUNTRYCODEBOTTOMSHEET: {
          if ("layout/fragment_select_country_code_bottom_sheet_0".equals(tag)) {
            return new FragmentSelectCountryCodeBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_country_code_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENDVERIFICATIONCODEBOTTOMSHEET: {
          if ("layout/fragment_send_verification_code_bottom_sheet_0".equals(tag)) {
            return new FragmentSendVerificationCodeBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_verification_code_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRYCODE: {
          if ("layout/item_country_code_0".equals(tag)) {
            return new ItemCountryCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country_code is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIRECTORYTYPELISTITEM: {
          if ("layout/layout_directory_type_list_item_0".equals(tag)) {
            return new LayoutDirectoryTypeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_directory_type_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGLOBALDIRECTORYLISTITEM: {
          if ("layout/layout_global_directory_list_item_0".equals(tag)) {
            return new LayoutGlobalDirectoryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_global_directory_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLINKEDACCOUNTS: {
          if ("layout/layout_linked_accounts_0".equals(tag)) {
            return new LayoutLinkedAccountsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_linked_accounts is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSELECTLOGINTYPE: {
          if ("layout/layout_select_login_type_0".equals(tag)) {
            return new LayoutSelectLoginTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_select_login_type is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since each of the
    // fifteen known local numbers has a case that either returns a binding or throws.
    return null;
  }

  /**
   * Variant for a binding built from several root views; the tag is read from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for any known layout id with a tagged first view this method
      // returns null, and only an untagged first view throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table, so callers cannot
    // tell the two apart.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested class, so Java initializes its table at the first call here
    // and not when this class loads. Its keys are the tag strings getDataBinder compares against;
    // for example, "layout/item_country_code_0" gives R.layout.item_country_code.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which is turned into 0 here instead of being unboxed into a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 4, since SparseArray.get gives null for a key it does
    // not hold.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, so it is sized 1.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Bindable property ids and their names; the ids 0 to 4 are dense, so a SparseArray of capacity
   * 5 holds them all.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "isSearch");
      sKeys.put(2, "isSelected");
      sKeys.put(3, "userName");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: fifteen tag strings, each mapped to its layout
   * resource id. A tag changed in one place must be changed in the other as well, or getLayoutId
   * and getDataBinder will disagree about the same layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_change_password_0", com.torvenor.R.layout.activity_change_password);
      sKeys.put("layout/activity_otp_verify_0", com.torvenor.R.layout.activity_otp_verify);
      sKeys.put("layout/activity_user_login_0", com.torvenor.R.layout.activity_user_login);
      sKeys.put("layout/fragment_forgot_password_bottom_sheet_0", com.torvenor.R.layout.fragment_forgot_password_bottom_sheet);
      sKeys.put("layout/fragment_global_directory_bottom_sheet_0", com.torvenor.R.layout.fragment_global_directory_bottom_sheet);
      sKeys.put("layout/fragment_linked_account_bottom_sheet_0", com.torvenor.R.layout.fragment_linked_account_bottom_sheet);
      sKeys.put("layout/fragment_login_via_code_bottom_sheet_0", com.torvenor.R.layout.fragment_login_via_code_bottom_sheet);
      sKeys.put("layout/fragment_login_via_email_bottom_sheet_0", com.torvenor.R.layout.fragment_login_via_email_bottom_sheet);
      sKeys.put("layout/fragment_select_country_code_bottom_sheet_0", com.torvenor.R.layout.fragment_select_country_code_bottom_sheet);
      sKeys.put("layout/fragment_send_verification_code_bottom_sheet_0", com.torvenor.R.layout.fragment_send_verification_code_bottom_sheet);
      sKeys.put("layout/item_country_code_0", com.torvenor.R.layout.item_country_code);
      sKeys.put("layout/layout_directory_type_list_item_0", com.torvenor.R.layout.layout_directory_type_list_item);
      sKeys.put("layout/layout_global_directory_list_item_0", com.torvenor.R.layout.layout_global_directory_list_item);
      sKeys.put("layout/layout_linked_accounts_0", com.torvenor.R.layout.layout_linked_accounts);
      sKeys.put("layout/layout_select_login_type_0", com.torvenor.R.layout.layout_select_login_type);
    }
  }
}
