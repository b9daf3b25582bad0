// Stand-in for the rich text editor (net.zalroren.richtexteditor.android.command): the list of
// colours the colour buttons offer.
package net.zalroren.richtexteditor.android.command;

import android.app.AlertDialog;

import net.zalroren.richtexteditor.android.RichTextEditor;

final class ColorChoice {

    interface Picked {
        void color(String css);
    }

    private static final String[] NAMES = {"Black", "Gray", "Red", "Orange", "Yellow", "Green", "Blue", "Purple", "White"};
    private static final String[] CSS = {"#000000", "#808080", "#E53935", "#FB8C00", "#FDD835", "#43A047", "#1E88E5", "#8E24AA", "#FFFFFF"};

    private ColorChoice() {
    }

    static void pick(RichTextEditor editor, Picked picked) {
        new AlertDialog.Builder(editor.getContext())
                .setItems(NAMES, (d, which) -> picked.color(CSS[which]))
                .show();
    }
}
