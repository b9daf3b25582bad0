// Stand-in for the rich text editor (net.zalroren.richtexteditor.android.command): the toolbar
// button that runs the browser's "superscript" editing command on the selection.
package net.zalroren.richtexteditor.android.command;

import net.zalroren.richtexteditor.android.RichTextEditor;
import net.zalroren.richtexteditor.command.ToolbarCommand;

public class SuperscriptCommand extends ToolbarCommand {

    public SuperscriptCommand() {
        super("x\u00B2");
    }

    @Override
    public void execute(RichTextEditor editor) {
        editor.executeEditingCommand("superscript", null);
    }
}
