// Stand-in for the rich text editor (net.zalroren.richtexteditor.listener): told when the editor
// page has loaded.
package net.zalroren.richtexteditor.listener;

public interface EditorLoadedListener {
    void editorLoaded();
}
