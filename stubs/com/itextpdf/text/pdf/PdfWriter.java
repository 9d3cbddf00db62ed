// Stand-in for com.itextpdf.text (served only under the AGPL, which this project does not take):
// the real PDF work is handed on to OpenPDF (com.github.librepdf:openpdf, package com.lowagie.text).
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import java.io.OutputStream;

public class PdfWriter {
    public static com.lowagie.text.pdf.PdfWriter getInstance(Document document, OutputStream os) throws DocumentException {
        try {
            return com.lowagie.text.pdf.PdfWriter.getInstance(document, os);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
