/*
 * Holds typed references to the views of the activity_emloyee_timecard layout, looked up once so
 * that callers can reach them as fields. Either inflate overload inflates the layout and hands the
 * new root to bind. bind searches that root by resource id in a fixed order and wraps three
 * included sub-layouts in their own binding classes. It calls the private constructor only when
 * every lookup has returned a view. If any lookup returns null, bind throws a NullPointerException
 * naming the first missing id, so a caller gets either a fully populated binding or an exception,
 * never a partly filled one.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.SwipeRefresh;

/**
 * All fields are final and set once by the private constructor, so a binding's references never
 * change after bind returns. The class is final, so no subclass can add or replace fields.
 */
public final class ActivityEmloyeeTimecardBinding implements ViewBinding {
            /**
             * Kept private and exposed only through getRoot. bind casts whatever view it was given
             * to LinearLayout, so this field always holds the same object the caller passed to
             * bind.
             */
            @NonNull
    private final LinearLayout rootView;

            /**
             * Each public view field holds the exact object found under its id at bind time. Its
             * declared class must be compatible with the class the layout uses for that id,
             * because the lookup's generic result is cast on assignment and a mismatch throws
             * ClassCastException inside bind.
             */
            @NonNull
    public final AppCompatImageView addMissedEntry;

            @NonNull
    public final AppCompatImageView arrowCostCode;

            @NonNull
    public final AppCompatImageView arrowProject;

            @NonNull
    public final AppCompatImageView arrowST;

            @NonNull
    public final AppCompatImageView arrowTags;

            @NonNull
    public final AppCompatImageView btnMap;

            @NonNull
    public final AppCompatImageView btnMap2;

            @NonNull
    public final AppCompatImageView btnMapST;

            @NonNull
    public final AppCompatImageView btnMapST2;

            @NonNull
    public final LinearLayout clokinmain;

            /**
             * Declared as a plain TextView while most text fields here use AppCompatTextView or
             * project widgets. Any view class that extends TextView satisfies this field, so the
             * layout may use a subclass at this id without breaking bind.
             */
            @NonNull
    public final TextView costCodeRequired;

            @NonNull
    public final LinearLayout customFields;

            /**
             * Three fields below share the CustomFieldLayout class but come from three different
             * ids, so each refers to a separate instance. Changing one does not affect the other
             * two.
             */
            @NonNull
    public final CustomFieldLayout customFieldsView;

            @NonNull
    public final CustomFieldLayout customFieldsViewClockedIn;

            @NonNull
    public final CustomFieldLayout customFieldsViewClockedOut;

            @NonNull
    public final FrameLayout flCostCode;

            /**
             * Held as the project's SwipeRefresh widget. The same class is used for two more
             * fields further down, each bound to its own id.
             */
            @NonNull
    public final SwipeRefresh flDetails;

            @NonNull
    public final LinearLayout flNew;

            @NonNull
    public final FrameLayout flProject;

            @NonNull
    public final FrameLayout flServiceTicket;

            @NonNull
    public final LinearLayout flStop;

            @NonNull
    public final FrameLayout flTags;

            @NonNull
    public final FrameLayout flclockintime;

            /**
             * Only the container view is held here. Any fragment placed inside it is managed
             * through a FragmentManager, not through this binding.
             */
            @NonNull
    public final FragmentContainerView frMap;

            @NonNull
    public final FragmentContainerView frMapStop;

            @NonNull
    public final AppCompatImageView imgToolTip1;

            @NonNull
    public final AppCompatImageView imgToolTip2;

            /**
             * Holds a nested binding, not a raw view. bind finds the included layout's root by its
             * id and passes it to EditCommonNoteLayoutBinding.bind, so the views inside that
             * include are reached through this object's own fields.
             */
            @NonNull
    public final EditCommonNoteLayoutBinding inNote;

            /**
             * Nested binding built by TablayoutBinding.bind from the view found under the in_tab
             * id.
             */
            @NonNull
    public final TablayoutBinding inTab;

            /**
             * Nested binding built by HeaderToolbarBinding.bind from the view found under the
             * in_toolbar id.
             */
            @NonNull
    public final HeaderToolbarBinding inToolbar;

            @NonNull
    public final AppCompatImageView ivTag;

            @NonNull
    public final LinearLayout layoutWorkLocation;

            /**
             * Only the view is held. No adapter or layout manager is set by this class, so the
             * caller must attach them before the list shows items.
             */
            @NonNull
    public final RecyclerView listViewModifiedTimecardHistory;

            @NonNull
    public final RecyclerView listViewTimecardHistory;

            @NonNull
    public final RecyclerView listViewTimecardLocation;

            @NonNull
    public final LinearLayout llBtn;

            /**
             * A LinearLayoutCompat rather than a framework LinearLayout. The two classes are
             * unrelated by inheritance, so the layout must use this exact compat class, or a
             * subclass of it, at this id.
             */
            @NonNull
    public final LinearLayoutCompat llClockedIn;

            @NonNull
    public final LinearLayoutCompat llClockedOut;

            @NonNull
    public final LinearLayoutCompat llCommon;

            @NonNull
    public final LinearLayout llCustomFields;

            @NonNull
    public final SwipeRefresh llHistory;

            @NonNull
    public final FrameLayout llMap;

            @NonNull
    public final LinearLayout llMapStop;

            @NonNull
    public final LinearLayout llModify;

            @NonNull
    public final LinearLayout llNoData;

            @NonNull
    public final SwipeRefresh llNotes;

            @NonNull
    public final LinearLayout llOTView;

            @NonNull
    public final LinearLayout llPause;

            @NonNull
    public final LinearLayout llPause1;

            @NonNull
    public final LinearLayout llPauseStop;

            @NonNull
    public final LinearLayout llPauseStop1;

            @NonNull
    public final LinearLayout llPinAttachment;

            @NonNull
    public final LinearLayout llResume;

            @NonNull
    public final LinearLayout llResume1;

            @NonNull
    public final LinearLayoutCompat llSaveBtn;

            @NonNull
    public final LinearLayout llServiceTicket;

            @NonNull
    public final LinearLayout llStart;

            @NonNull
    public final LinearLayout llStop;

            @NonNull
    public final LinearLayout llStop1;

            @NonNull
    public final LinearLayout llTags;

            @NonNull
    public final FrameLayout llTimer;

            @NonNull
    public final FrameLayout llTop;

            /**
             * LanguageTextView is a project widget used for several fields in this class. The
             * binding only stores the reference and sets no text on it.
             */
            @NonNull
    public final LanguageTextView lltimecardtitle;

            @NonNull
    public final LinearLayout mainServiceTicket;

            @NonNull
    public final LinearLayout mainTags;

            @NonNull
    public final LanguageTextView modifyBtn;

            /**
             * Holds the scroll container itself. Views placed inside it are found by the same
             * descendant search and stored in their own fields, not reached through this one.
             */
            @NonNull
    public final NestedScrollView nsDetails;

            @NonNull
    public final CustomTextView pTvCostCode;

            @NonNull
    public final CustomTextView pTvInjury;

            @NonNull
    public final CustomTextView pTvProject;

            @NonNull
    public final CustomTextView pTvServiceTicket;

            @NonNull
    public final CustomTextView pTvTag;

            @NonNull
    public final AppCompatImageView pinArrow;

            @NonNull
    public final LanguageTextView saveBtn;

            @NonNull
    public final AppCompatTextView tvCostCode;

            @NonNull
    public final CustomTextView tvCreatedByCustom;

            @NonNull
    public final AppCompatTextView tvDate;

            @NonNull
    public final AppCompatTextView tvEmployee;

            @NonNull
    public final CustomTextView tvHardBounce;

            @NonNull
    public final LanguageTextView tvNoAccessMsg;

            @NonNull
    public final LanguageTextView tvNoAccessMsg2;

            @NonNull
    public final LanguageTextView tvNoAccessMsg3;

            @NonNull
    public final CustomTextView tvNoCutomField;

            @NonNull
    public final AppCompatTextView tvProject;

            @NonNull
    public final AppCompatTextView tvRegular;

            @NonNull
    public final AppCompatTextView tvServiceTicket;

            @NonNull
    public final AppCompatTextView tvTags;

            @NonNull
    public final AppCompatTextView tvTimer;

            @NonNull
    public final AppCompatTextView tvclockin;

            @NonNull
    public final LanguageTextView verifyBtn;

  /**
   * Private, so bind is the only way to get an instance. The parameter order must match the
   * argument list at the end of bind exactly: many parameters share a type, so swapping two of
   * them would compile but store the wrong view in a field.
   */
  private ActivityEmloyeeTimecardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addMissedEntry, @NonNull AppCompatImageView arrowCostCode,
      @NonNull AppCompatImageView arrowProject, @NonNull AppCompatImageView arrowST,
      @NonNull AppCompatImageView arrowTags, @NonNull AppCompatImageView btnMap,
      @NonNull AppCompatImageView btnMap2, @NonNull AppCompatImageView btnMapST,
      @NonNull AppCompatImageView btnMapST2, @NonNull LinearLayout clokinmain,
      @NonNull TextView costCodeRequired, @NonNull LinearLayout customFields,
      @NonNull CustomFieldLayout customFieldsView,
      @NonNull CustomFieldLayout customFieldsViewClockedIn,
      @NonNull CustomFieldLayout customFieldsViewClockedOut, @NonNull FrameLayout flCostCode,
      @NonNull SwipeRefresh flDetails, @NonNull LinearLayout flNew, @NonNull FrameLayout flProject,
      @NonNull FrameLayout flServiceTicket, @NonNull LinearLayout flStop,
      @NonNull FrameLayout flTags, @NonNull FrameLayout flclockintime,
      @NonNull FragmentContainerView frMap, @NonNull FragmentContainerView frMapStop,
      @NonNull AppCompatImageView imgToolTip1, @NonNull AppCompatImageView imgToolTip2,
      @NonNull EditCommonNoteLayoutBinding inNote, @NonNull TablayoutBinding inTab,
      @NonNull HeaderToolbarBinding inToolbar, @NonNull AppCompatImageView ivTag,
      @NonNull LinearLayout layoutWorkLocation,
      @NonNull RecyclerView listViewModifiedTimecardHistory,
      @NonNull RecyclerView listViewTimecardHistory,
      @NonNull RecyclerView listViewTimecardLocation, @NonNull LinearLayout llBtn,
      @NonNull LinearLayoutCompat llClockedIn, @NonNull LinearLayoutCompat llClockedOut,
      @NonNull LinearLayoutCompat llCommon, @NonNull LinearLayout llCustomFields,
      @NonNull SwipeRefresh llHistory, @NonNull FrameLayout llMap,
      @NonNull LinearLayout llMapStop, @NonNull LinearLayout llModify,
      @NonNull LinearLayout llNoData, @NonNull SwipeRefresh llNotes, @NonNull LinearLayout llOTView,
      @NonNull LinearLayout llPause, @NonNull LinearLayout llPause1,
      @NonNull LinearLayout llPauseStop, @NonNull LinearLayout llPauseStop1,
      @NonNull LinearLayout llPinAttachment, @NonNull LinearLayout llResume,
      @NonNull LinearLayout llResume1, @NonNull LinearLayoutCompat llSaveBtn,
      @NonNull LinearLayout llServiceTicket, @NonNull LinearLayout llStart,
      @NonNull LinearLayout llStop, @NonNull LinearLayout llStop1, @NonNull LinearLayout llTags,
      @NonNull FrameLayout llTimer, @NonNull FrameLayout llTop,
      @NonNull LanguageTextView lltimecardtitle, @NonNull LinearLayout mainServiceTicket,
      @NonNull LinearLayout mainTags, @NonNull LanguageTextView modifyBtn,
      @NonNull NestedScrollView nsDetails, @NonNull CustomTextView pTvCostCode,
      @NonNull CustomTextView pTvInjury, @NonNull CustomTextView pTvProject,
      @NonNull CustomTextView pTvServiceTicket, @NonNull CustomTextView pTvTag,
      @NonNull AppCompatImageView pinArrow, @NonNull LanguageTextView saveBtn,
      @NonNull AppCompatTextView tvCostCode, @NonNull CustomTextView tvCreatedByCustom,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvEmployee,
      @NonNull CustomTextView tvHardBounce, @NonNull LanguageTextView tvNoAccessMsg,
      @NonNull LanguageTextView tvNoAccessMsg2, @NonNull LanguageTextView tvNoAccessMsg3,
      @NonNull CustomTextView tvNoCutomField, @NonNull AppCompatTextView tvProject,
      @NonNull AppCompatTextView tvRegular, @NonNull AppCompatTextView tvServiceTicket,
      @NonNull AppCompatTextView tvTags, @NonNull AppCompatTextView tvTimer,
      @NonNull AppCompatTextView tvclockin, @NonNull LanguageTextView verifyBtn) {
    // Each argument is stored as received, with no checks. The NonNull contract holds because bind
    // passes only values it has already tested for null.
    this.rootView = rootView;
    this.addMissedEntry = addMissedEntry;
    this.arrowCostCode = arrowCostCode;
    this.arrowProject = arrowProject;
    this.arrowST = arrowST;
    this.arrowTags = arrowTags;
    this.btnMap = btnMap;
    this.btnMap2 = btnMap2;
    this.btnMapST = btnMapST;
    this.btnMapST2 = btnMapST2;
    this.clokinmain = clokinmain;
    this.costCodeRequired = costCodeRequired;
    this.customFields = customFields;
    this.customFieldsView = customFieldsView;
    this.customFieldsViewClockedIn = customFieldsViewClockedIn;
    this.customFieldsViewClockedOut = customFieldsViewClockedOut;
    this.flCostCode = flCostCode;
    this.flDetails = flDetails;
    this.flNew = flNew;
    this.flProject = flProject;
    this.flServiceTicket = flServiceTicket;
    this.flStop = flStop;
    this.flTags = flTags;
    this.flclockintime = flclockintime;
    this.frMap = frMap;
    this.frMapStop = frMapStop;
    this.imgToolTip1 = imgToolTip1;
    this.imgToolTip2 = imgToolTip2;
    // The three nested bindings are stored here in place of the View objects bind found, so the
    // raw include roots are not kept by this class.
    this.inNote = inNote;
    this.inTab = inTab;
    this.inToolbar = inToolbar;
    this.ivTag = ivTag;
    this.layoutWorkLocation = layoutWorkLocation;
    this.listViewModifiedTimecardHistory = listViewModifiedTimecardHistory;
    this.listViewTimecardHistory = listViewTimecardHistory;
    this.listViewTimecardLocation = listViewTimecardLocation;
    this.llBtn = llBtn;
    this.llClockedIn = llClockedIn;
    this.llClockedOut = llClockedOut;
    this.llCommon = llCommon;
    this.llCustomFields = llCustomFields;
    this.llHistory = llHistory;
    this.llMap = llMap;
    this.llMapStop = llMapStop;
    this.llModify = llModify;
    this.llNoData = llNoData;
    this.llNotes = llNotes;
    this.llOTView = llOTView;
    this.llPause = llPause;
    this.llPause1 = llPause1;
    this.llPauseStop = llPauseStop;
    this.llPauseStop1 = llPauseStop1;
    this.llPinAttachment = llPinAttachment;
    this.llResume = llResume;
    this.llResume1 = llResume1;
    this.llSaveBtn = llSaveBtn;
    this.llServiceTicket = llServiceTicket;
    this.llStart = llStart;
    this.llStop = llStop;
    this.llStop1 = llStop1;
    this.llTags = llTags;
    this.llTimer = llTimer;
    this.llTop = llTop;
    this.lltimecardtitle = lltimecardtitle;
    this.mainServiceTicket = mainServiceTicket;
    this.mainTags = mainTags;
    this.modifyBtn = modifyBtn;
    this.nsDetails = nsDetails;
    this.pTvCostCode = pTvCostCode;
    this.pTvInjury = pTvInjury;
    this.pTvProject = pTvProject;
    this.pTvServiceTicket = pTvServiceTicket;
    this.pTvTag = pTvTag;
    this.pinArrow = pinArrow;
    this.saveBtn = saveBtn;
    this.tvCostCode = tvCostCode;
    this.tvCreatedByCustom = tvCreatedByCustom;
    this.tvDate = tvDate;
    this.tvEmployee = tvEmployee;
    this.tvHardBounce = tvHardBounce;
    this.tvNoAccessMsg = tvNoAccessMsg;
    this.tvNoAccessMsg2 = tvNoAccessMsg2;
    this.tvNoAccessMsg3 = tvNoAccessMsg3;
    this.tvNoCutomField = tvNoCutomField;
    this.tvProject = tvProject;
    this.tvRegular = tvRegular;
    this.tvServiceTicket = tvServiceTicket;
    this.tvTags = tvTags;
    this.tvTimer = tvTimer;
    this.tvclockin = tvclockin;
    this.verifyBtn = verifyBtn;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use
   * LinearLayout methods without a cast. The result is the same object bind received, and it is
   * never null.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

            /**
             * Inflates with no parent and no attaching. Because LayoutInflater gets a null root,
             * the root element's layout_ attributes are not turned into LayoutParams. The caller
             * must supply LayoutParams if it adds the view somewhere itself, or pass it to
             * setContentView, which attaches it to the window's content parent.
             */
            @NonNull
  public static ActivityEmloyeeTimecardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

            /**
             * When attachToParent is true, parent must not be null, because the view is added to
             * it directly. When it is false, parent may be null or non-null and is used only to
             * build LayoutParams.
             */
            @NonNull
  public static ActivityEmloyeeTimecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks to attach. With true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind would then
    // be searching and casting the wrong view. Passing parent still lets the root's layout_
    // attributes be turned into matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_emloyee_timecard, parent, false);
    // The view is added by hand only after inflation, which gives the same attached result while
    // keeping root as the layout's own top view. With a null parent and true here, the addView
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already in parent by the time bind runs. If bind then throws for a missing id,
    // the inflated view stays attached to parent while the caller gets no binding.
    return bind(root);
  }

            /**
             * rootView must be a LinearLayout whose descendants carry every id looked up below.
             * ViewBindings.findChildViewById searches the root's children and their subtrees
             * rather than matching the root itself. A null result for any id sends control to the
             * error path after the labeled block.
             */
            @NonNull
  public static ActivityEmloyeeTimecardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A labeled block gives a single exit for all failed lookups. A break jumps past the return to
    // the code after the block, while full success returns from inside the block. The lookups run
    // top to bottom, and only the first missing id is reported; later ids are not checked once one
    // fails.
    missingId: {
      // Setting id before each lookup is what makes the error message accurate. For example, if
      // addMissedEntry is present but arrowCostCode is not, id holds R.id.arrowCostCode when the
      // break runs, and that name appears in the exception.
      id = R.id.addMissedEntry;
      AppCompatImageView addMissedEntry = ViewBindings.findChildViewById(rootView, id);
      if (addMissedEntry == null) {
        break missingId;
      }

      id = R.id.arrowCostCode;
      AppCompatImageView arrowCostCode = ViewBindings.findChildViewById(rootView, id);
      if (arrowCostCode == null) {
        break missingId;
      }

      id = R.id.arrowProject;
      AppCompatImageView arrowProject = ViewBindings.findChildViewById(rootView, id);
      if (arrowProject == null) {
        break missingId;
      }

      id = R.id.arrowST;
      AppCompatImageView arrowST = ViewBindings.findChildViewById(rootView, id);
      if (arrowST == null) {
        break missingId;
      }

      id = R.id.arrowTags;
      AppCompatImageView arrowTags = ViewBindings.findChildViewById(rootView, id);
      if (arrowTags == null) {
        break missingId;
      }

      id = R.id.btnMap;
      AppCompatImageView btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.btnMap2;
      AppCompatImageView btnMap2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMap2 == null) {
        break missingId;
      }

      id = R.id.btnMapST;
      AppCompatImageView btnMapST = ViewBindings.findChildViewById(rootView, id);
      if (btnMapST == null) {
        break missingId;
      }

      id = R.id.btnMapST2;
      AppCompatImageView btnMapST2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMapST2 == null) {
        break missingId;
      }

      id = R.id.clokinmain;
      LinearLayout clokinmain = ViewBindings.findChildViewById(rootView, id);
      if (clokinmain == null) {
        break missingId;
      }

      // The resource id is written in snake_case, while the field uses the matching camelCase
      // form. Renaming the id in the layout requires the same change to R.id here and to the field
      // name.
      id = R.id.cost_code_required;
      TextView costCodeRequired = ViewBindings.findChildViewById(rootView, id);
      if (costCodeRequired == null) {
        break missingId;
      }

      id = R.id.customFields;
      LinearLayout customFields = ViewBindings.findChildViewById(rootView, id);
      if (customFields == null) {
        break missingId;
      }

      id = R.id.customFieldsView;
      CustomFieldLayout customFieldsView = ViewBindings.findChildViewById(rootView, id);
      if (customFieldsView == null) {
        break missingId;
      }

      id = R.id.customFieldsViewClockedIn;
      CustomFieldLayout customFieldsViewClockedIn = ViewBindings.findChildViewById(rootView, id);
      if (customFieldsViewClockedIn == null) {
        break missingId;
      }

      id = R.id.customFieldsViewClockedOut;
      CustomFieldLayout customFieldsViewClockedOut = ViewBindings.findChildViewById(rootView, id);
      if (customFieldsViewClockedOut == null) {
        break missingId;
      }

      id = R.id.flCostCode;
      FrameLayout flCostCode = ViewBindings.findChildViewById(rootView, id);
      if (flCostCode == null) {
        break missingId;
      }

      id = R.id.flDetails;
      SwipeRefresh flDetails = ViewBindings.findChildViewById(rootView, id);
      if (flDetails == null) {
        break missingId;
      }

      id = R.id.flNew;
      LinearLayout flNew = ViewBindings.findChildViewById(rootView, id);
      if (flNew == null) {
        break missingId;
      }

      id = R.id.flProject;
      FrameLayout flProject = ViewBindings.findChildViewById(rootView, id);
      if (flProject == null) {
        break missingId;
      }

      id = R.id.flServiceTicket;
      FrameLayout flServiceTicket = ViewBindings.findChildViewById(rootView, id);
      if (flServiceTicket == null) {
        break missingId;
      }

      id = R.id.flStop;
      LinearLayout flStop = ViewBindings.findChildViewById(rootView, id);
      if (flStop == null) {
        break missingId;
      }

      id = R.id.flTags;
      FrameLayout flTags = ViewBindings.findChildViewById(rootView, id);
      if (flTags == null) {
        break missingId;
      }

      id = R.id.flclockintime;
      FrameLayout flclockintime = ViewBindings.findChildViewById(rootView, id);
      if (flclockintime == null) {
        break missingId;
      }

      // Looked up like any other view. The fragment container is found whether or not a fragment
      // has been attached to it yet, since only the container's id is searched.
      id = R.id.fr_map;
      FragmentContainerView frMap = ViewBindings.findChildViewById(rootView, id);
      if (frMap == null) {
        break missingId;
      }

      id = R.id.fr_map_stop;
      FragmentContainerView frMapStop = ViewBindings.findChildViewById(rootView, id);
      if (frMapStop == null) {
        break missingId;
      }

      id = R.id.imgToolTip1;
      AppCompatImageView imgToolTip1 = ViewBindings.findChildViewById(rootView, id);
      if (imgToolTip1 == null) {
        break missingId;
      }

      id = R.id.imgToolTip2;
      AppCompatImageView imgToolTip2 = ViewBindings.findChildViewById(rootView, id);
      if (imgToolTip2 == null) {
        break missingId;
      }

      id = R.id.in_note;
      // Held as a plain View first because an included layout is found by the id on its include
      // tag. Its concrete class is left to the nested binding.
      View inNote = ViewBindings.findChildViewById(rootView, id);
      if (inNote == null) {
        break missingId;
      }
      // Built right after its null check, so the nested binding's own lookups run before the
      // remaining lookups here. Any exception thrown by that nested bind is not caught here and
      // leaves this method unchanged.
      EditCommonNoteLayoutBinding binding_inNote = EditCommonNoteLayoutBinding.bind(inNote);

      id = R.id.in_tab;
      View inTab = ViewBindings.findChildViewById(rootView, id);
      if (inTab == null) {
        break missingId;
      }
      // Same pattern as the note include: the included root is checked for null and then handed to
      // the nested binding's bind.
      TablayoutBinding binding_inTab = TablayoutBinding.bind(inTab);

      id = R.id.in_toolbar;
      View inToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inToolbar == null) {
        break missingId;
      }
      // Third and last include. After this lookup, every remaining field is a direct view lookup
      // with no nested binding.
      HeaderToolbarBinding binding_inToolbar = HeaderToolbarBinding.bind(inToolbar);

      id = R.id.ivTag;
      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.layoutWorkLocation;
      LinearLayout layoutWorkLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkLocation == null) {
        break missingId;
      }

      id = R.id.listViewModifiedTimecardHistory;
      RecyclerView listViewModifiedTimecardHistory = ViewBindings.findChildViewById(rootView, id);
      if (listViewModifiedTimecardHistory == null) {
        break missingId;
      }

      id = R.id.listViewTimecardHistory;
      RecyclerView listViewTimecardHistory = ViewBindings.findChildViewById(rootView, id);
      if (listViewTimecardHistory == null) {
        break missingId;
      }

      id = R.id.listViewTimecardLocation;
      RecyclerView listViewTimecardLocation = ViewBindings.findChildViewById(rootView, id);
      if (listViewTimecardLocation == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.llClockedIn;
      LinearLayoutCompat llClockedIn = ViewBindings.findChildViewById(rootView, id);
      if (llClockedIn == null) {
        break missingId;
      }

      id = R.id.llClockedOut;
      LinearLayoutCompat llClockedOut = ViewBindings.findChildViewById(rootView, id);
      if (llClockedOut == null) {
        break missingId;
      }

      id = R.id.llCommon;
      LinearLayoutCompat llCommon = ViewBindings.findChildViewById(rootView, id);
      if (llCommon == null) {
        break missingId;
      }

      // Another snake_case resource id mapped to a camelCase field. The same holds for ll_no_data,
      // ns_details and the tv_ ids further down.
      id = R.id.ll_custom_fields;
      LinearLayout llCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (llCustomFields == null) {
        break missingId;
      }

      id = R.id.llHistory;
      // The second of three SwipeRefresh lookups. Each uses a different id and yields a separate
      // widget, so refresh state on one does not carry to the others.
      SwipeRefresh llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.llMap;
      FrameLayout llMap = ViewBindings.findChildViewById(rootView, id);
      if (llMap == null) {
        break missingId;
      }

      id = R.id.llMapStop;
      LinearLayout llMapStop = ViewBindings.findChildViewById(rootView, id);
      if (llMapStop == null) {
        break missingId;
      }

      id = R.id.llModify;
      LinearLayout llModify = ViewBindings.findChildViewById(rootView, id);
      if (llModify == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.llNotes;
      SwipeRefresh llNotes = ViewBindings.findChildViewById(rootView, id);
      if (llNotes == null) {
        break missingId;
      }

      id = R.id.llOTView;
      LinearLayout llOTView = ViewBindings.findChildViewById(rootView, id);
      if (llOTView == null) {
        break missingId;
      }

      id = R.id.llPause;
      LinearLayout llPause = ViewBindings.findChildViewById(rootView, id);
      if (llPause == null) {
        break missingId;
      }

      id = R.id.llPause1;
      LinearLayout llPause1 = ViewBindings.findChildViewById(rootView, id);
      if (llPause1 == null) {
        break missingId;
      }

      id = R.id.llPauseStop;
      LinearLayout llPauseStop = ViewBindings.findChildViewById(rootView, id);
      if (llPauseStop == null) {
        break missingId;
      }

      id = R.id.llPauseStop1;
      LinearLayout llPauseStop1 = ViewBindings.findChildViewById(rootView, id);
      if (llPauseStop1 == null) {
        break missingId;
      }

      id = R.id.llPinAttachment;
      LinearLayout llPinAttachment = ViewBindings.findChildViewById(rootView, id);
      if (llPinAttachment == null) {
        break missingId;
      }

      id = R.id.llResume;
      LinearLayout llResume = ViewBindings.findChildViewById(rootView, id);
      if (llResume == null) {
        break missingId;
      }

      id = R.id.llResume1;
      LinearLayout llResume1 = ViewBindings.findChildViewById(rootView, id);
      if (llResume1 == null) {
        break missingId;
      }

      id = R.id.llSaveBtn;
      LinearLayoutCompat llSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (llSaveBtn == null) {
        break missingId;
      }

      id = R.id.llServiceTicket;
      LinearLayout llServiceTicket = ViewBindings.findChildViewById(rootView, id);
      if (llServiceTicket == null) {
        break missingId;
      }

      id = R.id.llStart;
      LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.llStop;
      LinearLayout llStop = ViewBindings.findChildViewById(rootView, id);
      if (llStop == null) {
        break missingId;
      }

      id = R.id.llStop1;
      LinearLayout llStop1 = ViewBindings.findChildViewById(rootView, id);
      if (llStop1 == null) {
        break missingId;
      }

      id = R.id.llTags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.llTimer;
      FrameLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.llTop;
      FrameLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.lltimecardtitle;
      LanguageTextView lltimecardtitle = ViewBindings.findChildViewById(rootView, id);
      if (lltimecardtitle == null) {
        break missingId;
      }

      id = R.id.mainServiceTicket;
      LinearLayout mainServiceTicket = ViewBindings.findChildViewById(rootView, id);
      if (mainServiceTicket == null) {
        break missingId;
      }

      id = R.id.mainTags;
      LinearLayout mainTags = ViewBindings.findChildViewById(rootView, id);
      if (mainTags == null) {
        break missingId;
      }

      id = R.id.modifyBtn;
      LanguageTextView modifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifyBtn == null) {
        break missingId;
      }

      // The scroll view is found by the same descendant search as every other id, so its own
      // children are just as reachable as views outside it.
      id = R.id.ns_details;
      NestedScrollView nsDetails = ViewBindings.findChildViewById(rootView, id);
      if (nsDetails == null) {
        break missingId;
      }

      id = R.id.pTvCostCode;
      CustomTextView pTvCostCode = ViewBindings.findChildViewById(rootView, id);
      if (pTvCostCode == null) {
        break missingId;
      }

      id = R.id.pTvInjury;
      CustomTextView pTvInjury = ViewBindings.findChildViewById(rootView, id);
      if (pTvInjury == null) {
        break missingId;
      }

      id = R.id.pTvProject;
      CustomTextView pTvProject = ViewBindings.findChildViewById(rootView, id);
      if (pTvProject == null) {
        break missingId;
      }

      id = R.id.pTvServiceTicket;
      CustomTextView pTvServiceTicket = ViewBindings.findChildViewById(rootView, id);
      if (pTvServiceTicket == null) {
        break missingId;
      }

      id = R.id.pTvTag;
      CustomTextView pTvTag = ViewBindings.findChildViewById(rootView, id);
      if (pTvTag == null) {
        break missingId;
      }

      id = R.id.pinArrow;
      AppCompatImageView pinArrow = ViewBindings.findChildViewById(rootView, id);
      if (pinArrow == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      LanguageTextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tvCostCode;
      AppCompatTextView tvCostCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCostCode == null) {
        break missingId;
      }

      id = R.id.tv_created_by_custom;
      CustomTextView tvCreatedByCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedByCustom == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEmployee;
      AppCompatTextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployee == null) {
        break missingId;
      }

      id = R.id.tv_hard_bounce;
      CustomTextView tvHardBounce = ViewBindings.findChildViewById(rootView, id);
      if (tvHardBounce == null) {
        break missingId;
      }

      id = R.id.tv_no_access_msg;
      LanguageTextView tvNoAccessMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccessMsg == null) {
        break missingId;
      }

      id = R.id.tv_no_access_msg2;
      LanguageTextView tvNoAccessMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccessMsg2 == null) {
        break missingId;
      }

      id = R.id.tv_no_access_msg3;
      LanguageTextView tvNoAccessMsg3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccessMsg3 == null) {
        break missingId;
      }

      id = R.id.tv_no_cutom_field;
      CustomTextView tvNoCutomField = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCutomField == null) {
        break missingId;
      }

      id = R.id.tvProject;
      AppCompatTextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tvRegular;
      AppCompatTextView tvRegular = ViewBindings.findChildViewById(rootView, id);
      if (tvRegular == null) {
        break missingId;
      }

      id = R.id.tvServiceTicket;
      AppCompatTextView tvServiceTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTicket == null) {
        break missingId;
      }

      id = R.id.tvTags;
      AppCompatTextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvclockin;
      AppCompatTextView tvclockin = ViewBindings.findChildViewById(rootView, id);
      if (tvclockin == null) {
        break missingId;
      }

      // Last lookup. Reaching the statement after it means every id, including the three includes,
      // produced a non-null view or binding.
      id = R.id.verifyBtn;
      LanguageTextView verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all lookups have succeeded. A root of
      // another type therefore passes every lookup and then fails with ClassCastException rather
      // than the missing-id exception. The arguments must stay in constructor parameter order,
      // with the three nested bindings in place of the raw include views.
      return new ActivityEmloyeeTimecardBinding((LinearLayout) rootView, addMissedEntry,
          arrowCostCode, arrowProject, arrowST, arrowTags, btnMap, btnMap2, btnMapST, btnMapST2,
          clokinmain, costCodeRequired, customFields, customFieldsView, customFieldsViewClockedIn,
          customFieldsViewClockedOut, flCostCode, flDetails, flNew, flProject, flServiceTicket,
          flStop, flTags, flclockintime, frMap, frMapStop, imgToolTip1, imgToolTip2, binding_inNote,
          binding_inTab, binding_inToolbar, ivTag, layoutWorkLocation, listViewModifiedTimecardHistory,
          listViewTimecardHistory, listViewTimecardLocation, llBtn, llClockedIn, llClockedOut,
          llCommon, llCustomFields, llHistory, llMap, llMapStop, llModify, llNoData, llNotes,
          llOTView, llPause, llPause1, llPauseStop, llPauseStop1, llPinAttachment, llResume,
          llResume1, llSaveBtn, llServiceTicket, llStart, llStop, llStop1, llTags, llTimer, llTop,
          lltimecardtitle, mainServiceTicket, mainTags, modifyBtn, nsDetails, pTvCostCode, pTvInjury,
          pTvProject, pTvServiceTicket, pTvTag, pinArrow, saveBtn, tvCostCode, tvCreatedByCustom,
          tvDate, tvEmployee, tvHardBounce, tvNoAccessMsg, tvNoAccessMsg2, tvNoAccessMsg3,
          tvNoCutomField, tvProject, tvRegular, tvServiceTicket, tvTags, tvTimer, tvclockin, verifyBtn);
    }
    // Reached only through a break, with id holding the failed id. getResourceName returns a full
    // name in package:type/entry form, for example one ending in id/arrowCostCode. If id has no
    // resource entry, this call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name is appended to a fixed prefix. NullPointerException is thrown because
    // the failure is a required view reference that came back null, which keeps the constructor's
    // NonNull fields from ever being set to null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
