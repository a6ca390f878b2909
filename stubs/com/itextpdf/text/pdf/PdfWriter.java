// Stand-in for iText 5's com.itextpdf.text.pdf.PdfWriter (iText is AGPL): binds the document to the
// output stream through OpenPDF's PdfWriter.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;

import java.io.OutputStream;

public class PdfWriter {

    private PdfWriter() {
    }

    public static PdfWriter getInstance(Document document, OutputStream os) {
        com.lowagie.text.pdf.PdfWriter.getInstance(document.openPdfDocument(), os);
        return new PdfWriter();
    }
}
