package com.torvenor.ui.activity.teamchat.thread;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvenor.data.interfaces.OnItemClickListener;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.ui.activity.teamchat.TeamChatPreviewActivity;
import com.torvenor.ui.activity.teamchat.model.TeamChatServiceResponse;
import com.torvenor.utility.CircleImageView;
import com.torvenor.utility.ConstantData;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ChatFragmentAdapter extends RecyclerView.Adapter<ChatFragmentAdapter.ViewHolder> {

    ArrayList<TeamChatServiceResponse.All> mChatPreviewList;
    TeamChatPreviewActivity mActivity;
    String type;
    public String userid = "";
    OnItemClickListener onItemClickListener;


    public ChatFragmentAdapter(ArrayList<TeamChatServiceResponse.All> chatPreviewList, TeamChatPreviewActivity chatPreviewActivity, String type, String user_id, OnItemClickListener onItemClickListener) {
        mChatPreviewList = chatPreviewList;
        mActivity = chatPreviewActivity;
        this.type = type;
        userid = user_id;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ChatFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatFragmentAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_thread_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatFragmentAdapter.ViewHolder holder, int position) {
        holder.setDataToItem(mChatPreviewList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mChatPreviewList.size();
    }

    public void refreshList(ArrayList<TeamChatServiceResponse.All> chatPreviewList) {
        mChatPreviewList = chatPreviewList;
        if (mChatPreviewList == null || mChatPreviewList.isEmpty()) {
            mChatPreviewList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView civProfilePic;
        HtmlTextView tvThreadDescription;
        TextView txtCount, tvThreadTitle, tvThreadDate;
        LinearLayout mainlayout, layoutMsg;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);

            tvThreadTitle = itemView.findViewById(R.id.tvThreadTitle);
            tvThreadDescription = itemView.findViewById(R.id.tvThreadDescription);
            tvThreadDate = itemView.findViewById(R.id.tvThreadDate);
            civProfilePic = itemView.findViewById(R.id.civProfilePic);
            progressBar = itemView.findViewById(R.id.progressBar);
            txtCount = itemView.findViewById(R.id.txtCount);
            layoutMsg = itemView.findViewById(R.id.layoutMsg);
            mainlayout = itemView.findViewById(R.id.mainlayout);

        }

        public void setDataToItem(TeamChatServiceResponse.All item, int position) {

            tvThreadTitle.setText(item.name.replace("\\'", "'"));
            tvThreadDescription.setHtml(item.msg);

            // Tag 1 marks a deleted message, which must not get the "You: " prefix
            tvThreadDescription.setTag(0);

            if (BaseActivity.checkIsEmpty(item.msg) && (!BaseActivity.checkIdIsEmpty(item.last_msg_user_id) || !BaseActivity.checkIdIsEmpty(item.last_read_msg_id) && !item.last_read_msg_id.equals("-1"))) {
                tvThreadDescription.setText("(file)");
            }
            if (item.msg.contains("This message was deleted") || Html.fromHtml(item.msg).toString().trim().equals("\u00A0This message was deleted.") || item.getIs_deleted().equalsIgnoreCase("1")) {
                tvThreadDescription.setText("⦸ This message was deleted.");
                tvThreadDescription.setTypeface(null, Typeface.ITALIC);
                tvThreadDescription.setTag(1);
            } else {
                tvThreadDescription.setTypeface(null, Typeface.NORMAL);
            }

            if (type.equalsIgnoreCase("thread")) {
                if (item.getUnread_count() != 0) {
                    txtCount.setVisibility(View.VISIBLE);
                    txtCount.setText("" + item.getUnread_count());
                } else {
                    txtCount.setVisibility(View.GONE);
                    txtCount.setText("" + item.getUnread_count());
                }
                layoutMsg.setVisibility(View.VISIBLE);
                tvThreadDate.setVisibility(View.GONE);
                tvThreadDate.setText(ConstantData.getChatConvertDate(item.getLogin(), mActivity.application.getDateFormat(), "hh:mm aa"));

            } else if (type.equalsIgnoreCase("project") || type.equalsIgnoreCase("client")) {
                if (item.getLast_msg_user_id().equalsIgnoreCase(mActivity.application.getUser_id())) {
                    try {
                        if (tvThreadDescription.getTag().equals(0) && !BaseActivity.checkIsEmpty(BaseActivity.getText(tvThreadDescription))) {
                            tvThreadDescription.setText("You" + ": " + BaseActivity.getText(tvThreadDescription));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                tvThreadDescription.setVisibility(View.VISIBLE);
                tvThreadDate.setVisibility(View.GONE);

                if (type.equalsIgnoreCase("client")) {
                    tvThreadDate.setText(item.client_user.size() + " members");
                    tvThreadTitle.setText("Client: " + item.name);
                } else {
                    tvThreadDate.setText(item.project_user.size() + " members");
                    tvThreadTitle.setText(item.name);
                }

                if (item.getUnread_count() != 0) {
                    txtCount.setVisibility(View.VISIBLE);
                    txtCount.setText("" + item.getUnread_count());
                } else {
                    txtCount.setVisibility(View.GONE);
                    txtCount.setText("" + item.getUnread_count());
                }
                layoutMsg.setVisibility(View.VISIBLE);

                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
                shape.setColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
                shape.setStroke(10, ContextCompat.getColor(mActivity, R.color.colorPrimary));
                try {
                    if (!item.getStatus_color().isEmpty()) {
                        if (!item.getStatus_color().startsWith("#")) {
                            item.setStatus_color("#" + item.getStatus_color());
                        }
                        int color = Color.parseColor(item.getStatus_color());
                        shape.setColor(color);
                        shape.setStroke(10, color);
                    } else if (type.equalsIgnoreCase("project")) {
                        int color = itemView.getContext().getResources().getColor(R.color.lightBlue);
                        shape.setColor(color);
                        shape.setStroke(10, color);
                    } else {
                        int color = Color.parseColor("#E2E4E6");
                        shape.setColor(color);
                        shape.setStroke(10, color);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                civProfilePic.setBackground(shape);
            } else if (type.equalsIgnoreCase("group")) {
                tvThreadDescription.setVisibility(View.VISIBLE);
                String cc_Users = "";
                for (int i = 0; i < item.getGroup_user().size(); i++) {
                    cc_Users = cc_Users + " " + item.getGroup_user().get(i).getFirst_name() + ",";
                }
                String title = cc_Users.replaceAll(",$", "");

                tvThreadDescription.setText(title);
                tvThreadDate.setVisibility(View.VISIBLE);
                tvThreadDate.setText(item.group_user.size() + " members"); //members
                if (item.getUnread_count() != 0) {
                    txtCount.setVisibility(View.VISIBLE);
                    txtCount.setText("" + item.getUnread_count());
                } else {
                    txtCount.setVisibility(View.GONE);
                    txtCount.setText("" + item.getUnread_count());
                }
            } else {
                layoutMsg.setVisibility(View.GONE);
                tvThreadDate.setVisibility(View.GONE);
                tvThreadDescription.setVisibility(View.GONE);

                if (type.equalsIgnoreCase("personl")) {
                    tvThreadDescription.setVisibility(View.VISIBLE);
                    layoutMsg.setVisibility(View.VISIBLE);
                    txtCount.setVisibility(View.GONE);
                    tvThreadDescription.setTypeface(tvThreadDescription.getTypeface(), Typeface.ITALIC);
                    tvThreadDescription.setText(item.getTitle());
                }
            }

            mainlayout.setOnClickListener(view -> {
                onItemClickListener.onItemClick(view, position);
            });
            tvThreadDescription.setOnClickListener(view -> {
                mainlayout.performClick();
            });

            try {
                Glide.with(mActivity).load(item.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).dontTransform().dontAnimate().placeholder(R.drawable.ic_user_chat).error(R.drawable.ic_user_chat).into(civProfilePic);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    private String ConvertStringToDate(String inputText) {
        String outputText = "";
        try {
            CustomDateFormat dateFormat = new CustomDateFormat("dd-mm-yyyy");
            Date date = dateFormat.parse(inputText);
            CustomDateFormat outputFormat = new CustomDateFormat("yyyy-MM-dd");
            outputText = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputText;
    }
}
