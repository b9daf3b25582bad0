/*
 * Binds the projrct_copy_addresh_alart_dialog layout, whose root is a LinearLayout, to seven
 * CustomTextView fields. The inflate overloads build the tree from that layout and pass it to
 * bind. bind looks up each view below the root and throws on the first one absent, so a returned
 * binding has all seven set. All seven fields share one type, so only their ids tell them apart.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ProjrctCopyAddreshAlartDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is named from its id in camelCase: cancelbtn from R.id.cancelbtn, messageTitleIs
   * from R.id.message_title_is and titleIs from R.id.title_is.
   */
  @NonNull
  public final CustomTextView cancelbtn;

  @NonNull
  public final CustomTextView messageTitleIs;

  @NonNull
  public final CustomTextView okbtn;

  @NonNull
  public final CustomTextView titleIs;

  @NonNull
  public final CustomTextView txtCityStZip;

  @NonNull
  public final CustomTextView txtStreet;

  @NonNull
  public final CustomTextView txtStreet2;

  private ProjrctCopyAddreshAlartDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView cancelbtn, @NonNull CustomTextView messageTitleIs,
      @NonNull CustomTextView okbtn, @NonNull CustomTextView titleIs,
      @NonNull CustomTextView txtCityStZip, @NonNull CustomTextView txtStreet,
      @NonNull CustomTextView txtStreet2) {
    this.rootView = rootView;
    this.cancelbtn = cancelbtn;
    this.messageTitleIs = messageTitleIs;
    this.okbtn = okbtn;
    this.titleIs = titleIs;
    this.txtCityStZip = txtCityStZip;
    this.txtStreet = txtStreet;
    this.txtStreet2 = txtStreet2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjrctCopyAddreshAlartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no parent layout params are applied and the dialog view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjrctCopyAddreshAlartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by addView below, so parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.projrct_copy_addresh_alart_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjrctCopyAddreshAlartDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The lookups follow the field order, and the first null breaks out with id naming that view.
    // If okbtn and title_is are both absent, only okbtn is reported, because it is checked first.
    missingId: {
      id = R.id.cancelbtn;
      CustomTextView cancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelbtn == null) {
        break missingId;
      }

      id = R.id.message_title_is;
      CustomTextView messageTitleIs = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleIs == null) {
        break missingId;
      }

      id = R.id.okbtn;
      CustomTextView okbtn = ViewBindings.findChildViewById(rootView, id);
      if (okbtn == null) {
        break missingId;
      }

      id = R.id.title_is;
      CustomTextView titleIs = ViewBindings.findChildViewById(rootView, id);
      if (titleIs == null) {
        break missingId;
      }

      id = R.id.txtCityStZip;
      CustomTextView txtCityStZip = ViewBindings.findChildViewById(rootView, id);
      if (txtCityStZip == null) {
        break missingId;
      }

      id = R.id.txtStreet;
      CustomTextView txtStreet = ViewBindings.findChildViewById(rootView, id);
      if (txtStreet == null) {
        break missingId;
      }

      id = R.id.txtStreet2;
      CustomTextView txtStreet2 = ViewBindings.findChildViewById(rootView, id);
      if (txtStreet2 == null) {
        break missingId;
      }

      // Every parameter after the root is a CustomTextView, so the compiler cannot catch swapped
      // arguments. The order must stay cancelbtn, messageTitleIs, okbtn, titleIs, txtCityStZip,
      // txtStreet, txtStreet2 to match the constructor. The root cast throws ClassCastException if
      // the top view is not a LinearLayout.
      return new ProjrctCopyAddreshAlartDialogBinding((LinearLayout) rootView, cancelbtn,
          messageTitleIs, okbtn, titleIs, txtCityStZip, txtStreet, txtStreet2);
    }
    // This line runs only after a break. getResourceName turns the numeric id into its full
    // resource name, so a missing txtStreet2 yields a message ending in that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
