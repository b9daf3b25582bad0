// Stand-in for the rich text editor (net.zalroren.richtexteditor.callback): told whether the HTML
// now differs from the HTML last set.
package net.zalroren.richtexteditor.callback;

public interface DidHtmlChangeListener {
    void didHtmlChange(boolean didHtmlChange);
}
