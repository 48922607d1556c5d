/*
 * Unchecked exception for PDF failures, built empty, from a message or from a cause.
 */
package com.pelsavia.pdfium.exception;

public class PdfException extends RuntimeException {

    public PdfException() {
        super();
    }

    public PdfException(String message) {
        super(message);
    }

    public PdfException(Throwable cause) {
        super(cause);
    }
}
