/*
 * Binds the file_and_photos_fragment layout, a RelativeLayout root under which 31 child views must
 * all be present, among them two RecyclerViews, two CustomSwipeRefreshLayouts, a LanguageEditText
 * and a FloatingActionButton. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing root to bind. Both paths go through bind, which checks every ID in a
 * fixed order before anything is built. A failed check stops the whole bind with a
 * NullPointerException naming the missing ID, so no partly filled holder can exist. After
 * construction the fields never change and refer to the same views for the holder's lifetime.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public final class FileAndPhotosFragmentBinding implements ViewBinding {
  /**
   * The inflated root itself, exposed only through getRoot; bind never looks it up by ID, so
   * mainview below is a different RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child bind found under the ID of the same name. IDs written in
   * snake_case become camelCase fields: fab_new becomes fabNew and tv_bubble becomes tvBubble.
   */
  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final LanguageTextView addEmail;

  @NonNull
  public final LanguageTextView btnCancelEmail;

  @NonNull
  public final LanguageTextView btnChangeview;

  @NonNull
  public final FrameLayout btnview;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final AppCompatImageView emailBtn;

  @NonNull
  public final RecyclerView employeeGrid;

  @NonNull
  public final RecyclerView employeeList;

  @NonNull
  public final FloatingActionButton fabNew;

  @NonNull
  public final AppCompatImageView filterBtn;

  @NonNull
  public final FrameLayout flContainerFile;

  @NonNull
  public final FrameLayout flFilter;

  @NonNull
  public final AppCompatImageView imgFolderListGrid;

  @NonNull
  public final AppCompatImageView imgListGrid;

  @NonNull
  public final AppCompatImageView imgListOrder;

  @NonNull
  public final AppCompatImageView imgTimeLine;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout mainview;

  @NonNull
  public final CustomSwipeRefreshLayout refreshListView;

  @NonNull
  public final CustomSwipeRefreshLayout refreshListView2;

  @NonNull
  public final RelativeLayout rlFileView;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final RelativeLayout searchlay;

  @NonNull
  public final CustomTextView tvBubble;

  @NonNull
  public final LanguageTextView txtDataNot;

  @NonNull
  public final LanguageTextView txtDataNot2;

  @NonNull
  public final AppCompatImageView videoplayBtn;

  @NonNull
  public final ImageButton viewBlur;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Private and reached only from bind, which passes the 31 children in the same order as the
   * field declarations; the constructor only assigns them.
   */
  private FileAndPhotosFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar SearchProgerss, @NonNull LanguageTextView addEmail,
      @NonNull LanguageTextView btnCancelEmail, @NonNull LanguageTextView btnChangeview,
      @NonNull FrameLayout btnview, @NonNull AppCompatImageView cancelBtn,
      @NonNull LanguageEditText editSearch, @NonNull AppCompatImageView emailBtn,
      @NonNull RecyclerView employeeGrid, @NonNull RecyclerView employeeList,
      @NonNull FloatingActionButton fabNew, @NonNull AppCompatImageView filterBtn,
      @NonNull FrameLayout flContainerFile, @NonNull FrameLayout flFilter,
      @NonNull AppCompatImageView imgFolderListGrid, @NonNull AppCompatImageView imgListGrid,
      @NonNull AppCompatImageView imgListOrder, @NonNull AppCompatImageView imgTimeLine,
      @NonNull LinearLayout layout, @NonNull RelativeLayout mainview,
      @NonNull CustomSwipeRefreshLayout refreshListView,
      @NonNull CustomSwipeRefreshLayout refreshListView2, @NonNull RelativeLayout rlFileView,
      @NonNull AppCompatImageView searchicon, @NonNull RelativeLayout searchlay,
      @NonNull CustomTextView tvBubble, @NonNull LanguageTextView txtDataNot,
      @NonNull LanguageTextView txtDataNot2, @NonNull AppCompatImageView videoplayBtn,
      @NonNull ImageButton viewBlur, @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SearchProgerss = SearchProgerss;
    this.addEmail = addEmail;
    this.btnCancelEmail = btnCancelEmail;
    this.btnChangeview = btnChangeview;
    this.btnview = btnview;
    this.cancelBtn = cancelBtn;
    this.editSearch = editSearch;
    this.emailBtn = emailBtn;
    this.employeeGrid = employeeGrid;
    this.employeeList = employeeList;
    this.fabNew = fabNew;
    this.filterBtn = filterBtn;
    this.flContainerFile = flContainerFile;
    this.flFilter = flFilter;
    this.imgFolderListGrid = imgFolderListGrid;
    this.imgListGrid = imgListGrid;
    this.imgListOrder = imgListOrder;
    this.imgTimeLine = imgTimeLine;
    this.layout = layout;
    this.mainview = mainview;
    this.refreshListView = refreshListView;
    this.refreshListView2 = refreshListView2;
    this.rlFileView = rlFileView;
    this.searchicon = searchicon;
    this.searchlay = searchlay;
    this.tvBubble = tvBubble;
    this.txtDataNot = txtDataNot;
    this.txtDataNot2 = txtDataNot2;
    this.videoplayBtn = videoplayBtn;
    this.viewBlur = viewBlur;
    this.viewProgress = viewProgress;
  }

  /**
   * Returns the RelativeLayout that bind cast the root to, narrowing ViewBinding's View return
   * type so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FileAndPhotosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileAndPhotosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to inflate as false even when the caller wants attaching. true
    // would make inflate return parent rather than the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.file_and_photos_fragment, parent, false);
    if (attachToParent) {
      // Adding by hand keeps the root as the return value; parent must be non-null here, or
      // addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a RelativeLayout whose descendants include all 31 IDs, each with the
   * view class declared below. Otherwise bind throws: NullPointerException for a missing ID, or
   * ClassCastException for a wrong class.
   */
  @NonNull
  public static FileAndPhotosFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Every lookup either continues or breaks out with id still holding the ID just tried. The
    // block ends only by return or break, so the code after it runs only on failure.
    missingId: {
      id = R.id.SearchProgerss;
      // findChildViewById returns null for a root that is not a ViewGroup, so such a root fails
      // here, at the first ID, with SearchProgerss named in the message.
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.addEmail;
      // The view's class is inferred from the variable, so an addEmail view that is not a
      // LanguageTextView throws ClassCastException rather than yielding null.
      LanguageTextView addEmail = ViewBindings.findChildViewById(rootView, id);
      if (addEmail == null) {
        break missingId;
      }

      id = R.id.btnCancelEmail;
      LanguageTextView btnCancelEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelEmail == null) {
        break missingId;
      }

      id = R.id.btnChangeview;
      LanguageTextView btnChangeview = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeview == null) {
        break missingId;
      }

      id = R.id.btnview;
      FrameLayout btnview = ViewBindings.findChildViewById(rootView, id);
      if (btnview == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.editSearch;
      // Lookups run in written order: if both editSearch and viewBlur are missing, the exception
      // names editSearch and the later lookups are skipped.
      LanguageEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.emailBtn;
      AppCompatImageView emailBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailBtn == null) {
        break missingId;
      }

      id = R.id.employeeGrid;
      // employeeGrid and employeeList are separate IDs and both must exist; bind has no path that
      // accepts one RecyclerView without the other.
      RecyclerView employeeGrid = ViewBindings.findChildViewById(rootView, id);
      if (employeeGrid == null) {
        break missingId;
      }

      id = R.id.employeeList;
      RecyclerView employeeList = ViewBindings.findChildViewById(rootView, id);
      if (employeeList == null) {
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

      id = R.id.fl_container_file;
      FrameLayout flContainerFile = ViewBindings.findChildViewById(rootView, id);
      if (flContainerFile == null) {
        break missingId;
      }

      id = R.id.fl_filter;
      FrameLayout flFilter = ViewBindings.findChildViewById(rootView, id);
      if (flFilter == null) {
        break missingId;
      }

      id = R.id.imgFolderListGrid;
      AppCompatImageView imgFolderListGrid = ViewBindings.findChildViewById(rootView, id);
      if (imgFolderListGrid == null) {
        break missingId;
      }

      id = R.id.imgListGrid;
      AppCompatImageView imgListGrid = ViewBindings.findChildViewById(rootView, id);
      if (imgListGrid == null) {
        break missingId;
      }

      id = R.id.imgListOrder;
      AppCompatImageView imgListOrder = ViewBindings.findChildViewById(rootView, id);
      if (imgListOrder == null) {
        break missingId;
      }

      id = R.id.imgTimeLine;
      AppCompatImageView imgTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (imgTimeLine == null) {
        break missingId;
      }

      id = R.id.layout;
      // R.id.layout is a view ID named layout and is distinct from the R.layout resource inflated
      // above.
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.mainview;
      // The search covers the root's children and their descendants but not the root, so this ID
      // must sit on a child view; a root carrying it would not match.
      RelativeLayout mainview = ViewBindings.findChildViewById(rootView, id);
      if (mainview == null) {
        break missingId;
      }

      id = R.id.refreshListView;
      CustomSwipeRefreshLayout refreshListView = ViewBindings.findChildViewById(rootView, id);
      if (refreshListView == null) {
        break missingId;
      }

      id = R.id.refreshListView2;
      // Like the two RecyclerViews, both CustomSwipeRefreshLayouts are required together.
      CustomSwipeRefreshLayout refreshListView2 = ViewBindings.findChildViewById(rootView, id);
      if (refreshListView2 == null) {
        break missingId;
      }

      id = R.id.rlFileView;
      RelativeLayout rlFileView = ViewBindings.findChildViewById(rootView, id);
      if (rlFileView == null) {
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

      id = R.id.txtDataNot;
      LanguageTextView txtDataNot = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNot == null) {
        break missingId;
      }

      id = R.id.txtDataNot2;
      // txtDataNot2 is looked up independently of txtDataNot; finding one does not satisfy the
      // other.
      LanguageTextView txtDataNot2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNot2 == null) {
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

      // Reached only after all 31 lookups succeed. The RelativeLayout cast happens last, so a root
      // of another ViewGroup type fails only once every child was found.
      return new FileAndPhotosFragmentBinding((RelativeLayout) rootView, SearchProgerss, addEmail,
          btnCancelEmail, btnChangeview, btnview, cancelBtn, editSearch, emailBtn, employeeGrid,
          employeeList, fabNew, filterBtn, flContainerFile, flFilter, imgFolderListGrid,
          imgListGrid, imgListOrder, imgTimeLine, layout, mainview, refreshListView,
          refreshListView2, rlFileView, searchicon, searchlay, tvBubble, txtDataNot, txtDataNot2,
          videoplayBtn, viewBlur, viewProgress);
    }
    // getResourceName turns the int ID into a package:id/name string, so a missing viewBlur gives
    // a message ending in id/viewBlur.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException carrying that name; bind returns nothing in
    // this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
