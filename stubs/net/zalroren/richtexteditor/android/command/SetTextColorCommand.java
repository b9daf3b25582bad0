// Stand-in for the rich text editor (net.zalroren.richtexteditor.android.command): the toolbar
// button that colours the selected text with a colour picked from a list.
package net.zalroren.richtexteditor.android.command;

import net.zalroren.richtexteditor.android.RichTextEditor;
import net.zalroren.richtexteditor.command.ToolbarCommand;

public class SetTextColorCommand extends ToolbarCommand {

    public SetTextColorCommand() {
        super("A");
    }

    @Override
    public void execute(RichTextEditor editor) {
        ColorChoice.pick(editor, color -> editor.executeEditingCommand("foreColor", color));
    }
}
