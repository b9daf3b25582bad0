// Stand-in for the rich text editor (net.zalroren.richtexteditor.android.command): the toolbar
// button that runs the browser's "insertOrderedList" editing command on the selection.
package net.zalroren.richtexteditor.android.command;

import net.zalroren.richtexteditor.android.RichTextEditor;
import net.zalroren.richtexteditor.command.ToolbarCommand;

public class InsertNumberedListCommand extends ToolbarCommand {

    public InsertNumberedListCommand() {
        super("1.");
    }

    @Override
    public void execute(RichTextEditor editor) {
        editor.executeEditingCommand("insertOrderedList", null);
    }
}
