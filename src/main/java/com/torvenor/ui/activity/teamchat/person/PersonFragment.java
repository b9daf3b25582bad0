/*
 * Shows the user's person-to-person chat threads in a list that the chat service fills, with a
 * search box to filter them. Each typed character schedules one reload, run one second after the
 * last keystroke. Pull-to-refresh, the host's refresh calls and a RESULT_OK from an opened chat
 * also reload through getTeamChatGroupData. That method sends the current search text and swaps
 * the parsed threads into the shared adapter. The list field and the adapter are built once and
 * survive view recreation, while binding is replaced on each onCreateView and must exist before
 * any load runs. Tapping a row clears its unread count and opens the chat screen for a result.
 */
package com.torvenor.ui.activity.teamchat.person;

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
import com.torvenor.databinding.FragmentPersonBinding;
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

public class PersonFragment extends BaseFragment {


    public String TAG = "PersonFragment-TeamChatActivity";
    public APIService mAPIService;
    /**
     * Rows shown by the adapter. Each parsed response replaces the list and clearSearch empties
     * it, so onRefresh treats an empty list as not yet loaded.
     */
    ArrayList<TeamChatServiceResponse.All> chatPersonalPreviewList;
    /**
     * Host activity captured in onAttach. It stays null if the fragment is attached to another
     * activity, and it is the context for the adapter, the layout manager and the chat intent.
     */
    TeamChatPreviewActivity teamChatPreviewActivity;
    ChatFragmentAdapter chatFragmentAdapter;
    /**
     * Bound to the main looper so the delayed search runs on the UI thread, where it reads the
     * search box and updates views.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    TeamChatServiceResponse chatServiceGlobalResponse;
    public FragmentPersonBinding binding;
    /**
     * Kept in a field so that searchResult can cancel the pending instance. removeCallbacks
     * matches by identity, and a new method reference would not match.
     */
    Runnable serachApiCall = this::search;

    public PersonFragment() {
        // Required empty public constructor
    }

    /**
     * Loads with progress only when nothing is shown yet, so returning to a tab that already has
     * rows does not fetch again.
     */
    public void onRefresh() {
        if (chatPersonalPreviewList == null || chatPersonalPreviewList.isEmpty()) {
            getTeamChatGroupData(true);
        }
    }

    /**
     * Reloads without the dialog or the inline spinner. The pull-to-refresh head is still
     * completed when the call ends.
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

        // Inflated without the container. Every later method uses this binding, so a load started
        // before this point would find it null.
        binding = FragmentPersonBinding.inflate(inflater);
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
        // A pull always reloads with progress, whether or not rows already exist.
        binding.refreshEmployee.setOnRefreshListener(PersonFragment.this::swipeRefreshView);

        // The null checks keep the same list and adapter when the view is destroyed and recreated,
        // so existing rows reappear without a fetch.
        if (chatPersonalPreviewList == null) {
            chatPersonalPreviewList = new ArrayList<>();
        }
        if (chatFragmentAdapter == null) {
            // The tag "personl" is passed as given, and the current user id comes from the
            // application object.
            chatFragmentAdapter = new ChatFragmentAdapter(chatPersonalPreviewList,
                    teamChatPreviewActivity, "personl",application.getUser_id(),
                    (view, position) -> {
                        // isBaseOpen stops rapid taps from opening more than one chat: while it is
                        // set, taps are ignored.
                        if (!isBaseOpen) {
                            isBaseOpen = true;
                            // The unread count is cleared locally and only that row is redrawn
                            // before the chat opens. Request code 105 is matched in
                            // onActivityResult.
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
                // Only clearSearch sets tag 1, so a clear made from code skips the search. User
                // typing and the cancel button, which leave the tag at 0, each schedule one.
                if (binding.editSearch.getTag() == null || !binding.editSearch.getTag().equals(1)) {
                    binding.editSearch.setTag(0);
                    searchResult();
                }
                // INVISIBLE keeps the cancel button's space in the layout while the box is empty.
                if (!Objects.requireNonNull(binding.editSearch.getText()).toString().equalsIgnoreCase("")) {
                    binding.cancelBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.cancelBtn.setVisibility(View.INVISIBLE);
                }
                // The inline spinner shows during the one-second wait, and the response callbacks
                // hide it again.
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
        // Clearing here leaves the tag at 0, so the watcher schedules an empty-query reload and
        // the full list returns after one second. Focus and keyboard are requested in a post so
        // that they run after the text change has been handled.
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
                // Only RESULT_OK from the chat screen triggers a reload. Other results and other
                // request codes leave the list as it is.
                if (resultCode == Activity.RESULT_OK) {
                    getTeamChatGroupData(true);

                }
                break;
            }

        }
    }
    public void searchResult() {
        // Each keystroke cancels the pending search and restarts the one-second delay. For
        // example, typing "a", "b", "c" 200 ms apart runs a single search with "abc", 1000 ms
        // after "c".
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
            // A focused search box means the user is typing, so the small inline spinner replaces
            // the blocking dialog.
            if (binding.editSearch != null && binding.editSearch.hasFocus()) {
                binding.searchProgerss.setVisibility(View.VISIBLE);
            } else {
                startprogressdialog();
            }
        }
        Map<String, String> data = new HashMap<>();
        data.put("data", "user");
        // The query is trimmed, so " ann " is sent as "ann", and a box holding only spaces sends
        // an empty search.
        data.put("search", Objects.requireNonNull(binding.editSearch.getText()).toString().trim());
        data.put("user_id", application.getUser_id());
        data.put("company_id", application.getCompany_id());
        // Asks for person chats, with start 0 and limit 10 sent as request fields.
        data.put("chat_type", "persons");
        data.put("start", "0");
        data.put("limit", "10");
        mAPIService.chat_service_global(data).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit on Android delivers these callbacks on the main thread. All indicators
                // are stopped first, even when the body is null and the list is left unchanged.
                stopprogressdialog();
                binding.refreshEmployee.refreshComplete();
                binding.searchProgerss.setVisibility(View.GONE);
                if (response.body() != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<TeamChatServiceResponse>() {
                    }.getType();
                    chatServiceGlobalResponse = gson.fromJson(response.body().charStream(), type);
                    // A missing data.all becomes an empty list, which shows the not-found text
                    // instead of the list.
                    chatPersonalPreviewList = chatServiceGlobalResponse.data.all != null
                            ? chatServiceGlobalResponse.data.all : new ArrayList<>();
                    chatFragmentAdapter.refreshList(chatPersonalPreviewList);
                    if (chatPersonalPreviewList == null || chatPersonalPreviewList.isEmpty()) {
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
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ConstantData.ErrorMessage(getActivity(), t);
                binding.refreshEmployee.refreshComplete();
                binding.searchProgerss.setVisibility(View.GONE);
                stopprogressdialog();
            }
        });
    }

    /**
     * Does nothing if the box is already empty. Tag 1 makes the watcher ignore the change from
     * setText(""), and tag 0 turns searching back on for the next keystroke. The list is emptied
     * with the not-found text hidden, so a later onRefresh fetches again.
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
