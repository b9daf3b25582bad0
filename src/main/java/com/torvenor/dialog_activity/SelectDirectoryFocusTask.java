/*
 * Runnable that gives input focus to the search field of a SelectDirectory screen and then has
 * BaseTabFragment show the soft keyboard for that field.
 */
package com.torvenor.dialog_activity;

import com.torvenor.fragment.BaseTabFragment;

class SelectDirectoryFocusTask implements Runnable {

    final SelectDirectory selectDirectory;

    SelectDirectoryFocusTask(SelectDirectory selectDirectory) {
        this.selectDirectory = selectDirectory;
    }

    @Override
    public void run() {
        selectDirectory.et_search.requestFocus();
        BaseTabFragment.showKeyboard(selectDirectory, selectDirectory.et_search);
    }
}
