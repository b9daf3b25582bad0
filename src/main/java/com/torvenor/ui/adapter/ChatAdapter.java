/*
 * Shows chat messages in a RecyclerView, placing the current user's messages on the right and
 * other senders' on the left, each as text or as an image or file attachment. getItemViewType
 * picks one of four view types from the sender id and the message content. onCreateViewHolder
 * inflates the layout for that type, and onBindViewHolder casts the holder back by the same type.
 * The hosting ProjectPreviewActivity supplies the date format and starts the zoom screen. The list
 * is changed in place by the add, update and delete methods, each followed by a full redraw.
 */
package com.torvenor.ui.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.model.ChatMsgDetail;
import com.torvenor.model.ImageSelect;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Right-side types are 20 and 21, left-side 10 and 11; text and image types differ by one
     * within each side.
     */
    private static final int VIEW_TYPE_MESSAGE_RIGHT_TEXT = 20;
    private static final int VIEW_TYPE_MESSAGE_RIGHT_IMAGE = 21;
    private static final int VIEW_TYPE_USER_MESSAGE_LEFT_TEXT = 10;
    private static final int VIEW_TYPE_USER_MESSAGE_LEFT_IMAGE = 11;
    private final ProjectPreviewActivity mContext;
    private List<ChatMsgDetail> mMessageList;
    /**
     * Compared against each message's sender id to decide which side the message is drawn on.
     */
    private final String userid;

    public ChatAdapter(ProjectPreviewActivity context, List<ChatMsgDetail> messageList, String uid) {
        mMessageList = messageList;
        mContext = context;
        userid = uid;
    }

    public static String getExtension(String url) {
        try {
            url = URLEncoder.encode(url, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {

        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase();
        return extension;
    }

    /**
     * Adopts the caller's list itself, so later add, update and delete calls change that same
     * list.
     */
    public void setMessageList(List<ChatMsgDetail> messageList) {
        mMessageList = messageList;
        notifyDataSetChanged();
    }

    /**
     * Appends the given messages after the existing ones and redraws every row.
     */
    public void addAllFirst(List<ChatMsgDetail> messageList) {
        mMessageList.addAll(messageList);
        notifyDataSetChanged();
    }

    public void removeAll() {
        mMessageList.clear();
        notifyDataSetChanged();
    }

    /**
     * Inserts at index 0 only if no equal message (by ChatMsgDetail.equals) is already in the
     * list.
     */
    public void addFirst(ChatMsgDetail ChatMsgDetail) {
        if (!mMessageList.contains(ChatMsgDetail)) {
            mMessageList.add(0, ChatMsgDetail);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without any duplicate check.
     */
    public void addLast(ChatMsgDetail ChatMsgDetail) {
        mMessageList.add(ChatMsgDetail);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first message whose m_id matches. The break must follow the removal:
     * continuing a for-each over a list just modified would throw ConcurrentModificationException.
     */
    public void delete(String msgid) {
        for (ChatMsgDetail detail : mMessageList) {
            if (detail.getM_id().equals(msgid)) {
                mMessageList.remove(detail);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Swaps in the new object at the same index, so the message keeps its position. Only the first
     * m_id match is replaced.
     */
    public void update(ChatMsgDetail msgdetail) {
        for (int i = 0; i < mMessageList.size(); i++) {
            ChatMsgDetail detail = mMessageList.get(i);
            if (msgdetail.getM_id().equals(detail.getM_id())) {
                mMessageList.remove(i);
                mMessageList.add(i, msgdetail);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Each view type maps to one layout and holder class; getItemViewType returns only these
        // four values.
        if (viewType == VIEW_TYPE_USER_MESSAGE_LEFT_TEXT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_left_text, parent, false);
            return new LeftUserTextMessageHolder(view);
        } else if (viewType == VIEW_TYPE_USER_MESSAGE_LEFT_IMAGE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_left_image, parent, false);
            return new LeftUserImageMessageHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RIGHT_TEXT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_right_text, parent, false);
            return new RightUserTextMessageHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RIGHT_IMAGE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_chat_right_image, parent, false);
            return new RightUserImageMessageHolder(view);
        }

        return null;
    }

    // Determines the appropriate ViewType according to the sender of the message.
    @Override
    public int getItemViewType(int position) {
        ChatMsgDetail message = mMessageList.get(position);
        String senderid = message.getU_id();
        // An empty u_id falls back to user_id, so messages filled in either field resolve to a
        // sender.
        if (senderid.equalsIgnoreCase("")) {
            senderid = message.getUser_id();
        }
        // Non-empty text selects a text row. Empty text with a non-empty image selects an image
        // row. Empty text and no image still selects a text row. Example: own message with text ""
        // and image "x.jpg" gives 21.
        if (senderid.equals(userid)) {
            if (!message.getMessage().equalsIgnoreCase("")) {
                return VIEW_TYPE_MESSAGE_RIGHT_TEXT;
            } else {
                if (message.getImage() != null && !message.getImage().isEmpty()) {
                    return VIEW_TYPE_MESSAGE_RIGHT_IMAGE;
                } else {
                    return VIEW_TYPE_MESSAGE_RIGHT_TEXT;
                }
            }
        } else {// If some other user sent the message
            if (!message.getMessage().equalsIgnoreCase("")) {
                return VIEW_TYPE_USER_MESSAGE_LEFT_TEXT;
            } else {
                if (message.getImage() != null && !message.getImage().isEmpty()) {
                    return VIEW_TYPE_USER_MESSAGE_LEFT_IMAGE;
                } else {
                    return VIEW_TYPE_USER_MESSAGE_LEFT_TEXT;
                }
            }
        }
    }

    // Passes the message object to a ViewHolder so that the contents can be bound to UI.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMsgDetail message = mMessageList.get(position);
        // Switching on the holder's own view type keeps each cast matched to the class
        // onCreateViewHolder built for it.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_USER_MESSAGE_LEFT_TEXT:
                ((LeftUserTextMessageHolder) holder).bind(message);
                break;
            case VIEW_TYPE_USER_MESSAGE_LEFT_IMAGE:
                ((LeftUserImageMessageHolder) holder).bind(message);
                break;
            case VIEW_TYPE_MESSAGE_RIGHT_TEXT:
                ((RightUserTextMessageHolder) holder).bind(message);
                break;
            case VIEW_TYPE_MESSAGE_RIGHT_IMAGE:
                ((RightUserImageMessageHolder) holder).bind(message);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    private class LeftUserTextMessageHolder extends RecyclerView.ViewHolder {
        TextView tvLeft, tvLeftUserName, tvLefttym;

        LeftUserTextMessageHolder(View itemView) {
            super(itemView);

            tvLeft = (TextView) itemView.findViewById(R.id.tvLeft);
            tvLeftUserName = (TextView) itemView.findViewById(R.id.tvLeftUserName);
            tvLefttym = (TextView) itemView.findViewById(R.id.tvLefttym);
        }

        void bind(ChatMsgDetail message) {
            // The message text is parsed as HTML, so markup shows as formatting rather than as raw
            // tags.
            tvLeft.setText(Html.fromHtml(message.getMessage()));
            tvLeftUserName.setText(message.getName());
            // The time is converted from the message date using the application's date format and
            // the "hh:mm aa" pattern.
            tvLefttym.setText(ConstantData.getChatConvertDate(message.getDate(), mContext.application.getDateFormat(), "hh:mm aa"));
        }
    }

    private class LeftUserImageMessageHolder extends RecyclerView.ViewHolder {
        ImageView iv_left_image;
        TextView tv_left_time_image, tvLeftUserName;

        LeftUserImageMessageHolder(View itemView) {
            super(itemView);
            iv_left_image = (ImageView) itemView.findViewById(R.id.iv_left_image);
            tv_left_time_image = (TextView) itemView.findViewById(R.id.tv_left_time_image);
            tvLeftUserName = (TextView) itemView.findViewById(R.id.tvLeftUserName);

        }

        /**
         * png, jpeg and jpg attachments load as pictures, with "thumb/" in the URL replaced by
         * "large/". Any other extension shows the icon resource that ConstantData.fileTypeImage
         * picks for that URL. Exceptions thrown while binding are caught and printed, so one bad
         * message doesn't abort the bind.
         */
        void bind(ChatMsgDetail message) {
            try {
                String extena= getExtension(message.getImage());
                if(extena.equalsIgnoreCase("png")||extena.equalsIgnoreCase("jpeg")||extena.equalsIgnoreCase("jpg")){
                    GlideHelper.getInstance().load(mContext,
                            GlideHelper.Type.image_thumb2,message.getImage().replace("thumb/", "large/"), iv_left_image, null);
                }else {

                    int resourceId= ConstantData.fileTypeImage(message.getImage());
                    iv_left_image.setImageResource(resourceId);
                }
                tv_left_time_image.setText(ConstantData.getChatConvertDate(message.getDate(), mContext.application.getDateFormat(), "hh:mm aa"));
                tvLeftUserName.setText(message.getName());

            } catch (Exception e) {
                e.printStackTrace();
            }


            // Builds a one-item list describing this attachment, with files set for non-picture
            // extensions and new set to false. The list is handed to ZoomFilesPhotoActivty through
            // the static ConstantData.imageSelectArrayListZoom rather than the intent, and the
            // intent only adds isEdit as false.
            iv_left_image.setOnClickListener(v -> {
                ArrayList<ImageSelect> imageSelects = new ArrayList<>();
                ImageSelect is = new ImageSelect();
                is.setUrl(message.getImage());
                is.setNew(false);
                String extena= getExtension(message.getImage());
                if(extena.equalsIgnoreCase("png")||extena.equalsIgnoreCase("jpeg")||extena.equalsIgnoreCase("jpg")){
                    is.setFiles(false);
                }else{
                    is.setFiles(true);
                }
                imageSelects.add(is);
                ConstantData.imageSelectArrayListZoom = imageSelects;
                Intent intentZoom = new Intent(mContext, ZoomFilesPhotoActivty.class);
                intentZoom.putExtra("isEdit", false);
                mContext.startActivity(intentZoom);
            });
        }
    }

    private class RightUserTextMessageHolder extends RecyclerView.ViewHolder {
        TextView tvRight, tvRyttym;

        RightUserTextMessageHolder(View itemView) {
            super(itemView);

            tvRight = (TextView) itemView.findViewById(R.id.tvRight);
            tvRyttym = (TextView) itemView.findViewById(R.id.tvRyttym);

        }

        /**
         * Own text messages show no sender name, only the message and its time.
         */
        void bind(ChatMsgDetail message) {
            tvRight.setText(Html.fromHtml(message.getMessage()));
            tvRyttym.setText(ConstantData.getChatConvertDate(message.getDate(), mContext.application.getDateFormat(), "hh:mm aa"));
        }
    }

    private class RightUserImageMessageHolder extends RecyclerView.ViewHolder {
        ImageView iv_right_image;
        TextView tv_right_time_image;

        RightUserImageMessageHolder(View itemView) {
            super(itemView);
            iv_right_image = (ImageView) itemView.findViewById(R.id.iv_right_image);
            tv_right_time_image = (TextView) itemView.findViewById(R.id.tv_right_time_image);

        }

        /**
         * Follows the same picture-or-icon choice as the left image holder. The time is set
         * outside the try, so it is written even when loading the image throws.
         */
        void bind(ChatMsgDetail message) {
            try {
                String extena= getExtension(message.getImage());
                if(extena.equalsIgnoreCase("png")||extena.equalsIgnoreCase("jpeg")||extena.equalsIgnoreCase("jpg")){
                    GlideHelper.getInstance().load(mContext,
                            GlideHelper.Type.image_thumb2,message.getImage().replace("thumb/", "large/"), iv_right_image, null);
                }else {

                    int resourceId= ConstantData.fileTypeImage(message.getImage());
                    iv_right_image.setImageResource(resourceId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_right_time_image.setText(ConstantData.getChatConvertDate(message.getDate(), mContext.application.getDateFormat(), "hh:mm aa"));

            // Opens the attachment in the zoom screen in the same way as the left image holder.
            iv_right_image.setOnClickListener(v -> {
                ArrayList<ImageSelect> imageSelects = new ArrayList<>();
                ImageSelect is = new ImageSelect();
                is.setUrl(message.getImage());
                is.setNew(false);
                String extena= getExtension(message.getImage());
                if(extena.equalsIgnoreCase("png")||extena.equalsIgnoreCase("jpeg")||extena.equalsIgnoreCase("jpg")){
                    is.setFiles(false);
                }else{
                    is.setFiles(true);
                }
                imageSelects.add(is);
                ConstantData.imageSelectArrayListZoom = imageSelects;
                Intent intentZoom = new Intent(mContext, ZoomFilesPhotoActivty.class);
                intentZoom.putExtra("isEdit", false);
                mContext.startActivity(intentZoom);
            });
        }
    }
}
