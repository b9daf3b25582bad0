/*
 * Holds typed references for item_time_card_by_group: a LinearLayout root, a RadioGroup and four
 * CustomLanguageRadioButton fields. The inflate overloads produce the view tree and pass it to
 * bind. bind finds the group first and then each button, stopping at the first absent ID and
 * throwing with its resource name, so a holder only ever exists with all five children present.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;

public final class ItemTimeCardByGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up separately from the buttons; findChildViewById searches the whole subtree under the
   * root, so the buttons are found whether or not they sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CustomLanguageRadioButton rdCostCode;

  @NonNull
  public final CustomLanguageRadioButton rdDay;

  @NonNull
  public final CustomLanguageRadioButton rdEmployee;

  @NonNull
  public final CustomLanguageRadioButton rdNone;

  private ItemTimeCardByGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull CustomLanguageRadioButton rdCostCode,
      @NonNull CustomLanguageRadioButton rdDay, @NonNull CustomLanguageRadioButton rdEmployee,
      @NonNull CustomLanguageRadioButton rdNone) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rdCostCode = rdCostCode;
    this.rdDay = rdDay;
    this.rdEmployee = rdEmployee;
    this.rdNone = rdNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeCardByGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeCardByGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never forwarded to the inflater, which keeps the return value the root
    // that bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.item_time_card_by_group, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, addView throws, so callers that ask for
      // attachment must pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeCardByGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order radioGroup, rdCostCode, rdDay, rdEmployee, rdNone; the first null breaks out
    // with id naming that view, and the remaining IDs are not searched.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rdCostCode;
      CustomLanguageRadioButton rdCostCode = ViewBindings.findChildViewById(rootView, id);
      if (rdCostCode == null) {
        break missingId;
      }

      id = R.id.rdDay;
      CustomLanguageRadioButton rdDay = ViewBindings.findChildViewById(rootView, id);
      if (rdDay == null) {
        break missingId;
      }

      id = R.id.rdEmployee;
      CustomLanguageRadioButton rdEmployee = ViewBindings.findChildViewById(rootView, id);
      if (rdEmployee == null) {
        break missingId;
      }

      id = R.id.rdNone;
      CustomLanguageRadioButton rdNone = ViewBindings.findChildViewById(rootView, id);
      if (rdNone == null) {
        break missingId;
      }

      // All five children are non-null here; the root cast throws ClassCastException if bind
      // receives a non-LinearLayout view.
      return new ItemTimeCardByGroupBinding((LinearLayout) rootView, radioGroup, rdCostCode, rdDay,
          rdEmployee, rdNone);
    }
    // Converts the numeric ID left in id into its resource name so the exception identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
