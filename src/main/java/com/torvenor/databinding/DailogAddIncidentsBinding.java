/*
 * Binds the dailog_add_incidents layout: four LinearEditTextView fields, one
 * ItemMultiLineEditTextView and two included layouts, which are exposed as their own binding
 * objects rather than raw views. bind finds each required view by id in declaration order. For an
 * included layout it first finds the include's root view and then passes it to that layout's
 * binding class. Any view not found stops bind with a NullPointerException naming the id, and the
 * instance is built only once every lookup and nested bind has returned.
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
import com.torvenor.ui.views.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class DailogAddIncidentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a view but the binding of the included layout found under inc_header_item_preview.
   */
  @NonNull
  public final HeaderItemPreviewBinding incHeaderItemPreview;

  @NonNull
  public final TextviewNoAccessMessageBinding incTextviewNoAccessMessage;

  @NonNull
  public final LinearEditTextView letIncident;

  @NonNull
  public final LinearEditTextView letIncidentType;

  @NonNull
  public final LinearEditTextView letPeopleInvolved;

  @NonNull
  public final LinearEditTextView letWitnesses;

  @NonNull
  public final ItemMultiLineEditTextView mleIncidentDescription;

  /**
   * Takes nested bindings for the two includes, so callers reach the views inside those includes
   * through these fields.
   */
  private DailogAddIncidentsBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderItemPreviewBinding incHeaderItemPreview,
      @NonNull TextviewNoAccessMessageBinding incTextviewNoAccessMessage,
      @NonNull LinearEditTextView letIncident, @NonNull LinearEditTextView letIncidentType,
      @NonNull LinearEditTextView letPeopleInvolved, @NonNull LinearEditTextView letWitnesses,
      @NonNull ItemMultiLineEditTextView mleIncidentDescription) {
    this.rootView = rootView;
    this.incHeaderItemPreview = incHeaderItemPreview;
    this.incTextviewNoAccessMessage = incTextviewNoAccessMessage;
    this.letIncident = letIncident;
    this.letIncidentType = letIncidentType;
    this.letPeopleInvolved = letPeopleInvolved;
    this.letWitnesses = letWitnesses;
    this.mleIncidentDescription = mleIncidentDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailogAddIncidentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogAddIncidentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's LinearLayout root, which bind
    // later casts.
    View root = inflater.inflate(R.layout.dailog_add_incidents, parent, false);
    // A null parent with attachToParent true reaches addView on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailogAddIncidentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is stored before every lookup, so the message after the block names whichever id was
    // not found first.
    missingId: {
      id = R.id.inc_header_item_preview;
      View incHeaderItemPreview = ViewBindings.findChildViewById(rootView, id);
      if (incHeaderItemPreview == null) {
        break missingId;
      }
      // The found view is handed to HeaderItemPreviewBinding.bind at once. An exception raised
      // inside that call leaves this method directly and does not reach the missing-view message
      // below.
      HeaderItemPreviewBinding binding_incHeaderItemPreview = HeaderItemPreviewBinding.bind(incHeaderItemPreview);

      id = R.id.inc_textview_no_access_message;
      View incTextviewNoAccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (incTextviewNoAccessMessage == null) {
        break missingId;
      }
      // Same two steps as the header include: find the include root, then bind it with its own
      // binding class.
      TextviewNoAccessMessageBinding binding_incTextviewNoAccessMessage = TextviewNoAccessMessageBinding.bind(incTextviewNoAccessMessage);

      id = R.id.let_incident;
      LinearEditTextView letIncident = ViewBindings.findChildViewById(rootView, id);
      if (letIncident == null) {
        break missingId;
      }

      id = R.id.let_incident_type;
      LinearEditTextView letIncidentType = ViewBindings.findChildViewById(rootView, id);
      if (letIncidentType == null) {
        break missingId;
      }

      id = R.id.let_people_involved;
      LinearEditTextView letPeopleInvolved = ViewBindings.findChildViewById(rootView, id);
      if (letPeopleInvolved == null) {
        break missingId;
      }

      id = R.id.let_witnesses;
      LinearEditTextView letWitnesses = ViewBindings.findChildViewById(rootView, id);
      if (letWitnesses == null) {
        break missingId;
      }

      id = R.id.mle_incident_description;
      ItemMultiLineEditTextView mleIncidentDescription = ViewBindings.findChildViewById(rootView, id);
      if (mleIncidentDescription == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after both includes are bound.
      return new DailogAddIncidentsBinding((LinearLayout) rootView, binding_incHeaderItemPreview,
          binding_incTextviewNoAccessMessage, letIncident, letIncidentType, letPeopleInvolved,
          letWitnesses, mleIncidentDescription);
    }
    // If let_witnesses is missing, for example, the message ends with its full resource name,
    // ending in id/let_witnesses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
