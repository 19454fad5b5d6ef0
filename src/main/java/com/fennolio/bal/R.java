package com.fennolio.bal;

public final class R {

    public static final class anim {
        /**
         * Animation resource id; it must equal the id in the packaged resource table.
         */
        public static final int update_loading_progressbar_anim = 2130968586;
    }

    public static final class drawable {
        /**
         * Drawable resource ids; each must equal the id in the packaged resource table.
         */
        public static final int default_ptr_rotate = 2130837540;
        public static final int ic_launcher = 2130837595;
        public static final int xsearch_loading = 2130837840;
        public static final int xsearch_msg_pull_arrow_down = 2130837841;
    }

    public static final class string {
        /**
         * String resource id; it must equal the id in the packaged resource table.
         */
        public static final int app_name = 2131034112;
    }
}
