// Stand-in for MaterialArcMenu (com.sa90.materialarcmenu): told when the menu opens and closes.
package com.sa90.materialarcmenu;

public interface StateChangeListener {
    void onMenuOpened();

    void onMenuClosed();
}
