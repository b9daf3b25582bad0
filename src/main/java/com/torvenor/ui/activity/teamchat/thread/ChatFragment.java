/*
 * Shows a searchable list of chat previews inside TeamChatPreviewActivity and reloads it from the
 * chat service on pull-to-refresh, after debounced typing in the search box, when an opened chat
 * returns RESULT_OK, or on a "delete_group_chat" event. Every reload goes through
 * getTeamChatGroupData, which reads the search box text, posts it with the user and company ids,
 * parses the JSON body into TeamChatServiceResponse and hands its "all" list to the adapter. The
 * host activity reference is captured in onAttach and must be set before onViewCreated builds the
 * adapter and layout manager. The fragment subscribes to the EventBus from onStart until
 * onDestroy.
 */
package com.torvenor.ui.activity.teamchat.thread;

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
import com.torvenor.databinding.FragmentChatBinding;
import com.torvenor.ui.fragment.BaseFragment;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.teamchat.NewCompanyChatActivity;
import com.torvenor.ui.activity.teamchat.TeamChatPreviewActivity;
import com.torvenor.ui.activity.teamchat.model.TeamChatServiceResponse;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatFragment extends BaseFragment {
    public String TAG = "ChatFragment-TeamChatActivity";
    FragmentChatBinding binding;
    public APIService mAPIService;
    ChatFragmentAdapter chatFragmentAdapter;
    ArrayList<TeamChatServiceResponse.All> chatPreviewList;
    TeamChatServiceResponse chatServiceGlobalResponse;
    Runnable serachApiCall;
    /**
     * The handler uses the main looper, so the debounced search runs on the UI thread, where the
     * binding views may be touched.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    TeamChatPreviewActivity teamChatPreviewActivity;

    public ChatFragment() {
        // The runnable is created once so that removeCallbacks in searchResult cancels the same
        // instance that was posted; a fresh lambda per keystroke would never match.
        serachApiCall = () -> search();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; once set, binding lets getTeamChatGroupData proceed, and
        // calls made before this point return early on the null check.
        binding = FragmentChatBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize();
        binding.editSearch.clearFocus();
        // When the view is recreated with a list already held, onRefresh skips the request and the
        // existing rows are shown again.
        onRefresh();
    }

    public void onRefresh() {
        if (chatPreviewList == null || chatPreviewList.isEmpty())
            getTeamChatGroupData(true);
    }

    /**
     * Fetches without a dialog or inline spinner, unlike forceRefresh and onRefresh, which pass
     * true.
     */
    public void silentRefresh() {
        getTeamChatGroupData(false);
    }

    public void forceRefresh() {
        getTeamChatGroupData(true);
    }

    private void initialize() {
        mAPIService = ConstantData.getAPIService();
        // The list is kept across view recreation, and the adapter below is built around this same
        // list instance.
        if (chatPreviewList == null) {
            chatPreviewList = new ArrayList<>();
        }
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        binding.refreshEmployee.setOnRefreshListener(() -> swipeRefreshView());
        // The adapter is built only once; the click handler sets isBaseOpen to ignore further
        // taps, clears the unread badge locally, and opens the chat with request code 105, which
        // onActivityResult matches.
        if (chatFragmentAdapter == null)
            chatFragmentAdapter = new ChatFragmentAdapter(chatPreviewList, teamChatPreviewActivity, "thread", application.getUser_id(), (view1, position) -> {
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    chatPreviewList.get(position).setUnread_count(0);
                    chatFragmentAdapter.notifyItemChanged(position);
                    Intent i = new Intent(teamChatPreviewActivity, NewCompanyChatActivity.class);
                    i.putExtra("data", chatPreviewList.get(position));
                    startActivityForResult(i, 105);
                }
            });
        // A new layout manager and decoration are attached on each view creation, since each
        // creation brings a fresh binding and RecyclerView.
        binding.rvThreadChatList.setLayoutManager(new LinearLayoutManager(teamChatPreviewActivity));
        binding.rvThreadChatList.addItemDecoration(new ItemDecorator(teamChatPreviewActivity, true));
        binding.rvThreadChatList.setAdapter(chatFragmentAdapter);

        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tag 1 marks a programmatic clear that should not trigger a search
                if (binding.editSearch.getTag() == null || (!binding.editSearch.getTag().equals(1))) {
                    binding.editSearch.setTag(0);
                    searchResult();
                }
                // The cancel button is visible for any non-empty text, including whitespace only.
                if (!Objects.requireNonNull(binding.editSearch.getText()).toString().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.GONE);
                }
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

        // Clearing here leaves the tag as it is, so onTextChanged schedules a search that reloads
        // the unfiltered list; posting defers the focus and keyboard until after the text change
        // is processed.
        binding.cancelBtn.setOnClickListener(v -> {
            binding.editSearch.setText("");
            binding.editSearch.post(() -> {
                binding.editSearch.requestFocus();
                BaseTabFragment.showKeyboard(requireActivity(), binding.editSearch);
            });
        });
    }

    private void swipeRefreshView() {
        getTeamChatGroupData(true);
    }

    public void searchResult() {
        // Debounce: only the last change within a second triggers a request
        searchCall.removeCallbacks(serachApiCall);
        // Typing "a", "ab" and "abc" 300 ms apart cancels the first two posts, so one request for
        // "abc" goes out 1000 ms after the last keystroke.
        searchCall.postDelayed(serachApiCall, 1000);
    }

    private void search() {
        getTeamChatGroupData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 105 is the request code used by the item click, so this reloads after a chat screen
        // finishes with OK.
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            getTeamChatGroupData(true);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host is another activity, the reference stays null and the adapter, layout
        // manager and intents receive null.
        if (context instanceof TeamChatPreviewActivity) {
            teamChatPreviewActivity = (TeamChatPreviewActivity) context;
        }
    }

    public void getTeamChatGroupData(boolean showLoading) {
        if (binding == null) {
            return;
        }
        // The loading indicator depends on focus: the inline spinner is shown while the search box
        // is focused, otherwise the progress dialog.
        if (showLoading) {
            if (binding.editSearch.hasFocus()) {
                binding.searchProgerss.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
        }
        Map<String, String> data_post = new HashMap<>();
        data_post.put("data", "user");
        // The text is trimmed, so an empty or all-space box requests the unfiltered list.
        data_post.put("search", Objects.requireNonNull(binding.editSearch.getText()).toString().trim());
        data_post.put("user_id", application.getUser_id());
        data_post.put("company_id", application.getCompany_id());
        data_post.put("chat_type", "chats");
        // Every request asks for the first page of 10 entries; no later pages are requested.
        data_post.put("start", "0");
        data_post.put("limit", "10");

        Call<ResponseBody> call = mAPIService.chat_service_global(data_post);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Indicators are cleared on any response, including error codes; the list and its
                // visibility change only when the response succeeds with a body.
                stopprogressdialog();
                binding.refreshEmployee.refreshComplete();
                binding.searchProgerss.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<TeamChatServiceResponse>() {
                    }.getType();
                    chatServiceGlobalResponse = gson.fromJson(response.body().charStream(), type);

                    // A null "all" becomes an empty list, which shows the not-found text;
                    // reassigning the field keeps the click handler reading the same list the
                    // adapter was given.
                    chatPreviewList = chatServiceGlobalResponse.data.all != null ? chatServiceGlobalResponse.data.all : new ArrayList<>();
                    chatFragmentAdapter.refreshList(chatPreviewList);
                    if (chatPreviewList == null || chatPreviewList.isEmpty()) {
                        binding.txtDataNotFound.setVisibility(View.VISIBLE);
                        binding.rvThreadChatList.setVisibility(View.GONE);
                    } else {
                        binding.txtDataNotFound.setVisibility(View.GONE);
                        binding.rvThreadChatList.setVisibility(View.VISIBLE);
                    }
                }
                Log.d(TAG, "onResponse() called with: call = [" + call + "], response = [" + response + "]");
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                stopprogressdialog();
                // On failure the indicators are cleared and an error is shown, while the current
                // list remains on screen.
                binding.refreshEmployee.refreshComplete();
                binding.searchProgerss.setVisibility(View.GONE);
                ConstantData.ErrorMessage(getActivity(), t);
            }
        });
    }

    public void clearSearch() {
        // This does nothing when the box is already empty; otherwise it resets locally without
        // sending a request.
        if (!Objects.requireNonNull(binding.editSearch.getText()).toString().isEmpty()) {
            // Tag 1 around setText makes onTextChanged skip the debounced search for this
            // programmatic clear.
            binding.editSearch.setTag(1);
            binding.editSearch.setText("");
            // The tag is reset so that later typing by the user schedules searches again.
            binding.editSearch.setTag(0);
            chatPreviewList.clear();
            chatFragmentAdapter.refreshList(chatPreviewList);
            binding.txtDataNotFound.setVisibility(View.GONE);
            // The list view is shown empty instead of the not-found text, since no search produced
            // this empty state.
            binding.rvThreadChatList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration persists through onStop until onDestroy, so the check prevents registering
        // twice when onStart runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void eventHandler(DefaultEvent event) {
        // Events of any other type are ignored.
        if (event.getType().equalsIgnoreCase("delete_group_chat")) {
            getTeamChatGroupData(true);
        }
    }
}
