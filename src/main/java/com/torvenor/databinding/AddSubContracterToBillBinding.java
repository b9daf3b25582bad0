/*
 * Wraps the view tree of the add_sub_contracter_to_bill layout in one object whose public final
 * fields hold its twelve child views, so callers reach them without repeated lookups. An instance
 * is built in a fixed chain: inflate builds the tree from the layout resource, bind finds each
 * child by ID and stops at the first one that is absent, and only then does the private
 * constructor store them. The root must be a LinearLayout. Callers read widgets through the fields
 * and get the tree itself through getRoot.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomAllUseTextInputLayout;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class AddSubContracterToBillBinding implements ViewBinding {
   /**
    * Kept private and reached only through getRoot, which narrows the return type to LinearLayout
    * so callers need no cast.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final LanguageTextView SaveBtn;

   @NonNull
   public final LanguageTextView cancel;

   @NonNull
   public final CustomLanguageCheckBox checkAll;

   @NonNull
   public final AppCompatImageView imageView1;

   @NonNull
   public final ListView lstEstiment;

   @NonNull
   public final RelativeLayout relaEquipment;

   @NonNull
   public final NestedScrollView scrollview;

   @NonNull
   public final LanguageTextView textTitle;

   @NonNull
   public final CustomAllUseTextInputLayout textinputLayoutSC;

   @NonNull
   public final CustomTextView timeCard;

   @NonNull
   public final RelativeLayout topLayout;

   @NonNull
   public final CustomEditText txtEstimate;

   private AddSubContracterToBillBinding(@NonNull LinearLayout rootView,
       @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
       @NonNull CustomLanguageCheckBox checkAll, @NonNull AppCompatImageView imageView1,
       @NonNull ListView lstEstiment, @NonNull RelativeLayout relaEquipment,
       @NonNull NestedScrollView scrollview, @NonNull LanguageTextView textTitle,
       @NonNull CustomAllUseTextInputLayout textinputLayoutSC, @NonNull CustomTextView timeCard,
       @NonNull RelativeLayout topLayout, @NonNull CustomEditText txtEstimate) {
     this.rootView = rootView;
     this.SaveBtn = SaveBtn;
     this.cancel = cancel;
     this.checkAll = checkAll;
     this.imageView1 = imageView1;
     this.lstEstiment = lstEstiment;
     this.relaEquipment = relaEquipment;
     this.scrollview = scrollview;
     this.textTitle = textTitle;
     this.textinputLayoutSC = textinputLayoutSC;
     this.timeCard = timeCard;
     this.topLayout = topLayout;
     this.txtEstimate = txtEstimate;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static AddSubContracterToBillBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates with no parent, so the root gets no parent layout params and is attached to
     // nothing.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static AddSubContracterToBillBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent is passed but attach is always false, so the inflater uses parent only to build
     // the root's layout params and leaves attaching to the step below. With attachToParent true,
     // parent must be non-null or addView throws NullPointerException.
     View root = inflater.inflate(R.layout.add_sub_contracter_to_bill, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     // Binding runs after any attach, so a missing child ID throws after the root has already been
     // added to parent.
     return bind(root);
   }

   @NonNull
   public static AddSubContracterToBillBinding bind(@NonNull View rootView) {
     // Holds the ID being looked up. When the block is left early it still names the view that was
     // not found, and the error message is built from it.
     int id;
     // Each failed lookup breaks out of this labeled block and skips the constructor. Only a run
     // where all twelve lookups succeed reaches the return.
     missingId: {
       // Lookups run in declaration order and the first miss wins. If both cancel and checkAll
       // were absent, the exception would name cancel, because its check comes first.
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

       id = R.id.imageView1;
       AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
       if (imageView1 == null) {
         break missingId;
       }

       id = R.id.lstEstiment;
       ListView lstEstiment = ViewBindings.findChildViewById(rootView, id);
       if (lstEstiment == null) {
         break missingId;
       }

       id = R.id.relaEquipment;
       RelativeLayout relaEquipment = ViewBindings.findChildViewById(rootView, id);
       if (relaEquipment == null) {
         break missingId;
       }

       id = R.id.scrollview;
       NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
       if (scrollview == null) {
         break missingId;
       }

       id = R.id.textTitle;
       LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
       if (textTitle == null) {
         break missingId;
       }

       id = R.id.textinputLayoutSC;
       CustomAllUseTextInputLayout textinputLayoutSC = ViewBindings.findChildViewById(rootView, id);
       if (textinputLayoutSC == null) {
         break missingId;
       }

       id = R.id.timeCard;
       CustomTextView timeCard = ViewBindings.findChildViewById(rootView, id);
       if (timeCard == null) {
         break missingId;
       }

       id = R.id.topLayout;
       RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
       if (topLayout == null) {
         break missingId;
       }

       id = R.id.txtEstimate;
       CustomEditText txtEstimate = ViewBindings.findChildViewById(rootView, id);
       if (txtEstimate == null) {
         break missingId;
       }

       // The cast assumes the layout's root is a LinearLayout. A bind call with any other root
       // type ends in ClassCastException instead of the missing-view error.
       return new AddSubContracterToBillBinding((LinearLayout) rootView, SaveBtn, cancel, checkAll,
           imageView1, lstEstiment, relaEquipment, scrollview, textTitle, textinputLayoutSC,
           timeCard, topLayout, txtEstimate);
     }
     // getResourceName turns the int ID into its full package:type/entry resource name, so the
     // message is readable and not a raw number.
     String missingId = rootView.getResources().getResourceName(id);
     // Throwing here, not returning null, means a caller never receives a partly filled binding.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
