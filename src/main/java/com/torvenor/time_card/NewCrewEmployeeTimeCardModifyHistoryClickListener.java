/*
 * Click listener that is given two edit fields, two History records and a layout when it is built.
 * On each click it passes all of them, with the clicked view last, to a method on
 * NewCrewEmployeeTimeCard, where the handling itself is done.
 */
package com.torvenor.time_card;

import android.view.View;
import android.widget.LinearLayout;

import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.model.History;

public final class NewCrewEmployeeTimeCardModifyHistoryClickListener implements View.OnClickListener {
  public final NewCrewEmployeeTimeCard card;

  public final CustomEditText text;

  public final History history;

  public final History historyOther;

  public final LinearLayout layout;

  public final CustomEditText text1;

  public NewCrewEmployeeTimeCardModifyHistoryClickListener(NewCrewEmployeeTimeCard card, CustomEditText text,
      History history, History historyOther, LinearLayout layout, CustomEditText text1) {
    this.card = card;
    this.text = text;
    this.history = history;
    this.historyOther = historyOther;
    this.layout = layout;
    this.text1 = text1;
  }

  @Override
  public final void onClick(View p0) {
    // The fields are final, so every click reuses the same objects given to the constructor, even
    // if the views' contents have changed since then.
    card._lambda$showModifyHistoryDialog$13$NewCrewEmployeeTimeCard(text, history, historyOther, layout, text1, p0);
  }
}
