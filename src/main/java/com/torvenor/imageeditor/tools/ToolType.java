/*
 * Enumerates six tool kinds: brush, text, eraser, filter, emoji and sticker.
 */
package com.torvenor.imageeditor.tools;

public enum ToolType {
    BRUSH,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    STICKER,
}
