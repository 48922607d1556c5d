package com.welroto.rnimagemanipulator;

public final class R {
    private R() {}
}
