package com.fennolio.bal;

public final class R {
}
