/*
 * Exposes the nine child views of the add_tag layout, under a RelativeLayout root, as fields: four
 * CustomTextViews, an AutoCompleteTextView, a TagView from the cunoraz tagview library, a
 * ScrollView and two layout containers. Instances come only from bind, which walks the IDs in a
 * fixed order and throws NullPointerException naming the first one it cannot find. inflate simply
 * produces the tree and hands it to bind.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.cunoraz.tagview.TagView;

public final class AddTagBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final CustomTextView SaveBtn;

   @NonNull
   public final CustomTextView addTag;

   @NonNull
   public final CustomTextView cancel;

   @NonNull
   public final AutoCompleteTextView editType;

   @NonNull
   public final TagView tagGroup;

   @NonNull
   public final ScrollView tagsLaoyut;

   @NonNull
   public final CustomTextView textTitle;

   /**
    * The view found under R.id.textview is held as a LinearLayout, so the layout element with that
    * ID must be one, or the assignment in bind fails with ClassCastException.
    */
   @NonNull
   public final LinearLayout textview;

   @NonNull
   public final RelativeLayout topLayout;

   /**
    * Only bind invokes this, after confirming each of the nine views is present.
    */
   private AddTagBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView SaveBtn,
       @NonNull CustomTextView addTag, @NonNull CustomTextView cancel,
       @NonNull AutoCompleteTextView editType, @NonNull TagView tagGroup,
       @NonNull ScrollView tagsLaoyut, @NonNull CustomTextView textTitle,
       @NonNull LinearLayout textview, @NonNull RelativeLayout topLayout) {
     this.rootView = rootView;
     this.SaveBtn = SaveBtn;
     this.addTag = addTag;
     this.cancel = cancel;
     this.editType = editType;
     this.tagGroup = tagGroup;
     this.tagsLaoyut = tagsLaoyut;
     this.textTitle = textTitle;
     this.textview = textview;
     this.topLayout = topLayout;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static AddTagBinding inflate(@NonNull LayoutInflater inflater) {
     // Returns a detached root with no parent layout params.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static AddTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
       boolean attachToParent) {
     // The inflater is told not to attach, and the explicit addView below does it instead. That
     // call requires parent to be non-null whenever attachToParent is true.
     View root = inflater.inflate(R.layout.add_tag, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static AddTagBinding bind(@NonNull View rootView) {
     // Carries the ID of the lookup in progress, so a miss can be reported by name.
     int id;
     missingId: {
       id = R.id.SaveBtn;
       CustomTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
       if (SaveBtn == null) {
         break missingId;
       }

       id = R.id.addTag;
       CustomTextView addTag = ViewBindings.findChildViewById(rootView, id);
       if (addTag == null) {
         break missingId;
       }

       id = R.id.cancel;
       CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
       if (cancel == null) {
         break missingId;
       }

       id = R.id.editType;
       AutoCompleteTextView editType = ViewBindings.findChildViewById(rootView, id);
       if (editType == null) {
         break missingId;
       }

       // tag_group and tags_laoyut are looked up by their underscored IDs while the fields use
       // camel case, so renaming either ID in the layout means changing these references.
       id = R.id.tag_group;
       TagView tagGroup = ViewBindings.findChildViewById(rootView, id);
       if (tagGroup == null) {
         break missingId;
       }

       id = R.id.tags_laoyut;
       ScrollView tagsLaoyut = ViewBindings.findChildViewById(rootView, id);
       if (tagsLaoyut == null) {
         break missingId;
       }

       id = R.id.textTitle;
       CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
       if (textTitle == null) {
         break missingId;
       }

       id = R.id.textview;
       LinearLayout textview = ViewBindings.findChildViewById(rootView, id);
       if (textview == null) {
         break missingId;
       }

       id = R.id.topLayout;
       RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
       if (topLayout == null) {
         break missingId;
       }

       // The root is cast to RelativeLayout; a different top-level element type would throw
       // ClassCastException here.
       return new AddTagBinding((RelativeLayout) rootView, SaveBtn, addTag, cancel, editType,
           tagGroup, tagsLaoyut, textTitle, textview, topLayout);
     }
     // Runs only when a lookup broke out of the block, and names the first missing view in check
     // order, for example addTag before cancel if both were absent.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
