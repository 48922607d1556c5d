/*
 * Returns the UTF-16LE charset for PDF text, the same on every call.
 */
package com.pelsavia.pdfium.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class PdfCharset {

    public static Charset getCharset() {
        return StandardCharsets.UTF_16LE;
    }
}
