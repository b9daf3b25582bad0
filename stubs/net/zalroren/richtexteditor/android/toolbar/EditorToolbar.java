// Stand-in for the rich text editor (net.zalroren.richtexteditor.android.toolbar.EditorToolbar): a
// scrolling row of command buttons acting on the editor it is given.
package net.zalroren.richtexteditor.android.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.zalroren.richtexteditor.android.RichTextEditor;
import net.zalroren.richtexteditor.command.ToolbarCommand;

public class EditorToolbar extends HorizontalScrollView {

    private final LinearLayout row;
    private RichTextEditor editor;

    public EditorToolbar(Context context) {
        this(context, null);
    }

    public EditorToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setEditor(RichTextEditor editor) {
        this.editor = editor;
    }

    public RichTextEditor getEditor() {
        return editor;
    }

    public void addCommand(ToolbarCommand command) {
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(command.getLabel());
        button.setAllCaps(false);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setOnClickListener(v -> commandInvoked(command));
        row.addView(button);
    }

    protected void commandInvoked(ToolbarCommand command) {
        if (editor != null) command.execute(editor);
    }
}
