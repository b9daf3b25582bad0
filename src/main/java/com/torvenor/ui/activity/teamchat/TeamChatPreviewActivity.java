/*
 * Shows a tabbed pager of recent chats, employees and groups, plus project and client chat lists
 * when the user has read access, and keeps each list current by listening to Firebase Realtime
 * Database paths under a "beta" or "live" root. onCreate inflates the binding and then runs
 * initViews, setTabs and setListeners in that order: initViews chooses the root, setTabs creates
 * the fragments, attaches the listeners and fills the adapter, and setListeners wires page changes
 * and tab clicks. Each listener turns an added child into a GroupChatMsgDetail and calls
 * forceRefresh on the fragments that care about it. onDestroy removes the listeners from the same
 * paths they were added on. Page indices shift with access, so the client page sits at 3 without a
 * project page and at 4 with one.
 */
package com.torvenor.ui.activity.teamchat;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.adapter.PagerAdapter;
import com.torvenor.databinding.ActivityTeamChatPreviewBinding;
import com.torvenor.model.GroupChatMsgDetail;
import com.torvenor.ui.activity.teamchat.client.ClientFragment;
import com.torvenor.ui.activity.teamchat.group.GroupFragment;
import com.torvenor.ui.activity.teamchat.person.PersonFragment;
import com.torvenor.ui.activity.teamchat.project.ProjectFragment;
import com.torvenor.ui.activity.teamchat.thread.ChatFragment;
import com.torvenor.utility.MyBuildConfig;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import java.net.URLDecoder;

public class TeamChatPreviewActivity extends BaseActivity {
    ActivityTeamChatPreviewBinding binding;
    PagerAdapter pagerAdapter;
    ChatFragment chatFragment;
    LanguageHelper languageHelper;
    PersonFragment personFragment;
    GroupFragment groupFragment;
    ProjectFragment projectFragment;
    ClientFragment clientFragment;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so an
     * older activity being destroyed does not wipe the reference a newer one has set.
     */
    public static TeamChatPreviewActivity teamChatPreviewActivity;
    private FirebaseDatabase database;
    private DatabaseReference databaseRef;
    /**
     * Every listener path starts with this value, so initViews must set it from
     * MyBuildConfig.IS_BETA before setTabs attaches any listener, and it must not change until
     * onDestroy removes them.
     */
    String whichDatabase = "beta";
    /**
     * Set in onPostCreate when the activity opens from a project or group chat notification;
     * onBackPressed then returns RESULT_OK to the caller instead of the default back behaviour.
     */
    boolean isSendResult = false;
    /**
     * Listens on the company's "c" node; only onChildAdded acts, and Firebase calls it once for
     * each existing child when the listener attaches and again for each new child.
     */
    ChildEventListener childEventListener = new ChildEventListener() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
            try {
                // Skips null values and values that equal the empty string, so only real message
                // entries are parsed.
                if (dataSnapshot.getValue() != null && !dataSnapshot.getValue().equals("")) {
                    // The snapshot value is a tree of maps and lists, so serializing it to JSON
                    // and reading it back maps it onto the GroupChatMsgDetail fields.
                    String json = new Gson().toJson(dataSnapshot.getValue());
                    GroupChatMsgDetail groupChatMsgDetail = new Gson().fromJson(json, GroupChatMsgDetail.class);
                    if (groupChatMsgDetail != null) {
                        // URL-decodes with UTF-8 and trims, e.g. "Hi%20there+" becomes "Hi there "
                        // and then "Hi there"; a malformed escape throws and is caught below, so
                        // that event triggers no refresh.
                        String decodedMsg = URLDecoder.decode(groupChatMsgDetail.getMessage(), "UTF-8");
                        groupChatMsgDetail.setMessage(decodedMsg.trim());
                    }
                    // The data field is compared case-insensitively against five event kinds, so
                    // "SEND" also matches; any other kind is ignored.
                    if (groupChatMsgDetail != null && (groupChatMsgDetail.getData().equalsIgnoreCase("group_create") || groupChatMsgDetail.getData().equalsIgnoreCase("group_updated") ||
                            groupChatMsgDetail.getData().equalsIgnoreCase("group_deleted") || groupChatMsgDetail.getData().equalsIgnoreCase("send") ||
                            groupChatMsgDetail.getData().equalsIgnoreCase("delete"))) {
                        // These three fragments are created in setTabs before enableChatListener
                        // runs, so they exist whenever this callback fires.
                        chatFragment.forceRefresh();
                        groupFragment.forceRefresh();
                        personFragment.forceRefresh();
                    }
                }
            } catch (Exception e) {
                // Any failure is only printed, and the event is dropped without refreshing
                // anything.
                e.printStackTrace();
            }
        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
    };
    /**
     * Listens on the company's "cp" node under "p" and refreshes only the project list. Unlike the
     * chat listener, it also accepts "send_common" but ignores group create, update and delete
     * events.
     */
    ChildEventListener childEventListenerProject = new ChildEventListener() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String p) {
                try {
                    if (dataSnapshot.getValue() != null && !dataSnapshot.getValue().equals("")) {
                        String json = new Gson().toJson(dataSnapshot.getValue());
                        GroupChatMsgDetail groupChatMsgDetail = new Gson().fromJson(json, GroupChatMsgDetail.class);
                        if (groupChatMsgDetail != null) {
                            String decodedMsg = URLDecoder.decode(groupChatMsgDetail.getMessage(), "UTF-8");
                            groupChatMsgDetail.setMessage(decodedMsg.trim());
                        }
                        if (groupChatMsgDetail != null && (groupChatMsgDetail.getData().equalsIgnoreCase("send") || groupChatMsgDetail.getData().equalsIgnoreCase("send_common") || groupChatMsgDetail.getData().equalsIgnoreCase("delete"))) {
                            // The listener is attached only when the project page exists, but the
                            // guard still keeps a refresh away from a missing fragment.
                            if (projectFragment != null) {
                                projectFragment.forceRefresh();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
    };
    /**
     * Same parsing and the same three event kinds as the project listener, but on the
     * "client_portal" node under "p" and refreshing only the client list.
     */
    ChildEventListener childEventListenerClient = new ChildEventListener() {
        @Override
        public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String p) {
                try {
                    if (dataSnapshot.getValue() != null && !dataSnapshot.getValue().equals("")) {
                        String json = new Gson().toJson(dataSnapshot.getValue());
                        GroupChatMsgDetail groupChatMsgDetail = new Gson().fromJson(json, GroupChatMsgDetail.class);
                        if (groupChatMsgDetail != null) {
                            String decodedMsg = URLDecoder.decode(groupChatMsgDetail.getMessage(), "UTF-8");
                            groupChatMsgDetail.setMessage(decodedMsg.trim());
                        }
                        if (groupChatMsgDetail != null && (groupChatMsgDetail.getData().equalsIgnoreCase("send") || groupChatMsgDetail.getData().equalsIgnoreCase("send_common") || groupChatMsgDetail.getData().equalsIgnoreCase("delete"))) {
                            if (clientFragment != null) {
                                clientFragment.forceRefresh();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        @Override
        public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

        }

        @Override
        public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

        }

        @Override
        public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

        }

        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The static reference is assigned before any view setup. languageHelper must exist before
        // initViews, which reads it for the toolbar title.
        super.onCreate(savedInstanceState);
        teamChatPreviewActivity = this;
        binding = ActivityTeamChatPreviewBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        languageHelper = new LanguageHelper(TeamChatPreviewActivity.this, getClass());
        initViews();
        setTabs();
        setListeners();
    }

    private void initViews() {
        // Uses the default FirebaseApp, so the database instance is the app's main Realtime
        // Database.
        database = FirebaseDatabase.getInstance(FirebaseApp.getInstance());
        databaseRef = database.getReference();
        if (MyBuildConfig.IS_BETA) {
            whichDatabase = "beta";
        } else {
            whichDatabase = "live";
        }
        // The toolbar's back icon simply finishes the activity; the edit and action icons are
        // hidden because this screen has no use for them.
        binding.inToolbar.ivActionBlack.setOnClickListener(v -> finish());
        binding.inToolbar.ivActionEdit.setVisibility(View.GONE);
        binding.inToolbar.ivActionAction.setVisibility(View.GONE);
        // setTabs later overwrites this title with "Recent Chats", so this text is only briefly
        // visible.
        binding.inToolbar.textTitle.setText(languageHelper.getStringFromString("Recent Chat"));
    }

    /**
     * Builds the pages and decides which optional tabs exist; projectFragment and clientFragment
     * stay null when access is missing, and later code checks for that null.
     */
    private void setTabs() {
        chatFragment = new ChatFragment();
        personFragment = new PersonFragment();
        groupFragment = new GroupFragment();

        // The project tab needs both read rights; lacking either one hides its tab button and
        // leaves projectFragment null.
        if (hasAccessRead("projects") && hasAccessRead("project_messaging")) {
            projectFragment = new ProjectFragment();
            binding.layoutProject.setVisibility(View.VISIBLE);
        } else {
            binding.layoutProject.setVisibility(View.GONE);
        }
        if (hasAccessRead("client_portal")) {
            clientFragment = new ClientFragment();
            binding.layoutClient.setVisibility(View.VISIBLE);
        } else {
            binding.layoutClient.setVisibility(View.GONE);
        }

        // Listeners attach only after the fragments exist, because the enable methods and the
        // callbacks depend on those fields; the project and client enable methods do nothing when
        // their fragment is null.
        enableProjectListener();
        enableChatListener();
        enableClientListener();
        // Insertion order fixes the page indices: 0 chat, 1 person, 2 group, then project at 3 if
        // present, and client at the next free index (3 or 4).
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(chatFragment, "chat");
        pagerAdapter.addFragment(personFragment, "person");
        pagerAdapter.addFragment(groupFragment, "group");
        if (projectFragment != null) {
            pagerAdapter.addFragment(projectFragment, "project");
        }
        if (clientFragment != null) {
            pagerAdapter.addFragment(clientFragment, "client");
        }
        // Setting the off-screen limit to the page count, e.g. 5 with every tab, keeps all pages
        // alive so swiping never destroys a list.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setCurrentItem(0);
        binding.inToolbar.textTitle.setText(languageHelper.getStringFromString("Recent Chats"));
        // The page-change listener is only added later in setListeners, so the first tab's
        // highlight is applied here by hand.
        binding.layoutChat.setBackgroundColor(getResources().getColor(R.color.lighBlue));
        binding.imgChat.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
        binding.viewChat.setVisibility(View.VISIBLE);
    }

    private void setListeners() {
        // Tab clicks only move the pager; all highlighting and refreshing happens in
        // onPageSelected.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                try {
                    chatFragment.clearSearch();
                    personFragment.clearSearch();
                    groupFragment.clearSearch();
                    if (projectFragment != null) {
                        projectFragment.clearSearch();
                    }
                    if (clientFragment != null) {
                        clientFragment.clearSearch();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setTabColor();
                if (i == 0) {
                    binding.inToolbar.textTitle.setText(languageHelper.getStringFromString("Recent Chats"));
                    binding.layoutChat.setBackgroundColor(getResources().getColor(R.color.lighBlue));
                    binding.imgChat.setColorFilter(ContextCompat.getColor(TeamChatPreviewActivity.this, R.color.colorPrimary));
                    binding.viewChat.setVisibility(View.VISIBLE);
                    // onRefresh runs only when the fragment is attached, so a page that is not yet
                    // added is never refreshed.
                    if (chatFragment.isAdded()) {
                        chatFragment.onRefresh();
                    }
                } else if (i == 1) {
                    binding.inToolbar.textTitle.setText(languageHelper.getStringFromString("Employees"));
                    binding.layoutPerson.setBackgroundColor(getResources().getColor(R.color.lighBlue));
                    binding.imgPerson.setColorFilter(ContextCompat.getColor(TeamChatPreviewActivity.this, R.color.colorPrimary));
                    binding.viewPerson.setVisibility(View.VISIBLE);
                    if (personFragment.isAdded()) {
                        personFragment.onRefresh();
                    }
                } else if (i == 2) {
                    binding.inToolbar.textTitle.setText(languageHelper.getStringFromString("Group Chat"));
                    binding.layoutGroup.setBackgroundColor(getResources().getColor(R.color.lighBlue));
                    binding.imgGroup.setColorFilter(ContextCompat.getColor(TeamChatPreviewActivity.this, R.color.colorPrimary));
                    binding.viewGroup.setVisibility(View.VISIBLE);
                    if (groupFragment.isAdded()) {
                        groupFragment.onRefresh();
                    }
                } else if (i == 3) {
                    if (projectFragment != null) {
                        handleProjectChat();
                    } else {
                        handleClientChat();
                    }
                }
                // Index 4 exists only when both the project and client pages are present.
                if (i == 4) {
                    handleClientChat();
                }
            }


            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Each click hides the soft keyboard before changing page, so a keyboard opened by a
        // search field does not stay over the new list.
        binding.layoutPerson.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            binding.viewPager.setCurrentItem(1);
        });
        binding.layoutGroup.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            binding.viewPager.setCurrentItem(2);
        });
        binding.layoutProject.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            binding.viewPager.setCurrentItem(3);
        });
        // The client page index depends on whether the project page was added: 4 after it, 3
        // without it.
        binding.layoutClient.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (projectFragment != null) {
                binding.viewPager.setCurrentItem(4);
            } else {
                binding.viewPager.setCurrentItem(3);
            }
        });
        binding.layoutChat.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            binding.viewPager.setCurrentItem(0);
        });
    }

    /**
     * Public so it can also be called from outside the pager listener. The null guard means that
     * without a project page only the tab styling changes.
     */
    public void handleProjectChat() {
        binding.inToolbar.textTitle.setText(languageHelper.getStringFromString("Project Chat"));
        binding.layoutProject.setBackgroundColor(getResources().getColor(R.color.lighBlue));
        binding.imgProject.setColorFilter(ContextCompat.getColor(TeamChatPreviewActivity.this, R.color.colorPrimary));
        binding.viewProject.setVisibility(View.VISIBLE);
        if (projectFragment != null) {
            if (projectFragment.isAdded()) {
                projectFragment.onRefresh();
            }
        }
    }

    /**
     * Mirrors handleProjectChat for the client tab and likewise refreshes only when clientFragment
     * exists and is attached.
     */
    public void handleClientChat() {
        binding.inToolbar.textTitle.setText(languageHelper.getStringFromString("Client Chat"));
        binding.layoutClient.setBackgroundColor(getResources().getColor(R.color.lighBlue));
        binding.imgClient.setColorFilter(ContextCompat.getColor(TeamChatPreviewActivity.this, R.color.colorPrimary));
        binding.viewClient.setVisibility(View.VISIBLE);
        if (clientFragment != null) {
            if (clientFragment.isAdded()) {
                clientFragment.onRefresh();
            }
        }
    }

    /**
     * Resets all five tab buttons to white, the labelcolor4 icon tint and a hidden indicator,
     * including hidden tabs; the caller then highlights one.
     */
    public void setTabColor() {
        binding.layoutChat.setBackgroundColor(getResources().getColor(R.color.white));
        binding.layoutGroup.setBackgroundColor(getResources().getColor(R.color.white));
        binding.layoutProject.setBackgroundColor(getResources().getColor(R.color.white));
        binding.layoutClient.setBackgroundColor(getResources().getColor(R.color.white));
        binding.layoutPerson.setBackgroundColor(getResources().getColor(R.color.white));
        binding.imgChat.setColorFilter(ContextCompat.getColor(TeamChatPreviewActivity.this, R.color.labelcolor4));
        binding.imgGroup.setColorFilter(ContextCompat.getColor(TeamChatPreviewActivity.this, R.color.labelcolor4));
        binding.imgPerson.setColorFilter(ContextCompat.getColor(TeamChatPreviewActivity.this, R.color.labelcolor4));
        binding.imgProject.setColorFilter(ContextCompat.getColor(TeamChatPreviewActivity.this, R.color.labelcolor4));
        binding.imgClient.setColorFilter(ContextCompat.getColor(TeamChatPreviewActivity.this, R.color.labelcolor4));
        binding.viewChat.setVisibility(View.GONE);
        binding.viewGroup.setVisibility(View.GONE);
        binding.viewPerson.setVisibility(View.GONE);
        binding.viewProject.setVisibility(View.GONE);
        binding.viewClient.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Compares with this instance so that only the activity that is ending clears the shared
        // reference.
        if (teamChatPreviewActivity == this) {
            teamChatPreviewActivity = null;
        }
        // Removal must use the exact same path the listener was added on. Because whichDatabase
        // and the company id are read again here, they must not have changed since setTabs.
        databaseRef.child(whichDatabase).child("c").child(application.getCompany_id()).removeEventListener(childEventListener);
        // Guarded by the same null checks used when adding, so removal only happens for listeners
        // that were attached.
        if (clientFragment != null) {
            databaseRef.child(whichDatabase).child("client_portal").child(application.getCompany_id()).child("p").removeEventListener(childEventListenerClient);
        }
        if (projectFragment != null) {
            databaseRef.child(whichDatabase).child("cp").child(application.getCompany_id()).child("p").removeEventListener(childEventListenerProject);
        }
    }

    public void enableProjectListener() {
        // Only listen when the project tab exists, so onDestroy removes the listener again
        if (projectFragment != null) {
            databaseRef.child(whichDatabase).child("cp").child(application.getCompany_id()).child("p").addChildEventListener(childEventListenerProject);
        }
    }

    public void enableClientListener() {
        if (clientFragment != null) {
            databaseRef.child(whichDatabase).child("client_portal").child(application.getCompany_id()).child("p").addChildEventListener(childEventListenerClient);
        }
    }

    public void enableChatListener() {
        databaseRef.child(whichDatabase).child("c").child(application.getCompany_id()).addChildEventListener(childEventListener);
    }

    /**
     * Unlike the enable methods, the pause methods have no fragment null check; any exception from
     * the removal is printed and ignored.
     */
    public void pauseProjectListener() {
        try {
            databaseRef.child(whichDatabase).child("cp").child(application.getCompany_id()).child("p").removeEventListener(childEventListenerProject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseClientListener() {
        try {
            databaseRef.child(whichDatabase).child("client_portal").child(application.getCompany_id()).child("p").removeEventListener(childEventListenerClient);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches the main chat listener; enableChatListener attaches it again on the same path.
     */
    public void pauseChatListener() {
        try {
            databaseRef.child(whichDatabase).child("c").child(application.getCompany_id()).removeEventListener(childEventListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so the fragments and adapter already exist. Both extras must be
        // present before the notification type is read.
        if (getIntent().hasExtra("from_chat") && getIntent().hasExtra("NotificationType")) {
            if (getIntent().getStringExtra("NotificationType").equals("project_chat")) {
                if (projectFragment != null) {
                    isSendResult = true;
                    // Posted to the pager's message queue so the jump runs after the current setup
                    // finishes; passing false switches page without the scroll animation.
                    binding.viewPager.post(() -> binding.viewPager.setCurrentItem(3, false));
                }
            } else if (getIntent().getStringExtra("NotificationType").equals("group_chat")) {
                // groupFragment is always created in setTabs, so this branch is taken whenever the
                // type is "group_chat".
                if (groupFragment != null) {
                    isSendResult = true;
                    binding.viewPager.post(() -> binding.viewPager.setCurrentItem(2, false));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When opened from a notification, back reports RESULT_OK and finishes, so the caller can
        // act on the return.
        if (isSendResult) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the activity leaves the foreground, so it is not left open
        // over another screen.
        hideSoftKeyboardRunnable(this);
    }
}
