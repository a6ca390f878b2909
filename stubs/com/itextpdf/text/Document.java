// Stand-in for iText 5's com.itextpdf.text.Document (iText is AGPL): the pages are laid out and
// written by OpenPDF's Document, so the exported file is a real PDF.
package com.itextpdf.text;

public class Document {
    private final com.lowagie.text.Document document;
    private final Rectangle pageSize;

    public Document(Rectangle pageSize) {
        this.pageSize = pageSize;
        document = new com.lowagie.text.Document(pageSize.rectangle);
    }

    /** The OpenPDF document behind this one, for PdfWriter (in another package). */
    public com.lowagie.text.Document openPdfDocument() {
        return document;
    }

    public Rectangle getPageSize() {
        return pageSize;
    }

    public boolean setMargins(float marginLeft, float marginRight, float marginTop, float marginBottom) {
        return document.setMargins(marginLeft, marginRight, marginTop, marginBottom);
    }

    public void open() {
        document.open();
    }

    public boolean add(Image image) {
        return document.add(image.image);
    }

    public boolean newPage() {
        return document.newPage();
    }

    public void close() {
        document.close();
    }

    public boolean isOpen() {
        return document.isOpen();
    }
}
