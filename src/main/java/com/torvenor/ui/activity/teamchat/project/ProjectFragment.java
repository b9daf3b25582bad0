/*
 * Shows the user's project chat threads in a searchable list, with the same flow as the person
 * tab. Typing reloads one second after the last keystroke. Pull-to-refresh, the host's refresh
 * methods and a RESULT_OK from an opened chat also reload through getTeamChatGroupData. That
 * method calls chat_global with chat_type "project" and swaps the parsed threads into the shared
 * adapter. Any error while parsing or applying a response leaves the not-found state showing. The
 * adapter needs the host TeamChatPreviewActivity's logged-in user, so the fragment depends on that
 * host.
 */
package com.torvenor.ui.activity.teamchat.project;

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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.ItemDecorator;
import com.torvenor.databinding.FragmentProjectBinding;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProjectFragment extends BaseFragment {


    public String TAG = "PersonFragment-TeamChatActivity";
    public APIService mAPIService;
    /**
     * Holds project threads despite its name. Responses replace it and clearSearch empties it, and
     * onRefresh reads an empty list as not loaded.
     */
    ArrayList<TeamChatServiceResponse.All> chatPersonalPreviewList;
    TeamChatPreviewActivity teamChatPreviewActivity;
    ChatFragmentAdapter chatFragmentAdapter;
    /**
     * Runs the search runnable on the main thread, since the search reads the box and touches
     * views.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    TeamChatServiceResponse chatServiceGlobalResponse;
    public FragmentProjectBinding binding;
    /**
     * Stored so removeCallbacks can find and cancel the exact pending instance.
     */
    Runnable serachApiCall = this::search;

    public ProjectFragment() {
        // Required empty public constructor
    }

    /**
     * Skips the fetch when rows are already present, so tab switches reuse loaded data.
     */
    public void onRefresh() {
        if (chatPersonalPreviewList == null || chatPersonalPreviewList.isEmpty()) {
            getTeamChatGroupData(true);
        }
    }

    /**
     * Reloads without the dialog or inline spinner, for background updates.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The binding is created here and read by every load, so the refresh methods require the
        // view to exist.
        binding = FragmentProjectBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize();
    }

    private void initialize() {
        mAPIService = ConstantData.getAPIService();
        binding.refreshEmployee.setRefreshMode(2);
        binding.refreshEmployee.enableTopProgressBar(false);
        binding.refreshEmployee.setKeepTopRefreshingHead(false);
        // Pulling down always reloads with progress.
        binding.refreshEmployee.setOnRefreshListener(ProjectFragment.this::swipeRefreshView);

        // The list and adapter survive view recreation. Only the views are rebuilt and rebound to
        // the existing adapter.
        if (chatPersonalPreviewList == null) {
            chatPersonalPreviewList = new ArrayList<>();
        }
        if (chatFragmentAdapter == null) {
            // The user id is read from the host's loginUserData, so initialize requires a
            // TeamChatPreviewActivity host. onAttach leaves the field null for any other host.
            chatFragmentAdapter = new ChatFragmentAdapter(chatPersonalPreviewList,
                    teamChatPreviewActivity, "project",teamChatPreviewActivity.loginUserData.getUser_id(),
                    (view, position) -> {
                        // isBaseOpen lets only one tap open a chat: later taps are ignored while
                        // it stays set.
                        if (!isBaseOpen) {
                            isBaseOpen = true;
                            // The badge is cleared locally and only that row is redrawn. Request
                            // code 105 brings the result back to onActivityResult.
                            chatPersonalPreviewList.get(position).setUnread_count(0);
                            chatFragmentAdapter.notifyItemChanged(position);
                            Intent intent = new Intent(teamChatPreviewActivity, NewCompanyChatActivity.class);
                            intent.putExtra("data", chatPersonalPreviewList.get(position));
                            startActivityForResult(intent,105);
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
                // Tag 1 means the text change came from clearSearch, so no search is scheduled.
                // Any other tag value schedules one.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    searchResult();
                }
                // The cancel button appears only while the box has text, and stays invisible but
                // keeps its space when the box is empty.
                if (!Objects.requireNonNull(binding.editSearch.getText()).toString().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.INVISIBLE);
                }
                // The inline spinner shows from the first keystroke until a response or failure
                // hides it.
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
        // Clearing here does not set tag 1, so an empty-query reload follows after one second. The
        // post runs focus and keyboard after the text change.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 105: {
                // The list reloads only when the opened chat returns RESULT_OK.
                if (resultCode == Activity.RESULT_OK) {
                    getTeamChatGroupData(true);

                }
                break;
            }

        }
    }
    public void searchResult() {
        // Cancel then post: a stream of keystrokes collapses into one search one second after the
        // last one. Typing "x" and then "y" 500 ms later searches "xy" at 1500 ms.
        searchCall.removeCallbacks(serachApiCall);
        searchCall.postDelayed(serachApiCall, 1000);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TeamChatPreviewActivity) {
            teamChatPreviewActivity = (TeamChatPreviewActivity) context;
        }
    }

    private void search() {
        getTeamChatGroupData(true);
    }

    public void getTeamChatGroupData(boolean isShowDialog) {
        if (isShowDialog) {
            // While the user is in the search box, the inline spinner is used instead of the full
            // dialog.
            if (binding.editSearch.hasFocus()) {
                binding.searchProgerss.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
        }
        Map<String, String> data = new HashMap<>();
        data.put("data", "user");
        // Leading and trailing spaces are removed, so "  site " searches "site".
        data.put("search", Objects.requireNonNull(binding.editSearch.getText()).toString().trim());
        data.put("user_id", application.getUser_id());
        data.put("company_id", application.getCompany_id());
        // Requests project chats from offset 0. No limit field is sent, unlike the person tab.
        data.put("chat_type", "project");
        data.put("start", "0");
        mAPIService.chat_global(data).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Indicators are cleared before parsing, so they stop even when the body is null
                // and nothing else changes.
                stopprogressdialog();
                binding.refreshEmployee.refreshComplete();
                binding.searchProgerss.setVisibility(View.GONE);
                if (response.body() != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<TeamChatServiceResponse>() {
                    }.getType();
                    // Any exception while parsing or applying, such as malformed JSON or a missing
                    // data object, lands in the catch. The rows already in the adapter stay, but
                    // the list is hidden behind the not-found text.
                    try {
                        chatServiceGlobalResponse = gson.fromJson(response.body().charStream(), type);
                        // A null data.all becomes an empty list, which shows the not-found text.
                        chatPersonalPreviewList = chatServiceGlobalResponse.data.all != null ? chatServiceGlobalResponse.data.all : new ArrayList<>();
                        chatFragmentAdapter.refreshList(chatPersonalPreviewList);
                        if (chatPersonalPreviewList == null || chatPersonalPreviewList.isEmpty()) {
                            binding.txtDataNotFound.setVisibility(View.VISIBLE);
                            binding.rvThreadChatList.setVisibility(View.GONE);
                        } else {
                            binding.txtDataNotFound.setVisibility(View.GONE);
                            binding.rvThreadChatList.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        binding.txtDataNotFound.setVisibility(View.VISIBLE);
                        binding.rvThreadChatList.setVisibility(View.GONE);
                    }
                }

                Log.d(TAG, "onResponse() called with: call = [" + call + "], response = [" + response + "]");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the error goes to ConstantData.ErrorMessage and the
                // indicators are stopped, leaving the current rows in place.
                ConstantData.ErrorMessage(getActivity(), t);
                binding.refreshEmployee.refreshComplete();
                binding.searchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
            }
        });
    }

    /**
     * Does nothing when the box is already empty. Tag 1 suppresses the search that setText("")
     * would trigger, and tag 0 restores normal searching. The list is emptied, so a later
     * onRefresh fetches again.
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
