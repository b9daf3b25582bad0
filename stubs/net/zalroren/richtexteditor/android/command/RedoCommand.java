// Stand-in for the rich text editor (net.zalroren.richtexteditor.android.command): the toolbar
// button that runs the browser's "redo" editing command on the selection.
package net.zalroren.richtexteditor.android.command;

import net.zalroren.richtexteditor.android.RichTextEditor;
import net.zalroren.richtexteditor.command.ToolbarCommand;

public class RedoCommand extends ToolbarCommand {

    public RedoCommand() {
        super("\u21B7");
    }

    @Override
    public void execute(RichTextEditor editor) {
        editor.executeEditingCommand("redo", null);
    }
}
