// Stand-in for com.itextpdf.text (served only under the AGPL, which this project does not take):
// the real PDF work is handed on to OpenPDF (com.github.librepdf:openpdf, package com.lowagie.text).
package com.itextpdf.text;

public class Font extends com.lowagie.text.Font {
    public Font(com.lowagie.text.Font font) {
        super(font);
    }
}
