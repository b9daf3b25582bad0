// Stand-in for the rich text editor (net.zalroren.richtexteditor.android.command): the toolbar
// button that runs the browser's "justifyLeft" editing command on the selection.
package net.zalroren.richtexteditor.android.command;

import net.zalroren.richtexteditor.android.RichTextEditor;
import net.zalroren.richtexteditor.command.ToolbarCommand;

public class AlignLeftCommand extends ToolbarCommand {

    public AlignLeftCommand() {
        super("\u2261L");
    }

    @Override
    public void execute(RichTextEditor editor) {
        editor.executeEditingCommand("justifyLeft", null);
    }
}
