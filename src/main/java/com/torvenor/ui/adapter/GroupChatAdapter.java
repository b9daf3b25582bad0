/*
 * Renders a group chat as a list in which each message becomes one of four row kinds: text or
 * attachment, placed right when the current user sent it and left otherwise. getItemViewType picks
 * the kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts to that
 * holder and calls its bind. The adapter holds the message list it is given, not a copy, and the
 * mutators change that list in place before notifying the view. Long-pressing an eligible own
 * message opens a confirmation dialog whose Yes button hands the message and position to the
 * OnItemLongClickListener with the action "delete_msg"; deleteMsgFromList then swaps in the
 * updated message.
 */
package com.torvenor.ui.adapter;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.OnItemLongClickListener;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.model.GroupChatMsgDetail;
import com.torvenor.ui.activity.teamchat.NewCompanyChatActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class GroupChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes: tens digit 1 marks a left row and 2 a right row; units digit 0 means text
     * and 1 means attachment.
     */
    private static final int VIEW_TYPE_USER_MESSAGE_LEFT_TEXT = 10;
    private static final int VIEW_TYPE_USER_MESSAGE_LEFT_IMAGE = 11;
    private static final int VIEW_TYPE_MESSAGE_RIGHT_TEXT = 20;
    private static final int VIEW_TYPE_MESSAGE_RIGHT_IMAGE = 21;
    private List<GroupChatMsgDetail> mMessageList;
    private final NewCompanyChatActivity mContext;
    /**
     * Id of the current user, compared with each message's sender to choose right-hand rows and to
     * allow deletion.
     */
    private final String userid;
    OnItemLongClickListener longClickListener;

    public GroupChatAdapter(NewCompanyChatActivity mContext, List<GroupChatMsgDetail> messageList, String id, OnItemLongClickListener longClickListener) {
        this.mMessageList = messageList;
        this.mContext = mContext;
        this.userid = id;
        this.longClickListener = longClickListener;
    }
    /**
     * URL-encodes the value before asking MimeTypeMap for its extension, because that lookup gives
     * an empty string for names containing characters such as spaces. The encoder's '+' for a
     * space becomes %20, so "my file.PNG" turns into "my%20file.PNG" and yields "png". If UTF-8
     * encoding fails, the raw url is used.
     */
    public static String getExtension(final String url) {
        String filename = url;
        try {
            filename = URLEncoder.encode(url, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // fall back to the unencoded url
        }
        return MimeTypeMap.getFileExtensionFromUrl(filename).toLowerCase();
    }
    /**
     * Keeps the given list itself, so later add and remove calls also change the caller's list;
     * every row is redrawn.
     */
    public void setMessageList(List<GroupChatMsgDetail> messageList) {
        this.mMessageList = messageList;
        notifyDataSetChanged();
    }
    /**
     * Appends the batch to the end of the current list and redraws all rows.
     */
    public void addAllFirst(List<GroupChatMsgDetail> messageList) {
        this.mMessageList.addAll(messageList);
        notifyDataSetChanged();
    }
    public void removeAll() {
        this.mMessageList.clear();
        notifyDataSetChanged();
    }

    /**
     * Inserts at the top only when no equal message, as judged by GroupChatMsgDetail.equals, is
     * already present, so a repeated delivery is ignored.
     */
    public void addFirst(GroupChatMsgDetail message) {
        if (!mMessageList.contains(message)) {
            this.mMessageList.add(0, message);
            notifyDataSetChanged();
        }
    }

    public void addLast(GroupChatMsgDetail message) {
        this.mMessageList.add(message);
        notifyDataSetChanged();
    }

    /**
     * Replaces the first message whose m_id equals the task's and keeps its position; if none
     * matches, nothing changes and no redraw happens.
     */
    public void update(GroupChatMsgDetail task) {
        for (int i = 0; i < mMessageList.size(); ++i) {
            GroupChatMsgDetail option = mMessageList.get(i);
            if (task.getM_id().equals(option.getM_id())) {
                mMessageList.remove(i);
                mMessageList.add(i, task);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        if (viewType == VIEW_TYPE_USER_MESSAGE_LEFT_TEXT) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_chat_left_text, parent, false);
            return new LeftUserTextMessageHolder(view);
        } else if (viewType == VIEW_TYPE_USER_MESSAGE_LEFT_IMAGE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_chat_left_image, parent, false);
            return new LeftUserImageMessageHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RIGHT_TEXT) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_chat_right_text, parent, false);
            return new RightUserTextMessageHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RIGHT_IMAGE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_chat_right_image, parent, false);
            return new RightUserImageMessageHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        GroupChatMsgDetail message = mMessageList.get(position);

        // The sender id comes from u_id, falling back to user_id when u_id is empty.
        String uid = message.getU_id();
        if (uid.equalsIgnoreCase("")) {
            uid = message.getUser_id();
        }
        // Non-empty message text wins over an image, and a message with neither is still shown as
        // a text row. For example, an own message with empty text and image "a.jpg" gives
        // VIEW_TYPE_MESSAGE_RIGHT_IMAGE (21).
        if (uid.equals(userid)) {
            // If the current user is the sender of the message
            if (!message.getMessage().equalsIgnoreCase("")) {
                return VIEW_TYPE_MESSAGE_RIGHT_TEXT;
            } else if (message.getImage() != null && !message.getImage().isEmpty()) {
                return VIEW_TYPE_MESSAGE_RIGHT_IMAGE;
            } else {
                return VIEW_TYPE_MESSAGE_RIGHT_TEXT;
            }
        } else {
            if (!message.getMessage().equalsIgnoreCase("")) {
                return VIEW_TYPE_USER_MESSAGE_LEFT_TEXT;
            } else if (message.getImage() != null && !message.getImage().isEmpty()) {
                return VIEW_TYPE_USER_MESSAGE_LEFT_IMAGE;
            } else {
                return VIEW_TYPE_USER_MESSAGE_LEFT_TEXT;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupChatMsgDetail message = mMessageList.get(position);
        // Uses the holder's own view type, so each cast matches the class onCreateViewHolder built
        // for that type.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_RIGHT_TEXT:
                ((RightUserTextMessageHolder) holder).bind(message);
                break;
            case VIEW_TYPE_USER_MESSAGE_LEFT_TEXT:
                ((LeftUserTextMessageHolder) holder).bind(message);
                break;
            case VIEW_TYPE_MESSAGE_RIGHT_IMAGE:
                ((RightUserImageMessageHolder) holder).bind(message);
                break;
            case VIEW_TYPE_USER_MESSAGE_LEFT_IMAGE:
                ((LeftUserImageMessageHolder) holder).bind(message);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    /**
     * Row for the current user's text message: the body, the time, and the container that takes
     * the long press.
     */
    private class RightUserTextMessageHolder extends RecyclerView.ViewHolder {
        TextView tvRight;
        TextView tvRyttym;
        LinearLayout layoutmain;

        RightUserTextMessageHolder(View itemView) {
            super(itemView);

            tvRight = itemView.findViewById(R.id.tvRight);
            tvRyttym = itemView.findViewById(R.id.tvRyttym);
            layoutmain = itemView.findViewById(R.id.layoutmain);
        }

        void bind(GroupChatMsgDetail message) {
            // A deleted message shows a fixed italic notice; the else branch resets the typeface
            // because a recycled holder may still be italic from an earlier deleted row.
            if (message.getIs_deleted().equals(1)) {
                tvRight.setText(Html.fromHtml("⦸ This message was deleted."));
                tvRight.setTypeface(null, Typeface.ITALIC);
            } else {
                tvRight.setTypeface(null, Typeface.NORMAL);
                tvRight.setText(Html.fromHtml(message.getMessage()));
            }
            // Parses the date with the application's date format and shows it as 12-hour time with
            // an AM/PM marker.
            tvRyttym.setText(ConstantData.getChatConvertDate(message.getDate(), mContext.application.getDateFormat(), "hh:mm aa"));
            // Deletion is offered only when the server flag allows it, the message is not already
            // deleted, and its sender is the current user; returning false leaves the long press
            // unconsumed.
            layoutmain.setOnLongClickListener(view -> {
                if (message.getIs_allow_delete().equalsIgnoreCase("1")) {
                    String uid = message.getU_id();
                    if (uid.equalsIgnoreCase("")) {
                        uid = message.getUser_id();
                    }
                    if (message.getIs_deleted().equals(0) && uid.equals(userid)) {
                        // Reads the adapter position at press time, so it reflects insertions made
                        // since the row was bound.
                        deleteMsg(message, getBindingAdapterPosition());
                    }
                }
                return false;
            });
        }
    }

    /**
     * Text row for another member's message, which adds a tappable sender name.
     */
    private class LeftUserTextMessageHolder extends RecyclerView.ViewHolder {
        TextView tvLeft;
        TextView tvLeftUserName;
        TextView tvLefttym;
        LinearLayout layoutmain;

        LeftUserTextMessageHolder(View itemView) {
            super(itemView);

            tvLeft = itemView.findViewById(R.id.tvLeft);
            tvLeftUserName = itemView.findViewById(R.id.tvLeftUserName);
            tvLefttym = itemView.findViewById(R.id.tvLefttym);
            layoutmain = itemView.findViewById(R.id.layoutmain);
        }

        void bind(GroupChatMsgDetail message) {
            // Turns backslash-escaped apostrophes back into plain ones, so it\'s is shown as it's.
            tvLeftUserName.setText(message.getName().replace("\\\'", "\'"));
            if (message.getIs_deleted().equals(1)) {
                tvLeft.setText(Html.fromHtml("⦸ This message was deleted."));
                tvLeft.setTypeface(null, Typeface.ITALIC);
            } else {
                tvLeft.setTypeface(null, Typeface.NORMAL);
                tvLeft.setText(Html.fromHtml(message.getMessage()));
            }
            // Tapping the name passes this message to the activity's openChat.
            tvLeftUserName.setOnClickListener(view -> mContext.openChat(message));
            tvLefttym.setText(ConstantData.getChatConvertDate(message.getDate(), mContext.application.getDateFormat(), "hh:mm aa"));
            layoutmain.setOnLongClickListener(view -> {
                if (message.getIs_allow_delete().equalsIgnoreCase("1")) {
                    {
                        String uid = message.getU_id();
                        if (uid.equalsIgnoreCase("")) {
                            uid = message.getUser_id();
                        }
                        if (message.getIs_deleted().equals(0) && uid.equals(userid)) {
                            deleteMsg(message, getBindingAdapterPosition());
                        }
                    }
                }
                return false;
            });
        }
    }

    /**
     * Row for the current user's attachment: a picture or file-type icon, the time, and a text
     * view shown in place of the image once the message is deleted.
     */
    private class RightUserImageMessageHolder extends RecyclerView.ViewHolder {
        ImageView iv_right_image;
        TextView tv_right_time_image;
        LinearLayout layoutmain;
        TextView tvRight;

        RightUserImageMessageHolder(View itemView) {
            super(itemView);

            iv_right_image = itemView.findViewById(R.id.iv_right_image);
            tvRight = itemView.findViewById(R.id.tvRight);
            tv_right_time_image = itemView.findViewById(R.id.tv_right_time_image);
            layoutmain = itemView.findViewById(R.id.layoutmain);
        }

        void bind(GroupChatMsgDetail message) {

            try {
                String ext = getExtension(message.getImage());
                // Only png, jpeg and jpg are loaded as pictures, from the path with "thumb/"
                // swapped for "large/"; any other extension gets a file-type icon resource.
                if (ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("jpg")) {
                    GlideHelper.getInstance().load(mContext, GlideHelper.Type.image_thumb2, message.getImage().replace("thumb/", "large/"), iv_right_image, null);
                } else {
                    int imageResource = ConstantData.fileTypeImage(message.getImage());
                    iv_right_image.setImageResource(imageResource);
                }
            } catch (Exception e) {
                // A null image or failed lookup is only logged, and binding carries on with the
                // time and visibility below.
                e.printStackTrace();
            }
            tv_right_time_image.setText(ConstantData.getChatConvertDate(message.getDate(), mContext.application.getDateFormat(), "hh:mm aa"));
            iv_right_image.setOnClickListener(view -> mContext.openFile(message));

            // A deleted attachment hides the image and shows the text view instead.
            if (message.getIs_deleted().equals(1)) {
                tvRight.setVisibility(View.VISIBLE);
                iv_right_image.setVisibility(View.GONE);
            } else {
                tvRight.setVisibility(View.GONE);
                iv_right_image.setVisibility(View.VISIBLE);
            }
            // Unlike the other rows, this listener returns true once it opens the dialog, which
            // consumes the press.
            iv_right_image.setOnLongClickListener(view -> {
                if (message.getIs_allow_delete().equalsIgnoreCase("1")) {
                    {
                        String uid = message.getU_id();
                        if (uid.equalsIgnoreCase("")) {
                            uid = message.getUser_id();
                        }
                        if (message.getIs_deleted().equals(0) && uid.equals(userid)) {
                            deleteMsg(message, getBindingAdapterPosition());
                            return true;
                        }
                    }
                }
                return false;
            });
        }
    }

    /**
     * Attachment row for another member's message, with the sender's name.
     */
    private class LeftUserImageMessageHolder extends RecyclerView.ViewHolder {
        ImageView iv_left_image;
        TextView tv_left_time_image;
        TextView tvLeftUserName;
        TextView tvLeft;
        LinearLayout layoutmain;

        LeftUserImageMessageHolder(View itemView) {
            super(itemView);
            iv_left_image = itemView.findViewById(R.id.iv_left_image);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            tv_left_time_image = itemView.findViewById(R.id.tv_left_time_image);
            tvLeftUserName = itemView.findViewById(R.id.tvLeftUserName);
            layoutmain = itemView.findViewById(R.id.layoutmain);
        }

        void bind(GroupChatMsgDetail message) {
            try {
                String ext = getExtension(message.getImage());
                if (ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("jpg")) {
                    GlideHelper.getInstance().load(mContext, GlideHelper.Type.image_thumb2, message.getImage().replace("thumb/", "large/"), iv_left_image, null);
                } else {
                    int imageResource = ConstantData.fileTypeImage(message.getImage());
                    iv_left_image.setImageResource(imageResource);
                }
                // Time and name are set inside the try, so an exception from the image step also
                // leaves them unset for this bind.
                tv_left_time_image.setText(ConstantData.getChatConvertDate(message.getDate(), mContext.application.getDateFormat(), "hh:mm aa"));
                tvLeftUserName.setText(message.getName().replace("\\\'", "\'"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvLeftUserName.setOnClickListener(view -> mContext.openChat(message));

            iv_left_image.setOnClickListener(view -> mContext.openFile(message));

            if (message.getIs_deleted().equals(1)) {
                tvLeft.setVisibility(View.VISIBLE);
                iv_left_image.setVisibility(View.GONE);
            } else {
                tvLeft.setVisibility(View.GONE);
                iv_left_image.setVisibility(View.VISIBLE);
            }
            iv_left_image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (message.getIs_allow_delete().equalsIgnoreCase("1")) {
                        String uid = message.getU_id();
                        if (uid.equalsIgnoreCase("")) {
                            uid = message.getUser_id();
                        }
                        if (message.getIs_deleted().equals(0) && uid.equals(userid)) {
                            deleteMsg(message, getBindingAdapterPosition());
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Asks for confirmation only: No closes the dialog, and Yes reports the message and the
     * position captured at long-press time to the listener with the action "delete_msg". The list
     * itself is not changed here.
     */
    public void deleteMsg(GroupChatMsgDetail detail, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.MyAlertDialogStyle);
        builder.setTitle("Delete?");
        builder.setMessage("Are you sure you want to delete this message? ");
        builder.setNegativeButton("No", null);
        builder.setPositiveButton("Yes", (dialog, which) -> {
            longClickListener.onItemClick(detail, position, "delete_msg");
        });
        builder.show();
    }

    /**
     * Finds the row for an updated message, replaces it, and redraws only that row. A row matches
     * when it has a non-empty m_id equal to the detail's, ignoring case, or else a non-empty
     * timestamp_string equal to the detail's, so a row whose m_id is empty can still be found by
     * its timestamp. Only the first match is changed.
     */
    public void deleteMsgFromList(GroupChatMsgDetail detail) {
        for (int i = 0; i < mMessageList.size(); i++) {
            if (!BaseActivity.checkIdIsEmpty(mMessageList.get(i).getM_id()) && mMessageList.get(i).getM_id().equalsIgnoreCase(detail.getM_id())) {
                mMessageList.set(i, detail);
                notifyItemChanged(i);
                break;
            } else if (!BaseActivity.checkIdIsEmpty(mMessageList.get(i).getTimestamp_string()) && mMessageList.get(i).getTimestamp_string().equalsIgnoreCase(detail.getTimestamp_string())) {
                mMessageList.set(i, detail);
                notifyItemChanged(i);
                break;
            }
        }
    }
}
