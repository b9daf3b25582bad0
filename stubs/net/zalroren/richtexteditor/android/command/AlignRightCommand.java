// Stand-in for the rich text editor (net.zalroren.richtexteditor.android.command): the toolbar
// button that runs the browser's "justifyRight" editing command on the selection.
package net.zalroren.richtexteditor.android.command;

import net.zalroren.richtexteditor.android.RichTextEditor;
import net.zalroren.richtexteditor.command.ToolbarCommand;

public class AlignRightCommand extends ToolbarCommand {

    public AlignRightCommand() {
        super("\u2261R");
    }

    @Override
    public void execute(RichTextEditor editor) {
        editor.executeEditingCommand("justifyRight", null);
    }
}
