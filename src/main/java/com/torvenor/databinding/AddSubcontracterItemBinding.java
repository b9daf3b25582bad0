/*
 * Holds direct references to the eleven child views of the add_subcontracter_item layout, whose
 * root is a RelativeLayout, and hands them out as public final fields. inflate creates the view
 * tree, bind resolves each child by ID, and the private constructor stores the results, so an
 * instance exists only when every lookup has succeeded. Three of the fields are ListViews, and
 * nothing here gives them content; that is left to calling code.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class AddSubcontracterItemBinding implements ViewBinding {
   /**
    * getRoot returns this as a RelativeLayout, matching the cast made in bind.
    */
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final LanguageTextView SaveBtn;

   @NonNull
   public final LanguageTextView cancel;

   @NonNull
   public final ListView chnageOrderList;

   @NonNull
   public final ListView contactList;

   @NonNull
   public final LanguageTextView lableOrignalScope;

   @NonNull
   public final LinearLayout layoutCoAndWo;

   @NonNull
   public final NestedScrollView scrollview;

   @NonNull
   public final LanguageTextView textTitle;

   @NonNull
   public final RelativeLayout topLayout;

   @NonNull
   public final LanguageTextView txtHeader;

   @NonNull
   public final ListView workOrderList;

   /**
    * Reachable only from bind, after all eleven views have been found non-null.
    */
   private AddSubcontracterItemBinding(@NonNull RelativeLayout rootView,
       @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
       @NonNull ListView chnageOrderList, @NonNull ListView contactList,
       @NonNull LanguageTextView lableOrignalScope, @NonNull LinearLayout layoutCoAndWo,
       @NonNull NestedScrollView scrollview, @NonNull LanguageTextView textTitle,
       @NonNull RelativeLayout topLayout, @NonNull LanguageTextView txtHeader,
       @NonNull ListView workOrderList) {
     this.rootView = rootView;
     this.SaveBtn = SaveBtn;
     this.cancel = cancel;
     this.chnageOrderList = chnageOrderList;
     this.contactList = contactList;
     this.lableOrignalScope = lableOrignalScope;
     this.layoutCoAndWo = layoutCoAndWo;
     this.scrollview = scrollview;
     this.textTitle = textTitle;
     this.topLayout = topLayout;
     this.txtHeader = txtHeader;
     this.workOrderList = workOrderList;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static AddSubcontracterItemBinding inflate(@NonNull LayoutInflater inflater) {
     // Shorthand for the three-argument form with no parent and no attach.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static AddSubcontracterItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater gets false so it never attaches on its own. The parent only supplies layout
     // params, and attaching happens below, which needs a non-null parent when attachToParent is
     // true.
     View root = inflater.inflate(R.layout.add_subcontracter_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     // bind runs after addView, so a failed lookup leaves the root already inside parent.
     return bind(root);
   }

   @NonNull
   public static AddSubcontracterItemBinding bind(@NonNull View rootView) {
     // Tracks the ID of the current lookup, so after an early break it identifies exactly which
     // view was missing.
     int id;
     // A null result at any step jumps past the return to the error code after this block.
     missingId: {
       // Order matters for the message. If txtHeader and workOrderList were both missing, only
       // txtHeader would be reported, since it is checked before workOrderList.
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

       id = R.id.chnageOrderList;
       ListView chnageOrderList = ViewBindings.findChildViewById(rootView, id);
       if (chnageOrderList == null) {
         break missingId;
       }

       id = R.id.contactList;
       ListView contactList = ViewBindings.findChildViewById(rootView, id);
       if (contactList == null) {
         break missingId;
       }

       id = R.id.lableOrignalScope;
       LanguageTextView lableOrignalScope = ViewBindings.findChildViewById(rootView, id);
       if (lableOrignalScope == null) {
         break missingId;
       }

       id = R.id.layoutCoAndWo;
       LinearLayout layoutCoAndWo = ViewBindings.findChildViewById(rootView, id);
       if (layoutCoAndWo == null) {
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

       id = R.id.topLayout;
       RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
       if (topLayout == null) {
         break missingId;
       }

       id = R.id.txtHeader;
       LanguageTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
       if (txtHeader == null) {
         break missingId;
       }

       id = R.id.workOrderList;
       ListView workOrderList = ViewBindings.findChildViewById(rootView, id);
       if (workOrderList == null) {
         break missingId;
       }

       // Requires the layout's root element to be a RelativeLayout; any other root type throws
       // ClassCastException here.
       return new AddSubcontracterItemBinding((RelativeLayout) rootView, SaveBtn, cancel,
           chnageOrderList, contactList, lableOrignalScope, layoutCoAndWo, scrollview, textTitle,
           topLayout, txtHeader, workOrderList);
     }
     // Converts the numeric ID into its resource name so the exception says which view the layout
     // lacks.
     String missingId = rootView.getResources().getResourceName(id);
     // The NullPointerException stops construction, so no binding with a null field can be handed
     // out.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
