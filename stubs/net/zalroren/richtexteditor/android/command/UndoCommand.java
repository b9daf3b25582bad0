// Stand-in for the rich text editor (net.zalroren.richtexteditor.android.command): the toolbar
// button that runs the browser's "undo" editing command on the selection.
package net.zalroren.richtexteditor.android.command;

import net.zalroren.richtexteditor.android.RichTextEditor;
import net.zalroren.richtexteditor.command.ToolbarCommand;

public class UndoCommand extends ToolbarCommand {

    public UndoCommand() {
        super("\u21B6");
    }

    @Override
    public void execute(RichTextEditor editor) {
        editor.executeEditingCommand("undo", null);
    }
}
