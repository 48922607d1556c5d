// Stand-in for the native pdfium binding (libpdfium is not here), rendering with Apache PDFBox
// 2.0. Only the members PdfUtils uses; page sizes are in pixels at the display density, as
// pdfium's are.
package com.pelsavia.pdfium;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.pelsavia.pdfium.exception.PdfException;
import com.pelsavia.pdfium.exception.PdfPasswordException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class Pdfium {
    private PDDocument mDocument;
    private PDFRenderer mRenderer;
    private final Map<Integer, PDPage> mOpenPages = new HashMap<>();
    private final int mDpi = Resources.getSystem().getDisplayMetrics().densityDpi;

    /**
     * Opens the document read from fd; the descriptor is closed once it has been read.
     */
    public void newDocument(ParcelFileDescriptor fd) {
        closeDocument();
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(fd)) {
            mDocument = PDDocument.load(in);
            mRenderer = new PDFRenderer(mDocument);
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e);
        } catch (IOException e) {
            throw new PdfException(e);
        }
    }

    public int getPageCount() {
        return document().getNumberOfPages();
    }

    public void openPage(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= getPageCount()) throw new PdfException("No page " + pageIndex);
        mOpenPages.put(pageIndex, document().getPage(pageIndex));
    }

    public void closePage(int pageIndex) {
        mOpenPages.remove(pageIndex);
    }

    public int getPageWidth(int pageIndex) {
        return Math.round(pageWidthPt(page(pageIndex)) * mDpi / 72f);
    }

    public int getPageHeight(int pageIndex) {
        return Math.round(pageHeightPt(page(pageIndex)) * mDpi / 72f);
    }

    /**
     * Renders the page stretched into the rectangle (startX, startY, drawSizeX, drawSizeY) of the
     * bitmap, on white; the part of the rectangle outside the bitmap is dropped.
     */
    public void renderPageBitmap(Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY,
                                 boolean renderAnnot, boolean grayscale) {
        if (drawSizeX <= 0 || drawSizeY <= 0) return;
        PDPage page = page(pageIndex);
        BufferedImage image = new BufferedImage(drawSizeX, drawSizeY,
                grayscale ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try {
            graphics.setBackground(Color.WHITE);
            graphics.clearRect(0, 0, drawSizeX, drawSizeY);
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            mRenderer.setAnnotationsFilter(annotation -> renderAnnot);
            mRenderer.renderPageToGraphics(pageIndex, graphics,
                    drawSizeX / pageWidthPt(page), drawSizeY / pageHeightPt(page));
        } catch (IOException e) {
            throw new PdfException(e);
        } finally {
            graphics.dispose();
        }
        int x0 = Math.max(0, startX), y0 = Math.max(0, startY);
        int x1 = Math.min(bitmap.getWidth(), startX + drawSizeX), y1 = Math.min(bitmap.getHeight(), startY + drawSizeY);
        if (x1 <= x0 || y1 <= y0) return;
        int[] argb = image.getRGB(0, 0, drawSizeX, drawSizeY, null, 0, drawSizeX);
        bitmap.setPixels(argb, (y0 - startY) * drawSizeX + (x0 - startX), drawSizeX, x0, y0, x1 - x0, y1 - y0);
    }

    public void closeDocument() {
        mOpenPages.clear();
        mRenderer = null;
        if (mDocument != null) {
            try {
                mDocument.close();
            } catch (IOException e) {
                throw new PdfException(e);
            } finally {
                mDocument = null;
            }
        }
    }

    private PDDocument document() {
        if (mDocument == null) throw new PdfException("No document open");
        return mDocument;
    }

    private PDPage page(int pageIndex) {
        PDPage page = mOpenPages.get(pageIndex);
        return page != null ? page : document().getPage(pageIndex);
    }

    // The visible box (crop box, which defaults to the media box), turned by the page rotation.
    private static float pageWidthPt(PDPage page) {
        PDRectangle box = page.getCropBox();
        return page.getRotation() % 180 != 0 ? box.getHeight() : box.getWidth();
    }

    private static float pageHeightPt(PDPage page) {
        PDRectangle box = page.getCropBox();
        return page.getRotation() % 180 != 0 ? box.getWidth() : box.getHeight();
    }
}
