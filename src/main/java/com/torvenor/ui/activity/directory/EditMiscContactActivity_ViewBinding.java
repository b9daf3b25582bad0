/*
 * Connects an EditMiscContactActivity to the views of its layout and later releases them. The
 * constructor looks up each view by its resource id inside a source view, casts it to the declared
 * widget type and stores it straight into a field of the activity, so the activity's own code can
 * use those fields afterwards. The one-argument constructor uses the window's decor view as that
 * source. Calling unbind nulls all those fields and the held activity. A second call throws, so
 * binding must come first and unbinding may happen only once.
 */
package com.torvenor.ui.activity.directory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.EditAdditionContactView;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomRatingBar;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.FieldChangeButton;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEmailEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.utility.CircleImageView;

/**
 * Implements the ButterKnife Unbinder interface, so whoever holds this object can drop every bound
 * view through unbind without knowing the individual fields.
 */
public class EditMiscContactActivity_ViewBinding implements Unbinder {
     /**
      * The activity whose fields are filled in. It is non-null from construction until unbind,
      * which sets it to null and then uses that null to detect a repeated call.
      */
     private EditMiscContactActivity target;

     /**
      * Uses the activity's whole window hierarchy as the lookup root, so the content view must
      * already be set; otherwise the required lookups below find nothing and throw.
      */
     public EditMiscContactActivity_ViewBinding(EditMiscContactActivity target) {
          this(target, target.getWindow().getDecorView());
     }

     /**
      * Any source view that contains all the ids below will work. Each lookup is required, so a
      * layout missing even one id, or holding a view of another type, makes construction throw an
      * exception whose message names the field from the string argument, and fields assigned
      * before that point stay set.
      */
     public EditMiscContactActivity_ViewBinding(EditMiscContactActivity target, View source) {
          this.target = target;

          // The lookups are independent, so their order does not change the result. Each one
          // writes straight into a field of the activity, which means those fields cannot be
          // private to that class.
          target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
          target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
          target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
          target.let_company_name = Utils.findRequiredViewAsType(source, R.id.let_company_name, "field 'let_company_name'", LinearEditTextView.class);
          target.let_first_name = Utils.findRequiredViewAsType(source, R.id.let_first_name, "field 'let_first_name'", LinearEditTextView.class);
          target.let_last_name = Utils.findRequiredViewAsType(source, R.id.let_last_name, "field 'let_last_name'", LinearEditTextView.class);
          // let_phone, let_cell and let_fax are bound as LinearMaskEditTextView, while the other
          // let_ fields use LinearEditTextView or another variant, so the layout must declare that
          // exact class or a subclass for each of these ids.
          target.let_phone = Utils.findRequiredViewAsType(source, R.id.let_phone, "field 'let_phone'", LinearMaskEditTextView.class);
          // Unlike its neighbours, editPhoneExt is bound as a CustomEditText rather than one of
          // the Linear wrapper types, so its layout entry must match that type.
          target.editPhoneExt = Utils.findRequiredViewAsType(source, R.id.editPhoneExt, "field 'editPhoneExt'", CustomEditText.class);
          target.let_cell = Utils.findRequiredViewAsType(source, R.id.let_cell, "field 'let_cell'", LinearMaskEditTextView.class);
          target.let_title = Utils.findRequiredViewAsType(source, R.id.let_title, "field 'let_title'", LinearEditTextView.class);
          target.let_fax = Utils.findRequiredViewAsType(source, R.id.let_fax, "field 'let_fax'", LinearMaskEditTextView.class);
          target.let_email = Utils.findRequiredViewAsType(source, R.id.let_email, "field 'let_email'", LinearEmailEditTextView.class);
          target.let_tags = Utils.findRequiredViewAsType(source, R.id.let_tags, "field 'let_tags'", LinearEditTextView.class);
          target.let_street = Utils.findRequiredViewAsType(source, R.id.let_street, "field 'let_street'", 
               LinearAddressEditTextView.class);
          target.let_street2 = Utils.findRequiredViewAsType(source, R.id.let_street2, "field 'let_street2'", LinearEditTextView.class);
          target.let_city = Utils.findRequiredViewAsType(source, R.id.let_city, "field 'let_city'", LinearEditTextView.class);
          target.let_state = Utils.findRequiredViewAsType(source, R.id.let_state, "field 'let_state'", LinearEditTextView.class);
          target.let_zip = Utils.findRequiredViewAsType(source, R.id.let_zip, "field 'let_zip'", LinearEditTextView.class);
          // Containers such as ll_email are bound as plain LinearLayout, so any LinearLayout
          // subclass in the layout also passes the cast.
          target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
          target.tv_hard_bounce = Utils.findRequiredViewAsType(source, R.id.tv_hard_bounce, "field 'tv_hard_bounce'", CustomTextView.class);
          target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
          target.mle_service_provided = Utils.findRequiredViewAsType(source, R.id.mle_service_provided, "field 'mle_service_provided'", 
               MultiLineEditTextView.class);
          target.simpleRatingBar = Utils.findRequiredViewAsType(source, R.id.simpleRatingBar, "field 'simpleRatingBar'", CustomRatingBar.class);
          target.cb_favorite = Utils.findRequiredViewAsType(source, R.id.cb_favorite, "field 'cb_favorite'", CustomLanguageCheckBox.class);
          target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
          target.editAdditionContactView = Utils.findRequiredViewAsType(source, R.id.editAdditionContactView, "field 'editAdditionContactView'", 
               EditAdditionContactView.class);
          // The profile-picture group needs four ids present together: rl_profile_pic,
          // iv_profile_plus, profilePic and progressBar. If any one of them is dropped from the
          // layout, binding fails for the whole activity.
          target.rl_profile_pic = Utils.findRequiredViewAsType(source, R.id.rl_profile_pic, "field 'rl_profile_pic'", RelativeLayout.class);
          target.iv_profile_plus = Utils.findRequiredViewAsType(source, R.id.iv_profile_plus, "field 'iv_profile_plus'", AppCompatImageView.class);
          target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'", CircleImageView.class);
          target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
          target.tv_import_from_phone = Utils.findRequiredViewAsType(source, R.id.tv_import_from_phone, "field 'tv_import_from_phone'", 
               CustomTextView.class);
          target.tv_field_swicher = Utils.findRequiredViewAsType(source, R.id.tv_field_swicher, "field 'tv_field_swicher'", FieldChangeButton.class);
          target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
          target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
          target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
          target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
          target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
          target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
          target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", 
               CustomTextView.class);
          target.tv_no_cutom_field = Utils.findRequiredViewAsType(source, R.id.tv_no_cutom_field, "field 'tv_no_cutom_field'", CustomTextView.class);
          // This is the last binding. Once it succeeds, every listed field of target refers to a
          // view inside source.
          target.ll_bottom_view = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'll_bottom_view'", LinearLayout.class);
     }

     /**
      * Releases what the constructor set. It must follow construction and may succeed only once
      * per instance.
      */
     @Override
     public void unbind() {
          EditMiscContactActivity target = this.target;
          // A null target means unbind has already run, so a second call fails fast instead of
          // silently doing nothing.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          // Cleared before the fields so the instance is marked as unbound first; the local copy
          // keeps the activity reachable for the writes below.
          this.target = null;

          // Each field set in the constructor is reset here, one for one. The two lists must stay
          // matched, or a field would stay bound after unbind or never be set at all.
          target.cancel = null;
          target.textTitle = null;
          target.SaveBtn = null;
          target.let_company_name = null;
          target.let_first_name = null;
          target.let_last_name = null;
          target.let_phone = null;
          target.editPhoneExt = null;
          target.let_cell = null;
          target.let_title = null;
          target.let_fax = null;
          target.let_email = null;
          target.let_tags = null;
          target.let_street = null;
          target.let_street2 = null;
          target.let_city = null;
          target.let_state = null;
          target.let_zip = null;
          target.ll_email = null;
          target.tv_hard_bounce = null;
          target.editCommonNotes = null;
          target.mle_service_provided = null;
          target.simpleRatingBar = null;
          target.cb_favorite = null;
          target.editAttachmentView = null;
          target.editAdditionContactView = null;
          target.rl_profile_pic = null;
          target.iv_profile_plus = null;
          target.profilePic = null;
          target.progressBar = null;
          target.tv_import_from_phone = null;
          target.tv_field_swicher = null;
          target.tv_created_by = null;
          target.bottom_tabs = null;
          target.ns_scrollView = null;
          target.ll_custom_tab = null;
          target.customFieldsView = null;
          target.ll_no_data = null;
          target.tv_created_by_custom = null;
          target.tv_no_cutom_field = null;
          // After this line the activity's view fields are all null, so any of its code that runs
          // later must not use them without checking.
          target.ll_bottom_view = null;
     }
}
