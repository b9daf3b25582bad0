// Stand-in for the rich text editor (net.zalroren.richtexteditor.android.command): the toolbar
// button that runs the browser's "removeFormat" editing command on the selection.
package net.zalroren.richtexteditor.android.command;

import net.zalroren.richtexteditor.android.RichTextEditor;
import net.zalroren.richtexteditor.command.ToolbarCommand;

public class RemoveFormatCommand extends ToolbarCommand {

    public RemoveFormatCommand() {
        super("T\u0338");
    }

    @Override
    public void execute(RichTextEditor editor) {
        editor.executeEditingCommand("removeFormat", null);
    }
}
