/*
 * Unchecked password error for PDFs; it extends RuntimeException directly, so catching
 * PdfException does not catch it.
 */
package com.pelsavia.pdfium.exception;

public class PdfPasswordException extends RuntimeException {

    public PdfPasswordException() {
        super();
    }

    public PdfPasswordException(String message) {
        super(message);
    }

    public PdfPasswordException(Throwable cause) {
        super(cause);
    }
}
