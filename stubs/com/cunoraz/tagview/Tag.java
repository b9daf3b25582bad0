// Stand-in for TagView (com.cunoraz.tagview): one tag, with its look and the contact it stands for.
package com.cunoraz.tagview;

import android.graphics.Color;

public class Tag {

    public String text;
    public int layoutColor = Color.parseColor("#22B14C");
    public int tagTextColor = Color.WHITE;
    public float radius = 100f;
    public boolean isDeletable;
    public String UserId;
    public String email;

    public Tag(String text) {
        this.text = text;
    }
}
