/*
 * Binds the dialog_change_project_crew_card layout, whose root is a CardView, to final fields for
 * two edit texts, their two LinearLayout rows, and the cancel and tv_modify text views. inflate
 * inflates the layout detached, adds it to the parent only when asked, and passes it to bind. bind
 * looks up six IDs in order, throws at the first one that is missing, and otherwise builds an
 * immutable binding for that one view tree.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class DialogChangeProjectCrewCardBinding implements ViewBinding {
    /**
     * Root of the inflated layout, private and returned by getRoot. bind casts it to CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CustomTextView cancel;

    /**
     * The edit texts and their LinearLayout rows are looked up independently from the root, so
     * moving an edit text within the layout does not change how it is bound.
     */
    @NonNull
    public final CustomEditText etCodeCost;

    @NonNull
    public final CustomEditText etProject;

    @NonNull
    public final LinearLayout llCodeCost;

    @NonNull
    public final LinearLayout llProject;

    @NonNull
    public final CustomTextView tvModify;

    /**
     * The constructor is private, so only bind creates instances, and only with non-null views it
     * has found.
     */
    private DialogChangeProjectCrewCardBinding(@NonNull CardView rootView,
            @NonNull CustomTextView cancel, @NonNull CustomEditText etCodeCost,
            @NonNull CustomEditText etProject, @NonNull LinearLayout llCodeCost,
            @NonNull LinearLayout llProject, @NonNull CustomTextView tvModify) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.etCodeCost = etCodeCost;
        this.etProject = etProject;
        this.llCodeCost = llCodeCost;
        this.llProject = llProject;
        this.tvModify = tvModify;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChangeProjectCrewCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied; the caller must
        // add the returned root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChangeProjectCrewCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching. The parent still supplies layout params, and
        // addView below attaches the inflated root so that bind receives the layout root rather
        // than the parent.
        View root = inflater.inflate(R.layout.dialog_change_project_crew_card, parent, false);
        // A true attachToParent with a null parent throws at addView, because parent is not
        // checked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChangeProjectCrewCardBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Lookups run in the order cancel, et_code_cost, et_project, ll_code_cost, ll_project,
        // tv_modify. If both et_project and tv_modify are absent, the exception names et_project.
        missingId: {
            id = R.id.cancel;
            CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.et_code_cost;
            CustomEditText etCodeCost = ViewBindings.findChildViewById(rootView, id);
            if (etCodeCost == null) {
                break missingId;
            }

            id = R.id.et_project;
            CustomEditText etProject = ViewBindings.findChildViewById(rootView, id);
            if (etProject == null) {
                break missingId;
            }

            id = R.id.ll_code_cost;
            LinearLayout llCodeCost = ViewBindings.findChildViewById(rootView, id);
            if (llCodeCost == null) {
                break missingId;
            }

            id = R.id.ll_project;
            LinearLayout llProject = ViewBindings.findChildViewById(rootView, id);
            if (llProject == null) {
                break missingId;
            }

            id = R.id.tv_modify;
            CustomTextView tvModify = ViewBindings.findChildViewById(rootView, id);
            if (tvModify == null) {
                break missingId;
            }

            // The CardView cast happens only after all six views are found, so a root of another
            // type surfaces as ClassCastException rather than the missing-view error.
            return new DialogChangeProjectCrewCardBinding((CardView) rootView, cancel, etCodeCost,
                    etProject, llCodeCost, llProject, tvModify);
        }
        // The message carries the full resource name of the failed ID, such as
        // "com.torvenor:id/et_project".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
