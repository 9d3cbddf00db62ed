// Stand-in for com.itextpdf.text (served only under the AGPL, which this project does not take):
// the real PDF work is handed on to OpenPDF (com.github.librepdf:openpdf, package com.lowagie.text).
package com.itextpdf.text;

import com.lowagie.text.Rectangle;

public class PageSize {
    public static final Rectangle LETTER = com.lowagie.text.PageSize.LETTER;
}
