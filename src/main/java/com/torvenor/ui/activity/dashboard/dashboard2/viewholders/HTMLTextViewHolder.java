/*
 * Shows the admin message from the dashboard data as HTML and hides the whole row when the message
 * is empty. Link taps are intercepted. Links to the suggestion page go to MainActivity's
 * makeSuggestion, and any other valid URL opens with an ACTION_VIEW intent.
 */
package com.torvenor.ui.activity.dashboard.dashboard2.viewholders;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.model.DashBoardData;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class HTMLTextViewHolder implements ViewHolderDelegate {

    DashBoardData dashBoardData;

    public HTMLTextViewHolder(DashBoardData dashBoardData) {
        this.dashBoardData = dashBoardData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.db_html_text_view, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).setData(dashBoardData);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        HtmlTextView htv_text;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            htv_text = itemView.findViewById(R.id.htv_text);
        }

        void setData(DashBoardData dashBoardData) {
            // The listener is set before the HTML so that links in the new text use it.
            htv_text.setOnClickATagListener((widget, spannedText, href) -> {
                Log.e("TAG", "onClick: " + href);

                // Suggestion links are checked before the general URL case, so they never open in
                // an outside app.
                if (href != null && href.contains("make_suggestion.php?redirect=")) {
                    if (itemView.getContext() instanceof MainActivity) {
                        ((MainActivity) itemView.getContext()).makeSuggestion(href);
                    }
                } else {
                    // Empty or invalid links are ignored. If no activity can be started for the
                    // link, the failure is caught and printed.
                    if (href != null && !href.isEmpty() && URLUtil.isValidUrl(href)) {
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(href));
                            htv_text.getContext().startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                return false;
            });
            // An empty message sets the row to GONE, so it takes no space in the list.
            if (!dashBoardData.getAdmin_message().isEmpty()) {
                itemView.setVisibility(View.VISIBLE);

                htv_text.setHtml(dashBoardData.getAdmin_message());
            } else {
                itemView.setVisibility(View.GONE);
            }

        }

    }

}
