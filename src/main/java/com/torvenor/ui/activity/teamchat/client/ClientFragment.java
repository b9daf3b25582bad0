/*
 * Shows the client chat previews inside TeamChatPreviewActivity and opens a chat when a row is
 * tapped. getTeamChatGroupData is the one loader: it posts a parameter map to chat_global, parses
 * the body into TeamChatServiceResponse, replaces chatPersonalPreviewList and hands it to the
 * adapter. Pull-to-refresh, a one-second debounce after typing in the search box, a RESULT_OK
 * return from an opened chat and the public refresh methods all trigger it. onAttach must receive
 * a TeamChatPreviewActivity before initialize runs, because building the adapter reads that
 * activity's login user id. The isBaseOpen flag stops a second tap from opening another chat while
 * it is set.
 */
package com.torvenor.ui.activity.teamchat.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.ItemDecorator;
import com.torvenor.databinding.FragmentClientBinding;
import com.torvenor.ui.fragment.BaseFragment;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.teamchat.NewCompanyChatActivity;
import com.torvenor.ui.activity.teamchat.TeamChatPreviewActivity;
import com.torvenor.ui.activity.teamchat.model.TeamChatServiceResponse;
import com.torvenor.ui.activity.teamchat.thread.ChatFragmentAdapter;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientFragment extends BaseFragment {

    public FragmentClientBinding binding;
    public String TAG = "PersonFragment-TeamChatActivity";
    public APIService mAPIService;
    /**
     * Bound to the main looper, so the delayed search runs on the UI thread, where it touches the
     * binding.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * Kept as one field instance so removeCallbacks can cancel the exact runnable posted before.
     */
    Runnable serachApiCall = this::search;
    /**
     * Each response replaces this field, and the tap handler reads rows from it by position.
     */
    ArrayList<TeamChatServiceResponse.All> chatPersonalPreviewList;
    ChatFragmentAdapter chatFragmentAdapter;
    TeamChatPreviewActivity teamChatPreviewActivity;
    TeamChatServiceResponse chatServiceGlobalResponse;

    /**
     * Loads only when nothing has been loaded yet; once rows are present, calling this again does
     * nothing.
     */
    public void onRefresh() {
        if (chatPersonalPreviewList == null || chatPersonalPreviewList.isEmpty()) {
            getTeamChatGroupData(true);
        }
    }

    /**
     * Skips both spinners at the start, but the response still hides them and updates the list.
     */
    public void silentRefresh() {
        getTeamChatGroupData(false);
    }

    public void forceRefresh() {
        getTeamChatGroupData(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentClientBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize();
    }

    private void initialize() {
        mAPIService = ConstantData.getAPIService();
        //setup pull to refresh
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        binding.refreshEmployee.setOnRefreshListener(this::swipeRefreshView);
        // onViewCreated can run again for the same fragment instance, so the list and adapter are
        // reused rather than rebuilt.
        if (chatPersonalPreviewList == null) {
            chatPersonalPreviewList = new ArrayList<>();
        }
        if (chatFragmentAdapter == null) {
            chatFragmentAdapter = new ChatFragmentAdapter(chatPersonalPreviewList,
                    teamChatPreviewActivity, "client", teamChatPreviewActivity.loginUserData.getUser_id(), (view, position) -> {
                // The unread count is set to zero and the row redrawn before the chat opens, so
                // the badge clears at once.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    chatPersonalPreviewList.get(position).setUnread_count(0);
                    chatFragmentAdapter.notifyItemChanged(position);
                    Intent intent = new Intent(teamChatPreviewActivity, NewCompanyChatActivity.class);
                    intent.putExtra("data", chatPersonalPreviewList.get(position));
                    // Request code 105 is matched in onActivityResult to reload the list.
                    startActivityForResult(intent, 105);
                }
            });
        }

        //set common adapter
        binding.rvThreadChatList.setLayoutManager(new LinearLayoutManager(teamChatPreviewActivity));
        binding.rvThreadChatList.addItemDecoration(new ItemDecorator(teamChatPreviewActivity, true));
        binding.rvThreadChatList.setAdapter(chatFragmentAdapter);


        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks a clear made by clearSearch, which must not start a search; a null
                // or 0 tag schedules the debounced search.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    searchResult();
                }
                if (!Objects.requireNonNull(binding.editSearch.getText()).toString().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.INVISIBLE);
                }
                // The inline spinner stays visible while the box holds text and hides when it is
                // empty, as judged by BaseActivity.checkIsEmpty.
                if (BaseActivity.checkIsEmpty(binding.editSearch)) {
                    binding.searchProgerss.setVisibility(View.GONE);
                } else {
                    binding.searchProgerss.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.cancelBtn.setOnClickListener(view ->
        {
            // The tag is not 1 here, so this clear fires the text watcher and schedules a reload
            // of the unfiltered list.
            binding.editSearch.setText("");
            // Posting defers the focus and keyboard until the text change has been handled.
            binding.editSearch.post(() -> {
                binding.editSearch.requestFocus();
                BaseTabFragment.showKeyboard(requireActivity(), binding.editSearch);
            });

        });


    }

    private void swipeRefreshView() {
        getTeamChatGroupData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and cancelled results, leave the list as it is.
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            getTeamChatGroupData(true);
        }
    }

    /* Method is called when the search text changes */
    public void searchResult() {
        // Debounce: if "a" is typed and then "b" 0.3 s later, the second call cancels the first
        // post, so one search runs 1 s after the last keystroke.
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // With any other host the reference stays null, and initialize would then fail when it
        // reads the login user.
        if (context instanceof TeamChatPreviewActivity) {
            teamChatPreviewActivity = (TeamChatPreviewActivity) context;

        }
    }

    /* Search API calling */
    private void search() {
        getTeamChatGroupData(true);
    }


    public void getTeamChatGroupData(boolean isShow) {
        // When isShow is true, focus on the search box picks the small inline spinner; otherwise
        // the full progress dialog is shown.
        if (isShow) {
            if (binding.editSearch.hasFocus()) {
                binding.searchProgerss.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
        }
        Map<String, String> data = new HashMap<>();
        data.put("data", "user");
        // Sends the trimmed search text, and a fixed start of "0" asks only for the first page.
        data.put("search", Objects.requireNonNull(binding.editSearch.getText()).toString().trim());
        data.put("user_id", application.getUser_id());
        data.put("company_id", application.getCompany_id());
        data.put("chat_type", "client");
        data.put("start", "0");
        mAPIService.chat_global(data).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NotNull Call<ResponseBody> call, @NotNull Response<ResponseBody> response) {
                // All indicators are cleared whatever isShow was, which is how silentRefresh still
                // hides a spinner left from typing.
                stopprogressdialog();
                binding.refreshEmployee.refreshComplete();
                binding.searchProgerss.setVisibility(View.GONE);
                if (response.body() != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<TeamChatServiceResponse>() {
                    }.getType();
                    try {
                        chatServiceGlobalResponse = gson.fromJson(response.body().charStream(), type);
                        // A null "all" array becomes an empty list, so the checks below treat it
                        // as no results.
                        chatPersonalPreviewList = chatServiceGlobalResponse.data.all != null ? chatServiceGlobalResponse.data.all : new ArrayList<>();
                        chatFragmentAdapter.refreshList(chatPersonalPreviewList);
                        // The not-found message and the list swap visibility, so exactly one of
                        // them shows.
                        if (chatPersonalPreviewList == null || chatPersonalPreviewList.isEmpty()) {
                            binding.txtDataNotFound.setVisibility(View.VISIBLE);
                            binding.rvThreadChatList.setVisibility(View.GONE);

                        } else {
                            binding.txtDataNotFound.setVisibility(View.GONE);
                            binding.rvThreadChatList.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure, or a response without data, shows the not-found
                        // message; a null body leaves both views as they were.
                        binding.txtDataNotFound.setVisibility(View.VISIBLE);
                        binding.rvThreadChatList.setVisibility(View.GONE);
                    }
                }
                Log.d(TAG, "onResponse() called with: call = [" + call + "], response = [" + response + "]");
            }

            @Override
            public void onFailure(@NotNull Call<ResponseBody> call, @NotNull Throwable t) {
                // On failure the error is shown and the indicators cleared, but the current list
                // stays on screen.
                ConstantData.ErrorMessage(getActivity(), t);
                binding.refreshEmployee.refreshComplete();
                binding.searchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
            }
        });
    }

    /**
     * Runs only when the box holds text. Tag 1 around setText keeps the watcher from scheduling a
     * search, and tag 0 lets typing search again. The rows are then emptied locally without a
     * request, and the empty list view is shown instead of the not-found message.
     */
    public void clearSearch() {
        if (!Objects.requireNonNull(binding.editSearch.getText()).toString().isEmpty()) {
            binding.editSearch.setTag(1);
            binding.editSearch.setText("");
            binding.editSearch.setTag(0);
            chatPersonalPreviewList.clear();
            chatFragmentAdapter.refreshList(chatPersonalPreviewList);
            binding.txtDataNotFound.setVisibility(View.GONE);
            binding.rvThreadChatList.setVisibility(View.VISIBLE);
        }
    }

}
