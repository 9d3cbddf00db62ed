// Stand-in for com.itextpdf.text (served only under the AGPL, which this project does not take):
// the real PDF work is handed on to OpenPDF (com.github.librepdf:openpdf, package com.lowagie.text).
package com.itextpdf.text;

public class DocumentException extends Exception {
    public DocumentException(Exception cause) {
        super(cause);
    }
}
