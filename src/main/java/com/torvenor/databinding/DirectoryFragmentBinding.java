/*
 * Binds the directory_fragment layout, whose root is a RelativeLayout, to 36 required child views
 * held in public final fields. inflate turns the layout into a view and hands it to bind. bind
 * looks up each child by ID in a fixed order and passes them all to the private constructor, so a
 * caller never gets a binding with a null field. If any lookup fails, no binding is created and a
 * NullPointerException names the first missing ID.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Instances come only from bind, through the private constructor; an instance keeps references to
 * every bound view for as long as it lives.
 */
public final class DirectoryFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final FloatingActionButton btnArcAddDirectory;

  @NonNull
  public final LanguageTextView btnImportContect;

  @NonNull
  public final LanguageTextView btnProjectContect;

  /**
   * button1 through button7 are plain TextView fields, each bound from the ID of the same name and
   * looked up independently, so any one missing aborts the whole bind.
   */
  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final TextView button3;

  @NonNull
  public final TextView button4;

  @NonNull
  public final TextView button5;

  @NonNull
  public final TextView button6;

  @NonNull
  public final TextView button7;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final LanguageEditText editSearch;

  /**
   * bind attaches no adapter; it only hands over the RecyclerView found under employeeList.
   */
  @NonNull
  public final RecyclerView employeeList;

  /**
   * Only menus 1, 2 and 7 have fields; bind looks up exactly these three fab_arc_menu IDs and no
   * others.
   */
  @NonNull
  public final CustomTextView fabArcMenu1;

  @NonNull
  public final CustomTextView fabArcMenu2;

  @NonNull
  public final CustomTextView fabArcMenu7;

  @NonNull
  public final FloatingActionButton fabNew;

  @NonNull
  public final AppCompatImageView filterBtn;

  @NonNull
  public final FrameLayout flFilter;

  /**
   * layoutBtn1 through layoutBtn7 are LinearLayoutCompat views bound from IDs of the same names;
   * their lookups run after those of button1 to button7.
   */
  @NonNull
  public final LinearLayoutCompat layoutBtn1;

  @NonNull
  public final LinearLayoutCompat layoutBtn2;

  @NonNull
  public final LinearLayoutCompat layoutBtn3;

  @NonNull
  public final LinearLayoutCompat layoutBtn4;

  @NonNull
  public final LinearLayoutCompat layoutBtn5;

  @NonNull
  public final LinearLayoutCompat layoutBtn6;

  @NonNull
  public final LinearLayoutCompat layoutBtn7;

  /**
   * Found among the root's children, so it is a different object from rootView even though both
   * are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout mainview;

  /**
   * The lookup's generic return type means a view of another class under refreshEmployee fails
   * with ClassCastException at the assignment in bind, not with the missing-view error.
   */
  @NonNull
  public final CustomSwipeRefreshLayout refreshEmployee;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final RelativeLayout searchlay;

  @NonNull
  public final CustomTextView tvBubble;

  @NonNull
  public final LanguageTextView txtDataNotFound;

  @NonNull
  public final AppCompatImageView videoplayBtn;

  @NonNull
  public final ImageButton viewBlur;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Parameters follow the same order as the fields and as bind's lookups; the constructor performs
   * no checks, so every argument must already be non-null.
   */
  private DirectoryFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar SearchProgerss, @NonNull FloatingActionButton btnArcAddDirectory,
      @NonNull LanguageTextView btnImportContect, @NonNull LanguageTextView btnProjectContect,
      @NonNull TextView button1, @NonNull TextView button2, @NonNull TextView button3,
      @NonNull TextView button4, @NonNull TextView button5, @NonNull TextView button6,
      @NonNull TextView button7, @NonNull AppCompatImageView cancelBtn,
      @NonNull LanguageEditText editSearch, @NonNull RecyclerView employeeList,
      @NonNull CustomTextView fabArcMenu1, @NonNull CustomTextView fabArcMenu2,
      @NonNull CustomTextView fabArcMenu7, @NonNull FloatingActionButton fabNew,
      @NonNull AppCompatImageView filterBtn, @NonNull FrameLayout flFilter,
      @NonNull LinearLayoutCompat layoutBtn1, @NonNull LinearLayoutCompat layoutBtn2,
      @NonNull LinearLayoutCompat layoutBtn3, @NonNull LinearLayoutCompat layoutBtn4,
      @NonNull LinearLayoutCompat layoutBtn5, @NonNull LinearLayoutCompat layoutBtn6,
      @NonNull LinearLayoutCompat layoutBtn7, @NonNull RelativeLayout mainview,
      @NonNull CustomSwipeRefreshLayout refreshEmployee, @NonNull AppCompatImageView searchicon,
      @NonNull RelativeLayout searchlay, @NonNull CustomTextView tvBubble,
      @NonNull LanguageTextView txtDataNotFound, @NonNull AppCompatImageView videoplayBtn,
      @NonNull ImageButton viewBlur, @NonNull LinearLayout viewProgress) {
    // Plain assignments with no checks, so each field keeps the exact view object that bind found.
    this.rootView = rootView;
    this.SearchProgerss = SearchProgerss;
    this.btnArcAddDirectory = btnArcAddDirectory;
    this.btnImportContect = btnImportContect;
    this.btnProjectContect = btnProjectContect;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.cancelBtn = cancelBtn;
    this.editSearch = editSearch;
    this.employeeList = employeeList;
    this.fabArcMenu1 = fabArcMenu1;
    this.fabArcMenu2 = fabArcMenu2;
    this.fabArcMenu7 = fabArcMenu7;
    this.fabNew = fabNew;
    this.filterBtn = filterBtn;
    this.flFilter = flFilter;
    this.layoutBtn1 = layoutBtn1;
    this.layoutBtn2 = layoutBtn2;
    this.layoutBtn3 = layoutBtn3;
    this.layoutBtn4 = layoutBtn4;
    this.layoutBtn5 = layoutBtn5;
    this.layoutBtn6 = layoutBtn6;
    this.layoutBtn7 = layoutBtn7;
    this.mainview = mainview;
    this.refreshEmployee = refreshEmployee;
    this.searchicon = searchicon;
    this.searchlay = searchlay;
    this.tvBubble = tvBubble;
    this.txtDataNotFound = txtDataNotFound;
    this.videoplayBtn = videoplayBtn;
    this.viewBlur = viewBlur;
    this.viewProgress = viewProgress;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind; no new lookup takes place.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout's own RelativeLayout; a given
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.directory_fragment, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that is a RelativeLayout and whose children carry all 36 IDs with matching
   * view types, for example a view already inflated from directory_fragment.
   */
  @NonNull
  public static DirectoryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block; reaching its end without returning means
    // id holds the ID of the first view that was not found.
    missingId: {
      id = R.id.SearchProgerss;
      // findChildViewById searches below rootView rather than matching rootView itself, so the
      // root's own ID never satisfies these lookups.
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.btn_arc_add_directory;
      FloatingActionButton btnArcAddDirectory = ViewBindings.findChildViewById(rootView, id);
      if (btnArcAddDirectory == null) {
        break missingId;
      }

      id = R.id.btnImportContect;
      LanguageTextView btnImportContect = ViewBindings.findChildViewById(rootView, id);
      if (btnImportContect == null) {
        break missingId;
      }

      id = R.id.btnProjectContect;
      LanguageTextView btnProjectContect = ViewBindings.findChildViewById(rootView, id);
      if (btnProjectContect == null) {
        break missingId;
      }

      id = R.id.button1;
      TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      TextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      TextView button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      TextView button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      TextView button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      TextView button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      TextView button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.editSearch;
      LanguageEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      // Example: if employeeList and mainview are both absent, this check breaks first with id set
      // to employeeList, so the message names employeeList and mainview is never looked up.
      id = R.id.employeeList;
      RecyclerView employeeList = ViewBindings.findChildViewById(rootView, id);
      if (employeeList == null) {
        break missingId;
      }

      id = R.id.fab_arc_menu_1;
      CustomTextView fabArcMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (fabArcMenu1 == null) {
        break missingId;
      }

      id = R.id.fab_arc_menu_2;
      CustomTextView fabArcMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (fabArcMenu2 == null) {
        break missingId;
      }

      id = R.id.fab_arc_menu_7;
      CustomTextView fabArcMenu7 = ViewBindings.findChildViewById(rootView, id);
      if (fabArcMenu7 == null) {
        break missingId;
      }

      id = R.id.fab_new;
      FloatingActionButton fabNew = ViewBindings.findChildViewById(rootView, id);
      if (fabNew == null) {
        break missingId;
      }

      id = R.id.filterBtn;
      AppCompatImageView filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.fl_filter;
      FrameLayout flFilter = ViewBindings.findChildViewById(rootView, id);
      if (flFilter == null) {
        break missingId;
      }

      id = R.id.layoutBtn1;
      LinearLayoutCompat layoutBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn1 == null) {
        break missingId;
      }

      id = R.id.layoutBtn2;
      LinearLayoutCompat layoutBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn2 == null) {
        break missingId;
      }

      id = R.id.layoutBtn3;
      LinearLayoutCompat layoutBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn3 == null) {
        break missingId;
      }

      id = R.id.layoutBtn4;
      LinearLayoutCompat layoutBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn4 == null) {
        break missingId;
      }

      id = R.id.layoutBtn5;
      LinearLayoutCompat layoutBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn5 == null) {
        break missingId;
      }

      id = R.id.layoutBtn6;
      LinearLayoutCompat layoutBtn6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn6 == null) {
        break missingId;
      }

      id = R.id.layoutBtn7;
      LinearLayoutCompat layoutBtn7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn7 == null) {
        break missingId;
      }

      id = R.id.mainview;
      RelativeLayout mainview = ViewBindings.findChildViewById(rootView, id);
      if (mainview == null) {
        break missingId;
      }

      id = R.id.refreshEmployee;
      CustomSwipeRefreshLayout refreshEmployee = ViewBindings.findChildViewById(rootView, id);
      if (refreshEmployee == null) {
        break missingId;
      }

      id = R.id.searchicon;
      AppCompatImageView searchicon = ViewBindings.findChildViewById(rootView, id);
      if (searchicon == null) {
        break missingId;
      }

      id = R.id.searchlay;
      RelativeLayout searchlay = ViewBindings.findChildViewById(rootView, id);
      if (searchlay == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      CustomTextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.txtDataNotFound;
      LanguageTextView txtDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNotFound == null) {
        break missingId;
      }

      id = R.id.videoplayBtn;
      AppCompatImageView videoplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoplayBtn == null) {
        break missingId;
      }

      id = R.id.viewBlur;
      ImageButton viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned views; the cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new DirectoryFragmentBinding((RelativeLayout) rootView, SearchProgerss,
          btnArcAddDirectory, btnImportContect, btnProjectContect, button1, button2, button3,
          button4, button5, button6, button7, cancelBtn, editSearch, employeeList, fabArcMenu1,
          fabArcMenu2, fabArcMenu7, fabNew, filterBtn, flFilter, layoutBtn1, layoutBtn2, layoutBtn3,
          layoutBtn4, layoutBtn5, layoutBtn6, layoutBtn7, mainview, refreshEmployee, searchicon,
          searchlay, tvBubble, txtDataNotFound, videoplayBtn, viewBlur, viewProgress);
    }
    // getResourceName turns the numeric ID saved before the failed lookup into its full
    // package:type/entry name, such as one ending in id/cancelBtn, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws here instead of returning null, so callers of bind and inflate get either
    // a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
