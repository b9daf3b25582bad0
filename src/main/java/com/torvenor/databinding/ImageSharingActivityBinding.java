/*
 * Binds the views of the image_sharing_activity layout to typed fields, so callers reach each
 * widget without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which hand the new view tree to bind, or passes an already inflated tree straight to
 * bind. bind resolves all forty-one required child IDs in a fixed order and builds the instance
 * only when every one is found. The first absent ID ends the search and is reported by name in a
 * NullPointerException. Apart from the final view references the instance holds no state, and
 * those references stay tied to the tree it was built from.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * Every public field is final and set once in the private constructor, so instances come only from
 * bind, either called directly or reached through inflate.
 */
public final class ImageSharingActivityBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrowed RelativeLayout type; it is the same view object that
   * was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout EmployeeLayout;

  @NonNull
  public final CustomTextView addImageBtn;

  @NonNull
  public final CustomTextView addNewFile;

  @NonNull
  public final AppCompatImageView calender3;

  @NonNull
  public final AppCompatImageView calender4;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final CustomEditText editDate;

  @NonNull
  public final CustomEditText editFilename;

  @NonNull
  public final CustomEditText editTime;

  @NonNull
  public final CustomEditText editTitle;

  @NonNull
  public final CustomEditText editdesc;

  @NonNull
  public final CustomEditText edituploadUrl;

  @NonNull
  public final RelativeLayout filenameContent;

  @NonNull
  public final RelativeLayout groutLayout;

  @NonNull
  public final CustomTextView imageName;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView5;

  /**
   * imageViewLayout and imageviewLayout are two separate views bound from two different IDs that
   * differ only in letter case, so code must use the exact name of the one it means.
   */
  @NonNull
  public final RelativeLayout imageViewLayout;

  @NonNull
  public final RelativeLayout imageviewLayout;

  @NonNull
  public final ListView listItem;

  /**
   * The field types follow the layout, not the names: listview is a RecyclerView, while listItem
   * above is a ListView.
   */
  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final CustomTextView noAccessMsg;

  @NonNull
  public final AppCompatImageView profilePic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout projectiIdLayout;

  @NonNull
  public final RelativeLayout relativeEmployee;

  @NonNull
  public final RelativeLayout relativeProjectId1;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final NestedScrollView scrolviewNote;

  @NonNull
  public final Spinner spinnerFileType;

  @NonNull
  public final Spinner spinnerGroup;

  @NonNull
  public final Spinner spinnerStatus;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final RelativeLayout submitButton;

  @NonNull
  public final CustomTextView submitUlrButton;

  @NonNull
  public final RelativeLayout titleContent;

  @NonNull
  public final CustomEditText txtFileType;

  @NonNull
  public final CustomEditText txtProject;

  @NonNull
  public final CustomEditText txtTags;

  @NonNull
  public final CustomTextView uploadBtn;

  /**
   * The parameter order must match the argument list in bind. Many parameters share a type, such
   * as the RelativeLayout ones, so two swapped arguments of the same type would still compile and
   * silently bind the wrong views.
   */
  private ImageSharingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout EmployeeLayout, @NonNull CustomTextView addImageBtn,
      @NonNull CustomTextView addNewFile, @NonNull AppCompatImageView calender3,
      @NonNull AppCompatImageView calender4, @NonNull AppCompatImageView close,
      @NonNull LinearLayout descriptionLayout, @NonNull CustomEditText editDate,
      @NonNull CustomEditText editFilename, @NonNull CustomEditText editTime,
      @NonNull CustomEditText editTitle, @NonNull CustomEditText editdesc,
      @NonNull CustomEditText edituploadUrl, @NonNull RelativeLayout filenameContent,
      @NonNull RelativeLayout groutLayout, @NonNull CustomTextView imageName,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView5,
      @NonNull RelativeLayout imageViewLayout, @NonNull RelativeLayout imageviewLayout,
      @NonNull ListView listItem, @NonNull RecyclerView listview,
      @NonNull CustomTextView noAccessMsg, @NonNull AppCompatImageView profilePic,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout projectiIdLayout,
      @NonNull RelativeLayout relativeEmployee, @NonNull RelativeLayout relativeProjectId1,
      @NonNull NestedScrollView scrollview, @NonNull NestedScrollView scrolviewNote,
      @NonNull Spinner spinnerFileType, @NonNull Spinner spinnerGroup,
      @NonNull Spinner spinnerStatus, @NonNull RelativeLayout statusLayout,
      @NonNull RelativeLayout submitButton, @NonNull CustomTextView submitUlrButton,
      @NonNull RelativeLayout titleContent, @NonNull CustomEditText txtFileType,
      @NonNull CustomEditText txtProject, @NonNull CustomEditText txtTags,
      @NonNull CustomTextView uploadBtn) {
    this.rootView = rootView;
    this.EmployeeLayout = EmployeeLayout;
    this.addImageBtn = addImageBtn;
    this.addNewFile = addNewFile;
    this.calender3 = calender3;
    this.calender4 = calender4;
    this.close = close;
    this.descriptionLayout = descriptionLayout;
    this.editDate = editDate;
    this.editFilename = editFilename;
    this.editTime = editTime;
    this.editTitle = editTitle;
    this.editdesc = editdesc;
    this.edituploadUrl = edituploadUrl;
    this.filenameContent = filenameContent;
    this.groutLayout = groutLayout;
    this.imageName = imageName;
    this.imageView1 = imageView1;
    this.imageView5 = imageView5;
    this.imageViewLayout = imageViewLayout;
    this.imageviewLayout = imageviewLayout;
    this.listItem = listItem;
    this.listview = listview;
    this.noAccessMsg = noAccessMsg;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
    this.projectiIdLayout = projectiIdLayout;
    this.relativeEmployee = relativeEmployee;
    this.relativeProjectId1 = relativeProjectId1;
    this.scrollview = scrollview;
    this.scrolviewNote = scrolviewNote;
    this.spinnerFileType = spinnerFileType;
    this.spinnerGroup = spinnerGroup;
    this.spinnerStatus = spinnerStatus;
    this.statusLayout = statusLayout;
    this.submitButton = submitButton;
    this.submitUlrButton = submitUlrButton;
    this.titleContent = titleContent;
    this.txtFileType = txtFileType;
    this.txtProject = txtProject;
    this.txtTags = txtTags;
    this.uploadBtn = uploadBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root gets no layout params derived from a parent and is
   * not attached anywhere. The caller must place getRoot() in the hierarchy itself, for example
   * through an activity's setContentView.
   */
  @NonNull
  public static ImageSharingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageSharingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view. Attaching is done separately below, so inflate always
    // returns the layout's own root rather than the parent, and bind receives that root.
    View root = inflater.inflate(R.layout.image_sharing_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; with a null parent this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout. The lookups below search only its descendants
   * and never match rootView itself.
   */
  @NonNull
  public static ImageSharingActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the error message after the block needs.
    int id;
    // A failed lookup breaks out of this block, which skips the constructor and falls through to
    // the throw below. Only when all lookups succeed does control reach the return at the end.
    missingId: {
      id = R.id.EmployeeLayout;
      // findChildViewById returns null when no descendant carries the ID. A view of a different
      // class under the ID is not turned into null; it fails with a ClassCastException when
      // assigned to the typed local.
      RelativeLayout EmployeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (EmployeeLayout == null) {
        break missingId;
      }

      id = R.id.addImageBtn;
      CustomTextView addImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (addImageBtn == null) {
        break missingId;
      }

      // An ID written with underscores, such as add_newFile, is bound to a camel-case field, here
      // addNewFile. The layout must declare the ID form, not the field name.
      id = R.id.add_newFile;
      CustomTextView addNewFile = ViewBindings.findChildViewById(rootView, id);
      if (addNewFile == null) {
        break missingId;
      }

      id = R.id.calender3;
      AppCompatImageView calender3 = ViewBindings.findChildViewById(rootView, id);
      if (calender3 == null) {
        break missingId;
      }

      id = R.id.calender4;
      AppCompatImageView calender4 = ViewBindings.findChildViewById(rootView, id);
      if (calender4 == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.editDate;
      CustomEditText editDate = ViewBindings.findChildViewById(rootView, id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.editFilename;
      CustomEditText editFilename = ViewBindings.findChildViewById(rootView, id);
      if (editFilename == null) {
        break missingId;
      }

      id = R.id.editTime;
      CustomEditText editTime = ViewBindings.findChildViewById(rootView, id);
      if (editTime == null) {
        break missingId;
      }

      id = R.id.editTitle;
      CustomEditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.editdesc;
      CustomEditText editdesc = ViewBindings.findChildViewById(rootView, id);
      if (editdesc == null) {
        break missingId;
      }

      id = R.id.edituploadUrl;
      CustomEditText edituploadUrl = ViewBindings.findChildViewById(rootView, id);
      if (edituploadUrl == null) {
        break missingId;
      }

      id = R.id.filenameContent;
      RelativeLayout filenameContent = ViewBindings.findChildViewById(rootView, id);
      if (filenameContent == null) {
        break missingId;
      }

      id = R.id.groutLayout;
      RelativeLayout groutLayout = ViewBindings.findChildViewById(rootView, id);
      if (groutLayout == null) {
        break missingId;
      }

      id = R.id.imageName;
      CustomTextView imageName = ViewBindings.findChildViewById(rootView, id);
      if (imageName == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageViewLayout;
      RelativeLayout imageViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLayout == null) {
        break missingId;
      }

      // This lookup uses a different ID from imageViewLayout above; both views must exist for
      // binding to succeed.
      id = R.id.imageviewLayout;
      RelativeLayout imageviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLayout == null) {
        break missingId;
      }

      // list_item maps to the field listItem, following the same underscore-to-camel-case rule as
      // add_newFile.
      id = R.id.list_item;
      ListView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.noAccessMsg;
      CustomTextView noAccessMsg = ViewBindings.findChildViewById(rootView, id);
      if (noAccessMsg == null) {
        break missingId;
      }

      id = R.id.profilePic;
      AppCompatImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.projectiIdLayout;
      LinearLayout projectiIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectiIdLayout == null) {
        break missingId;
      }

      id = R.id.relativeEmployee;
      RelativeLayout relativeEmployee = ViewBindings.findChildViewById(rootView, id);
      if (relativeEmployee == null) {
        break missingId;
      }

      id = R.id.relativeProjectId1;
      RelativeLayout relativeProjectId1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeProjectId1 == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.scrolviewNote;
      NestedScrollView scrolviewNote = ViewBindings.findChildViewById(rootView, id);
      if (scrolviewNote == null) {
        break missingId;
      }

      id = R.id.spinnerFileType;
      Spinner spinnerFileType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFileType == null) {
        break missingId;
      }

      id = R.id.spinnerGroup;
      Spinner spinnerGroup = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGroup == null) {
        break missingId;
      }

      id = R.id.spinnerStatus;
      Spinner spinnerStatus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatus == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      RelativeLayout submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitUlrButton;
      CustomTextView submitUlrButton = ViewBindings.findChildViewById(rootView, id);
      if (submitUlrButton == null) {
        break missingId;
      }

      id = R.id.titleContent;
      RelativeLayout titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.txtFileType;
      CustomEditText txtFileType = ViewBindings.findChildViewById(rootView, id);
      if (txtFileType == null) {
        break missingId;
      }

      id = R.id.txtProject;
      CustomEditText txtProject = ViewBindings.findChildViewById(rootView, id);
      if (txtProject == null) {
        break missingId;
      }

      id = R.id.txtTags;
      CustomEditText txtTags = ViewBindings.findChildViewById(rootView, id);
      if (txtTags == null) {
        break missingId;
      }

      id = R.id.uploadBtn;
      CustomTextView uploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBtn == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout. It runs only after all forty-one
      // child lookups have succeeded, so a root of another class fails here with a
      // ClassCastException rather than with the missing-view error.
      return new ImageSharingActivityBinding((RelativeLayout) rootView, EmployeeLayout, addImageBtn,
          addNewFile, calender3, calender4, close, descriptionLayout, editDate, editFilename,
          editTime, editTitle, editdesc, edituploadUrl, filenameContent, groutLayout, imageName,
          imageView1, imageView5, imageViewLayout, imageviewLayout, listItem, listview, noAccessMsg,
          profilePic, progressBar, projectiIdLayout, relativeEmployee, relativeProjectId1,
          scrollview, scrolviewNote, spinnerFileType, spinnerGroup, spinnerStatus, statusLayout,
          submitButton, submitUlrButton, titleContent, txtFileType, txtProject, txtTags, uploadBtn);
    }
    // getResourceName turns the int ID back into its full resource name in the form
    // package:id/entry. For example, if the first check fails, the message ends with the
    // EmployeeLayout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent ID in check order is reported, because the remaining lookups never
    // run. Fixing one missing view can therefore expose the next one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
