// Stand-in written in Java for the native image library (libYKImageProc), whose binary is not
// here. Same static API as the app calls it; all work is done on the Bitmap pixels
// (getPixels/setPixels, unpremultiplied ARGB).
package com.belrivan.imageproc;

import android.graphics.Bitmap;

public class YKImageProc {

    private static final int BLACK = 0xFF000000;
    private static final int WHITE = 0xFFFFFFFF;

    private static final int[][] BAYER8 = {
            {0, 32, 8, 40, 2, 34, 10, 42},
            {48, 16, 56, 24, 50, 18, 58, 26},
            {12, 44, 4, 36, 14, 46, 6, 38},
            {60, 28, 52, 20, 62, 30, 54, 22},
            {3, 35, 11, 43, 1, 33, 9, 41},
            {51, 19, 59, 27, 49, 17, 57, 25},
            {15, 47, 7, 39, 13, 45, 5, 37},
            {63, 31, 55, 23, 61, 29, 53, 21}};

    // Tattoo preview background (skin), set once per preview screen.
    private static int[] sBackground;
    private static int sBackgroundWidth;
    private static int sBackgroundHeight;

    /**
     * Line art from a picture: black lines on a transparent background.
     * detail 1..9: more detail lowers the edge threshold (difference of Gaussians); clean 1..9:
     * line specks smaller than about clean^2 pixels are removed; width 1..5: lines are thickened
     * by width - 1 pixels.
     */
    public static Bitmap tattoo_filterLineArtNew(Bitmap src, int detail, int clean, int width) {
        if (src == null) return null;
        int w = src.getWidth();
        int h = src.getHeight();
        float[] grey = grey(pixels(src), w, h);
        float sigma = Math.max(1f, Math.min(w, h) / 500f);
        float[] fine = gaussianBlur(grey, w, h, sigma);
        float[] coarse = gaussianBlur(grey, w, h, sigma * 1.6f);
        int d = clamp(detail, 1, 9);
        float threshold = 14f - 1.4f * d;
        float darkLevel = 30f + 5f * d;
        boolean[] line = new boolean[w * h];
        for (int i = 0; i < line.length; i++) {
            // A pixel darker than its surroundings is an edge line; solid dark areas stay ink.
            line[i] = coarse[i] - fine[i] > threshold || fine[i] < darkLevel;
        }
        int c = clamp(clean, 0, 9);
        float areaScale = Math.max(1f, w * (float) h / 1_000_000f);
        removeSmallComponents(line, w, h, Math.round(c * c * 2 * areaScale));
        line = dilate(line, w, h, clamp(width, 1, 10) - 1);
        int[] out = new int[w * h];
        for (int i = 0; i < out.length; i++) out[i] = line[i] ? BLACK : 0;
        return bitmap(out, w, h);
    }

    /**
     * Pure black/white image for a thermal printer. Pixels outside the mask are white; with
     * auxiliaryLine the mask's outline is drawn as a cutting line. model 1 ("real") uses
     * Floyd-Steinberg error diffusion, any other model an 8x8 ordered dither.
     */
    public static Bitmap tattoo_genHalftone(Bitmap src, Bitmap mask, boolean auxiliaryLine, boolean mirror, int model, boolean invert) {
        if (src == null) return null;
        int w = src.getWidth();
        int h = src.getHeight();
        float[] grey = grey(pixels(src), w, h);
        boolean[] inMask = null;
        if (mask != null) {
            Bitmap m = mask.getWidth() == w && mask.getHeight() == h ? mask : Bitmap.createScaledBitmap(mask, w, h, false);
            int[] mp = pixels(m);
            inMask = new boolean[w * h];
            for (int i = 0; i < mp.length; i++) {
                inMask[i] = (mp[i] >>> 24) > 127;
                if (!inMask[i]) grey[i] = 255f;
            }
        }
        boolean[] black = new boolean[w * h];
        if (model == 1) {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int i = y * w + x;
                    float old = grey[i];
                    black[i] = old < 128f;
                    float err = old - (black[i] ? 0f : 255f);
                    if (x + 1 < w) grey[i + 1] += err * 7 / 16;
                    if (y + 1 < h) {
                        if (x > 0) grey[i + w - 1] += err * 3 / 16;
                        grey[i + w] += err * 5 / 16;
                        if (x + 1 < w) grey[i + w + 1] += err * 1 / 16;
                    }
                }
            }
        } else {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int i = y * w + x;
                    black[i] = grey[i] < (BAYER8[y & 7][x & 7] + 0.5f) * 4f;
                }
            }
        }
        if (invert) {
            for (int i = 0; i < black.length; i++) black[i] = !black[i];
        }
        if (auxiliaryLine && inMask != null) {
            boolean[] edge = new boolean[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int i = y * w + x;
                    edge[i] = inMask[i] && (x == 0 || y == 0 || x == w - 1 || y == h - 1
                            || !inMask[i - 1] || !inMask[i + 1] || !inMask[i - w] || !inMask[i + w]);
                }
            }
            edge = dilate(edge, w, h, Math.round(Math.min(w, h) / 400f));
            for (int i = 0; i < edge.length; i++) if (edge[i]) black[i] = true;
        }
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sx = mirror ? w - 1 - x : x;
                out[y * w + x] = black[y * w + sx] ? BLACK : WHITE;
            }
        }
        return bitmap(out, w, h);
    }

    /**
     * Silhouette of the picture's content (not transparent and not near white), holes filled and
     * grown by a margin of 2% of the longer side: black where the content is, transparent elsewhere.
     */
    public static Bitmap tattoo_genMask(Bitmap src) {
        if (src == null) return null;
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = pixels(src);
        float[] grey = grey(px, w, h);
        boolean[] content = new boolean[w * h];
        for (int i = 0; i < px.length; i++) content[i] = (px[i] >>> 24) > 16 && grey[i] < 245f;
        content = dilate(content, w, h, Math.max(2, Math.round(Math.max(w, h) * 0.02f)));
        // Flood the background from the border; whatever it doesn't reach belongs to the mask.
        boolean[] outside = new boolean[w * h];
        int[] queue = new int[w * h];
        int head = 0, tail = 0;
        for (int x = 0; x < w; x++) {
            tail = seed(content, outside, queue, tail, x);
            tail = seed(content, outside, queue, tail, (h - 1) * w + x);
        }
        for (int y = 0; y < h; y++) {
            tail = seed(content, outside, queue, tail, y * w);
            tail = seed(content, outside, queue, tail, y * w + w - 1);
        }
        while (head < tail) {
            int i = queue[head++];
            int x = i % w, y = i / w;
            if (x > 0) tail = seed(content, outside, queue, tail, i - 1);
            if (x < w - 1) tail = seed(content, outside, queue, tail, i + 1);
            if (y > 0) tail = seed(content, outside, queue, tail, i - w);
            if (y < h - 1) tail = seed(content, outside, queue, tail, i + w);
        }
        int[] out = new int[w * h];
        for (int i = 0; i < out.length; i++) out[i] = outside[i] ? 0 : BLACK;
        return bitmap(out, w, h);
    }

    public static void tattooPreview_setBackground(Bitmap background) {
        if (background == null) return;
        sBackgroundWidth = background.getWidth();
        sBackgroundHeight = background.getHeight();
        sBackground = pixels(background);
    }

    public static void tattooPreview_clearBackground() {
        sBackground = null;
        sBackgroundWidth = 0;
        sBackgroundHeight = 0;
    }

    /**
     * Turns a picture into ink: white becomes transparent (colour to alpha), so the result looks
     * the same over white and lets the skin show through light areas.
     */
    public static Bitmap tattooPreview_preProcTattoo(Bitmap src) {
        if (src == null) return null;
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            int a0 = p >>> 24;
            int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
            int ink = 255 - Math.min(r, Math.min(g, b));
            if (ink == 0 || a0 == 0) {
                px[i] = 0;
                continue;
            }
            float a = ink / 255f;
            r = Math.round(255 - (255 - r) / a);
            g = Math.round(255 - (255 - g) / a);
            b = Math.round(255 - (255 - b) / a);
            px[i] = (Math.round(ink * a0 / 255f) << 24) | (clamp(r, 0, 255) << 16) | (clamp(g, 0, 255) << 8) | clamp(b, 0, 255);
        }
        return bitmap(px, w, h);
    }

    /**
     * Places the tattoo on the background set by tattooPreview_setBackground: centre (centerX,
     * centerY) and size (w, h) are fractions of the background, angle is in radians. The tattoo is
     * displaced along the skin's shading and multiplied with the skin under it (onlyDistort skips
     * the blend). The result has the tattoo's size and orientation; without a background it is a
     * copy of the tattoo.
     */
    public static Bitmap tattooPreview_distortAndBlendTattoo(Bitmap tattoo, float centerX, float centerY, float w, float h, float angle, boolean onlyDistort) {
        if (tattoo == null) return null;
        int tw = tattoo.getWidth();
        int th = tattoo.getHeight();
        int[] src = pixels(tattoo);
        int[] bg = sBackground;
        if (bg == null || w <= 0 || h <= 0) return bitmap(src, tw, th);
        int bw = sBackgroundWidth, bh = sBackgroundHeight;
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        float cx = centerX * bw, cy = centerY * bh;
        float lw = w * bw, lh = h * bh;
        float shift = Math.max(2f, Math.max(tw, th) * 0.01f);
        int[] out = new int[tw * th];
        for (int y = 0; y < th; y++) {
            for (int x = 0; x < tw; x++) {
                float dx = ((x + 0.5f) / tw - 0.5f) * lw;
                float dy = ((y + 0.5f) / th - 0.5f) * lh;
                int bx = Math.round(cx + dx * cos - dy * sin);
                int by = Math.round(cy + dx * sin + dy * cos);
                // Shading gradient of the skin, turned into the tattoo's own axes.
                float gx = (luminance(bg, bw, bh, bx + 1, by) - luminance(bg, bw, bh, bx - 1, by)) / 2f;
                float gy = (luminance(bg, bw, bh, bx, by + 1) - luminance(bg, bw, bh, bx, by - 1)) / 2f;
                float lx = gx * cos + gy * sin;
                float ly = -gx * sin + gy * cos;
                int sx = clamp(Math.round(x + lx / 255f * shift), 0, tw - 1);
                int sy = clamp(Math.round(y + ly / 255f * shift), 0, th - 1);
                int ink = src[sy * tw + sx];
                if (onlyDistort || (ink >>> 24) == 0) {
                    out[y * tw + x] = ink;
                    continue;
                }
                int skin = bg[clamp(by, 0, bh - 1) * bw + clamp(bx, 0, bw - 1)];
                int r = ((ink >> 16) & 0xFF) * ((skin >> 16) & 0xFF) / 255;
                int g = ((ink >> 8) & 0xFF) * ((skin >> 8) & 0xFF) / 255;
                int b = (ink & 0xFF) * (skin & 0xFF) / 255;
                out[y * tw + x] = (ink & 0xFF000000) | (r << 16) | (g << 8) | b;
            }
        }
        return bitmap(out, tw, th);
    }

    private static int[] pixels(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        return px;
    }

    private static Bitmap bitmap(int[] px, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Luminance 0..255 of each pixel composited over white.
     */
    private static float[] grey(int[] px, int w, int h) {
        float[] grey = new float[w * h];
        for (int i = 0; i < grey.length; i++) {
            int p = px[i];
            float a = (p >>> 24) / 255f;
            float l = 0.299f * ((p >> 16) & 0xFF) + 0.587f * ((p >> 8) & 0xFF) + 0.114f * (p & 0xFF);
            grey[i] = l * a + 255f * (1 - a);
        }
        return grey;
    }

    private static float luminance(int[] px, int w, int h, int x, int y) {
        int p = px[clamp(y, 0, h - 1) * w + clamp(x, 0, w - 1)];
        return 0.299f * ((p >> 16) & 0xFF) + 0.587f * ((p >> 8) & 0xFF) + 0.114f * (p & 0xFF);
    }

    private static float[] gaussianBlur(float[] src, int w, int h, float sigma) {
        int radius = (int) Math.ceil(sigma * 3);
        float[] kernel = new float[radius * 2 + 1];
        float sum = 0;
        for (int i = -radius; i <= radius; i++) {
            kernel[i + radius] = (float) Math.exp(-i * i / (2 * sigma * sigma));
            sum += kernel[i + radius];
        }
        for (int i = 0; i < kernel.length; i++) kernel[i] /= sum;
        float[] tmp = new float[w * h];
        float[] out = new float[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float v = 0;
                for (int k = -radius; k <= radius; k++) v += kernel[k + radius] * src[y * w + clamp(x + k, 0, w - 1)];
                tmp[y * w + x] = v;
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float v = 0;
                for (int k = -radius; k <= radius; k++) v += kernel[k + radius] * tmp[clamp(y + k, 0, h - 1) * w + x];
                out[y * w + x] = v;
            }
        }
        return out;
    }

    /**
     * Grows the set pixels by radius (3-4 chamfer distance, close to a disc).
     */
    private static boolean[] dilate(boolean[] on, int w, int h, int radius) {
        if (radius <= 0) return on.clone();
        int inf = Integer.MAX_VALUE / 2;
        int[] dist = new int[w * h];
        for (int i = 0; i < dist.length; i++) dist[i] = on[i] ? 0 : inf;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int d = dist[i];
                if (x > 0) d = Math.min(d, dist[i - 1] + 3);
                if (y > 0) {
                    d = Math.min(d, dist[i - w] + 3);
                    if (x > 0) d = Math.min(d, dist[i - w - 1] + 4);
                    if (x < w - 1) d = Math.min(d, dist[i - w + 1] + 4);
                }
                dist[i] = d;
            }
        }
        for (int y = h - 1; y >= 0; y--) {
            for (int x = w - 1; x >= 0; x--) {
                int i = y * w + x;
                int d = dist[i];
                if (x < w - 1) d = Math.min(d, dist[i + 1] + 3);
                if (y < h - 1) {
                    d = Math.min(d, dist[i + w] + 3);
                    if (x < w - 1) d = Math.min(d, dist[i + w + 1] + 4);
                    if (x > 0) d = Math.min(d, dist[i + w - 1] + 4);
                }
                dist[i] = d;
            }
        }
        boolean[] out = new boolean[w * h];
        for (int i = 0; i < out.length; i++) out[i] = dist[i] <= radius * 3;
        return out;
    }

    /**
     * Clears 8-connected groups of set pixels smaller than minArea.
     */
    private static void removeSmallComponents(boolean[] on, int w, int h, int minArea) {
        if (minArea <= 1) return;
        boolean[] seen = new boolean[w * h];
        int[] queue = new int[w * h];
        for (int start = 0; start < on.length; start++) {
            if (!on[start] || seen[start]) continue;
            int head = 0, tail = 0;
            queue[tail++] = start;
            seen[start] = true;
            while (head < tail) {
                int i = queue[head++];
                int x = i % w, y = i / w;
                for (int ny = Math.max(0, y - 1); ny <= Math.min(h - 1, y + 1); ny++) {
                    for (int nx = Math.max(0, x - 1); nx <= Math.min(w - 1, x + 1); nx++) {
                        int n = ny * w + nx;
                        if (on[n] && !seen[n]) {
                            seen[n] = true;
                            queue[tail++] = n;
                        }
                    }
                }
            }
            if (tail < minArea) {
                for (int k = 0; k < tail; k++) on[queue[k]] = false;
            }
        }
    }

    private static int seed(boolean[] content, boolean[] outside, int[] queue, int tail, int i) {
        if (content[i] || outside[i]) return tail;
        outside[i] = true;
        queue[tail] = i;
        return tail + 1;
    }

    private static int clamp(int v, int min, int max) {
        return v < min ? min : (v > max ? max : v);
    }
}
