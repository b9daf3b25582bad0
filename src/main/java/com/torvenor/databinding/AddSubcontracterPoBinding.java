/*
 * Binds the add_subcontracter_po layout, a LinearLayout root holding four required children: three
 * LanguageTextViews and a RecyclerView. inflate builds the tree and passes it to bind, which
 * resolves the children in order and throws if any is absent.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class AddSubcontracterPoBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final LanguageTextView SaveBtn;

   @NonNull
   public final LanguageTextView cancel;

   @NonNull
   public final RecyclerView rvItems;

   @NonNull
   public final LanguageTextView textTitle;

   /**
    * Private, so every instance comes from bind with all four views already found.
    */
   private AddSubcontracterPoBinding(@NonNull LinearLayout rootView,
       @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
       @NonNull RecyclerView rvItems, @NonNull LanguageTextView textTitle) {
     this.rootView = rootView;
     this.SaveBtn = SaveBtn;
     this.cancel = cancel;
     this.rvItems = rvItems;
     this.textTitle = textTitle;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static AddSubcontracterPoBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static AddSubcontracterPoBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent only shapes layout params here; attaching happens afterwards and needs a
     // non-null parent.
     View root = inflater.inflate(R.layout.add_subcontracter_po, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static AddSubcontracterPoBinding bind(@NonNull View rootView) {
     // Records which ID is being checked so the exception can report it.
     int id;
     // With four checks, a layout lacking only rv_items passes the first two, fails on the third,
     // and the message names rv_items.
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

       id = R.id.rv_items;
       RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
       if (rvItems == null) {
         break missingId;
       }

       id = R.id.textTitle;
       LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
       if (textTitle == null) {
         break missingId;
       }

       // The cast requires a LinearLayout root element.
       return new AddSubcontracterPoBinding((LinearLayout) rootView, SaveBtn, cancel, rvItems,
           textTitle);
     }
     // Turns the int ID into a resource name for the exception text, which makes a missing child
     // easy to locate in the layout.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
