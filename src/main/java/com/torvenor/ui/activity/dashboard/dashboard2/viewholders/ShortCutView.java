/*
 * Renders the dashboard's row of up to four module shortcuts from a comma-separated key string and
 * routes taps on them. setShortCut rebuilds everything: it turns the keys into a slot list with at
 * most one "add_new" entry, fills the four icon/label slots, records the shown modules in
 * ShortCutOne to ShortCutFour, sizes the slots and attaches listeners. A tap opens a module
 * through MainActivity, and a long press opens setShortCutDailog, which either launches
 * SelectSortcutModule with the current keys or shows change and remove options. Removing a slot
 * rebuilds the key string in updateShortCut and hands it to MainActivity, and setShortCut must run
 * after onFinishInflate, which sets application and languageHelper.
 */
package com.torvenor.ui.activity.dashboard.dashboard2.viewholders;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.popups.dialog_activity.SelectSortcutModule;
import com.torvenor.model.Modules;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DisplayMetricsHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ShortCutView extends LinearLayout {

    /**
     * Module shown in each slot, in order; null when the slot is the add-shortcut slot or hidden.
     * The listeners read these when they fire, and setShortCutDailog and updateShortCut build key
     * strings from them.
     */
    Modules ShortCutOne = null;
    Modules ShortCutTwo = null;
    Modules ShortCutThree = null;
    Modules ShortCutFour = null;


    LanguageHelper languageHelper;
    ContractorApplication application;


    /**
     * Format for the toast shown when a module has an empty visible_app and is not send_email; %s
     * receives the module name.
     */
    String errMsg = "%s is only accessible in the web panel.";

    /**
     * Both constructors inflate the children at once, so the child view fields are usable right
     * after construction.
     */
    public ShortCutView(Context context) {
        super(context);
        initViews();
    }

    public ShortCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates dashboard_shortcuts with this view as parent and caches each slot's container, icon
     * and label; the fields are declared below but assigned here.
     */
    void initViews() {
        inflate(getContext(), R.layout.dashboard_shortcuts, this);

        ll_shortcut_one = findViewById(R.id.ll_shortcut_one);
        ll_shortcut_two = findViewById(R.id.ll_shortcut_two);
        ll_shortcut_three = findViewById(R.id.ll_shortcut_three);
        ll_shortcut_four = findViewById(R.id.ll_shortcut_four);
        ll_widget = findViewById(R.id.ll_widget);
        imgModualOne = findViewById(R.id.imgModualOne);
        txtModualNameOne = findViewById(R.id.txtModualNameOne);
        imgModualTwo = findViewById(R.id.imgModualTwo);
        txtModualNameTwo = findViewById(R.id.txtModualNameTwo);
        imgModualThree = findViewById(R.id.imgModualThree);
        txtModualNameThree = findViewById(R.id.txtModualNameThree);
        imgModualFour = findViewById(R.id.imgModualFour);
        txtModualNameFour = findViewById(R.id.txtModualNameFour);

    }

    private LinearLayout ll_widget;
    private LinearLayout ll_shortcut_one;
    private ImageView imgModualOne;
    private LanguageTextView txtModualNameOne;
    private LinearLayout ll_shortcut_two;
    private ImageView imgModualTwo;
    private LanguageTextView txtModualNameTwo;
    private LinearLayout ll_shortcut_three;
    private ImageView imgModualThree;
    private LanguageTextView txtModualNameThree;
    private LinearLayout ll_shortcut_four;
    private ImageView imgModualFour;
    private LanguageTextView txtModualNameFour;

    /**
     * Value passed to BaseActivity.GetDipsFromPixel to get the inset applied to the icon of the
     * add-shortcut slot.
     */
    int iconNewPadding = 7;

    /**
     * Android calls this after the view is inflated from XML; application and languageHelper are
     * set only here, and setShortCut dereferences both.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        application = (ContractorApplication) getContext().getApplicationContext();
        languageHelper = new LanguageHelper(getContext(), getClass());

    }

    ArrayList<Modules> shortCutModule = new ArrayList<>();

    /**
     * Rebuilds all four slots from a key string such as "a,b,c" and may be called again with a new
     * string, so it resets every slot first; shortCuts must not be null, since isEmpty is called
     * on it.
     */
    public void setShortCut(final String shortCuts) {

        // Hiding every slot first leaves any slot the key list does not reach hidden.
        ll_shortcut_one.setVisibility(INVISIBLE);
        ll_shortcut_two.setVisibility(INVISIBLE);
        ll_shortcut_three.setVisibility(INVISIBLE);
        ll_shortcut_four.setVisibility(INVISIBLE);

        try {
            ll_widget.invalidate();
            ll_shortcut_one.invalidate();
            ll_shortcut_two.invalidate();
            ll_shortcut_three.invalidate();
            ll_shortcut_four.invalidate();
            ll_shortcut_four.invalidate();
            imgModualOne.invalidate();
            imgModualTwo.invalidate();
            imgModualThree.invalidate();
            imgModualFour.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the recorded modules stops a slot that becomes the add slot or stays hidden
        // from keeping the previous call's module.
        ShortCutOne = null;
        ShortCutTwo = null;
        ShortCutThree = null;
        ShortCutFour = null;


        String[] keys;
        if (shortCuts.isEmpty()) {
            keys = new String[1];
            keys[0] = "add_new";
        } else {
            keys = shortCuts.split(",");
        }


        // With fewer than four keys and no "add_new" in the raw string, an add slot is appended,
        // so "a,b" becomes a, b, add_new. The empty case also lands here, giving two "add_new"
        // keys that the loop below collapses to one.
        if (keys.length < 4 && !shortCuts.contains("add_new")) {
            keys = Arrays.copyOf(keys, keys.length + 1);
            try {
                keys[keys.length - 1] = "add_new";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<String> shorurtModualKey = new ArrayList<>();


        // only one "add_new" slot is ever added
        boolean flag = false;
        // Each key becomes a module slot, the add slot, or nothing. Example: "a,b,c,d" with b
        // disabled in MainActivity and d unknown to the application gives [a, add_new, c]; d's add
        // slot is skipped because one exists, so slot four stays hidden.
        for (String key : keys) {
            Modules modules = application.getModule(key);

            // A literal "add_new", a key the application cannot resolve, or a module whose
            // can_read is not "1" turns into the add slot.
            if (key.equalsIgnoreCase("add_new") || null == modules || !modules.getCan_read().equalsIgnoreCase("1")) {
                if (!flag) {
                    flag = true;
                    shorurtModualKey.add("add_new");
                }
            } else if (getContext() instanceof MainActivity
                    && ((MainActivity) getContext()).isModuleEnabled(modules.getModule_key())) {
                shorurtModualKey.add(key);
            } else if (!shorurtModualKey.contains("add_new")) {
                flag = true;
                shorurtModualKey.add("add_new");
            }

        }


        // Slot one reads index 0 without a try. keys has at least one element here and the first
        // key always adds an entry, so index 0 exists.
        if (!shorurtModualKey.get(0).equalsIgnoreCase("add_new")) {
            ShortCutOne = application.getModule(shorurtModualKey.get(0));
            if (null != ShortCutOne) {
                // Labels whose module name contains a space are set to a single line; single-word
                // names are set to allow several lines.
                txtModualNameOne.setSingleLine(ShortCutOne.getModule_name().contains(" "));
                txtModualNameOne.setText(languageHelper.getStringFromString(ShortCutOne.getModule_name()));
                try {
                    // The icon URL is built from the module's icon value and cached on disk, and
                    // Glide applies no transformation or animation.
                    Glide.with(getContext()).load(ConstantData.getIconURL(ShortCutOne.getIcon()))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).dontTransform()
                            .dontAnimate()
                            .into(imgModualOne);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ll_shortcut_one.setVisibility(VISIBLE);
            // Padding is set in both branches because the same ImageView may have held the inset
            // add slot on an earlier call.
            imgModualOne.setPadding(0, 0, 0, 0);
        } else if (shorurtModualKey.get(0).equalsIgnoreCase("add_new")) {
            // The add slot shows the image ConstantData.getModualImage returns for an empty key,
            // with a translated "Add Shortcut" label.
            imgModualOne.setImageResource(ConstantData.getModualImage(""));
            txtModualNameOne.setText(languageHelper.getStringFromString("Add Shortcut"));
            ll_shortcut_one.setVisibility(VISIBLE);
            int dp = BaseActivity.GetDipsFromPixel(getContext(), iconNewPadding);
            imgModualOne.setPadding(dp, dp, dp, dp);
        }

        // The list may have fewer than two entries; get(1) then throws IndexOutOfBoundsException,
        // the catch swallows it, and slot two stays hidden from the top of the method. Slots three
        // and four work the same way.
        try {
            if (!shorurtModualKey.get(1).equalsIgnoreCase("add_new")) {
                ShortCutTwo = application.getModule(shorurtModualKey.get(1));
                if (null != ShortCutTwo) {
                    txtModualNameTwo.setSingleLine(ShortCutTwo.getModule_name().contains(" "));
                    txtModualNameTwo.setText(languageHelper.getStringFromString(ShortCutTwo.getModule_name()));
                    try {
                        Glide.with(getContext()).load(ConstantData.getIconURL(ShortCutTwo.getIcon()))
                                .diskCacheStrategy(DiskCacheStrategy.ALL).dontTransform()
                                .dontAnimate()
                                .into(imgModualTwo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                ll_shortcut_two.setVisibility(VISIBLE);
                txtModualNameTwo.setVisibility(VISIBLE);
                imgModualTwo.setPadding(0, 0, 0, 0);
            } else if (shorurtModualKey.get(1).equalsIgnoreCase("add_new")) {
                imgModualTwo.setImageResource(ConstantData.getModualImage(""));
                txtModualNameTwo.setText(languageHelper.getStringFromString("Add Shortcut"));
                ll_shortcut_two.setVisibility(VISIBLE);
                int dp = BaseActivity.GetDipsFromPixel(getContext(), iconNewPadding);
                imgModualTwo.setPadding(dp, dp, dp, dp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!shorurtModualKey.get(2).equalsIgnoreCase("add_new")) {
                ShortCutThree = application.getModule(shorurtModualKey.get(2));
                if (null != ShortCutThree) {

                    txtModualNameThree.setSingleLine(ShortCutThree.getModule_name().contains(" "));
                    txtModualNameThree.setText(languageHelper.getStringFromString(ShortCutThree.getModule_name()));
                    try {
                        Glide.with(getContext()).load(ConstantData.getIconURL(ShortCutThree.getIcon()))
                                .diskCacheStrategy(DiskCacheStrategy.ALL).dontTransform()
                                .dontAnimate()
                                .into(imgModualThree);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


                ll_shortcut_three.setVisibility(VISIBLE);
                imgModualThree.setPadding(0, 0, 0, 0);
            } else if (shorurtModualKey.get(2).equalsIgnoreCase("add_new")) {
                imgModualThree.setImageResource(ConstantData.getModualImage(""));
                txtModualNameThree.setText(languageHelper.getStringFromString("Add Shortcut"));
                ll_shortcut_three.setVisibility(VISIBLE);

                int dp = BaseActivity.GetDipsFromPixel(getContext(), iconNewPadding);
                imgModualThree.setPadding(dp, dp, dp, dp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!shorurtModualKey.get(3).equalsIgnoreCase("add_new")) {
                ShortCutFour = application.getModule(shorurtModualKey.get(3));
                if (null != ShortCutFour) {

                    txtModualNameFour.setSingleLine(ShortCutFour.getModule_name().contains(" "));
                    txtModualNameFour.setText(languageHelper.getStringFromString(ShortCutFour.getModule_name()));

                    try {
                        Glide.with(getContext()).load(ConstantData.getIconURL(ShortCutFour.getIcon()))
                                .diskCacheStrategy(DiskCacheStrategy.ALL).dontTransform()
                                .dontAnimate()
                                .into(imgModualFour);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                ll_shortcut_four.setVisibility(VISIBLE);
                imgModualFour.setPadding(0, 0, 0, 0);
            } else if (shorurtModualKey.get(3).equalsIgnoreCase("add_new")) {
                imgModualFour.setImageResource(ConstantData.getModualImage(""));
                txtModualNameFour.setText(languageHelper.getStringFromString("Add Shortcut"));
                ll_shortcut_four.setVisibility(VISIBLE);

                int dp = BaseActivity.GetDipsFromPixel(getContext(), iconNewPadding);
                imgModualFour.setPadding(dp, dp, dp, dp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Slots two and three get 23% of the screen width less 20 dp. Example: on a 1080 px screen
        // where 20 dp is 60 px, (1080 - 60) * 0.23 = 234.6, cast to 234.
        int width = DisplayMetricsHandler.getScreenWidth();
        int otherwidth = (int) (width - ConstantData.convertDpToPixel(20, getContext()));
        otherwidth = (int) (otherwidth * 0.23);


        ll_shortcut_two.getLayoutParams().width = otherwidth;
        ll_shortcut_three.getLayoutParams().width = otherwidth;


        // Measured widths come from the last layout pass and are 0 before the first one. Slots one
        // and four therefore widen to the full screen width only after a previous pass measured
        // them wider than the middle slots.
        if (ll_shortcut_one.getMeasuredWidth() > otherwidth)
            ll_shortcut_one.getLayoutParams().width = width;

        if (txtModualNameOne.getMeasuredWidth() > otherwidth)
            txtModualNameOne.getLayoutParams().width = width;


        if (ll_shortcut_four.getMeasuredWidth() > otherwidth)
            ll_shortcut_four.getLayoutParams().width = width;
        if (txtModualNameFour.getMeasuredWidth() > otherwidth)
            txtModualNameFour.getLayoutParams().width = width;

        // A long press on a filled slot opens the change/remove dialog, and on the add slot it
        // goes straight to the module picker. Listeners are reattached on each call and read the
        // slot fields when they fire, so they follow the latest setShortCut or removal.
        imgModualOne.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (ShortCutOne != null)
                    setShortCutDailog(false, false, ShortCutOne, 0);
                else
                    setShortCutDailog(true, true, ShortCutOne, 0);

                return true;
            }
        });
        imgModualTwo.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (ShortCutTwo != null)
                    setShortCutDailog(false, false, ShortCutTwo, 1);
                else
                    setShortCutDailog(true, true, ShortCutTwo, 1);
                return true;
            }
        });

        imgModualThree.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (ShortCutThree != null)
                    setShortCutDailog(false, false, ShortCutThree, 2);
                else
                    setShortCutDailog(true, true, ShortCutThree, 2);
                return true;
            }
        });

        imgModualFour.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (ShortCutFour != null)
                    setShortCutDailog(false, false, ShortCutFour, 3);
                else
                    setShortCutDailog(true, true, ShortCutFour, 3);
                return true;
            }
        });


        // A tap opens the module through MainActivity.menuClick when BaseActivity.checkIdIsEmpty
        // reports its visible_app as not empty. Otherwise send_email goes to drawerSendEmail and
        // any other module shows errMsg, while a tap on the add slot opens the picker.
        imgModualOne.setOnClickListener(v -> {
            if (ShortCutOne != null) {
                if (!BaseActivity.checkIdIsEmpty(ShortCutOne.getVisible_app())) {
                    if (getContext() instanceof MainActivity)
                        ((MainActivity) getContext()).menuClick(ShortCutOne, true, null);
                } else {
                    if (ShortCutOne.getModule_key().equalsIgnoreCase("send_email")) {
                        if (getContext() instanceof MainActivity)
                            ((MainActivity) getContext()).drawerSendEmail();
                    } else {
                        ContractorApplication.showToast(getContext(), String.format(errMsg, ShortCutOne.getModule_name()), false);
                    }
                }
            } else {
                setShortCutDailog(true, true, ShortCutOne, 0);
            }
        });

        imgModualTwo.setOnClickListener(v -> {
            if (ShortCutTwo != null) {
                if (!BaseActivity.checkIdIsEmpty(ShortCutTwo.getVisible_app())) {
                    if (getContext() instanceof MainActivity)
                        ((MainActivity) getContext()).menuClick(ShortCutTwo, true, null);
                } else {
                    if (ShortCutTwo.getModule_key().equalsIgnoreCase("send_email")) {
                        if (getContext() instanceof MainActivity)
                            ((MainActivity) getContext()).drawerSendEmail();
                    } else {
                        ContractorApplication.showToast(getContext(), String.format(errMsg, ShortCutTwo.getModule_name()), false);
                    }
                }
            } else
                setShortCutDailog(true, true, ShortCutTwo, 1);
        });

        imgModualThree.setOnClickListener(v -> {
            if (ShortCutThree != null) {
                if (!BaseActivity.checkIdIsEmpty(ShortCutThree.getVisible_app())) {
                    if (getContext() instanceof MainActivity)
                        ((MainActivity) getContext()).menuClick(ShortCutThree, true, null);
                } else {
                    if (ShortCutThree.getModule_key().equalsIgnoreCase("send_email")) {
                        if (getContext() instanceof MainActivity)
                            ((MainActivity) getContext()).drawerSendEmail();
                    } else {
                        ContractorApplication.showToast(getContext(), String.format(errMsg, ShortCutThree.getModule_name()), false);
                    }
                }
            } else
                setShortCutDailog(true, true, ShortCutThree, 2);
        });

        imgModualFour.setOnClickListener(v -> {
            if (ShortCutFour != null) {
                if (!BaseActivity.checkIdIsEmpty(ShortCutFour.getVisible_app())) {
                    if (getContext() instanceof MainActivity)
                        ((MainActivity) getContext()).menuClick(ShortCutFour, true, null);
                } else {
                    if (ShortCutFour.getModule_key().equalsIgnoreCase("send_email")) {
                        if (getContext() instanceof MainActivity)
                            ((MainActivity) getContext()).drawerSendEmail();
                    } else {
                        ContractorApplication.showToast(getContext(), String.format(errMsg, ShortCutFour.getModule_name()), false);
                    }
                }
            } else
                setShortCutDailog(true, true, ShortCutFour, 3);
        });


    }

    /**
     * When isOpen is true, SelectSortcutModule starts at once; when false, a dialog is shown, and
     * hide drops its remove option and divider. inputmodel is the module the remove option clears,
     * and modualPosition is the slot index 0–3, sent as "position" only by the change option.
     */
    public void setShortCutDailog(boolean isOpen, boolean hide, Modules inputmodel, int modualPosition) {
        if (isOpen) {
            try {
                Intent intent = new Intent(getContext(), SelectSortcutModule.class);
                // Filled slots are joined in order, then the "add_new" slot the picked module takes.
                // An empty first slot leaves a leading comma, so with only slots two and three
                // filled the extra is ",b,c,add_new".
                String key = "";
                if (null != ShortCutOne)
                    key = ShortCutOne.getModule_key();
                if (null != ShortCutTwo)
                    key = key + "," + ShortCutTwo.getModule_key();
                if (null != ShortCutThree)
                    key = key + "," + ShortCutThree.getModule_key();
                if (null != ShortCutFour)
                    key = key + "," + ShortCutFour.getModule_key();
                // When no slot holds a module, the extra is just "add_new", with no leading comma.
                intent.putExtra("key", key.isEmpty() ? "add_new" : key + ",add_new");
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            final Dialog dialog = new Dialog(getContext());
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background removes the default dialog frame, leaving only what
            // chnage_module_shortcut draws.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.chnage_module_shortcut);
            final View line = dialog.findViewById(R.id.viewremoveShortCut);
            TextView txtDelete = dialog.findViewById(R.id.txtRemoveShortcut);
            TextView txtChnagetarget = dialog.findViewById(R.id.txtChnagetarget);
            TextView txtClose = dialog.findViewById(R.id.txtClose);
            if (hide) {
                txtDelete.setVisibility(GONE);
                line.setVisibility(GONE);
            }
            // This key string is built differently. It starts as "add_new", the first slot's key
            // replaces it, and each later empty slot adds "add_new" only if the string does not
            // contain it yet. Example: only slots one and three filled with a and c gives
            // "a,add_new,c"; only slot two filled with b gives "add_new,b".
            txtChnagetarget.setOnClickListener(arg0 -> {
                try {
                    Intent intent = new Intent(getContext(), SelectSortcutModule.class);
                    String key = "add_new";
                    if (null != ShortCutOne)
                        key = ShortCutOne.getModule_key();
                    if (null != ShortCutTwo)
                        key = key + "," + ShortCutTwo.getModule_key();
                    else if (!key.contains("add_new"))
                        key = key + "," + "add_new";

                    if (null != ShortCutThree)
                        key = key + "," + ShortCutThree.getModule_key();
                    else if (!key.contains("add_new"))
                        key = key + "," + "add_new";
                    if (null != ShortCutFour)
                        key = key + "," + ShortCutFour.getModule_key();
                    else if (!key.contains("add_new"))
                        key = key + "," + "add_new";

                    intent.putExtra("key", key);
                    intent.putExtra("position", modualPosition);
                    getContext().startActivity(intent);
                    // The dialog is dismissed only after startActivity returns; if building or
                    // starting the intent throws, the catch leaves it open.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            txtDelete.setOnClickListener(arg0 -> {

                // Slots are matched by reference, not by key, clearing the first slot field that
                // holds the same object as inputmodel. This method does not redraw the slots
                // itself; updateShortCut passes the new key string to MainActivity.
                if (ShortCutOne == inputmodel) {
                    ShortCutOne = null;
                } else if (ShortCutTwo == inputmodel) {
                    ShortCutTwo = null;
                } else if (ShortCutThree == inputmodel) {
                    ShortCutThree = null;
                } else if (ShortCutFour == inputmodel) {
                    ShortCutFour = null;
                }

                dialog.dismiss();
                updateShortCut();


            });
            // Close, and also the back key enabled by setCancelable(true), closes the dialog
            // without changing any slot.
            txtClose.setOnClickListener(v -> dialog.cancel());
            dialog.show();
        }


    }


    /**
     * Joins the remaining slot keys in slot order and appends "add_new" unless all four are
     * filled, so removing b from a,b,c,d gives "a,c,d,add_new". Only a MainActivity host receives
     * the string; in any other context the change goes nowhere.
     */
    private void updateShortCut() {

        ArrayList<String> list = new ArrayList<>();

        if (null != ShortCutOne)
            list.add(ShortCutOne.getModule_key());

        if (null != ShortCutTwo)
            list.add(ShortCutTwo.getModule_key());

        if (null != ShortCutThree)
            list.add(ShortCutThree.getModule_key());

        if (null != ShortCutFour)
            list.add(ShortCutFour.getModule_key());
        if (list.size() != 4)
            list.add("add_new");
        String shortCut = TextUtils.join(",", list);


        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).updateShortCut(shortCut);
        }
    }

}
