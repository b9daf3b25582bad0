package com.github.lorrilin.maskededittext;

public final class R {
    private R() { }

    public static final class attr {
        public static final int mask = 0x7f0403ea;
        public static final int placeholder = 0x7f0404d4;

        private attr() {}
    }

    public static final class string {
        public static final int app_name = 0x7f13002a;

        private string() {}
    }

    public static final class styleable {
        public static final int MaskedEditText_mask = 0;
        public static final int MaskedEditText_placeholder = 1;

        public static final int[] MaskedEditText = new int[]{
            R.attr.mask,
            R.attr.placeholder
        };

        private styleable () {}
    }
}
