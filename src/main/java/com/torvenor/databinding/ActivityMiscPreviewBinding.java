/*
 * Wraps the inflated activity_misc_preview layout in a holder that exposes each required child
 * view, and each included sub-layout as its own binding object, through public final fields. The
 * inflate overloads build the view tree from the layout resource and pass its root to bind. bind
 * looks every id up in a fixed order and either builds the holder or throws, naming the first id
 * it could not find. The constructor is private and is called only from bind, so every instance
 * holds non-null references for all fields, and its root is a LinearLayout.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.utility.CircleImageView;

/**
 * Holds no state beyond the references set at construction. The fields are final, so a holder
 * always points at the views it was bound to, and a fresh holder is needed after the layout is
 * inflated again.
 */
public final class ActivityMiscPreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * Fields whose type ends in Binding wrap an included sub-layout rather than a single view. Their
   * children are reached one level down, for example through incHeaderToolbar, not through a
   * direct field on this class.
   */
  @NonNull
  public final EditAdditionContactLayoutBinding incAdditionContactLayout;

  @NonNull
  public final EditCommonNoteLayoutBinding incCommonNoteLayout;

  @NonNull
  public final CreatedByTextviewBinding incCreatedByTextview;

  @NonNull
  public final DirectoyContactBottomOptionBinding incDirectoyContactBottomOption;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final TextviewNoAccessMessageBinding incNoAccessMessage;

  @NonNull
  public final NotesSectionLayout2Binding incNotesSectionLayout;

  @NonNull
  public final RattingFavLayoutBinding incRattingFavLayout;

  @NonNull
  public final AppCompatImageView ivEmail;

  @NonNull
  public final LinearLayout llAdditionalContact;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProfilePic;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvCell;

  @NonNull
  public final CustomTextView tvCompanyName;

  @NonNull
  public final CustomTextView tvEmail;

  @NonNull
  public final CustomTextView tvExt;

  @NonNull
  public final CustomTextView tvFax;

  @NonNull
  public final CustomTextView tvHardBounce;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvPhone;

  @NonNull
  public final CustomTextView tvTags;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Takes the references in exactly the order bind passes them. Many parameters share the
   * CustomTextView type, so swapping two arguments would still compile but would bind the wrong
   * views; any new field must be added at the same position here and in the call in bind.
   */
  private ActivityMiscPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview, @NonNull LanguageTextView headerText,
      @NonNull EditAdditionContactLayoutBinding incAdditionContactLayout,
      @NonNull EditCommonNoteLayoutBinding incCommonNoteLayout,
      @NonNull CreatedByTextviewBinding incCreatedByTextview,
      @NonNull DirectoyContactBottomOptionBinding incDirectoyContactBottomOption,
      @NonNull FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog,
      @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull TextviewNoAccessMessageBinding incNoAccessMessage,
      @NonNull NotesSectionLayout2Binding incNotesSectionLayout,
      @NonNull RattingFavLayoutBinding incRattingFavLayout,
      @NonNull AppCompatImageView ivEmail, @NonNull LinearLayout llAdditionalContact,
      @NonNull LinearLayout llCustomTab, @NonNull LinearLayout llEmail,
      @NonNull NestedScrollView nsScrollView, @NonNull CircleImageView profilePic,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlProfilePic,
      @NonNull CustomTextView tvAddress, @NonNull CustomTextView tvCell,
      @NonNull CustomTextView tvCompanyName, @NonNull CustomTextView tvEmail,
      @NonNull CustomTextView tvExt, @NonNull CustomTextView tvFax,
      @NonNull CustomTextView tvHardBounce, @NonNull CustomTextView tvName,
      @NonNull CustomTextView tvPhone, @NonNull CustomTextView tvTags,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.headerText = headerText;
    this.incAdditionContactLayout = incAdditionContactLayout;
    this.incCommonNoteLayout = incCommonNoteLayout;
    this.incCreatedByTextview = incCreatedByTextview;
    this.incDirectoyContactBottomOption = incDirectoyContactBottomOption;
    this.incFragmentCustomFieldsDailyLog = incFragmentCustomFieldsDailyLog;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incNoAccessMessage = incNoAccessMessage;
    this.incNotesSectionLayout = incNotesSectionLayout;
    this.incRattingFavLayout = incRattingFavLayout;
    this.ivEmail = ivEmail;
    this.llAdditionalContact = llAdditionalContact;
    this.llCustomTab = llCustomTab;
    this.llEmail = llEmail;
    this.nsScrollView = nsScrollView;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
    this.rlProfilePic = rlProfilePic;
    this.tvAddress = tvAddress;
    this.tvCell = tvCell;
    this.tvCompanyName = tvCompanyName;
    this.tvEmail = tvEmail;
    this.tvExt = tvExt;
    this.tvFax = tvFax;
    this.tvHardBounce = tvHardBounce;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTags = tvTags;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which is the top of the inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root element's layout parameters are not resolved against
   * any container and the result is left detached.
   */
  @NonNull
  public static ActivityMiscPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityMiscPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root itself; with true it would return the
    // parent. The parent is still used to generate layout parameters, and the view is added by
    // hand below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_misc_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the lookups on the new root. A layout lacking any required id therefore fails here with
    // the exception from bind, after the view may already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, not only a freshly inflated one. The
   * view passed in becomes the root and must itself be a LinearLayout, or the cast in the return
   * throws ClassCastException.
   */
  @NonNull
  public static ActivityMiscPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block acts as a single exit. Every failed lookup breaks out of it with id still
    // set to the view that was not found, and only a complete pass reaches the return inside the
    // block.
    missingId: {
      id = R.id.attachmentViewPreview;
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      // Included layouts are fetched as a plain View because only their presence is checked here;
      // the nested binding type then wraps them.
      id = R.id.inc_addition_contact_layout;
      View incAdditionContactLayout = rootView.findViewById(id);
      if (incAdditionContactLayout == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so the nested binding's bind runs before the
      // remaining ids of this layout are checked.
      EditAdditionContactLayoutBinding binding_incAdditionContactLayout = EditAdditionContactLayoutBinding.bind(incAdditionContactLayout);

      id = R.id.inc_common_note_layout;
      View incCommonNoteLayout = rootView.findViewById(id);
      if (incCommonNoteLayout == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incCommonNoteLayout = EditCommonNoteLayoutBinding.bind(incCommonNoteLayout);

      id = R.id.inc_created_by_textview;
      View incCreatedByTextview = rootView.findViewById(id);
      if (incCreatedByTextview == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreatedByTextview = CreatedByTextviewBinding.bind(incCreatedByTextview);

      id = R.id.inc_directoy_contact_bottom_option;
      View incDirectoyContactBottomOption = rootView.findViewById(id);
      if (incDirectoyContactBottomOption == null) {
        break missingId;
      }
      DirectoyContactBottomOptionBinding binding_incDirectoyContactBottomOption = DirectoyContactBottomOptionBinding.bind(incDirectoyContactBottomOption);

      id = R.id.inc_fragment_custom_fields_daily_log;
      View incFragmentCustomFieldsDailyLog = rootView.findViewById(id);
      if (incFragmentCustomFieldsDailyLog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incFragmentCustomFieldsDailyLog = FragmentCustomFieldsDailyLogBinding.bind(incFragmentCustomFieldsDailyLog);

      id = R.id.inc_HeaderToolbar;
      View incHeaderToolbar = rootView.findViewById(id);
      if (incHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incHeaderToolbar = HeaderToolbarBinding.bind(incHeaderToolbar);

      id = R.id.inc_no_access_message;
      View incNoAccessMessage = rootView.findViewById(id);
      if (incNoAccessMessage == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incNoAccessMessage = TextviewNoAccessMessageBinding.bind(incNoAccessMessage);

      id = R.id.inc_notes_section_layout;
      View incNotesSectionLayout = rootView.findViewById(id);
      if (incNotesSectionLayout == null) {
        break missingId;
      }
      NotesSectionLayout2Binding binding_incNotesSectionLayout = NotesSectionLayout2Binding.bind(incNotesSectionLayout);

      id = R.id.inc_ratting_fav_layout;
      View incRattingFavLayout = rootView.findViewById(id);
      if (incRattingFavLayout == null) {
        break missingId;
      }
      RattingFavLayoutBinding binding_incRattingFavLayout = RattingFavLayoutBinding.bind(incRattingFavLayout);

      id = R.id.iv_email;
      AppCompatImageView ivEmail = rootView.findViewById(id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.ll_additional_contact;
      LinearLayout llAdditionalContact = rootView.findViewById(id);
      if (llAdditionalContact == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.profilePic;
      CircleImageView profilePic = rootView.findViewById(id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_profile_pic;
      RelativeLayout rlProfilePic = rootView.findViewById(id);
      if (rlProfilePic == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_cell;
      CustomTextView tvCell = rootView.findViewById(id);
      if (tvCell == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      CustomTextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_email;
      CustomTextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_ext;
      CustomTextView tvExt = rootView.findViewById(id);
      if (tvExt == null) {
        break missingId;
      }

      id = R.id.tv_fax;
      CustomTextView tvFax = rootView.findViewById(id);
      if (tvFax == null) {
        break missingId;
      }

      id = R.id.tv_hard_bounce;
      CustomTextView tvHardBounce = rootView.findViewById(id);
      if (tvHardBounce == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      CustomTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      CustomTextView tvTags = rootView.findViewById(id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so all constructor arguments
      // satisfy their NonNull annotations.
      return new ActivityMiscPreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          headerText,
          binding_incAdditionContactLayout,
          binding_incCommonNoteLayout,
          binding_incCreatedByTextview,
          binding_incDirectoyContactBottomOption,
          binding_incFragmentCustomFieldsDailyLog,
          binding_incHeaderToolbar,
          binding_incNoAccessMessage,
          binding_incNotesSectionLayout,
          binding_incRattingFavLayout, ivEmail, llAdditionalContact, llCustomTab, llEmail, nsScrollView, profilePic,
          progressBar, rlProfilePic, tvAddress, tvCell, tvCompanyName, tvEmail, tvExt, tvFax,
          tvHardBounce, tvName, tvPhone, tvTags, tvTitle);
    }
    // The lookup order decides which name is reported. If tv_fax and tv_title were both absent,
    // the break at tv_fax happens first, so the message names only tv_fax. getResourceName gives
    // the full package:type/entry form rather than the bare number, which is easier to match
    // against the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never receive a partly bound
    // holder. This also happens through either inflate overload, since both end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
