// Stand-in for the rich text editor (net.zalroren.richtexteditor.android.command): the toolbar
// button that turns the selection into a link to an address the user types.
package net.zalroren.richtexteditor.android.command;

import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import net.zalroren.richtexteditor.android.RichTextEditor;
import net.zalroren.richtexteditor.command.ToolbarCommand;

public class InsertLinkCommand extends ToolbarCommand {

    public InsertLinkCommand() {
        super("\uD83D\uDD17");
    }

    @Override
    public void execute(RichTextEditor editor) {
        EditText url = new EditText(editor.getContext());
        url.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        url.setHint("https://");
        new AlertDialog.Builder(editor.getContext())
                .setTitle("Link")
                .setView(url)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    String address = url.getText().toString().trim();
                    if (!address.isEmpty()) editor.executeEditingCommand("createLink", address);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
