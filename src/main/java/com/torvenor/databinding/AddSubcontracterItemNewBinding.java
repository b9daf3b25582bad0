/*
 * Resolves and holds the seven child views of the add_subcontracter_item_new layout, whose root is
 * a LinearLayout; they include a RecyclerView and a CustomLanguageCheckBox. Callers obtain an
 * instance from inflate or bind. bind looks each child up by ID in a fixed order and either
 * returns a fully populated object or throws on the first absent view.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class AddSubcontracterItemNewBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final LanguageTextView SaveBtn;

   @NonNull
   public final LanguageTextView cancel;

   @NonNull
   public final CustomLanguageCheckBox checkAll;

   @NonNull
   public final LanguageTextView lableOrignalScope;

   /**
    * The Java name is the camel-case form of the underscored resource ID rv_section_estimate_items
    * that bind looks up.
    */
   @NonNull
   public final RecyclerView rvSectionEstimateItems;

   @NonNull
   public final LanguageTextView textTitle;

   @NonNull
   public final LanguageTextView tvTitleEstimate;

   /**
    * Only bind calls this, and only once every lookup has returned a view.
    */
   private AddSubcontracterItemNewBinding(@NonNull LinearLayout rootView,
       @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
       @NonNull CustomLanguageCheckBox checkAll, @NonNull LanguageTextView lableOrignalScope,
       @NonNull RecyclerView rvSectionEstimateItems, @NonNull LanguageTextView textTitle,
       @NonNull LanguageTextView tvTitleEstimate) {
     this.rootView = rootView;
     this.SaveBtn = SaveBtn;
     this.cancel = cancel;
     this.checkAll = checkAll;
     this.lableOrignalScope = lableOrignalScope;
     this.rvSectionEstimateItems = rvSectionEstimateItems;
     this.textTitle = textTitle;
     this.tvTitleEstimate = tvTitleEstimate;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static AddSubcontracterItemNewBinding inflate(@NonNull LayoutInflater inflater) {
     // Same as inflating with a null parent and attachToParent false: the root comes back
     // detached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static AddSubcontracterItemNewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Attach is left to the explicit addView below, so a true attachToParent with a null parent
     // throws NullPointerException there.
     View root = inflater.inflate(R.layout.add_subcontracter_item_new, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static AddSubcontracterItemNewBinding bind(@NonNull View rootView) {
     // Keeps the most recent ID tried, so the error path can name the view that was not found.
     int id;
     // Leaving this block early skips construction entirely and falls through to the throw.
     missingId: {
       id = R.id.SaveBtn;
       LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
       if (SaveBtn == null) {
         break missingId;
       }

       id = R.id.cancel;
       LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
       if (cancel == null) {
         break missingId;
       }

       id = R.id.checkAll;
       CustomLanguageCheckBox checkAll = ViewBindings.findChildViewById(rootView, id);
       if (checkAll == null) {
         break missingId;
       }

       id = R.id.lableOrignalScope;
       LanguageTextView lableOrignalScope = ViewBindings.findChildViewById(rootView, id);
       if (lableOrignalScope == null) {
         break missingId;
       }

       // The lookup uses the underscored ID while the variable and field use camel case. Renaming
       // the ID in the layout means changing this reference as well.
       id = R.id.rv_section_estimate_items;
       RecyclerView rvSectionEstimateItems = ViewBindings.findChildViewById(rootView, id);
       if (rvSectionEstimateItems == null) {
         break missingId;
       }

       id = R.id.textTitle;
       LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
       if (textTitle == null) {
         break missingId;
       }

       id = R.id.tv_title_estimate;
       LanguageTextView tvTitleEstimate = ViewBindings.findChildViewById(rootView, id);
       if (tvTitleEstimate == null) {
         break missingId;
       }

       // The root is cast to LinearLayout, so the layout's top element must be one or a
       // ClassCastException results.
       return new AddSubcontracterItemNewBinding((LinearLayout) rootView, SaveBtn, cancel, checkAll,
           lableOrignalScope, rvSectionEstimateItems, textTitle, tvTitleEstimate);
     }
     // Resolves the failing ID to its resource name, for example the entry tv_title_estimate if
     // that view were the one absent.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
