/*
 * Creates or edits a team chat group, with a name, an optional picture and a member list.
 * initViews reads "isEdit": in edit mode setData loads the group from the "data" extra, and
 * otherwise the logged-in user becomes the admin. Members other than the admin live in
 * employeeLinkedHashMap, keyed by user id. The map is swapped with SelectDirectory through the
 * static ConstantData.seletedHashMap and kept in descending display-name order by
 * sortGroupMembers. employeeSelected mirrors it into the contact field and the adapter. Save
 * uploads a newly chosen picture first and then posts the group, while delete posts a removal
 * request; on success both return RESULT_OK with a "from" extra.
 */
package com.torvenor.ui.activity.teamchat;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.ImageCaptureActivity;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.databinding.AddNewGroupBinding;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.ui.activity.teamchat.adapter.GroupSelectedPersonListAdepter;
import com.torvenor.ui.activity.teamchat.model.DeleteGroupResponse;
import com.torvenor.ui.activity.teamchat.model.TeamChatServiceResponse;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DefaultEvent;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.RealPathUtil;
import com.gun0912.tedpermission.PermissionListener;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditGroupChatDialogActivity extends BaseActivity {
    LinearLayoutManager mLayoutManager;
    AddNewGroupBinding binding;
    /**
     * isAdmin decides whether the edit controls stay enabled; it is true for a new group, or when
     * the group admin's id matches the current user.
     */
    boolean isEdit,isAdmin;
    LanguageHelper languageHelper;
    GroupSelectedPersonListAdepter groupSelectedPersonListAdepter;
    /**
     * Holds only non-admin members; the admin is kept in adminUser and put first in the id list
     * only when saving.
     */
    private LinkedHashMap<String, Employee> employeeLinkedHashMap = new LinkedHashMap<>();
    Employee adminUser;
    /**
     * Null when creating a group; saveData relies on that to choose between the add and update
     * operations.
     */
    TeamChatServiceResponse.All convData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddNewGroupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        languageHelper= new LanguageHelper(EditGroupChatDialogActivity.this, getClass());
        initViews();
        setListeners();

    }

    private void setListeners() {
        binding.letContact.setOnClickListener(v->{
            // isBaseOpen is inherited from BaseActivity and set here, so repeated taps do not
            // start a second directory screen while it is true.
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(EditGroupChatDialogActivity.this);
                // Hands the current selection to SelectDirectory through a static field; the
                // updated map comes back in onActivityResult under request code 500. The admin's
                // id is passed as block_user_id.
                ConstantData.seletedHashMap= employeeLinkedHashMap;
                Intent dbData = new Intent(EditGroupChatDialogActivity.this, SelectDirectory.class);
                dbData.putExtra("AppAccess", true);
                dbData.putExtra("selectedSpiner", "createdby");
                dbData.putExtra("isEdit", true);
                dbData.putExtra("block_user_id", adminUser.getUser_id());
                startActivityForResult(dbData, 500);
            }
        });
        binding.ivProfilePlus.setOnClickListener(view -> {
            PermissionHelper.getInstance()
                    .checkStorageWithCameraPermission(EditGroupChatDialogActivity.this, view, new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            hideSoftKeyboardRunnable(EditGroupChatDialogActivity.this);
                            DialogHandler.profileImageSetDialog(EditGroupChatDialogActivity.this);
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {

                        }
                    });
        });
        binding.profilePic.setOnClickListener(view -> {
            // Tapping the picture runs the same permission check and dialog as the plus icon.
            binding.ivProfilePlus.performClick();
        });
        binding.inToolbar.cancel.setOnClickListener(view -> {
            finish();
        });
        binding.inToolbar.SaveBtn.setOnClickListener(view -> {
            // The name is checked before the members. The contact text is empty only when
            // employeeSelected finds no members.
            if (binding.letName.getText().equalsIgnoreCase("")){
                ContractorApplication.showToast(EditGroupChatDialogActivity.this,
                        "Please Enter Group Name", false);
            }else if (binding.letContact.getText().equalsIgnoreCase("")){
                ContractorApplication.showToast(EditGroupChatDialogActivity.this,
                        "Please Select Group Members", false);
            }else {
                // A tag exists only after a new picture was picked in onActivityResult and holds a
                // local file path. The upload callback passes the resulting avatar to saveData.
                // Without a tag, saveData("") keeps the current avatar on update.
                if (binding.profilePic.getTag() != null) {
                    CommonApisCalls.uploadProfilePic(EditGroupChatDialogActivity.this, loginUserData.getUser_id(), menuModule.getModule_key(),
                            ConstantData.getFileName(false, ""), binding.profilePic.getTag().toString(),
                            avatar -> saveData(avatar));
                } else {
                    saveData("");
                }
            }
        });
        binding.delete.setOnClickListener(view -> {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setTitle("Delete?");
            builder.setMessage("Are you sure you want to delete this Group?");
            builder.setNegativeButton("No", null);
            builder.setPositiveButton("Yes", (dialog, which) -> {
                // The conversation's user id is used as the group id. The delete button is hidden
                // for new groups and for non-admins, so convData is set whenever this runs.
                deleteGroup(convData.getUser_id());
            });
            builder.show();
        });
    }
    public void setData() {
        // Starts from an empty map, so members from any earlier load are dropped.
        employeeLinkedHashMap = new LinkedHashMap<>();
        binding.letName.setText(convData.getName());
        if (!convData.getAvatar().equalsIgnoreCase("")) {
            // Only avatar URLs containing "https" are loaded; any other value leaves the view's
            // default image.
            if (convData.getAvatar().contains("https")) {
                try {
                    Glide.with(EditGroupChatDialogActivity.this)
                            .load(convData.getAvatar())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontTransform()
                            .dontAnimate()
                            .placeholder(R.drawable.user)
                            .error(R.drawable.user)
                            .into(binding.profilePic);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        for (int i = 0 ; i < convData.group_user.size(); i++){
            // The member flagged is_admin "1" becomes adminUser (if several are flagged, the last
            // one wins), and every other member goes into the map.
            if (convData.group_user.get(i).getIs_admin().equalsIgnoreCase("1")){
                adminUser = convData.group_user.get(i);
            }else {
                employeeLinkedHashMap.put(convData.group_user.get(i).getUser_id(),convData.group_user.get(i));
                sortGroupMembers();
            }
        }
        // Relies on group_user holding an entry flagged as admin, because adminUser is read here.
        if (adminUser.getUser_id().equalsIgnoreCase(application.getUser_id())){
            isAdmin = true;
        }
        // The adapter is created only after isAdmin is known, because its constructor takes that
        // flag.
        groupSelectedPersonListAdepter = new GroupSelectedPersonListAdepter(this,isAdmin);
        binding.recyclerView.setAdapter(groupSelectedPersonListAdepter);
        employeeSelected();

        binding.inToolbar.cancel.setText(languageHelper.getStringFromString("Cancel"));
        // Non-admins get a view-only screen: the inputs are disabled, the picture controls, delete
        // and save are hidden, and cancel reads "Close".
        if (!isAdmin){
            binding.inToolbar.cancel.setText(languageHelper.getStringFromString("Close"));
            binding.letName.setEnabled(false);
            binding.letContact.setEnabled(false);
            binding.letContact.setArrowVisible(false);
            binding.ivProfilePlus.setEnabled(false);
            binding.profilePic.setEnabled(false);
            binding.ivProfilePlus.setVisibility(View.GONE);
            binding.delete.setVisibility(View.GONE);
            binding.inToolbar.SaveBtn.setVisibility(View.GONE);
        }
    }
    public void sortGroupMembers() {
        ArrayList<Employee> employeelist = new ArrayList<Employee>();
        // Null map values are skipped, so they do not reach the comparator.
        for (String employee_id : employeeLinkedHashMap.keySet()) {
            Employee employee = employeeLinkedHashMap.get(employee_id);
            if (employee != null) {
                employeelist.add(employee);
            }
        }

        // Comparing r to l sorts in descending order; for example "Ann" and "Zoe" end up as Zoe,
        // Ann.
        Collections.sort(employeelist, (l, r) -> r.getDisplay_name().compareTo(l.getDisplay_name()));
        // The map is rebuilt because a LinkedHashMap keeps insertion order, which the field text
        // and adapter then follow.
        employeeLinkedHashMap = new LinkedHashMap<>();
        for (int i = 0; i < employeelist.size(); i++) {
            employeeLinkedHashMap.put(SelectDirectory.getUserId(employeelist.get(i)), employeelist.get(i));
        }
    }
    private void saveData(String avatar) {
        startprogressdialog();
        HashMap<String, String> postPama = new HashMap<>();
        // group_id is empty for a new group and is the conversation's user id on update.
        postPama.put("group_id", convData==null?"":convData.getUser_id());
        postPama.put("avatar", avatar);
        if (convData!=null){
            postPama.put("op", "update_chat_group");
            // On update, an empty avatar is replaced by the group's current avatar, so saving
            // without a new picture keeps the old one.
            if (avatar.equalsIgnoreCase("")){
                postPama.put("avatar", convData.getAvatar());
            }
        }else {
            postPama.put("op", "add_chat_group");
        }
        postPama.put("group_name", binding.letName.getText());
        postPama.put("company_id", loginUserData.getCompany_id());
        postPama.put("user_id", loginUserData.getUser_id());
        ArrayList<String> arrayList = new ArrayList<>();
        // The admin's id always goes first, followed by the members in map order.
        arrayList.add(adminUser.getUser_id());
        for (String employee_id : employeeLinkedHashMap.keySet()) {
            Employee employee = employeeLinkedHashMap.get(employee_id);
            if (employee != null) {
                arrayList.add(employee.getUser_id());
            }
        }
        mAPIService.add_edit_group(postPama,arrayList).enqueue(new Callback<DeleteGroupResponse>() {
            @Override
            public void onResponse(Call<DeleteGroupResponse> call, Response<DeleteGroupResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(EditGroupChatDialogActivity.this,response.body().getMessage(),true);
                    // Only success "1" closes the screen; any other value shows the server message
                    // and leaves the form open for another try.
                    if (response.body().getSuccess().equalsIgnoreCase("1")){
                        Intent intent = new Intent();
                        intent.putExtra("data",response.body().getGroup_data());
                        intent.putExtra("from","update");
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
            }
            @Override
            public void onFailure(Call<DeleteGroupResponse> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(EditGroupChatDialogActivity.this,t);
            }
        });
    }
    private void deleteGroup(String groupId) {
        startprogressdialog();
        HashMap<String, String> postPama = new HashMap<>();
        // Posts the group id with is_group "1"; the screen closes only when the server answers
        // success "1".
        postPama.put("op", "delete_chat_group_icon");
        postPama.put("group_id", groupId);
        postPama.put("is_group", "1");
        postPama.put("company_id", loginUserData.getCompany_id());
        postPama.put("user_id", loginUserData.getUser_id());
        mAPIService.delete_group(postPama).enqueue(new Callback<DeleteGroupResponse>() {
            @Override
            public void onResponse(Call<DeleteGroupResponse> call, Response<DeleteGroupResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(EditGroupChatDialogActivity.this,response.body().getMessage(),true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")){
                        Intent intent = new Intent();
                        intent.putExtra("from","delete");
                        setResult(RESULT_OK,intent);
                        finish();
                        // Posted after finish() so that other listeners learn the group was
                        // removed.
                        EventBus.getDefault().post(new DefaultEvent("delete_group_chat",""));
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteGroupResponse> call, Throwable t) {
                stopprogressdialog();
                // A network failure still closes the screen with RESULT_OK, but without the "from"
                // extra.
                setResult(RESULT_OK);
                finish();
                ContractorApplication.showErrorToast(EditGroupChatDialogActivity.this,t);
            }
        });
    }
    private void initViews() {
        menuModule = application.getModule("company_chat");
        // Defaults to false, so a missing extra opens the create flow.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        binding.inToolbar.SaveBtn.setVisibility(View.VISIBLE);
        binding.inToolbar.textTitle.setText(languageHelper.getStringFromString("Group Chat"));
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        // Edit mode loads the group from the intent. Create mode builds the admin from the
        // logged-in user, gives it to the adapter directly and hides delete.
        if (isEdit){
            convData = (TeamChatServiceResponse.All) getIntent().getSerializableExtra("data");
            setData();
        }else {
            isAdmin = true;
            binding.inToolbar.cancel.setText(languageHelper.getStringFromString("Cancel"));
            groupSelectedPersonListAdepter = new GroupSelectedPersonListAdepter(this,isAdmin);
            binding.recyclerView.setAdapter(groupSelectedPersonListAdepter);
            adminUser = new Employee();
            adminUser.setFirst_name(loginUserData.getFirst_name());
            adminUser.setLast_name(loginUserData.getLast_name());
            adminUser.setImage(loginUserData.getImage());
            adminUser.setUser_id(loginUserData.getUser_id());
            adminUser.setIs_admin("1");
            groupSelectedPersonListAdepter.addAdmin(adminUser);
            binding.delete.setVisibility(View.GONE);
        }
    }
    public void removeUser(String user_id){
        // Takes out one member by user id, then refreshes the contact text and the adapter.
        employeeLinkedHashMap.remove(user_id);
        employeeSelected();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On Android 11 the result arrives as request 1 for a camera photo or request 2 for a
        // gallery pick. Older versions use ImagePicker results under request 100.
        if (ContractorApplication.isAndroid11()) {
            try {
                // 1: photo taken with the camera
                if (requestCode == 1 && resultCode == RESULT_OK) {
                    if (DialogHandler.currentPhotoPath != null && !DialogHandler.currentPhotoPath.isEmpty()) {
                        String path = DialogHandler.currentPhotoPath;
                        // The shared path is cleared after it is read, so a later result cannot
                        // reuse the same photo.
                        DialogHandler.currentPhotoPath = null;
                        Bitmap bitmap = ImageCaptureActivity.getOriginalRotation(path);
                        binding.profilePic.setImageBitmap(bitmap);
                        binding.profilePic.setTag(path);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 2: image picked from the gallery
            if (requestCode == 2 && resultCode == RESULT_OK) {

                try {
                    Uri targetUri = data.getData();
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), targetUri);
                    binding.profilePic.setImageBitmap(bitmap);
                    // The gallery bitmap is saved through savePreviewBitmap, and the value it
                    // returns becomes the tag that Save uploads.
                    binding.profilePic.setTag(ConstantData.savePreviewBitmap(bitmap));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (data != null && ImagePicker.shouldHandleResult(requestCode, resultCode, data, 100)) {
                ArrayList<Image> images = ImagePicker.getImages(data);
                // Each returned image overwrites the picture and the tag, so the last one in the
                // list is kept.
                for (Image image : images) {
                    String path = image.getPath();
                    File file = new File(path);
                    // If the reported path does not exist on disk, the real path is resolved from
                    // the image's URI.
                    if (!file.exists()) {
                        path = RealPathUtil.getRealPath(this, image.getUri());
                    }
                    Bitmap bitmap = ConstantData.decodeFile(path);
                    binding.profilePic.setImageBitmap(bitmap);
                    binding.profilePic.setTag(path);
                }
            }
        }
        // 500: member selection from SelectDirectory
        if (requestCode == 500 && resultCode == 10) {
            employeeLinkedHashMap = ConstantData.seletedHashMap;
            ConstantData.seletedHashMap = new LinkedHashMap<>();
            sortGroupMembers();
            employeeSelected();
        }
    }
    public void employeeSelected(){
        // Up to two members are shown by name, for example "Ann Lee, Bo Park". Three or more show
        // a count, such as "3 Selected". An empty map sets the field to "", which Save rejects.
        // The adapter is refreshed in every case, together with the admin.
        if (employeeLinkedHashMap.size() != 0) {
            if (employeeLinkedHashMap.size() <= 2) {
                StringBuilder s = new StringBuilder();
                for (String employee_id : employeeLinkedHashMap.keySet()) {
                    Employee employee = employeeLinkedHashMap.get(employee_id);
                    if (employee != null) {

                        if (s.toString().equalsIgnoreCase("")) {
                            s = new StringBuilder(employee.getFirst_name() + " " + employee.getLast_name());
                        } else {
                            s.append(", ").append(employee.getFirst_name()).append(" ").append(employee.getLast_name());
                        }

                    }
                }
                binding.letContact.setText(s.toString());
            } else {
                binding.letContact.setText(employeeLinkedHashMap.size() + " " + "Selected");
            }
        }else {
            binding.letContact.setText("");
        }
        groupSelectedPersonListAdepter.doRefresh(employeeLinkedHashMap,adminUser);
    }
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
