// Stand-in for the utils of the rich text editor (net.zalroren.utils.Color): an RGBA colour with
// a few named ones.
package net.zalroren.utils;

public class Color {

    public static final Color black = new Color(0, 0, 0, 255);
    public static final Color white = new Color(255, 255, 255, 255);
    public static final Color lightGray = new Color(211, 211, 211, 255);
    public static final Color gray = new Color(128, 128, 128, 255);

    private final int red, green, blue, alpha;

    public Color(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /** As an Android colour int (ARGB). */
    public int toInt() {
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    /** As a CSS colour, for the editor's HTML. */
    public String toCss() {
        return String.format("rgba(%d, %d, %d, %.2f)", red, green, blue, alpha / 255f);
    }
}
