/*
 * Holds typed references to the views of the app gallery layout. The root is inflated and then
 * bound, or an already inflated view is bound directly. bind looks up each required child by id
 * and fails with the first id it cannot find. The result exposes every view as a final field, plus
 * a nested binding for the included toolbar header.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Instances are only built by bind, so every field is non-null once construction returns.
 */
public final class ActivityAppGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final CustomLanguageCheckBox cbProjectFile;

  /**
   * Refers to the same object as rootView, because bind casts the root itself rather than
   * searching for a child.
   */
  @NonNull
  public final LinearLayout drawerLayout;

  /**
   * A nested binding over the included header view, rather than a plain View, so the header's own
   * children are typed too.
   */
  @NonNull
  public final EditHeaderToolbarBinding editHeaderToolBar;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final AppCompatImageView filterBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout refreshEmployee;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final CustomTextView tvBubble;

  @NonNull
  public final LanguageTextView txtDataNotFound;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Private: bind checks every argument for null before calling it.
   */
  private ActivityAppGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar SearchProgerss, @NonNull AppCompatImageView cancelBtn,
      @NonNull CustomLanguageCheckBox cbProjectFile, @NonNull LinearLayout drawerLayout,
      @NonNull EditHeaderToolbarBinding editHeaderToolBar, @NonNull LanguageEditText editSearch,
      @NonNull AppCompatImageView filterBtn, @NonNull RecyclerView recyclerView,
      @NonNull CustomSwipeRefreshLayout refreshEmployee, @NonNull AppCompatImageView searchicon,
      @NonNull CustomTextView tvBubble, @NonNull LanguageTextView txtDataNotFound,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SearchProgerss = SearchProgerss;
    this.cancelBtn = cancelBtn;
    this.cbProjectFile = cbProjectFile;
    this.drawerLayout = drawerLayout;
    this.editHeaderToolBar = editHeaderToolBar;
    this.editSearch = editSearch;
    this.filterBtn = filterBtn;
    this.recyclerView = recyclerView;
    this.refreshEmployee = refreshEmployee;
    this.searchicon = searchicon;
    this.tvBubble = tvBubble;
    this.txtDataNotFound = txtDataNotFound;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top-level LinearLayout, the view a caller passes to setContentView or adds to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityAppGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, then attaches
    // manually below if asked.
    View root = inflater.inflate(R.layout.activity_app_gallery, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so lookups search the fresh subtree either way.
    return bind(root);
  }

  @NonNull
  public static ActivityAppGalleryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // A labeled block acts as a single exit for every missing view. Each check breaks out,
    // skipping the constructor call and falling through to the error path with id still set.
    missingId: {
      id = R.id.SearchProgerss;
      ProgressBar SearchProgerss = rootView.findViewById(id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatImageView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cb_project_file;
      CustomLanguageCheckBox cbProjectFile = rootView.findViewById(id);
      if (cbProjectFile == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before any later
      // lookup runs.
      LinearLayout drawerLayout = (LinearLayout) rootView;

      id = R.id.editHeaderToolBar;
      View editHeaderToolBar = rootView.findViewById(id);
      if (editHeaderToolBar == null) {
        break missingId;
      }
      // Delegates to the header's own binding, which applies the same missing-view checks to the
      // header's children.
      EditHeaderToolbarBinding binding_editHeaderToolBar = EditHeaderToolbarBinding.bind(editHeaderToolBar);

      id = R.id.editSearch;
      LanguageEditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.filterBtn;
      AppCompatImageView filterBtn = rootView.findViewById(id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshEmployee;
      CustomSwipeRefreshLayout refreshEmployee = rootView.findViewById(id);
      if (refreshEmployee == null) {
        break missingId;
      }

      id = R.id.searchicon;
      AppCompatImageView searchicon = rootView.findViewById(id);
      if (searchicon == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      CustomTextView tvBubble = rootView.findViewById(id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.txtDataNotFound;
      LanguageTextView txtDataNotFound = rootView.findViewById(id);
      if (txtDataNotFound == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = rootView.findViewById(id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root is cast again here, the same object
      // stored as drawerLayout.
      return new ActivityAppGalleryBinding((LinearLayout) rootView, SearchProgerss, cancelBtn,
          cbProjectFile, drawerLayout, binding_editHeaderToolBar, editSearch, filterBtn,
          recyclerView, refreshEmployee, searchicon, tvBubble, txtDataNotFound, viewProgress);
    }
    // Converts the numeric id into its resource name, so the message names the missing view. For
    // example, a layout without the search field reports the editSearch entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
