/*
 * Binds the messages tab layout to typed view references in the same way. inflate builds the view
 * tree, and bind looks up the card, input field, two icons, inner layout, chat list and
 * empty-state text by id before the private constructor stores them. The root must be a
 * LinearLayout and is also stored as llMessagesTab. The first missing id aborts binding with a
 * NullPointerException naming it.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class LayoutProjectMessagesTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvFiles;

  @NonNull
  public final LanguageEditText edtSendMessage;

  @NonNull
  public final AppCompatImageView ivAttachFile;

  @NonNull
  public final AppCompatImageView ivSendMessage;

  @NonNull
  public final LinearLayout llMessages;

  /**
   * Same object as rootView: bind assigns the cast root here rather than searching for an id.
   */
  @NonNull
  public final LinearLayout llMessagesTab;

  @NonNull
  public final RecyclerView recyclerOpenChannelChat;

  @NonNull
  public final LanguageTextView txtNoMessages;

  private LayoutProjectMessagesTabBinding(@NonNull LinearLayout rootView, @NonNull CardView cvFiles,
      @NonNull LanguageEditText edtSendMessage, @NonNull AppCompatImageView ivAttachFile,
      @NonNull AppCompatImageView ivSendMessage, @NonNull LinearLayout llMessages,
      @NonNull LinearLayout llMessagesTab, @NonNull RecyclerView recyclerOpenChannelChat,
      @NonNull LanguageTextView txtNoMessages) {
    this.rootView = rootView;
    this.cvFiles = cvFiles;
    this.edtSendMessage = edtSendMessage;
    this.ivAttachFile = ivAttachFile;
    this.ivSendMessage = ivSendMessage;
    this.llMessages = llMessages;
    this.llMessagesTab = llMessagesTab;
    this.recyclerOpenChannelChat = recyclerOpenChannelChat;
    this.txtNoMessages = txtNoMessages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProjectMessagesTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and then calls addView itself, so bind receives the layout
   * root and not the parent. attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static LayoutProjectMessagesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_project_messages_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is cv_files, edt_send_message, iv_attach_file, iv_send_message, ll_messages,
   * recycler_open_channel_chat, then txtNoMessages. For example, if both the send icon and the
   * chat list are absent, the block exits at iv_send_message and only that id is reported.
   */
  @NonNull
  public static LayoutProjectMessagesTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.cv_files;
      CardView cvFiles = ViewBindings.findChildViewById(rootView, id);
      if (cvFiles == null) {
        break missingId;
      }

      id = R.id.edt_send_message;
      LanguageEditText edtSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtSendMessage == null) {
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

      id = R.id.ll_messages;
      LinearLayout llMessages = ViewBindings.findChildViewById(rootView, id);
      if (llMessages == null) {
        break missingId;
      }

      // No lookup for the root; a root that is not a LinearLayout fails here with a
      // ClassCastException.
      LinearLayout llMessagesTab = (LinearLayout) rootView;

      id = R.id.recycler_open_channel_chat;
      RecyclerView recyclerOpenChannelChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOpenChannelChat == null) {
        break missingId;
      }

      id = R.id.txtNoMessages;
      LanguageTextView txtNoMessages = ViewBindings.findChildViewById(rootView, id);
      if (txtNoMessages == null) {
        break missingId;
      }

      // Reached only when all seven lookups found their views, so every @NonNull field receives a
      // real view.
      return new LayoutProjectMessagesTabBinding((LinearLayout) rootView, cvFiles, edtSendMessage,
          ivAttachFile, ivSendMessage, llMessages, llMessagesTab, recyclerOpenChannelChat,
          txtNoMessages);
    }
    // After the break, id still holds the first missing view's id, and its resource name is put
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
