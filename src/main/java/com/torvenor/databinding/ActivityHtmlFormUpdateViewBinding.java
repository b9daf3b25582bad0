/*
 * Wraps the inflated activity_html_form_update_view layout and keeps a final reference to each
 * child view the binding exposes, so callers read views as fields instead of repeating id lookups.
 * Callers start from one of the two inflate methods, which build the view tree and pass it to
 * bind, or they call bind directly on a tree that already exists. bind looks up every id in a
 * fixed order and hands the root and the children to the private constructor only if all of them
 * are found. The first id that cannot be found stops the lookup and raises a NullPointerException
 * naming it. The fields are final, so a binding stays tied to the one view tree it was built from.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.williamww.silkysignature.views.SignaturePad;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so instances come only from bind, which both inflate methods call in the end.
 */
public final class ActivityHtmlFormUpdateViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout; getRoot returns it. It is a different
   * object from the public rootView field, which holds a descendant that carries the id rootView.
   */
  @NonNull
  private final LinearLayout rootView_;

  /**
   * Each public view field is final and set to a non-null view, because bind refuses to build the
   * object if any lookup fails. Field names are the ids turned into camel case: clear_button
   * becomes clearButton, iv_eye_AssignedTo becomes ivEyeAssignedTo and ll_eye_arrow1 becomes
   * llEyeArrow1.
   */
  @NonNull
  public final RelativeLayout CompanyLaout;

  @NonNull
  public final CustomTextView SubmitBtn;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final LanguageTextView copybtn;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final CustomTextView editLastEdited;

  @NonNull
  public final CustomEditText editStatus;

  @NonNull
  public final CustomEditText editTitle;

  @NonNull
  public final CustomEditText editTitlePriview;

  @NonNull
  public final CustomEditText editdesc;

  @NonNull
  public final LanguageTextView emailpdfbtn;

  @NonNull
  public final RelativeLayout equt;

  @NonNull
  public final LinearLayout equtLayout;

  @NonNull
  public final RelativeLayout favBtn;

  @NonNull
  public final AppCompatImageView favImageBtn;

  @NonNull
  public final LinearLayout formLaouts;

  @NonNull
  public final RelativeLayout groutLayout;

  @NonNull
  public final CustomTextView hintText;

  @NonNull
  public final AppCompatImageView imageView33;

  @NonNull
  public final AppCompatImageView ivArrow1;

  @NonNull
  public final AppCompatImageView ivArrow2;

  @NonNull
  public final AppCompatImageView ivArrow3;

  @NonNull
  public final AppCompatImageView ivArrow4;

  @NonNull
  public final AppCompatImageView ivEyeAssignedTo;

  @NonNull
  public final AppCompatImageView ivEyeProject;

  @NonNull
  public final LinearLayout layoutFormName;

  @NonNull
  public final LinearLayout layoutFormNamePriview;

  @NonNull
  public final LinearLayout layoutItemImport;

  @NonNull
  public final RelativeLayout layoutStatus;

  @NonNull
  public final RelativeLayout layoutassinTo;

  @NonNull
  public final LinearLayout llEyeArrow;

  @NonNull
  public final LinearLayout llEyeArrow1;

  @NonNull
  public final CustomTextView noAccessMsg;

  @NonNull
  public final LinearLayout pdfLaout;

  @NonNull
  public final LinearLayout projectLaouts;

  @NonNull
  public final RelativeLayout relaAssignedTo;

  @NonNull
  public final RelativeLayout relaAuthorizedBy;

  @NonNull
  public final RelativeLayout relaItem;

  /**
   * Not the binding's root: bind fills it with the view found under the id rootView among the
   * root's descendants. getRoot returns the private rootView_ instead, so code that needs the top
   * of the tree should use getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * Typed to SignaturePad, so the layout must declare that class, or a subclass of it, under the
   * id signature_pad2 for bind to succeed.
   */
  @NonNull
  public final SignaturePad signaturePad2;

  @NonNull
  public final RelativeLayout signatureView;

  @NonNull
  public final RelativeLayout signatureViewLaout;

  @NonNull
  public final Spinner spinnerGroup;

  @NonNull
  public final Spinner spinnerStatus;

  @NonNull
  public final LinearLayout statusLaout;

  @NonNull
  public final LanguageTextView titleSignature;

  @NonNull
  public final CustomEditText txtAssignedTo;

  @NonNull
  public final CustomEditText txtEquipment;

  @NonNull
  public final CustomEditText txtGeneratedBy;

  @NonNull
  public final CustomEditText txtItem;

  @NonNull
  public final CustomEditText txtProject;

  @NonNull
  public final CustomEditText txtStatus;

  @NonNull
  public final CustomTextView txtSubmitedBy;

  @NonNull
  public final LanguageTextView viewPdfBtn;

  /**
   * Only stores the references it is given and checks none of them, relying on bind to have found
   * every view. The positional order of the arguments in bind's single call must match this
   * parameter list.
   */
  private ActivityHtmlFormUpdateViewBinding(@NonNull LinearLayout rootView_,
      @NonNull RelativeLayout CompanyLaout, @NonNull CustomTextView SubmitBtn,
      @NonNull Button clearButton, @NonNull LanguageTextView copybtn,
      @NonNull LinearLayout descriptionLayout, @NonNull CustomTextView editLastEdited,
      @NonNull CustomEditText editStatus, @NonNull CustomEditText editTitle,
      @NonNull CustomEditText editTitlePriview, @NonNull CustomEditText editdesc,
      @NonNull LanguageTextView emailpdfbtn, @NonNull RelativeLayout equt,
      @NonNull LinearLayout equtLayout, @NonNull RelativeLayout favBtn,
      @NonNull AppCompatImageView favImageBtn, @NonNull LinearLayout formLaouts,
      @NonNull RelativeLayout groutLayout, @NonNull CustomTextView hintText,
      @NonNull AppCompatImageView imageView33, @NonNull AppCompatImageView ivArrow1,
      @NonNull AppCompatImageView ivArrow2, @NonNull AppCompatImageView ivArrow3,
      @NonNull AppCompatImageView ivArrow4, @NonNull AppCompatImageView ivEyeAssignedTo,
      @NonNull AppCompatImageView ivEyeProject, @NonNull LinearLayout layoutFormName,
      @NonNull LinearLayout layoutFormNamePriview, @NonNull LinearLayout layoutItemImport,
      @NonNull RelativeLayout layoutStatus, @NonNull RelativeLayout layoutassinTo,
      @NonNull LinearLayout llEyeArrow, @NonNull LinearLayout llEyeArrow1,
      @NonNull CustomTextView noAccessMsg, @NonNull LinearLayout pdfLaout,
      @NonNull LinearLayout projectLaouts, @NonNull RelativeLayout relaAssignedTo,
      @NonNull RelativeLayout relaAuthorizedBy, @NonNull RelativeLayout relaItem,
      @NonNull LinearLayout rootView, @NonNull Button saveButton,
      @NonNull NestedScrollView scrollview, @NonNull SignaturePad signaturePad2,
      @NonNull RelativeLayout signatureView, @NonNull RelativeLayout signatureViewLaout,
      @NonNull Spinner spinnerGroup, @NonNull Spinner spinnerStatus,
      @NonNull LinearLayout statusLaout, @NonNull LanguageTextView titleSignature,
      @NonNull CustomEditText txtAssignedTo, @NonNull CustomEditText txtEquipment,
      @NonNull CustomEditText txtGeneratedBy, @NonNull CustomEditText txtItem,
      @NonNull CustomEditText txtProject, @NonNull CustomEditText txtStatus,
      @NonNull CustomTextView txtSubmitedBy, @NonNull LanguageTextView viewPdfBtn) {
    // The root comes from bind's argument rather than from an id lookup, which is why it is the
    // first parameter and separate from the rootView parameter further down.
    this.rootView_ = rootView_;
    this.CompanyLaout = CompanyLaout;
    this.SubmitBtn = SubmitBtn;
    this.clearButton = clearButton;
    this.copybtn = copybtn;
    this.descriptionLayout = descriptionLayout;
    this.editLastEdited = editLastEdited;
    this.editStatus = editStatus;
    this.editTitle = editTitle;
    this.editTitlePriview = editTitlePriview;
    this.editdesc = editdesc;
    this.emailpdfbtn = emailpdfbtn;
    this.equt = equt;
    this.equtLayout = equtLayout;
    this.favBtn = favBtn;
    this.favImageBtn = favImageBtn;
    this.formLaouts = formLaouts;
    this.groutLayout = groutLayout;
    this.hintText = hintText;
    this.imageView33 = imageView33;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivArrow4 = ivArrow4;
    this.ivEyeAssignedTo = ivEyeAssignedTo;
    this.ivEyeProject = ivEyeProject;
    this.layoutFormName = layoutFormName;
    this.layoutFormNamePriview = layoutFormNamePriview;
    this.layoutItemImport = layoutItemImport;
    this.layoutStatus = layoutStatus;
    this.layoutassinTo = layoutassinTo;
    this.llEyeArrow = llEyeArrow;
    this.llEyeArrow1 = llEyeArrow1;
    this.noAccessMsg = noAccessMsg;
    this.pdfLaout = pdfLaout;
    this.projectLaouts = projectLaouts;
    this.relaAssignedTo = relaAssignedTo;
    this.relaAuthorizedBy = relaAuthorizedBy;
    this.relaItem = relaItem;
    // Receives the descendant with id rootView, held in bind's local rootView_, not the root
    // stored in the private field.
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.scrollview = scrollview;
    this.signaturePad2 = signaturePad2;
    this.signatureView = signatureView;
    this.signatureViewLaout = signatureViewLaout;
    this.spinnerGroup = spinnerGroup;
    this.spinnerStatus = spinnerStatus;
    this.statusLaout = statusLaout;
    this.titleSignature = titleSignature;
    this.txtAssignedTo = txtAssignedTo;
    this.txtEquipment = txtEquipment;
    this.txtGeneratedBy = txtGeneratedBy;
    this.txtItem = txtItem;
    this.txtProject = txtProject;
    this.txtStatus = txtStatus;
    this.txtSubmitedBy = txtSubmitedBy;
    this.viewPdfBtn = viewPdfBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top-level view that was given to bind, never the public rootView field.
    return rootView_;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes from the XML are not resolved
   * against any container and the result is attached nowhere.
   */
  @NonNull
  public static ActivityHtmlFormUpdateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. parent may be null only when attachToParent is false,
   * because attaching calls addView on it.
   */
  @NonNull
  public static ActivityHtmlFormUpdateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root that suit the parent's type while leaving the root detached. The call therefore returns
    // the layout's own root rather than the parent, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_html_form_update_view, parent, false);
    // Attaching after inflation keeps root pointing at the inflated layout, which bind needs. For
    // example, inflate(inflater, container, true) adds the new LinearLayout as the last child of
    // container and still binds that LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, binding runs after the view has been added, so a missing id
    // throws only after the parent already holds the new view.
    return bind(root);
  }

  /**
   * Builds a binding for a view tree that is already inflated. The argument must be a
   * LinearLayout, because it is cast when the object is built, and it must contain each id looked
   * up below. There is no partial result: one absent view makes the whole call fail.
   */
  @NonNull
  public static ActivityHtmlFormUpdateViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each moment, so after a break it still names the view that
    // failed; the error message after the block reads it.
    int id;
    // A labeled block replaces nested ifs. Each failed lookup breaks out to the error path below,
    // and the return inside the block is reached only when all lookups succeed.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If CompanyLaout and SubmitBtn
      // were both absent, only CompanyLaout would be reported.
      id = R.id.CompanyLaout;
      // findChildViewById is generic and its result is assigned to a declared type. A view that
      // exists under this id but has another class therefore fails with ClassCastException at this
      // assignment and never reaches the missing-id error.
      RelativeLayout CompanyLaout = ViewBindings.findChildViewById(rootView, id);
      if (CompanyLaout == null) {
        break missingId;
      }

      id = R.id.SubmitBtn;
      CustomTextView SubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (SubmitBtn == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.copybtn;
      LanguageTextView copybtn = ViewBindings.findChildViewById(rootView, id);
      if (copybtn == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.editLastEdited;
      CustomTextView editLastEdited = ViewBindings.findChildViewById(rootView, id);
      if (editLastEdited == null) {
        break missingId;
      }

      id = R.id.editStatus;
      CustomEditText editStatus = ViewBindings.findChildViewById(rootView, id);
      if (editStatus == null) {
        break missingId;
      }

      id = R.id.editTitle;
      CustomEditText editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.editTitlePriview;
      CustomEditText editTitlePriview = ViewBindings.findChildViewById(rootView, id);
      if (editTitlePriview == null) {
        break missingId;
      }

      id = R.id.editdesc;
      CustomEditText editdesc = ViewBindings.findChildViewById(rootView, id);
      if (editdesc == null) {
        break missingId;
      }

      id = R.id.emailpdfbtn;
      LanguageTextView emailpdfbtn = ViewBindings.findChildViewById(rootView, id);
      if (emailpdfbtn == null) {
        break missingId;
      }

      id = R.id.equt;
      RelativeLayout equt = ViewBindings.findChildViewById(rootView, id);
      if (equt == null) {
        break missingId;
      }

      id = R.id.equtLayout;
      LinearLayout equtLayout = ViewBindings.findChildViewById(rootView, id);
      if (equtLayout == null) {
        break missingId;
      }

      id = R.id.favBtn;
      RelativeLayout favBtn = ViewBindings.findChildViewById(rootView, id);
      if (favBtn == null) {
        break missingId;
      }

      id = R.id.favImageBtn;
      AppCompatImageView favImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (favImageBtn == null) {
        break missingId;
      }

      id = R.id.formLaouts;
      LinearLayout formLaouts = ViewBindings.findChildViewById(rootView, id);
      if (formLaouts == null) {
        break missingId;
      }

      id = R.id.groutLayout;
      RelativeLayout groutLayout = ViewBindings.findChildViewById(rootView, id);
      if (groutLayout == null) {
        break missingId;
      }

      id = R.id.hintText;
      CustomTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.imageView33;
      AppCompatImageView imageView33 = ViewBindings.findChildViewById(rootView, id);
      if (imageView33 == null) {
        break missingId;
      }

      id = R.id.iv_arrow1;
      AppCompatImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      AppCompatImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow3;
      AppCompatImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.iv_arrow4;
      AppCompatImageView ivArrow4 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow4 == null) {
        break missingId;
      }

      id = R.id.iv_eye_AssignedTo;
      AppCompatImageView ivEyeAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeAssignedTo == null) {
        break missingId;
      }

      id = R.id.iv_eye_project;
      AppCompatImageView ivEyeProject = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeProject == null) {
        break missingId;
      }

      id = R.id.layoutFormName;
      LinearLayout layoutFormName = ViewBindings.findChildViewById(rootView, id);
      if (layoutFormName == null) {
        break missingId;
      }

      id = R.id.layoutFormNamePriview;
      LinearLayout layoutFormNamePriview = ViewBindings.findChildViewById(rootView, id);
      if (layoutFormNamePriview == null) {
        break missingId;
      }

      id = R.id.layoutItemImport;
      LinearLayout layoutItemImport = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemImport == null) {
        break missingId;
      }

      id = R.id.layoutStatus;
      RelativeLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layoutassinTo;
      RelativeLayout layoutassinTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutassinTo == null) {
        break missingId;
      }

      id = R.id.ll_eye_arrow;
      LinearLayout llEyeArrow = ViewBindings.findChildViewById(rootView, id);
      if (llEyeArrow == null) {
        break missingId;
      }

      id = R.id.ll_eye_arrow1;
      LinearLayout llEyeArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (llEyeArrow1 == null) {
        break missingId;
      }

      id = R.id.noAccessMsg;
      CustomTextView noAccessMsg = ViewBindings.findChildViewById(rootView, id);
      if (noAccessMsg == null) {
        break missingId;
      }

      id = R.id.pdfLaout;
      LinearLayout pdfLaout = ViewBindings.findChildViewById(rootView, id);
      if (pdfLaout == null) {
        break missingId;
      }

      id = R.id.projectLaouts;
      LinearLayout projectLaouts = ViewBindings.findChildViewById(rootView, id);
      if (projectLaouts == null) {
        break missingId;
      }

      id = R.id.relaAssignedTo;
      RelativeLayout relaAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (relaAssignedTo == null) {
        break missingId;
      }

      id = R.id.relaAuthorizedBy;
      RelativeLayout relaAuthorizedBy = ViewBindings.findChildViewById(rootView, id);
      if (relaAuthorizedBy == null) {
        break missingId;
      }

      id = R.id.relaItem;
      RelativeLayout relaItem = ViewBindings.findChildViewById(rootView, id);
      if (relaItem == null) {
        break missingId;
      }

      // The id rootView is matched among the root's descendants. The result is kept in a local
      // named rootView_ because the parameter already uses the name rootView, and the two go to
      // different constructor slots below.
      id = R.id.rootView;
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.signature_pad2;
      SignaturePad signaturePad2 = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad2 == null) {
        break missingId;
      }

      id = R.id.signatureView;
      RelativeLayout signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.signatureViewLaout;
      RelativeLayout signatureViewLaout = ViewBindings.findChildViewById(rootView, id);
      if (signatureViewLaout == null) {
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

      id = R.id.statusLaout;
      LinearLayout statusLaout = ViewBindings.findChildViewById(rootView, id);
      if (statusLaout == null) {
        break missingId;
      }

      id = R.id.titleSignature;
      LanguageTextView titleSignature = ViewBindings.findChildViewById(rootView, id);
      if (titleSignature == null) {
        break missingId;
      }

      id = R.id.txtAssignedTo;
      CustomEditText txtAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (txtAssignedTo == null) {
        break missingId;
      }

      id = R.id.txtEquipment;
      CustomEditText txtEquipment = ViewBindings.findChildViewById(rootView, id);
      if (txtEquipment == null) {
        break missingId;
      }

      id = R.id.txtGeneratedBy;
      CustomEditText txtGeneratedBy = ViewBindings.findChildViewById(rootView, id);
      if (txtGeneratedBy == null) {
        break missingId;
      }

      id = R.id.txtItem;
      CustomEditText txtItem = ViewBindings.findChildViewById(rootView, id);
      if (txtItem == null) {
        break missingId;
      }

      id = R.id.txtProject;
      CustomEditText txtProject = ViewBindings.findChildViewById(rootView, id);
      if (txtProject == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      CustomEditText txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtSubmitedBy;
      CustomTextView txtSubmitedBy = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmitedBy == null) {
        break missingId;
      }

      // This is the last lookup; passing this check means every view was found.
      id = R.id.viewPdfBtn;
      LanguageTextView viewPdfBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewPdfBtn == null) {
        break missingId;
      }

      // The parameter rootView is cast and becomes the private root that getRoot returns, while
      // the local rootView_ found above fills the public rootView field. A root that is not a
      // LinearLayout throws ClassCastException at this cast, after all lookups have already
      // passed.
      return new ActivityHtmlFormUpdateViewBinding((LinearLayout) rootView, CompanyLaout, SubmitBtn,
          clearButton, copybtn, descriptionLayout, editLastEdited, editStatus, editTitle,
          editTitlePriview, editdesc, emailpdfbtn, equt, equtLayout, favBtn, favImageBtn,
          formLaouts, groutLayout, hintText, imageView33, ivArrow1, ivArrow2, ivArrow3, ivArrow4,
          ivEyeAssignedTo, ivEyeProject, layoutFormName, layoutFormNamePriview, layoutItemImport,
          layoutStatus, layoutassinTo, llEyeArrow, llEyeArrow1, noAccessMsg, pdfLaout,
          projectLaouts, relaAssignedTo, relaAuthorizedBy, relaItem, rootView_, saveButton,
          scrollview, signaturePad2, signatureView, signatureViewLaout, spinnerGroup, spinnerStatus,
          statusLaout, titleSignature, txtAssignedTo, txtEquipment, txtGeneratedBy, txtItem,
          txtProject, txtStatus, txtSubmitedBy, viewPdfBtn);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName turns
    // it into the package:type/entry form, so a missing save_button gives a name ending in
    // id/save_button.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException carrying the resource name,
    // instead of as a null field that would be hit later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
