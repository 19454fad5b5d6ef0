package com.fennolio.bal;

public final class R$anim {
    /**
     * Animation resource id; it must equal the id in the packaged resource table.
     */
    public static final int update_loading_progressbar_anim = 2130968586;
}
