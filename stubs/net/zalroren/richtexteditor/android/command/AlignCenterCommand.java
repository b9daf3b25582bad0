// Stand-in for the rich text editor (net.zalroren.richtexteditor.android.command): the toolbar
// button that runs the browser's "justifyCenter" editing command on the selection.
package net.zalroren.richtexteditor.android.command;

import net.zalroren.richtexteditor.android.RichTextEditor;
import net.zalroren.richtexteditor.command.ToolbarCommand;

public class AlignCenterCommand extends ToolbarCommand {

    public AlignCenterCommand() {
        super("\u2261C");
    }

    @Override
    public void execute(RichTextEditor editor) {
        editor.executeEditingCommand("justifyCenter", null);
    }
}
