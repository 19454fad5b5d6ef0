package cn.selmezo.android.modules.project.util;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Vector;

public class GifDecoder {

    protected int status;

    protected InputStream inputStream;

    protected int width; // full image width

    protected int height; // full image height

    protected boolean hasGlobalColorTable; // global color table used

    protected int globalColorTableSize; // size of global color table

    protected int[] globalColorTable;

    protected int[] localColorTable; // local color table

    protected int[] activeColorTable; // active color table

    protected int bgIndex; // background color index

    protected int bgColor; // background color

    protected int lastBgColor; // previous bg color

    protected int pixelAspect; // pixel aspect ratio

    protected boolean hasLocalColorTable; // local color table flag

    protected boolean interlace; // interlace flag

    protected int localColorTableSize; // size of local color table

    protected int frameX, frameY;

    protected int frameWidth, frameHeight;

    protected int lastX, lastY;

    protected int lastWidth, lastHeight;

    protected Bitmap currentFrame;

    protected Vector frames; // frames read from current file

    protected int frameCount;

    // Reads GIF image from stream
    public int read(InputStream is) {
        reset();
        if (is != null) {
            inputStream = is;
            readHeader();
            if (!hasError()) {
                readContents();
                if (frameCount < 0) {
                    status = 1;
                }
            }
        } else {
            status = 2;
        }
        try {
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;
    }

    public Bitmap getFrame(int n) {
        Bitmap im = null;
        if ((n >= 0) && (n < frameCount)) {
            im = ((GifFrame) frames.elementAt(n)).image;
        }
        return im;
    }

    public Bitmap getFirstFrame() {
        return getFrame(0);
    }

    // Read the Global Color Table or Local Color Table if exist.
    protected int[] readColorTable(int ncolors) {
        int nbytes = 3 * ncolors;
        int[] tab = null;
        byte[] c = new byte[nbytes]; // use byte read raw data
        int n = 0;
        try {
            int count = 0; // keep reading until the whole table is read
            while (n < nbytes) {
                count = inputStream.read(c, n, nbytes - n);
                if (count == -1) {
                    break;
                }
                n += count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (n < nbytes) {
            status = 1;
        } else {
            tab = new int[256]; // transfer byte to int (0-255)

            int i = 0;
            int j = 0;
            while (i < ncolors) {
                int r = ((int) c[j++] & 0xff);
                int g = ((int) c[j++] & 0xff);
                int b = ((int) c[j++] & 0xff);
                tab[i++] = 0xff000000 | (r << 16) | (g << 8) | b;
                // set alpha as 0xff (opaque)
            }
        }
        return tab;
    }

    // Creates next frame image
    protected void drawFrame() {

        int[] dest = new int[width * height];
        // fill in starting image contents based on last image's
        // dispose code
        if (lastDisposal > 0) {
            if (lastDisposal == 3) {
                // use image before last
                int n = frameCount - 2;
                if (n > 0) {
                    lastFrame = getFrame(n - 1);
                } else {
                    lastFrame = null;
                }
            }
            if (lastFrame != null) {
                lastFrame.getPixels(dest, 0, width, 0, 0, width, height);
                // copy pixels

                if (lastDisposal == 2) {
                    // fill last image rect area with background color
                    int c = 0;
                    if (!hasTransparency) {
                        c = lastBgColor;
                    }
                    for (int i = 0; i < lastHeight; i++) {
                        int row = lastY + i;
                        if (row >= height) {
                            break;
                        }
                        int n1 = row * width + lastX;
                        int n2 = n1 + lastWidth;
                        if (n2 > (row + 1) * width) {
                            n2 = (row + 1) * width;
                        }
                        for (int k = n1; k < n2; k++) {
                            dest[k] = c;
                        }
                    }
                }
            }
        }

        // copy each source line to the appropriate place in the destination

        int pass = 1;
        int inc = 8;
        int iline = 0;
        for (int i = 0; i < frameHeight; i++) {
            int line = i;
            if (interlace) {
                if (iline >= frameHeight) {
                    pass++;
                    switch (pass) {
                        case 2:
                            iline = 4;
                            break;
                        case 3:
                            iline = 2;
                            inc = 4;
                            break;
                        case 4:
                            iline = 1;
                            inc = 2;
                        default:
                            break;
                    }
                }
                line = iline;
                iline += inc;
            }
            line += frameY;
            if (line < height) {
                int k = line * width;
                int dx = k + frameX; // start of line in dest
                int dlim = dx + frameWidth; // end of dest line

                if ((k + width) < dlim) {
                    dlim = k + width; // past dest edge
                }
                int sx = i * frameWidth; // start of line in source
                while (dx < dlim) {
                    // map color and insert in destination
                    int index = ((int) indexPixels[sx++]) & 0xff;
                    int c = activeColorTable[index];
                    if (c != 0) {
                        dest[dx] = c;
                    }
                    dx++;
                }
            }
        }
        currentFrame = Bitmap.createBitmap(dest, width, height,
                Bitmap.Config.ARGB_4444);
    }

    public Bitmap nextFrame() {
        frameIndex++;
        if (frameIndex > frames.size() - 1)
            frameIndex = 0;
        return ((GifFrame) frames.elementAt(frameIndex)).image;
    }

    public int getDelay() {
        return ((GifFrame) frames.elementAt(frameIndex)).delay;
    }

    protected byte[] indexPixels; // current frame pixel index from 0 to frame size

    protected byte[] suffix;

    protected short[] prefix;

    protected byte[] pixelStack;

    protected void decodeLzw() {
        // Decode GIF pixel stream.
        int nullCode = -1;
        int npix = frameWidth * frameHeight; // total pixel count of each frame

        // Initialize GIF data stream decoder.
        int data;
        int dstack, code;
        int inCode, first;
        int datum, pi, bi;
        int dataSize, codeSize, clear, endOfInformation, availableCode, oldCode, codeMask, bits;

        if (indexPixels == null || indexPixels.length < npix) {
            indexPixels = new byte[npix]; // allocate new pixel array

        }
        if (prefix == null) {
            prefix = new short[4096];
        }
        if (suffix == null) {
            suffix = new byte[4096];
        }
        if (pixelStack == null) {
            pixelStack = new byte[4097];
        }

        //  Initialize GIF data stream decoder.

        dataSize = readByte();
        if (dataSize < 0 || dataSize > 11) {
            status = 1;
            return;
        }
        clear = 1 << dataSize;
        endOfInformation = clear + 1;
        availableCode = clear + 2;
        oldCode = nullCode;
        codeSize = dataSize + 1;

        codeMask = (1 << codeSize) - 1;
        for (code = 0; code < clear; code++) {
            prefix[code] = 0; // init all prefix is 0 cause no prefix

            suffix[code] = (byte) code; // set suffix initial value as code
        }

        // Decode GIF pixel stream.
        dstack = 0;
        datum = 0;
        bi = 0;
        first = 0;
        pi = 0;
        bits = 0;
        data = 0;

        for (int i = 0; i < npix; ) {
            // Load block
            if (dstack == 0) {
                // no data in pixel stack so decode one item
                if (bits < codeSize) {
                    if (data == 0) {
                        // end of block
                        data = readBlock();
                        if (data <= 0)// insufficient data

                        {
                            break;
                        }
                        bi = 0;
                    }
                    datum += ((int) blockBuffer[bi] & 0xff) << bits; // load 8 bits from data block
                    bits += 8;
                    bi += 1;
                    data--;
                    continue;
                }
                // get the next code
                code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;

                // Interpret the code
                if ((code > availableCode) || (code == endOfInformation)) {
                    break;
                }

                if (code == clear) {
                    // Reset decoder after receive a clear code
                    codeSize = dataSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    availableCode = clear + 2;
                    oldCode = nullCode;
                    continue;
                }
                if (oldCode == nullCode) {
                    // set old code and first
                    pixelStack[dstack++] = suffix[code];// push the suffix in pixelStack
                    oldCode = code;
                    first = code;
                    continue;
                }

                inCode = code;
                if (code == availableCode) {
                    pixelStack[dstack++] = (byte) first;
                    code = oldCode;
                }
                // Map code to pixel values
                while (code > clear) {
                    pixelStack[dstack++] = suffix[code];
                    code = prefix[code];
                }

                first = ((int) suffix[code]) & 0xff; // first pixel value of this code's string

                // Add a new string to the string table,
                if (availableCode >= 4096) {
                    break;
                }
                pixelStack[dstack++] = (byte) first;
                prefix[availableCode] = (short) oldCode;
                suffix[availableCode] = (byte) first;
                availableCode++;
                if (((availableCode & codeMask) == 0) && (availableCode < 4096)) {
                    codeSize++;
                    codeMask += availableCode;
                }
                oldCode = inCode;
            }

            // Pop a pixel off the pixel stack.
            // take out one byte
            dstack--;
            indexPixels[pi++] = pixelStack[dstack];
            i++;
        }

        // fill remaining pixel with zero
        for (int i = pi; i < npix; i++) {
            indexPixels[i] = 0;
        }
    }

    protected boolean hasError() {
        return status != 0;
    }

    protected int loopCount = 1; // loop count from the NETSCAPE2.0 extension

    public void reset() {
        status = 0;
        frameCount = 0;
        frames = new Vector();
        globalColorTable = null;
        localColorTable = null;
    }

    // Reads a single byte from the input stream.
    protected int readByte() {
        int currByte = 0;
        try {
            currByte = inputStream.read();
        } catch (Exception e) {
            status = 1;
        }
        return currByte;
    }

    protected byte[] blockBuffer = new byte[256]; // current data block

    protected int blockSize = 0; // block size

    // Reads next variable length block from input.
    protected int readBlock() {
        blockSize = readByte();
        int n = 0;
        if (blockSize > 0) {
            try {
                int count = 0; // read the stream with number of block size
                while (n < blockSize) {
                    count = inputStream.read(blockBuffer, n, blockSize - n);
                    if (count == -1) {
                        break;
                    }
                    n += count;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (n < blockSize) {
                status = 1;
            }
        }
        return n;
    }

    protected void readContents() {
        // read GIF file content blocks
        // read until no more frames is decode
        boolean done = false;
        while (!(done || hasError())) {
            int code = readByte(); // get header of current block
            switch (code) {
                case 0x2C: // image separator
                    readFrameDescriptor(); // get frame
                    break;

                case 0x21: // extensions
                    code = readByte();
                    switch (code) {
                        case 0xf9: // graphics control extension
                            readGraphicControl();
                            break;

                        case 0xff: // application extension
                            readBlock();
                            String app = "";
                            for (int i = 0; i < 11; i++) {
                                app += (char) blockBuffer[i];
                            }
                            if (app.equals("NETSCAPE2.0")) {
                                readNetscapeExtension();
                            } else {
                                skipBlocks(); // don't care
                            }
                            break;

                        default: // uninteresting extension
                            skipBlocks();
                            break;
                    }
                    break;

                case 0x3b: // terminator
                    done = true;
                    break;

                case 0x00: // bad byte, but keep going and see what happens
                    break;

                default:
                    status = 1;
            }
        }

    }

    protected int transparentIndex;

    protected int frameIndex = 0;

    protected int disposal = 0;

    protected int lastDisposal = 0;

    protected boolean hasTransparency = false;

    protected int delay = 0;

    protected void readGraphicControl() {
        readByte(); // block size
        int packed = readByte(); // packed fields
        disposal = (packed & 0x1c) >> 2; // get bits 2-4
        if (disposal == 0) {
            disposal = 1; // in case disposal code missing
        }

        hasTransparency = (packed & 1) != 0;
        delay = readShort() * 10; // delay in milliseconds
        transparentIndex = readByte(); // transparent color index
        readByte();// block terminator (skip)
    }

    protected void readHeader() {
        String id = "";
        for (int i = 0; i < 6; i++) {
            id += (char) readByte();
        }

        if (!id.startsWith("GIF")) {
            status = 1;
            return;
        }

        readLogicalScreen();
        if (hasGlobalColorTable && !hasError()) {
            globalColorTable = readColorTable(globalColorTableSize);
            if (globalColorTable != null && bgIndex >= 0 && bgIndex < globalColorTable.length) {
                bgColor = globalColorTable[bgIndex];
            }
        }
    }

    protected void readFrameDescriptor() {
        frameX = readShort(); // left position
        frameY = readShort(); // top position
        frameWidth = readShort();
        frameHeight = readShort();
        int packed = readByte();
        hasLocalColorTable = (packed & 0x80) != 0; // local color table flag

        interlace = (packed & 0x40) != 0; // interlace flag
        localColorTableSize = 2 << (packed & 7); // local color table size
        if (hasLocalColorTable) {
            localColorTable = readColorTable(localColorTableSize); // read table

            activeColorTable = localColorTable;
        } else {
            activeColorTable = globalColorTable;
            if (bgIndex == transparentIndex) {
                bgColor = 0;
            }
        }
        boolean transparentInTable = hasTransparency && activeColorTable != null
                && transparentIndex >= 0 && transparentIndex < activeColorTable.length;
        int save = 0;
        if (transparentInTable) {
            save = activeColorTable[transparentIndex];
            activeColorTable[transparentIndex] = 0; // set transparent color if specified

        }
        if (activeColorTable == null) {
            status = 1; // no color table defined

        }
        if (frameX < 0 || frameY < 0 || frameWidth < 0 || frameHeight < 0
                || (long) frameWidth * frameHeight > Integer.MAX_VALUE) {
            status = 1;
        }

        if (hasError()) {
            return;
        }
        decodeLzw();

        skipBlocks();

        if (hasError()) {
            return;
        }
        frameCount++;

        currentFrame = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_4444); // create bitmap

        drawFrame();

        frames.addElement(new GifFrame(this, currentFrame, delay));

        if (transparentInTable) {
            activeColorTable[transparentIndex] = save;
        }
        resetFrameState();
    }

    protected void readLogicalScreen() {
        width = readShort();
        height = readShort();
        int packed = readByte();
        hasGlobalColorTable = (packed & 0x80) != 0; // 1 : global color table flag

        globalColorTableSize = 2 << (packed & 7);
        bgIndex = readByte(); // background color index

        pixelAspect = readByte(); // pixel aspect ratio

        if (width <= 0 || height <= 0 || (long) width * height > Integer.MAX_VALUE) {
            status = 1;
        }
    }

    protected void readNetscapeExtension() {
        do {
            readBlock();
            if (blockBuffer[0] == 1) {
                // loop count sub-block
                int b1 = ((int) blockBuffer[1]) & 0xff;
                int b2 = ((int) blockBuffer[2]) & 0xff;
                loopCount = (b2 << 8) | b1;
            }
        } while ((blockSize > 0) && !hasError());

    }

    protected int readShort() {
        // read 16-bit value, LSB first
        return readByte() | (readByte() << 8);
    }

    protected void resetFrameState() {
        lastDisposal = disposal;
        lastX = frameX;
        lastY = frameY;
        lastWidth = frameWidth;
        lastHeight = frameHeight;
        lastFrame = currentFrame;
        lastBgColor = bgColor;

        disposal = 0;
        hasTransparency = false;
        delay = 0;
        localColorTable = null;
    }

    protected void skipBlocks() {
        do {
            readBlock();
        } while ((blockSize > 0) && !hasError());
    }

    protected Bitmap lastFrame;

    public int getFrameCount() {
        return frameCount;
    }

}
