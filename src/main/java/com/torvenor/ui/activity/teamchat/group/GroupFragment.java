/*
 * Shows the user's group chats inside the team chat preview screen, loads them from the chat
 * service and filters them by the text in a search field. Typing, pull-to-refresh, returning from
 * a chat or from the group dialog, and a "delete_group_chat" event all end in
 * getTeamChatGroupData, which posts the search text with the user and company ids and swaps the
 * adapter's list for the reply. chatPreviewList and chatFragmentAdapter are shared by the click
 * handler, the response callback and clearSearch. The host must be TeamChatPreviewActivity,
 * because initialize reads its login data when it builds the adapter.
 */
package com.torvenor.ui.activity.teamchat.group;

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

import com.torvenor.data.interfaces.OnItemClickListener;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.ItemDecorator;
import com.torvenor.databinding.FragmentGroupBinding;
import com.torvenor.ui.fragment.BaseFragment;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.teamchat.EditGroupChatDialogActivity;
import com.torvenor.ui.activity.teamchat.NewCompanyChatActivity;
import com.torvenor.ui.activity.teamchat.TeamChatPreviewActivity;
import com.torvenor.ui.activity.teamchat.model.TeamChatServiceResponse;
import com.torvenor.ui.activity.teamchat.thread.ChatFragmentAdapter;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sa90.materialarcmenu.StateChangeListener;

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

public class GroupFragment extends BaseFragment {

    public FragmentGroupBinding binding;
    public String TAG = "GroupFragment-TeamChatActivity";
    public APIService mAPIService;
    /**
     * Holds the last parsed reply; each successful response replaces it.
     */
    TeamChatServiceResponse chatServiceGlobalResponse;
    ArrayList<TeamChatServiceResponse.All> chatPreviewList;
    ChatFragmentAdapter chatFragmentAdapter;
    TeamChatPreviewActivity teamChatPreviewActivity;
    /**
     * Bound to the main looper so the delayed search runs on the UI thread, where it may touch the
     * views.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so removeCallbacks in searchResult can cancel the one still
     * pending.
     */
    Runnable serachApiCall = () -> search();

    public GroupFragment() {

    }

    /**
     * Loads only while nothing is held yet, so a tab that already shows chats is not reloaded; the
     * load shows progress.
     */
    public void onRefresh() {
        if (chatPreviewList == null || chatPreviewList.isEmpty()) {
            getTeamChatGroupData(true);
        }
    }

    /**
     * Reloads without showing any progress indicator.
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
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentGroupBinding.inflate(inflater);


        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, because initialize reaches every widget through binding.
        initialize();
        binding.editSearch.clearFocus();
    }


    /**
     * The list and adapter are built only when null, so they survive the view being destroyed and
     * rebuilt while the fragment instance lives; the layout manager, decoration and listeners are
     * attached again to each new view.
     */
    private void initialize() {
        mAPIService = ConstantData.getAPIService();
        if (chatPreviewList == null) {
            chatPreviewList = new ArrayList<>();
        }
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        binding.refreshEmployee.setOnRefreshListener(() -> {
            swipeRefreshView();
        });
        if (chatFragmentAdapter == null) {
            // Reads loginUserData from the host, so teamChatPreviewActivity must already be set by
            // onAttach.
            chatFragmentAdapter = new ChatFragmentAdapter(chatPreviewList, teamChatPreviewActivity, "group", teamChatPreviewActivity.loginUserData.getUser_id(), new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // isBaseOpen is set here and only checked here, so a second tap is ignored
                    // while the flag is still true.
                    if (!isBaseOpen) {
                        isBaseOpen = true;
                        // Clears the unread badge locally before opening the chat, without waiting
                        // for the server.
                        chatPreviewList.get(position).setUnread_count(0);
                        chatFragmentAdapter.notifyItemChanged(position);
                        Intent intent = new Intent(teamChatPreviewActivity, NewCompanyChatActivity.class);
                        intent.putExtra("data", chatPreviewList.get(position));
                        // Request code 105 is matched in onActivityResult to reload the list when
                        // the chat returns RESULT_OK.
                        startActivityForResult(intent, 105);
                    }
                }
            });
        }
        binding.rvThreadChatList.setLayoutManager(new LinearLayoutManager(teamChatPreviewActivity));
        binding.rvThreadChatList.addItemDecoration(new ItemDecorator(teamChatPreviewActivity, true));
        binding.rvThreadChatList.setAdapter(chatFragmentAdapter);

        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A tag of Integer 1 marks text set by clearSearch, and such a change schedules no
                // search; any other tag, or none, is set to 0 and a search is scheduled.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    searchResult();
                }
                // The cancel button shows only while the field holds text, such as "a", and hides
                // once it is "".
                if (!Objects.requireNonNull(binding.editSearch.getText()).toString().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.GONE);
                }
                // The inline spinner shows while a scheduled search is waiting;
                // getTeamChatGroupData hides it again when the reply or failure arrives.
                if (BaseActivity.checkIsEmpty(binding.editSearch)) {

                    binding.searchProgerss.setVisibility(View.GONE);

                } else {
                    binding.searchProgerss.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.cancelBtn.setOnClickListener(v -> {
            // Setting "" fires onTextChanged, so clearing the field also schedules a search that
            // loads the unfiltered list.
            binding.editSearch.setText("");
            // Posted so the focus and keyboard request run after the text change has been handled.
            binding.editSearch.post(() -> {
                binding.editSearch.requestFocus();
                BaseTabFragment.showKeyboard(requireActivity(), binding.editSearch);
            });
        });

        binding.arcmenuAndroidExampleLayout.setStateChangeListener(new StateChangeListener() {
            @Override
            public void onMenuOpened() {
                openChatDailog();
            }

            @Override
            public void onMenuClosed() {
                openChatDailog();
            }
        });

    }

    private void swipeRefreshView() {
        getTeamChatGroupData(true);
    }

    public void openChatDailog() {
        Intent editGroupChat = new Intent(teamChatPreviewActivity, EditGroupChatDialogActivity.class);
        // isEdit false asks the dialog to create a group; its RESULT_OK under code 120 triggers a
        // reload.
        editGroupChat.putExtra("isEdit", false);
        startActivityForResult(editGroupChat, 120);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes lead to the same reload with progress; any other code or result leaves the
        // list untouched.
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            getTeamChatGroupData(true);
        } else if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            getTeamChatGroupData(true);
        }
    }


    /**
     * Debounces typing: each keystroke cancels the pending search and restarts a 1000 ms wait, so
     * typing "abc" quickly sends one request one second after the "c".
     */
    public void searchResult() {
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }

    private void search() {
        getTeamChatGroupData(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other host leaves teamChatPreviewActivity null.
        if (context instanceof TeamChatPreviewActivity) {
            teamChatPreviewActivity = (TeamChatPreviewActivity) context;
        }
    }

    /**
     * Does nothing when the view is gone or the user id is empty. With isFromSwipeOrSearch true,
     * progress shows as the inline spinner if the search field has focus and as the dialog
     * otherwise; with false nothing is shown. The request always asks for the first page, start 0
     * and limit 10, of group chats that match the trimmed search text.
     */
    public void getTeamChatGroupData(boolean isFromSwipeOrSearch) {
        if (binding != null && !(application.getUser_id().isEmpty())) {
            if (isFromSwipeOrSearch) {
                if (binding.editSearch.hasFocus()) {
                    binding.searchProgerss.setVisibility(View.VISIBLE);
                } else {
                    startprogressdialog();
                }
            }
            Map<String, String> searchMap = new HashMap<>();
            searchMap.put("data", "user");
            searchMap.put("search", Objects.requireNonNull(binding.editSearch.getText()).toString().trim());
            searchMap.put("user_id", application.getUser_id());
            searchMap.put("company_id", application.getCompany_id());
            searchMap.put("chat_type", "group");
            searchMap.put("start", "0");
            searchMap.put("limit", "10");
            mAPIService.chat_service_global(searchMap).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    // Every progress indicator is stopped in both callbacks, whichever one the
                    // call showed.
                    stopprogressdialog();
                    binding.refreshEmployee.refreshComplete();
                    binding.searchProgerss.setVisibility(View.GONE);

                    // A failed status or an empty body leaves the list and the views as they were.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<TeamChatServiceResponse>() {
                            }.getType();
                            chatServiceGlobalResponse = gson.fromJson(response.body().charStream(), listType);
                            // The field is replaced with the server's list, or with an empty list
                            // when the server sends none.
                            chatPreviewList = chatServiceGlobalResponse.data.all != null ? chatServiceGlobalResponse.data.all : new ArrayList<>();

                            // The adapter receives the new list object, which chatPreviewList now
                            // also refers to, so clicks and the adapter index the same items.
                            chatFragmentAdapter.refreshList(chatPreviewList);
                            // An empty reply shows the "not found" text in place of the list.
                            if (chatPreviewList == null || chatPreviewList.isEmpty()) {
                                binding.txtDataNotFound.setVisibility(View.VISIBLE);
                                binding.rvThreadChatList.setVisibility(View.GONE);
                            } else {
                                binding.txtDataNotFound.setVisibility(View.GONE);
                                binding.rvThreadChatList.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    Log.d(TAG, "onResponse() called with: call = [" + call + "], response = [" + response + "]");
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    stopprogressdialog();
                    binding.refreshEmployee.refreshComplete();
                    binding.searchProgerss.setVisibility(View.GONE);

                    // Failures leave the current list on screen and only report the error.
                    ConstantData.ErrorMessage(getActivity(), t);
                }
            });
        }
    }

    /**
     * Does nothing when the field is already empty. Otherwise it empties the field under tag 1 so
     * no search is scheduled, then empties the shared list and shows the empty list view without
     * the "not found" text.
     */
    public void clearSearch() {
        if (!Objects.requireNonNull(binding.editSearch.getText()).toString().isEmpty()) {
            binding.editSearch.setTag(1);
            binding.editSearch.setText("");
            binding.editSearch.setTag(0);
            chatPreviewList.clear();
            chatFragmentAdapter.refreshList(chatPreviewList);
            binding.txtDataNotFound.setVisibility(View.GONE);
            binding.rvThreadChatList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times for one fragment, so the check avoids a second registration;
        // the only unregister is in onDestroy.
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
        // The event type is compared ignoring case; any other type is ignored.
        if (event.getType().equalsIgnoreCase("delete_group_chat")) {
            getTeamChatGroupData(true);
        }
    }
}
