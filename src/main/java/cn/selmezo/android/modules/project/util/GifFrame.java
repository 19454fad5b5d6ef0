/*
 * Holds one decoded GIF frame's bitmap and its delay in milliseconds, kept by GifDecoder.
 */
package cn.selmezo.android.modules.project.util;

import android.graphics.Bitmap;

class GifFrame {
    final GifDecoder owner;

    public GifFrame(GifDecoder decoder, Bitmap im, int del) {
        owner = decoder;
        image = im;
        delay = del;
    }

    public Bitmap image;
    public int delay;
}
