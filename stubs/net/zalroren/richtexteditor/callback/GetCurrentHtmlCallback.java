// Stand-in for the rich text editor (net.zalroren.richtexteditor.callback): receives the editor's HTML.
package net.zalroren.richtexteditor.callback;

public interface GetCurrentHtmlCallback {
    void htmlRetrieved(String html);
}
