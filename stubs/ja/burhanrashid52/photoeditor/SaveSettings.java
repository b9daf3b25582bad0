// Stand-in for PhotoEditor (ja.burhanrashid52.photoeditor): how an edited photo is saved.
package ja.burhanrashid52.photoeditor;

public class SaveSettings {

    private final boolean transparencyEnabled;
    private final boolean clearViewsEnabled;

    private SaveSettings(Builder b) {
        transparencyEnabled = b.transparencyEnabled;
        clearViewsEnabled = b.clearViewsEnabled;
    }

    /** Saved as PNG, keeping transparent parts, instead of JPEG. */
    public boolean isTransparencyEnabled() {
        return transparencyEnabled;
    }

    /** The added texts, images and drawings are cleared after saving. */
    public boolean isClearViewsEnabled() {
        return clearViewsEnabled;
    }

    public static class Builder {
        private boolean transparencyEnabled = true;
        private boolean clearViewsEnabled = true;

        public Builder setTransparencyEnabled(boolean enabled) {
            transparencyEnabled = enabled;
            return this;
        }

        public Builder setClearViewsEnabled(boolean enabled) {
            clearViewsEnabled = enabled;
            return this;
        }

        public SaveSettings build() {
            return new SaveSettings(this);
        }
    }
}
