// Stand-in for the rich text editor (net.zalroren.richtexteditor.android.command): the toolbar
// button that runs the browser's "subscript" editing command on the selection.
package net.zalroren.richtexteditor.android.command;

import net.zalroren.richtexteditor.android.RichTextEditor;
import net.zalroren.richtexteditor.command.ToolbarCommand;

public class SubscriptCommand extends ToolbarCommand {

    public SubscriptCommand() {
        super("x\u2082");
    }

    @Override
    public void execute(RichTextEditor editor) {
        editor.executeEditingCommand("subscript", null);
    }
}
