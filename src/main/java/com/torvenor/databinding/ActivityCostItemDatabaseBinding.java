/*
 * Inflates or wraps the activity_cost_item_database layout and keeps a final, non-null reference
 * to each view it needs, so callers use fields instead of repeated findViewById calls. Both
 * inflate overloads end in bind. bind looks up every view by ID in a fixed order, wraps each
 * included sub-layout in its own binding object, and only then calls the private constructor. An
 * instance is never built with a view missing: the first absent ID stops bind with a
 * NullPointerException that names that ID. Once built, the object holds no other state; every
 * field is final and only hands out the views bind found.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.cunoraz.tagview.TagView;

/**
 * Final and implementing ViewBinding, so generic code can ask any instance for its root through
 * getRoot without knowing this layout's field set.
 */
public final class ActivityCostItemDatabaseBinding implements ViewBinding {
  /**
   * The layout's top-level view, reached only through getRoot. It is the same object that was
   * passed to bind, cast to LinearLayout there, so adding or removing it from a parent affects the
   * live tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  /**
   * The CustomEditText fields are bound straight from the tree. A field's name need not match its
   * ID spelling: etMuValue comes from R.id.et_mu_value while etTag comes from R.id.etTag. Search
   * bind for the exact ID before renaming either side.
   */
  @NonNull
  public final CustomEditText etHiddenMu;

  @NonNull
  public final CustomEditText etMuValue;

  @NonNull
  public final CustomEditText etTag;

  @NonNull
  public final CustomEditText etUnit;

  @NonNull
  public final CustomEditText etUnitCost;

  /**
   * Included layouts are held as their own binding objects, not as raw views. bind finds the
   * include's root by ID, here R.id.in_attachment, and hands it to that binding's bind, so the
   * views inside the include are reached through this object's fields.
   */
  @NonNull
  public final EditAttachmentViewLayoutBinding inAttachment;

  @NonNull
  public final CreatedByTextviewBinding inCreateBy;

  /**
   * Same binding type as inCreateBy but built from a different root, R.id.in_create_by2. Each of
   * the two wraps only the views under its own include root, so code must pick the right one of
   * the two fields.
   */
  @NonNull
  public final CreatedByTextviewBinding inCreateBy2;

  @NonNull
  public final TextviewNoAccessMessageBinding inNoAccess;

  @NonNull
  public final HeaderToolbarBinding inToolbar;

  /**
   * Image views bound by plain ID lookup like the text fields. bind attaches no listeners or state
   * to them, so any behaviour they have is set by whoever holds this binding.
   */
  @NonNull
  public final AppCompatImageView ivAddVariation;

  @NonNull
  public final AppCompatImageView ivEyeDefaultOperator;

  @NonNull
  public final AppCompatImageView ivEyeSupplier;

  /**
   * The let fields are LinearEditTextView instances found directly by ID, not through included
   * bindings. Their IDs mix naming styles, for example R.id.letCostCode beside
   * R.id.let_default_operator, so a field's camel-case name does not tell which spelling the
   * layout uses.
   */
  @NonNull
  public final LinearEditTextView letCostCode;

  @NonNull
  public final LinearEditTextView letDefaultOperator;

  @NonNull
  public final LinearEditTextView letEquipment;

  @NonNull
  public final LinearEditTextView letExpPolicy;

  @NonNull
  public final LinearEditTextView letInsExp;

  @NonNull
  public final LinearEditTextView letInsuranceCarrier;

  @NonNull
  public final LinearEditTextView letLastMeter;

  @NonNull
  public final LinearEditTextView letLastMeterEnHours;

  @NonNull
  public final LinearEditTextView letLastOil;

  @NonNull
  public final LinearEditTextView letLastOilEnHours;

  @NonNull
  public final LinearEditTextView letLastTire;

  @NonNull
  public final LinearEditTextView letLastTireHours;

  @NonNull
  public final LinearEditTextView letLink;

  @NonNull
  public final LinearEditTextView letName;

  @NonNull
  public final LinearEditTextView letPlate;

  @NonNull
  public final LinearEditTextView letPolicy;

  @NonNull
  public final LinearEditTextView letPurchaseDate;

  @NonNull
  public final LinearEditTextView letRegExp;

  @NonNull
  public final LinearEditTextView letSku;

  @NonNull
  public final LinearEditTextView letSupplier;

  @NonNull
  public final LinearLayout llAnijuries;

  @NonNull
  public final LinearLayout llDefaultOperator;

  /**
   * Despite the ll prefix this is a NotesSectionLayoutBinding, not a LinearLayout, as are
   * llInternalNote and llWarrantyDetails. Their inner views are reached through the binding's own
   * fields, and their root through that binding.
   */
  @NonNull
  public final NotesSectionLayoutBinding llDesc;

  /**
   * The only LinearLayoutCompat among the ll fields. LinearLayoutCompat extends ViewGroup, not
   * LinearLayout, so code that treats every plain ll field as a LinearLayout cannot include this
   * one.
   */
  @NonNull
  public final LinearLayoutCompat llEquip1;

  @NonNull
  public final NotesSectionLayoutBinding llInternalNote;

  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final LinearLayout llMainView;

  @NonNull
  public final LinearLayout llOption2;

  @NonNull
  public final LinearLayout llOption2Pre;

  @NonNull
  public final LinearLayout llSupplier;

  @NonNull
  public final NotesSectionLayoutBinding llWarrantyDetails;

  /**
   * Multi-line editors bound as single views. mleDescription and the llDesc binding are separate
   * views found under separate IDs, R.id.mle_description and R.id.ll_desc, and bind does not link
   * them in any way.
   */
  @NonNull
  public final MultiLineEditTextView mleDescription;

  @NonNull
  public final MultiLineEditTextView mleNotes;

  @NonNull
  public final MultiLineEditTextView mleWarrantyDetails;

  /**
   * Both scroll containers, this one and nsPreview, are present in every bound instance. bind only
   * stores references and changes no visibility, so which container shows is decided by the code
   * that uses this binding.
   */
  @NonNull
  public final NestedScrollView nsAddEditData;

  @NonNull
  public final NestedScrollView nsPreview;

  @NonNull
  public final CustomLanguageRadioButton rbEmp;

  @NonNull
  public final CustomLanguageRadioButton rbIncident;

  /**
   * A tag-list widget from an external library, required like every other field. If the layout
   * lacks R.id.tagView, bind fails even when etTag and all the other views are present.
   */
  @NonNull
  public final TagView tagView;

  /**
   * CustomTextView fields, all required. No field is nullable and bind has no optional lookup, so
   * a layout variant that leaves out any one of these views cannot be bound by this class.
   */
  @NonNull
  public final CustomTextView tvAtDescription;

  @NonNull
  public final CustomTextView tvCostCode;

  @NonNull
  public final CustomTextView tvDefaultOperator;

  @NonNull
  public final CustomTextView tvEmployee;

  @NonNull
  public final CustomTextView tvHiddenMu;

  @NonNull
  public final CustomTextView tvInsurenceCarrier;

  @NonNull
  public final CustomTextView tvInsurenceExpiration;

  @NonNull
  public final CustomTextView tvLastMeter;

  @NonNull
  public final CustomTextView tvLastMeterEnHours;

  @NonNull
  public final CustomTextView tvLastOil;

  @NonNull
  public final CustomTextView tvLastOilEnHours;

  @NonNull
  public final CustomTextView tvLastTire;

  @NonNull
  public final CustomTextView tvLastTireHours;

  @NonNull
  public final CustomTextView tvLink;

  @NonNull
  public final CustomTextView tvMu;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvNotifiedDate;

  @NonNull
  public final CustomTextView tvOccurrence;

  @NonNull
  public final CustomTextView tvPeopleInvolved;

  @NonNull
  public final CustomTextView tvPeopleNotified;

  @NonNull
  public final CustomTextView tvPlate;

  @NonNull
  public final CustomTextView tvPolicy;

  @NonNull
  public final CustomTextView tvPolicyExpiration;

  @NonNull
  public final CustomTextView tvPurchaseDate;

  @NonNull
  public final CustomTextView tvRegExpiration;

  @NonNull
  public final CustomTextView tvReturnToWorkDesc;

  @NonNull
  public final CustomTextView tvSku;

  /**
   * One of two LanguageTextView fields, with tvTypeLabel. tvUnitLabel has the same Label suffix
   * but is a CustomTextView, so code that assumes one text type across all label fields must
   * handle these two apart.
   */
  @NonNull
  public final LanguageTextView tvSkuLabel;

  @NonNull
  public final CustomTextView tvStepTaken;

  @NonNull
  public final CustomTextView tvSupplier;

  @NonNull
  public final CustomTextView tvThDescription;

  @NonNull
  public final LanguageTextView tvTypeLabel;

  @NonNull
  public final CustomTextView tvUnit;

  @NonNull
  public final CustomTextView tvUnitLabel;

  @NonNull
  public final CustomTextView tvVariation;

  @NonNull
  public final CustomTextView tvWitnesses;

  /**
   * Private, so bind is the only way to get an instance, and every argument has passed its null
   * check first. Arguments are positional and many share a type, so bind's call must list them in
   * exactly this order. Swapping two CustomTextView arguments still compiles but wires each field
   * to the other's view.
   */
  private ActivityCostItemDatabaseBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview, @NonNull CustomEditText etHiddenMu,
      @NonNull CustomEditText etMuValue, @NonNull CustomEditText etTag,
      @NonNull CustomEditText etUnit, @NonNull CustomEditText etUnitCost,
      @NonNull EditAttachmentViewLayoutBinding inAttachment,
      @NonNull CreatedByTextviewBinding inCreateBy, @NonNull CreatedByTextviewBinding inCreateBy2,
      @NonNull TextviewNoAccessMessageBinding inNoAccess, @NonNull HeaderToolbarBinding inToolbar,
      @NonNull AppCompatImageView ivAddVariation,
      @NonNull AppCompatImageView ivEyeDefaultOperator,
      @NonNull AppCompatImageView ivEyeSupplier, @NonNull LinearEditTextView letCostCode,
      @NonNull LinearEditTextView letDefaultOperator,
      @NonNull LinearEditTextView letEquipment, @NonNull LinearEditTextView letExpPolicy,
      @NonNull LinearEditTextView letInsExp, @NonNull LinearEditTextView letInsuranceCarrier,
      @NonNull LinearEditTextView letLastMeter, @NonNull LinearEditTextView letLastMeterEnHours,
      @NonNull LinearEditTextView letLastOil, @NonNull LinearEditTextView letLastOilEnHours,
      @NonNull LinearEditTextView letLastTire, @NonNull LinearEditTextView letLastTireHours,
      @NonNull LinearEditTextView letLink,
      @NonNull LinearEditTextView letName, @NonNull LinearEditTextView letPlate,
      @NonNull LinearEditTextView letPolicy, @NonNull LinearEditTextView letPurchaseDate,
      @NonNull LinearEditTextView letRegExp, @NonNull LinearEditTextView letSku,
      @NonNull LinearEditTextView letSupplier, @NonNull LinearLayout llAnijuries,
      @NonNull LinearLayout llDefaultOperator,
      @NonNull NotesSectionLayoutBinding llDesc, @NonNull LinearLayoutCompat llEquip1,
      @NonNull NotesSectionLayoutBinding llInternalNote,
      @NonNull LinearLayout llLink, @NonNull LinearLayout llMainView,
      @NonNull LinearLayout llOption2, @NonNull LinearLayout llOption2Pre,
      @NonNull LinearLayout llSupplier,
      @NonNull NotesSectionLayoutBinding llWarrantyDetails,
      @NonNull MultiLineEditTextView mleDescription, @NonNull MultiLineEditTextView mleNotes,
      @NonNull MultiLineEditTextView mleWarrantyDetails, @NonNull NestedScrollView nsAddEditData,
      @NonNull NestedScrollView nsPreview, @NonNull CustomLanguageRadioButton rbEmp,
      @NonNull CustomLanguageRadioButton rbIncident, @NonNull TagView tagView,
      @NonNull CustomTextView tvAtDescription, @NonNull CustomTextView tvCostCode,
      @NonNull CustomTextView tvDefaultOperator,
      @NonNull CustomTextView tvEmployee, @NonNull CustomTextView tvHiddenMu,
      @NonNull CustomTextView tvInsurenceCarrier, @NonNull CustomTextView tvInsurenceExpiration,
      @NonNull CustomTextView tvLastMeter, @NonNull CustomTextView tvLastMeterEnHours,
      @NonNull CustomTextView tvLastOil, @NonNull CustomTextView tvLastOilEnHours,
      @NonNull CustomTextView tvLastTire, @NonNull CustomTextView tvLastTireHours,
      @NonNull CustomTextView tvLink,
      @NonNull CustomTextView tvMu, @NonNull CustomTextView tvName,
      @NonNull CustomTextView tvNotifiedDate, @NonNull CustomTextView tvOccurrence,
      @NonNull CustomTextView tvPeopleInvolved, @NonNull CustomTextView tvPeopleNotified,
      @NonNull CustomTextView tvPlate, @NonNull CustomTextView tvPolicy,
      @NonNull CustomTextView tvPolicyExpiration, @NonNull CustomTextView tvPurchaseDate,
      @NonNull CustomTextView tvRegExpiration, @NonNull CustomTextView tvReturnToWorkDesc,
      @NonNull CustomTextView tvSku, @NonNull LanguageTextView tvSkuLabel,
      @NonNull CustomTextView tvStepTaken, @NonNull CustomTextView tvSupplier,
      @NonNull CustomTextView tvThDescription, @NonNull LanguageTextView tvTypeLabel,
      @NonNull CustomTextView tvUnit, @NonNull CustomTextView tvUnitLabel,
      @NonNull CustomTextView tvVariation, @NonNull CustomTextView tvWitnesses) {
    // Plain reference stores with no checks of their own. Adding a view takes four matching edits:
    // a field, a parameter at the right position, an assignment here, and a lookup in bind whose
    // result is passed in that same position.
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.etHiddenMu = etHiddenMu;
    this.etMuValue = etMuValue;
    this.etTag = etTag;
    this.etUnit = etUnit;
    this.etUnitCost = etUnitCost;
    this.inAttachment = inAttachment;
    this.inCreateBy = inCreateBy;
    this.inCreateBy2 = inCreateBy2;
    this.inNoAccess = inNoAccess;
    this.inToolbar = inToolbar;
    this.ivAddVariation = ivAddVariation;
    this.ivEyeDefaultOperator = ivEyeDefaultOperator;
    this.ivEyeSupplier = ivEyeSupplier;
    this.letCostCode = letCostCode;
    this.letDefaultOperator = letDefaultOperator;
    this.letEquipment = letEquipment;
    this.letExpPolicy = letExpPolicy;
    this.letInsExp = letInsExp;
    this.letInsuranceCarrier = letInsuranceCarrier;
    this.letLastMeter = letLastMeter;
    this.letLastMeterEnHours = letLastMeterEnHours;
    this.letLastOil = letLastOil;
    this.letLastOilEnHours = letLastOilEnHours;
    this.letLastTire = letLastTire;
    this.letLastTireHours = letLastTireHours;
    this.letLink = letLink;
    this.letName = letName;
    this.letPlate = letPlate;
    this.letPolicy = letPolicy;
    this.letPurchaseDate = letPurchaseDate;
    this.letRegExp = letRegExp;
    this.letSku = letSku;
    this.letSupplier = letSupplier;
    this.llAnijuries = llAnijuries;
    this.llDefaultOperator = llDefaultOperator;
    this.llDesc = llDesc;
    this.llEquip1 = llEquip1;
    this.llInternalNote = llInternalNote;
    this.llLink = llLink;
    this.llMainView = llMainView;
    this.llOption2 = llOption2;
    this.llOption2Pre = llOption2Pre;
    this.llSupplier = llSupplier;
    this.llWarrantyDetails = llWarrantyDetails;
    this.mleDescription = mleDescription;
    this.mleNotes = mleNotes;
    this.mleWarrantyDetails = mleWarrantyDetails;
    this.nsAddEditData = nsAddEditData;
    this.nsPreview = nsPreview;
    this.rbEmp = rbEmp;
    this.rbIncident = rbIncident;
    this.tagView = tagView;
    this.tvAtDescription = tvAtDescription;
    this.tvCostCode = tvCostCode;
    this.tvDefaultOperator = tvDefaultOperator;
    this.tvEmployee = tvEmployee;
    this.tvHiddenMu = tvHiddenMu;
    this.tvInsurenceCarrier = tvInsurenceCarrier;
    this.tvInsurenceExpiration = tvInsurenceExpiration;
    this.tvLastMeter = tvLastMeter;
    this.tvLastMeterEnHours = tvLastMeterEnHours;
    this.tvLastOil = tvLastOil;
    this.tvLastOilEnHours = tvLastOilEnHours;
    this.tvLastTire = tvLastTire;
    this.tvLastTireHours = tvLastTireHours;
    this.tvLink = tvLink;
    this.tvMu = tvMu;
    this.tvName = tvName;
    this.tvNotifiedDate = tvNotifiedDate;
    this.tvOccurrence = tvOccurrence;
    this.tvPeopleInvolved = tvPeopleInvolved;
    this.tvPeopleNotified = tvPeopleNotified;
    this.tvPlate = tvPlate;
    this.tvPolicy = tvPolicy;
    this.tvPolicyExpiration = tvPolicyExpiration;
    this.tvPurchaseDate = tvPurchaseDate;
    this.tvRegExpiration = tvRegExpiration;
    this.tvReturnToWorkDesc = tvReturnToWorkDesc;
    this.tvSku = tvSku;
    this.tvSkuLabel = tvSkuLabel;
    this.tvStepTaken = tvStepTaken;
    this.tvSupplier = tvSupplier;
    this.tvThDescription = tvThDescription;
    this.tvTypeLabel = tvTypeLabel;
    this.tvUnit = tvUnit;
    this.tvUnitLabel = tvUnitLabel;
    this.tvVariation = tvVariation;
    this.tvWitnesses = tvWitnesses;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the layout type without
   * a cast. It returns the stored reference, the same view bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The inflater then has no parent from which to build LayoutParams, so
   * the root's own layout_ attributes are not applied. The returned tree is not attached anywhere
   * until the caller adds it.
   */
  @NonNull
  public static ActivityCostItemDatabaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly. When it is false, parent may be null and serves only as the source of the root's
   * LayoutParams.
   */
  @NonNull
  public static ActivityCostItemDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. That way the call returns the
    // layout's own root rather than parent, and bind needs the root. A non-null parent still lets
    // the inflater build LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_cost_item_database, parent, false);
    if (attachToParent) {
      // Attaching happens before bind. If bind then throws for a missing view, the root stays
      // added to parent even though no binding is returned.
      parent.addView(root);
    }
    // With parent null and attachToParent false, this is the same path the one-argument inflate
    // takes.
    return bind(root);
  }

  /**
   * Works on any view tree, including one inflated elsewhere. Every ID looked up below must lie in
   * rootView's subtree. rootView itself must be a LinearLayout, because it is cast to one when the
   * instance is built.
   */
  @NonNull
  public static ActivityCostItemDatabaseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last ID tried after a break. Each
    // step assigns id before its lookup, so on failure id names exactly the view that came back
    // null.
    int id;
    // A labeled block used as an early exit: the first null lookup breaks out, skips the
    // constructor call and lands on the error path below. Lookups run in this fixed order, so only
    // the first missing view in this order is reported. For example, if both etTag and tvName are
    // absent, the message names etTag's ID.
    missingId: {
      id = R.id.attachmentViewPreview;
      // findViewById searches rootView and its descendants. If an ID occurs more than once in the
      // tree, only the match it returns is kept, and the others are never bound.
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.etHiddenMu;
      // Types are not checked here. findViewById is generic, so a view of another class under this
      // ID throws ClassCastException at the assignment instead of reaching the missing-ID message.
      CustomEditText etHiddenMu = rootView.findViewById(id);
      if (etHiddenMu == null) {
        break missingId;
      }

      id = R.id.et_mu_value;
      CustomEditText etMuValue = rootView.findViewById(id);
      if (etMuValue == null) {
        break missingId;
      }

      id = R.id.etTag;
      CustomEditText etTag = rootView.findViewById(id);
      if (etTag == null) {
        break missingId;
      }

      id = R.id.etUnit;
      CustomEditText etUnit = rootView.findViewById(id);
      if (etUnit == null) {
        break missingId;
      }

      id = R.id.etUnitCost;
      CustomEditText etUnitCost = rootView.findViewById(id);
      if (etUnitCost == null) {
        break missingId;
      }

      id = R.id.in_attachment;
      // Included layouts are first found as plain View and checked for null before their binding's
      // bind runs. That way a missing include is reported here with its own ID. Any exception
      // thrown inside the nested bind passes out of this method unchanged.
      View inAttachment = rootView.findViewById(id);
      if (inAttachment == null) {
        break missingId;
      }
      // Built before the remaining lookups. If a later view turns out missing, this nested binding
      // is discarded along with everything else found so far.
      EditAttachmentViewLayoutBinding binding_inAttachment = EditAttachmentViewLayoutBinding.bind(inAttachment);

      id = R.id.in_create_by;
      View inCreateBy = rootView.findViewById(id);
      if (inCreateBy == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_inCreateBy = CreatedByTextviewBinding.bind(inCreateBy);

      id = R.id.in_create_by2;
      View inCreateBy2 = rootView.findViewById(id);
      if (inCreateBy2 == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_inCreateBy2 = CreatedByTextviewBinding.bind(inCreateBy2);

      id = R.id.in_no_access;
      View inNoAccess = rootView.findViewById(id);
      if (inNoAccess == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_inNoAccess = TextviewNoAccessMessageBinding.bind(inNoAccess);

      id = R.id.in_toolbar;
      View inToolbar = rootView.findViewById(id);
      if (inToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_inToolbar = HeaderToolbarBinding.bind(inToolbar);

      id = R.id.ivAddVariation;
      AppCompatImageView ivAddVariation = rootView.findViewById(id);
      if (ivAddVariation == null) {
        break missingId;
      }

      id = R.id.iv_eye_default_operator;
      AppCompatImageView ivEyeDefaultOperator = rootView.findViewById(id);
      if (ivEyeDefaultOperator == null) {
        break missingId;
      }

      id = R.id.iv_eye_supplier;
      AppCompatImageView ivEyeSupplier = rootView.findViewById(id);
      if (ivEyeSupplier == null) {
        break missingId;
      }

      id = R.id.letCostCode;
      LinearEditTextView letCostCode = rootView.findViewById(id);
      if (letCostCode == null) {
        break missingId;
      }

      id = R.id.let_default_operator;
      LinearEditTextView letDefaultOperator = rootView.findViewById(id);
      if (letDefaultOperator == null) {
        break missingId;
      }

      id = R.id.let_equipment;
      LinearEditTextView letEquipment = rootView.findViewById(id);
      if (letEquipment == null) {
        break missingId;
      }

      id = R.id.let_exp_policy;
      LinearEditTextView letExpPolicy = rootView.findViewById(id);
      if (letExpPolicy == null) {
        break missingId;
      }

      id = R.id.let_ins_exp;
      LinearEditTextView letInsExp = rootView.findViewById(id);
      if (letInsExp == null) {
        break missingId;
      }

      id = R.id.let_insurance_carrier;
      LinearEditTextView letInsuranceCarrier = rootView.findViewById(id);
      if (letInsuranceCarrier == null) {
        break missingId;
      }

      id = R.id.letLastMeter;
      LinearEditTextView letLastMeter = rootView.findViewById(id);
      if (letLastMeter == null) {
        break missingId;
      }

      id = R.id.letLastMeterEnHours;
      LinearEditTextView letLastMeterEnHours = rootView.findViewById(id);
      if (letLastMeterEnHours == null) {
        break missingId;
      }

      id = R.id.letLastOil;
      LinearEditTextView letLastOil = rootView.findViewById(id);
      if (letLastOil == null) {
        break missingId;
      }

      id = R.id.letLastOilEnHours;
      LinearEditTextView letLastOilEnHours = rootView.findViewById(id);
      if (letLastOilEnHours == null) {
        break missingId;
      }

      id = R.id.letLastTire;
      LinearEditTextView letLastTire = rootView.findViewById(id);
      if (letLastTire == null) {
        break missingId;
      }

      id = R.id.letLastTireHours;
      LinearEditTextView letLastTireHours = rootView.findViewById(id);
      if (letLastTireHours == null) {
        break missingId;
      }

      id = R.id.let_link;
      LinearEditTextView letLink = rootView.findViewById(id);
      if (letLink == null) {
        break missingId;
      }

      id = R.id.letName;
      LinearEditTextView letName = rootView.findViewById(id);
      if (letName == null) {
        break missingId;
      }

      id = R.id.let_plate;
      LinearEditTextView letPlate = rootView.findViewById(id);
      if (letPlate == null) {
        break missingId;
      }

      id = R.id.let_policy;
      LinearEditTextView letPolicy = rootView.findViewById(id);
      if (letPolicy == null) {
        break missingId;
      }

      id = R.id.let_purchase_date;
      LinearEditTextView letPurchaseDate = rootView.findViewById(id);
      if (letPurchaseDate == null) {
        break missingId;
      }

      id = R.id.let_reg_exp;
      LinearEditTextView letRegExp = rootView.findViewById(id);
      if (letRegExp == null) {
        break missingId;
      }

      id = R.id.let_sku;
      LinearEditTextView letSku = rootView.findViewById(id);
      if (letSku == null) {
        break missingId;
      }

      id = R.id.letSupplier;
      LinearEditTextView letSupplier = rootView.findViewById(id);
      if (letSupplier == null) {
        break missingId;
      }

      id = R.id.ll_anijuries;
      LinearLayout llAnijuries = rootView.findViewById(id);
      if (llAnijuries == null) {
        break missingId;
      }

      id = R.id.ll_default_operator;
      LinearLayout llDefaultOperator = rootView.findViewById(id);
      if (llDefaultOperator == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      View llDesc = rootView.findViewById(id);
      if (llDesc == null) {
        break missingId;
      }
      NotesSectionLayoutBinding binding_llDesc = NotesSectionLayoutBinding.bind(llDesc);

      // Looked up as LinearLayoutCompat. If the layout declares a plain LinearLayout under this
      // ID, the assignment throws ClassCastException, because neither class extends the other.
      id = R.id.llEquip1;
      LinearLayoutCompat llEquip1 = rootView.findViewById(id);
      if (llEquip1 == null) {
        break missingId;
      }

      id = R.id.ll_internal_note;
      View llInternalNote = rootView.findViewById(id);
      if (llInternalNote == null) {
        break missingId;
      }
      NotesSectionLayoutBinding binding_llInternalNote = NotesSectionLayoutBinding.bind(llInternalNote);

      id = R.id.ll_link;
      LinearLayout llLink = rootView.findViewById(id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.llMainView;
      LinearLayout llMainView = rootView.findViewById(id);
      if (llMainView == null) {
        break missingId;
      }

      id = R.id.llOption2;
      LinearLayout llOption2 = rootView.findViewById(id);
      if (llOption2 == null) {
        break missingId;
      }

      id = R.id.llOption2Pre;
      LinearLayout llOption2Pre = rootView.findViewById(id);
      if (llOption2Pre == null) {
        break missingId;
      }

      id = R.id.ll_supplier;
      LinearLayout llSupplier = rootView.findViewById(id);
      if (llSupplier == null) {
        break missingId;
      }

      id = R.id.ll_warranty_details;
      View llWarrantyDetails = rootView.findViewById(id);
      if (llWarrantyDetails == null) {
        break missingId;
      }
      NotesSectionLayoutBinding binding_llWarrantyDetails = NotesSectionLayoutBinding.bind(llWarrantyDetails);

      id = R.id.mle_description;
      MultiLineEditTextView mleDescription = rootView.findViewById(id);
      if (mleDescription == null) {
        break missingId;
      }

      id = R.id.mle_notes;
      MultiLineEditTextView mleNotes = rootView.findViewById(id);
      if (mleNotes == null) {
        break missingId;
      }

      id = R.id.mle_warranty_details;
      MultiLineEditTextView mleWarrantyDetails = rootView.findViewById(id);
      if (mleWarrantyDetails == null) {
        break missingId;
      }

      id = R.id.ns_add_edit_data;
      NestedScrollView nsAddEditData = rootView.findViewById(id);
      if (nsAddEditData == null) {
        break missingId;
      }

      id = R.id.ns_preview;
      NestedScrollView nsPreview = rootView.findViewById(id);
      if (nsPreview == null) {
        break missingId;
      }

      id = R.id.rb_emp;
      CustomLanguageRadioButton rbEmp = rootView.findViewById(id);
      if (rbEmp == null) {
        break missingId;
      }

      id = R.id.rb_incident;
      CustomLanguageRadioButton rbIncident = rootView.findViewById(id);
      if (rbIncident == null) {
        break missingId;
      }

      id = R.id.tagView;
      TagView tagView = rootView.findViewById(id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_at_description;
      CustomTextView tvAtDescription = rootView.findViewById(id);
      if (tvAtDescription == null) {
        break missingId;
      }

      id = R.id.tv_cost_code;
      CustomTextView tvCostCode = rootView.findViewById(id);
      if (tvCostCode == null) {
        break missingId;
      }

      id = R.id.tv_default_operator;
      CustomTextView tvDefaultOperator = rootView.findViewById(id);
      if (tvDefaultOperator == null) {
        break missingId;
      }

      id = R.id.tv_employee;
      CustomTextView tvEmployee = rootView.findViewById(id);
      if (tvEmployee == null) {
        break missingId;
      }

      // The double underscore is part of the ID as it is declared. The field name tvHiddenMu does
      // not carry it, so a search for tv_hidden_mu will not find this view.
      id = R.id.tv__hidden_mu;
      CustomTextView tvHiddenMu = rootView.findViewById(id);
      if (tvHiddenMu == null) {
        break missingId;
      }

      id = R.id.tv_insurence_carrier;
      CustomTextView tvInsurenceCarrier = rootView.findViewById(id);
      if (tvInsurenceCarrier == null) {
        break missingId;
      }

      id = R.id.tv_insurence_expiration;
      CustomTextView tvInsurenceExpiration = rootView.findViewById(id);
      if (tvInsurenceExpiration == null) {
        break missingId;
      }

      id = R.id.tvLastMeter;
      CustomTextView tvLastMeter = rootView.findViewById(id);
      if (tvLastMeter == null) {
        break missingId;
      }

      id = R.id.tvLastMeterEnHours;
      CustomTextView tvLastMeterEnHours = rootView.findViewById(id);
      if (tvLastMeterEnHours == null) {
        break missingId;
      }

      id = R.id.tvLastOil;
      CustomTextView tvLastOil = rootView.findViewById(id);
      if (tvLastOil == null) {
        break missingId;
      }

      id = R.id.tvLastOilEnHours;
      CustomTextView tvLastOilEnHours = rootView.findViewById(id);
      if (tvLastOilEnHours == null) {
        break missingId;
      }

      id = R.id.tvLastTire;
      CustomTextView tvLastTire = rootView.findViewById(id);
      if (tvLastTire == null) {
        break missingId;
      }

      id = R.id.tvLastTireHours;
      CustomTextView tvLastTireHours = rootView.findViewById(id);
      if (tvLastTireHours == null) {
        break missingId;
      }

      id = R.id.tv_link;
      CustomTextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_mu;
      CustomTextView tvMu = rootView.findViewById(id);
      if (tvMu == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notified_date;
      CustomTextView tvNotifiedDate = rootView.findViewById(id);
      if (tvNotifiedDate == null) {
        break missingId;
      }

      id = R.id.tv_occurrence;
      CustomTextView tvOccurrence = rootView.findViewById(id);
      if (tvOccurrence == null) {
        break missingId;
      }

      id = R.id.tv_people_involved;
      CustomTextView tvPeopleInvolved = rootView.findViewById(id);
      if (tvPeopleInvolved == null) {
        break missingId;
      }

      id = R.id.tv_people_notified;
      CustomTextView tvPeopleNotified = rootView.findViewById(id);
      if (tvPeopleNotified == null) {
        break missingId;
      }

      id = R.id.tv_plate;
      CustomTextView tvPlate = rootView.findViewById(id);
      if (tvPlate == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      CustomTextView tvPolicy = rootView.findViewById(id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_policy_expiration;
      CustomTextView tvPolicyExpiration = rootView.findViewById(id);
      if (tvPolicyExpiration == null) {
        break missingId;
      }

      id = R.id.tv_purchase_date;
      CustomTextView tvPurchaseDate = rootView.findViewById(id);
      if (tvPurchaseDate == null) {
        break missingId;
      }

      id = R.id.tv_reg_expiration;
      CustomTextView tvRegExpiration = rootView.findViewById(id);
      if (tvRegExpiration == null) {
        break missingId;
      }

      id = R.id.tv_return_to_work_desc;
      CustomTextView tvReturnToWorkDesc = rootView.findViewById(id);
      if (tvReturnToWorkDesc == null) {
        break missingId;
      }

      id = R.id.tv_sku;
      CustomTextView tvSku = rootView.findViewById(id);
      if (tvSku == null) {
        break missingId;
      }

      id = R.id.tvSkuLabel;
      LanguageTextView tvSkuLabel = rootView.findViewById(id);
      if (tvSkuLabel == null) {
        break missingId;
      }

      id = R.id.tv_step_taken;
      CustomTextView tvStepTaken = rootView.findViewById(id);
      if (tvStepTaken == null) {
        break missingId;
      }

      id = R.id.tvSupplier;
      CustomTextView tvSupplier = rootView.findViewById(id);
      if (tvSupplier == null) {
        break missingId;
      }

      id = R.id.tv_th_description;
      CustomTextView tvThDescription = rootView.findViewById(id);
      if (tvThDescription == null) {
        break missingId;
      }

      id = R.id.tv_type_label;
      LanguageTextView tvTypeLabel = rootView.findViewById(id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      CustomTextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvUnitLabel;
      CustomTextView tvUnitLabel = rootView.findViewById(id);
      if (tvUnitLabel == null) {
        break missingId;
      }

      id = R.id.tv_variation;
      CustomTextView tvVariation = rootView.findViewById(id);
      if (tvVariation == null) {
        break missingId;
      }

      id = R.id.tv_witnesses;
      CustomTextView tvWitnesses = rootView.findViewById(id);
      if (tvWitnesses == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast needs the layout's top view to be a
      // LinearLayout; any other root type throws ClassCastException here, after all lookups have
      // passed. Nested bindings are passed in place of their raw include views.
      return new ActivityCostItemDatabaseBinding((LinearLayout) rootView, attachmentViewPreview,
          etHiddenMu, etMuValue, etTag, etUnit, etUnitCost, binding_inAttachment, binding_inCreateBy,
          binding_inCreateBy2, binding_inNoAccess, binding_inToolbar, ivAddVariation,
          ivEyeDefaultOperator,
          ivEyeSupplier, letCostCode,
          letDefaultOperator,
          letEquipment, letExpPolicy, letInsExp, letInsuranceCarrier, letLastMeter,
          letLastMeterEnHours, letLastOil, letLastOilEnHours, letLastTire, letLastTireHours,
          letLink, letName,
          letPlate, letPolicy, letPurchaseDate, letRegExp, letSku, letSupplier, llAnijuries,
          llDefaultOperator,
          binding_llDesc, llEquip1, binding_llInternalNote,
          llLink, llMainView, llOption2, llOption2Pre,
          llSupplier,
          binding_llWarrantyDetails, mleDescription, mleNotes, mleWarrantyDetails, nsAddEditData,
          nsPreview, rbEmp, rbIncident, tagView, tvAtDescription, tvCostCode,
          tvDefaultOperator, tvEmployee, tvHiddenMu,
          tvInsurenceCarrier, tvInsurenceExpiration, tvLastMeter, tvLastMeterEnHours, tvLastOil,
          tvLastOilEnHours, tvLastTire, tvLastTireHours,
          tvLink, tvMu, tvName, tvNotifiedDate, tvOccurrence,
          tvPeopleInvolved, tvPeopleNotified, tvPlate, tvPolicy, tvPolicyExpiration, tvPurchaseDate,
          tvRegExpiration, tvReturnToWorkDesc, tvSku, tvSkuLabel, tvStepTaken, tvSupplier,
          tvThDescription, tvTypeLabel, tvUnit, tvUnitLabel, tvVariation, tvWitnesses);
    }
    // getResourceName gives the full name, for example "com.torvenor:id/etTag" when etTag
    // is absent, so the message identifies the view without a lookup table.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is always an ID for which findViewById returned null. No
    // partly built binding escapes, and the caller gets this exception in place of a result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
