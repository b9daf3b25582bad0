/*
 * Gives typed access to the views of the newchat_activity layout under a LinearLayout root: a
 * MentionsEditText input, two RecyclerViews, three AppCompatImageViews, labels and containers. The
 * inflate overloads build the view tree and pass its root to bind. bind fetches each child by id
 * in a fixed order and then either hands all of them to the private constructor or throws, naming
 * the first id it could not find. No adapters, listeners or text are set here, so callers
 * configure each view after binding.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.linkedin.android.spyglass.ui.MentionsEditText;

/**
 * Instances exist only after all thirteen child lookups in bind have succeeded, so no field is
 * ever null.
 */
public final class NewchatActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnDetails;

  /**
   * Because this field is typed as MentionsEditText, the lookup for edt_send_message throws
   * ClassCastException if the layout puts a different view class under that id.
   */
  @NonNull
  public final MentionsEditText edtSendMessage;

  @NonNull
  public final AppCompatImageView ivActionBlack;

  @NonNull
  public final AppCompatImageView ivAttachFile;

  @NonNull
  public final AppCompatImageView ivSendMessage;

  @NonNull
  public final LinearLayout layoutSend;

  @NonNull
  public final LinearLayout llBtm;

  /**
   * mentionsGrid and recyclerOpenChannelChat are separate RecyclerViews, and each needs its own
   * adapter from the caller.
   */
  @NonNull
  public final RecyclerView mentionsGrid;

  @NonNull
  public final RecyclerView recyclerOpenChannelChat;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final CustomTextView textdelete;

  @NonNull
  public final CustomTextView timeCard;

  @NonNull
  public final RelativeLayout topLayout;

  private NewchatActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView btnDetails, @NonNull MentionsEditText edtSendMessage,
      @NonNull AppCompatImageView ivActionBlack, @NonNull AppCompatImageView ivAttachFile,
      @NonNull AppCompatImageView ivSendMessage, @NonNull LinearLayout layoutSend,
      @NonNull LinearLayout llBtm, @NonNull RecyclerView mentionsGrid,
      @NonNull RecyclerView recyclerOpenChannelChat, @NonNull CustomTextView textTitle,
      @NonNull CustomTextView textdelete, @NonNull CustomTextView timeCard,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.btnDetails = btnDetails;
    this.edtSendMessage = edtSendMessage;
    this.ivActionBlack = ivActionBlack;
    this.ivAttachFile = ivAttachFile;
    this.ivSendMessage = ivSendMessage;
    this.layoutSend = layoutSend;
    this.llBtm = llBtm;
    this.mentionsGrid = mentionsGrid;
    this.recyclerOpenChannelChat = recyclerOpenChannelChat;
    this.textTitle = textTitle;
    this.textdelete = textdelete;
    this.timeCard = timeCard;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind; every public field refers to a view inside it.
    return rootView;
  }

  @NonNull
  public static NewchatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build params from, and the
    // caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewchatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which bind requires; when parent is non-null
    // it still shapes the root's layout params.
    View root = inflater.inflate(R.layout.newchat_activity, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewchatActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The R ids mix camel case and underscore names (btnDetails, edt_send_message). Each lookup
      // uses the id exactly as the layout declares it, while the fields are all camel case.
      id = R.id.btnDetails;
      // Lookups stop at the first null; if both ivAttachFile and timeCard were missing, only
      // ivAttachFile would appear in the message.
      CustomTextView btnDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.edt_send_message;
      MentionsEditText edtSendMessage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.layoutSend;
      LinearLayout layoutSend = ViewBindings.findChildViewById(rootView, id);
      if (layoutSend == null) {
        break missingId;
      }

      id = R.id.ll_btm;
      LinearLayout llBtm = ViewBindings.findChildViewById(rootView, id);
      if (llBtm == null) {
        break missingId;
      }

      id = R.id.mentions_grid;
      RecyclerView mentionsGrid = ViewBindings.findChildViewById(rootView, id);
      if (mentionsGrid == null) {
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

      id = R.id.textdelete;
      CustomTextView textdelete = ViewBindings.findChildViewById(rootView, id);
      if (textdelete == null) {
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

      // Reached only when all thirteen lookups returned views; this is also the only place the
      // root is cast.
      return new NewchatActivityBinding((LinearLayout) rootView, btnDetails, edtSendMessage,
          ivActionBlack, ivAttachFile, ivSendMessage, layoutSend, llBtm, mentionsGrid,
          recyclerOpenChannelChat, textTitle, textdelete, timeCard, topLayout);
    }
    // Converts the failing id into its package:type/entry name so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
