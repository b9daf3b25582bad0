/*
 * Exposes the nine child views of personal_company_chat_activity, a LinearLayout root containing
 * an edit text, three image views, a LinearLayout, a RecyclerView, two text views and a
 * RelativeLayout. Inflation goes through inflate, which creates the tree, optionally attaches it
 * and always finishes in bind. bind resolves each id in turn and builds the binding only when all
 * nine exist. Otherwise the first id not found is named in a NullPointerException, so no partly
 * filled binding is ever returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class PersonalCompanyChatActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field types must match the real classes in the layout, since findChildViewById returns views
   * through an unchecked generic cast; a mismatch shows up as ClassCastException at the assignment
   * in bind.
   */
  @NonNull
  public final CustomEditText edtSendMessage;

  @NonNull
  public final AppCompatImageView ivActionBlack;

  @NonNull
  public final AppCompatImageView ivAttachFile;

  @NonNull
  public final AppCompatImageView ivSendMessage;

  @NonNull
  public final LinearLayout llBtm;

  @NonNull
  public final RecyclerView recyclerOpenChannelChat;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final CustomTextView timeCard;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private PersonalCompanyChatActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText edtSendMessage, @NonNull AppCompatImageView ivActionBlack,
      @NonNull AppCompatImageView ivAttachFile, @NonNull AppCompatImageView ivSendMessage,
      @NonNull LinearLayout llBtm, @NonNull RecyclerView recyclerOpenChannelChat,
      @NonNull CustomTextView textTitle, @NonNull CustomTextView timeCard,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.edtSendMessage = edtSendMessage;
    this.ivActionBlack = ivActionBlack;
    this.ivAttachFile = ivAttachFile;
    this.ivSendMessage = ivSendMessage;
    this.llBtm = llBtm;
    this.recyclerOpenChannelChat = recyclerOpenChannelChat;
    this.textTitle = textTitle;
    this.timeCard = timeCard;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent layout params and stays
   * detached.
   */
  @NonNull
  public static PersonalCompanyChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalCompanyChatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the layout root itself rather than parent;
    // attaching happens in the next step, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.personal_company_chat_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in order, edt_send_message first and topLayout last; only the earliest
   * missing one is reported.
   */
  @NonNull
  public static PersonalCompanyChatActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.edt_send_message;
      CustomEditText edtSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtSendMessage == null) {
        break missingId;
      }

      id = R.id.iv_action_black;
      AppCompatImageView ivActionBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBlack == null) {
        break missingId;
      }

      id = R.id.iv_attach_file;
      AppCompatImageView ivAttachFile = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachFile == null) {
        break missingId;
      }

      id = R.id.iv_send_message;
      AppCompatImageView ivSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMessage == null) {
        break missingId;
      }

      id = R.id.ll_btm;
      LinearLayout llBtm = ViewBindings.findChildViewById(rootView, id);
      if (llBtm == null) {
        break missingId;
      }

      id = R.id.recycler_open_channel_chat;
      RecyclerView recyclerOpenChannelChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOpenChannelChat == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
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

      // Every local is non-null at this point; rootView must itself be a LinearLayout or the cast
      // throws.
      return new PersonalCompanyChatActivityBinding((LinearLayout) rootView, edtSendMessage,
          ivActionBlack, ivAttachFile, ivSendMessage, llBtm, recyclerOpenChannelChat, textTitle,
          timeCard, topLayout);
    }
    // For example, with topLayout absent, eight lookups succeed and id ends as R.id.topLayout. The
    // message then reads "Missing required view with ID: " followed by that id's
    // package:id/topLayout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
