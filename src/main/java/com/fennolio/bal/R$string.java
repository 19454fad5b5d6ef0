package com.fennolio.bal;

public final class R$string {
    /**
     * String resource id; it must equal the id in the packaged resource table.
     */
    public static final int app_name = 2131034112;
}
