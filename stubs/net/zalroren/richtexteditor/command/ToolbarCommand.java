// Stand-in for the rich text editor (net.zalroren.richtexteditor.command.ToolbarCommand): one
// button of the editor toolbar, shown by its label, doing one editing action.
package net.zalroren.richtexteditor.command;

import net.zalroren.richtexteditor.android.RichTextEditor;

public abstract class ToolbarCommand {

    private final String label;

    protected ToolbarCommand(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public abstract void execute(RichTextEditor editor);
}
