/*
 * Builds a rich-text toolbar that registers a fixed set of editor commands when constructed and
 * can refuse touch handling. Every constructor stores the context and calls initToolbar.
 * initToolbar adds formatting and alignment commands, then either color and link commands or list
 * commands depending on the context's type, then undo, redo and remove-format. setEditEnabled
 * toggles a flag that both touch overrides read.
 */
package com.torvenor.user_settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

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

public class CustomEditorToolbar extends EditorToolbar {
    /**
     * Starts true, so the toolbar handles touches until setEditEnabled(false) is called.
     */
    boolean isEditEnabled = true;
    Context context;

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

    public CustomEditorToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initToolbar();
    }

    public void setEditEnabled(boolean editEnabled) {
        isEditEnabled = editEnabled;
    }


    private void initToolbar() {
        addCommand(new BoldCommand());
        addCommand(new ItalicCommand());
        addCommand(new UnderlineCommand());
        addCommand(new SubscriptCommand());
        addCommand(new SuperscriptCommand());
        addCommand(new AlignLeftCommand());
        addCommand(new AlignCenterCommand());
        addCommand(new AlignRightCommand());

        // Tests the context given to the constructor; a context that only wraps a
        // HtmlEditorActivity is not an instance of it, so it gets the list commands.
        if (context instanceof HtmlEditorActivity) {
            addCommand(new SetTextColorCommand());
            addCommand(new SetTextBackgroundColorCommand());
            addCommand(new InsertLinkCommand());
        } else {
            addCommand(new InsertBulletListCommand());
            addCommand(new InsertNumberedListCommand());
        }

        addCommand(new UndoCommand());
        addCommand(new RedoCommand());
        addCommand(new RemoveFormatCommand());

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // When editing is disabled, the && short-circuits, super is never called and false is
            // returned; an exception from super is printed and also yields false.
            return isEditEnabled && super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // The same rule applies to interception: when disabled, it returns false without
            // consulting the superclass.
            return isEditEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
