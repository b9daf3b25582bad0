/*
 * Binds the modify_dialog layout to 30 typed child views plus its LinearLayout root. The children
 * are CustomEditText fields, image views, CustomTextView labels, two LanguageTextView children
 * (okbtn and cancelbtn) and several RelativeLayout and LinearLayout containers. The inflate
 * overloads build the view tree and pass it to bind. bind looks up each child by ID, in field
 * order sorted by name with capitals before lower case, and throws on the first missing one. A
 * returned instance therefore holds only non-null views, and its references are final.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ModifyDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Its name keeps the leading capital of its resource ID, which also makes it sort, and so be
     * looked up, first.
     */
    @NonNull
    public final RelativeLayout EmployeeLayout;

    @NonNull
    public final LanguageTextView cancelbtn;

    /**
     * The four editHistory fields share name parts with the fdate, fTime, tdate and tTime image
     * views and with the date and time layout containers. This class records no link between them,
     * so any relation between them comes from the layout file and the calling code.
     */
    @NonNull
    public final CustomEditText editHistoryfromDate;

    @NonNull
    public final CustomEditText editHistoryfromTime;

    @NonNull
    public final CustomEditText editHistorytoDate;

    @NonNull
    public final CustomEditText editHistorytoTime;

    @NonNull
    public final AppCompatImageView fTime;

    @NonNull
    public final AppCompatImageView fdate;

    @NonNull
    public final RelativeLayout fromDateLayout;

    @NonNull
    public final LinearLayout fromDateMainLayout;

    @NonNull
    public final RelativeLayout fromTimeLayout;

    @NonNull
    public final RelativeLayout groutLayout;

    @NonNull
    public final AppCompatImageView imageView1;

    @NonNull
    public final AppCompatImageView imageView5;

    @NonNull
    public final LinearLayout layoutCostCode;

    @NonNull
    public final RelativeLayout layoutProject;

    @NonNull
    public final CustomTextView messageTitleIs;

    @NonNull
    public final LanguageTextView okbtn;

    @NonNull
    public final RelativeLayout relativeEmployee;

    /**
     * star1 to star4 are four separate required lookups. Each must exist in the layout, whatever
     * its visibility, or bind throws.
     */
    @NonNull
    public final CustomTextView star1;

    @NonNull
    public final CustomTextView star2;

    @NonNull
    public final CustomTextView star3;

    @NonNull
    public final CustomTextView star4;

    @NonNull
    public final AppCompatImageView tTime;

    @NonNull
    public final AppCompatImageView tdate;

    @NonNull
    public final RelativeLayout toDateLayout;

    @NonNull
    public final LinearLayout toDateMainLayout;

    @NonNull
    public final RelativeLayout toTimeLayout;

    /**
     * Together with txtModifyProject, these are the only CustomEditText fields outside the
     * editHistory group.
     */
    @NonNull
    public final CustomEditText txtModifyCostCode;

    @NonNull
    public final CustomEditText txtModifyProject;

    /**
     * Private, so instances come only from bind. bind passes 31 arguments in the same order as the
     * field declarations. Many share a type, so two swapped arguments would still compile and
     * would quietly put views in the wrong fields.
     */
    private ModifyDialogBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout EmployeeLayout, @NonNull LanguageTextView cancelbtn,
            @NonNull CustomEditText editHistoryfromDate, @NonNull CustomEditText editHistoryfromTime,
            @NonNull CustomEditText editHistorytoDate, @NonNull CustomEditText editHistorytoTime,
            @NonNull AppCompatImageView fTime, @NonNull AppCompatImageView fdate,
            @NonNull RelativeLayout fromDateLayout, @NonNull LinearLayout fromDateMainLayout,
            @NonNull RelativeLayout fromTimeLayout, @NonNull RelativeLayout groutLayout,
            @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView5,
            @NonNull LinearLayout layoutCostCode, @NonNull RelativeLayout layoutProject,
            @NonNull CustomTextView messageTitleIs, @NonNull LanguageTextView okbtn,
            @NonNull RelativeLayout relativeEmployee, @NonNull CustomTextView star1,
            @NonNull CustomTextView star2, @NonNull CustomTextView star3,
            @NonNull CustomTextView star4, @NonNull AppCompatImageView tTime,
            @NonNull AppCompatImageView tdate, @NonNull RelativeLayout toDateLayout,
            @NonNull LinearLayout toDateMainLayout, @NonNull RelativeLayout toTimeLayout,
            @NonNull CustomEditText txtModifyCostCode, @NonNull CustomEditText txtModifyProject) {
        this.rootView = rootView;
        this.EmployeeLayout = EmployeeLayout;
        this.cancelbtn = cancelbtn;
        this.editHistoryfromDate = editHistoryfromDate;
        this.editHistoryfromTime = editHistoryfromTime;
        this.editHistorytoDate = editHistorytoDate;
        this.editHistorytoTime = editHistorytoTime;
        this.fTime = fTime;
        this.fdate = fdate;
        this.fromDateLayout = fromDateLayout;
        this.fromDateMainLayout = fromDateMainLayout;
        this.fromTimeLayout = fromTimeLayout;
        this.groutLayout = groutLayout;
        this.imageView1 = imageView1;
        this.imageView5 = imageView5;
        this.layoutCostCode = layoutCostCode;
        this.layoutProject = layoutProject;
        this.messageTitleIs = messageTitleIs;
        this.okbtn = okbtn;
        this.relativeEmployee = relativeEmployee;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.tTime = tTime;
        this.tdate = tdate;
        this.toDateLayout = toDateLayout;
        this.toDateMainLayout = toDateMainLayout;
        this.toTimeLayout = toTimeLayout;
        this.txtModifyCostCode = txtModifyCostCode;
        this.txtModifyProject = txtModifyProject;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_* attributes on the inflated root produce no layout params
        // until the root is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModifyDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build fitting layout params for the root. Attaching is left
        // to addView below, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.modify_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModifyDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break out of this labelled block
        // leaves id naming the first view not found. The code after the block turns that ID into
        // the exception.
        missingId: {
            id = R.id.EmployeeLayout;
            // findChildViewById is generic, and the cast happens at this assignment. If the layout
            // has a view of a different class under this ID, a ClassCastException is raised here
            // instead of the missing-view error.
            RelativeLayout EmployeeLayout = ViewBindings.findChildViewById(rootView, id);
            if (EmployeeLayout == null) {
                break missingId;
            }

            id = R.id.cancelbtn;
            LanguageTextView cancelbtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelbtn == null) {
                break missingId;
            }

            id = R.id.editHistoryfromDate;
            CustomEditText editHistoryfromDate = ViewBindings.findChildViewById(rootView, id);
            if (editHistoryfromDate == null) {
                break missingId;
            }

            id = R.id.editHistoryfromTime;
            CustomEditText editHistoryfromTime = ViewBindings.findChildViewById(rootView, id);
            if (editHistoryfromTime == null) {
                break missingId;
            }

            id = R.id.editHistorytoDate;
            CustomEditText editHistorytoDate = ViewBindings.findChildViewById(rootView, id);
            if (editHistorytoDate == null) {
                break missingId;
            }

            id = R.id.editHistorytoTime;
            CustomEditText editHistorytoTime = ViewBindings.findChildViewById(rootView, id);
            if (editHistorytoTime == null) {
                break missingId;
            }

            // fTime is checked before fdate, and tTime before tdate, because capitals sort first.
            // If fTime and fdate are both absent, only fTime is reported.
            id = R.id.fTime;
            AppCompatImageView fTime = ViewBindings.findChildViewById(rootView, id);
            if (fTime == null) {
                break missingId;
            }

            id = R.id.fdate;
            AppCompatImageView fdate = ViewBindings.findChildViewById(rootView, id);
            if (fdate == null) {
                break missingId;
            }

            id = R.id.fromDateLayout;
            RelativeLayout fromDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (fromDateLayout == null) {
                break missingId;
            }

            id = R.id.fromDateMainLayout;
            LinearLayout fromDateMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (fromDateMainLayout == null) {
                break missingId;
            }

            id = R.id.fromTimeLayout;
            RelativeLayout fromTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (fromTimeLayout == null) {
                break missingId;
            }

            id = R.id.groutLayout;
            RelativeLayout groutLayout = ViewBindings.findChildViewById(rootView, id);
            if (groutLayout == null) {
                break missingId;
            }

            // imageView1 and imageView5 are looked up by exactly these IDs. Renaming either in the
            // layout file makes bind fail at this point.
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

            id = R.id.layoutCostCode;
            LinearLayout layoutCostCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutCostCode == null) {
                break missingId;
            }

            id = R.id.layoutProject;
            RelativeLayout layoutProject = ViewBindings.findChildViewById(rootView, id);
            if (layoutProject == null) {
                break missingId;
            }

            // The only lookup whose resource ID (message_title_is) differs in spelling from its
            // field name.
            id = R.id.message_title_is;
            CustomTextView messageTitleIs = ViewBindings.findChildViewById(rootView, id);
            if (messageTitleIs == null) {
                break missingId;
            }

            // okbtn and cancelbtn are LanguageTextView, not CustomTextView. Changing their class
            // in the layout means changing both the field and this lookup type.
            id = R.id.okbtn;
            LanguageTextView okbtn = ViewBindings.findChildViewById(rootView, id);
            if (okbtn == null) {
                break missingId;
            }

            id = R.id.relativeEmployee;
            RelativeLayout relativeEmployee = ViewBindings.findChildViewById(rootView, id);
            if (relativeEmployee == null) {
                break missingId;
            }

            // A missing star1 stops the search here, so star2 through star4 and all later views
            // are never checked in that call.
            id = R.id.star1;
            CustomTextView star1 = ViewBindings.findChildViewById(rootView, id);
            if (star1 == null) {
                break missingId;
            }

            id = R.id.star2;
            CustomTextView star2 = ViewBindings.findChildViewById(rootView, id);
            if (star2 == null) {
                break missingId;
            }

            id = R.id.star3;
            CustomTextView star3 = ViewBindings.findChildViewById(rootView, id);
            if (star3 == null) {
                break missingId;
            }

            id = R.id.star4;
            CustomTextView star4 = ViewBindings.findChildViewById(rootView, id);
            if (star4 == null) {
                break missingId;
            }

            id = R.id.tTime;
            AppCompatImageView tTime = ViewBindings.findChildViewById(rootView, id);
            if (tTime == null) {
                break missingId;
            }

            id = R.id.tdate;
            AppCompatImageView tdate = ViewBindings.findChildViewById(rootView, id);
            if (tdate == null) {
                break missingId;
            }

            id = R.id.toDateLayout;
            RelativeLayout toDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (toDateLayout == null) {
                break missingId;
            }

            id = R.id.toDateMainLayout;
            LinearLayout toDateMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (toDateMainLayout == null) {
                break missingId;
            }

            id = R.id.toTimeLayout;
            RelativeLayout toTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (toTimeLayout == null) {
                break missingId;
            }

            id = R.id.txtModifyCostCode;
            CustomEditText txtModifyCostCode = ViewBindings.findChildViewById(rootView, id);
            if (txtModifyCostCode == null) {
                break missingId;
            }

            id = R.id.txtModifyProject;
            CustomEditText txtModifyProject = ViewBindings.findChildViewById(rootView, id);
            if (txtModifyProject == null) {
                break missingId;
            }

            // Reached only once all 30 lookups return non-null. The cast requires the layout root
            // to be a LinearLayout, and otherwise throws ClassCastException rather than the
            // missing-view error.
            return new ModifyDialogBinding((LinearLayout) rootView, EmployeeLayout, cancelbtn,
                    editHistoryfromDate, editHistoryfromTime, editHistorytoDate, editHistorytoTime,
                    fTime, fdate, fromDateLayout, fromDateMainLayout, fromTimeLayout, groutLayout,
                    imageView1, imageView5, layoutCostCode, layoutProject, messageTitleIs, okbtn,
                    relativeEmployee, star1, star2, star3, star4, tTime, tdate, toDateLayout,
                    toDateMainLayout, toTimeLayout, txtModifyCostCode, txtModifyProject);
        }
        // For example, if only txtModifyProject is absent, 29 lookups succeed and id ends as
        // R.id.txtModifyProject. getResourceName turns that ID into its package:type/entry string,
        // and the NullPointerException message ends with that string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
