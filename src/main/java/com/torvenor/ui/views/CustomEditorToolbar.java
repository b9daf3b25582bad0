/*
 * Rich text toolbar that fills itself with formatting commands when constructed and can be
 * switched off for touch input. Every constructor stores the context and then calls initToolbar,
 * and the command set it builds depends on whether that context is an HtmlEditorActivity.
 * setEditEnabled flips a flag that both touch overrides read. CustomHTMLViewer clears that flag
 * while its editor is still loading and sets it again once loading ends.
 */
package com.torvenor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torvenor.ui.activity.user_settings.HtmlEditorActivity;

import net.zalroren.richtexteditor.android.command.AlignCenterCommand;
import net.zalroren.richtexteditor.android.command.AlignLeftCommand;
import net.zalroren.richtexteditor.android.command.AlignRightCommand;
import net.zalroren.richtexteditor.android.command.BoldCommand;
import net.zalroren.richtexteditor.android.command.InsertBulletListCommand;
import net.zalroren.richtexteditor.android.command.InsertLinkCommand;
import net.zalroren.richtexteditor.android.command.InsertNumberedListCommand;
import net.zalroren.richtexteditor.android.command.ItalicCommand;
import net.zalroren.richtexteditor.android.command.RedoCommand;
import net.zalroren.richtexteditor.android.command.RemoveFormatCommand;
import net.zalroren.richtexteditor.android.command.SetTextBackgroundColorCommand;
import net.zalroren.richtexteditor.android.command.SetTextColorCommand;
import net.zalroren.richtexteditor.android.command.SubscriptCommand;
import net.zalroren.richtexteditor.android.command.SuperscriptCommand;
import net.zalroren.richtexteditor.android.command.UnderlineCommand;
import net.zalroren.richtexteditor.android.command.UndoCommand;
import net.zalroren.richtexteditor.android.toolbar.EditorToolbar;
import net.zalroren.richtexteditor.command.ToolbarCommand;

public class CustomEditorToolbar extends EditorToolbar {
    /**
     * Kept so initToolbar can test the activity type. Each constructor assigns it before calling
     * initToolbar; if it were still null, the instanceof check would fail and the list commands
     * would be added instead.
     */
    Context context;
    /**
     * Starts true, so a new toolbar accepts touches; only setEditEnabled changes it.
     */
    boolean isEditEnabled = true;

    public CustomEditorToolbar(Context context) {
        super(context);
        this.context = context;
        initToolbar();
    }

    public CustomEditorToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initToolbar();
    }

    public CustomEditorToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initToolbar();
    }
    public void setEditEnabled(boolean editEnabled) {
        isEditEnabled = editEnabled;
    }
    /**
     * Commands are added in the order written here; the first eight and the last three are present
     * in every case.
     */
    private void initToolbar() {
        addCommand(new BoldCommand());
        addCommand(new ItalicCommand());
        addCommand(new UnderlineCommand());
        addCommand(new SubscriptCommand());
        addCommand(new SuperscriptCommand());
        addCommand(new AlignLeftCommand());
        addCommand(new AlignCenterCommand());
        addCommand(new AlignRightCommand());
        // Inside an HtmlEditorActivity the toolbar offers text color, background color and link;
        // any other context gets bullet and numbered lists instead, so the two sets never appear
        // together.
        if(context instanceof HtmlEditorActivity) {
            addCommand(new SetTextColorCommand());
            addCommand(new SetTextBackgroundColorCommand());
            addCommand(new InsertLinkCommand());

        }
        else {
            addCommand(new InsertBulletListCommand());
            addCommand(new InsertNumberedListCommand());
        }
        addCommand(new UndoCommand());
        addCommand(new RedoCommand());
        addCommand(new RemoveFormatCommand());
    }

    /**
     * Runs a command through the inherited commandInvoked without a touch on the toolbar; it does
     * not check isEditEnabled.
     */
    public void onclickComman( ToolbarCommand command){
         commandInvoked(command);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
       try {
        // Short-circuit: while editing is off, super is never called and false is returned; an
        // exception thrown by super is printed and also yields false.
        return isEditEnabled&&super.onTouchEvent(event);
       }catch (Exception e){
           e.printStackTrace();
       }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // Same gate for interception: when disabled the toolbar never intercepts, and a
            // failure in super counts as not intercepting.
            return isEditEnabled&&super.onInterceptTouchEvent(event);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
