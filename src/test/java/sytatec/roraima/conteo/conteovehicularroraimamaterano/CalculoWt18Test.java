/*
 * Exercises the calculation screen end to end under Robolectric. Counts are stored through the
 * manual-entry screens by Ui.saveManual, then reached from Principal through the list of counts,
 * where the tapped line decides which count the Calcular button opens. Each test then taps one
 * hours, lanes and period choice, presses calculate and reads the seven result fields, or exports
 * the PDF report and shares a screenshot. The export and share tests check the content URIs that
 * FileProvider hands out, which is why its root cache is wiped before every test.
 */
package sytatec.roraima.conteo.conteovehicularroraimamaterano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import androidx.core.content.FileProvider;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculoWt18Test {
    /**
     * The content URIs asserted for the PDF and the screenshot are built from this authority,
     * which is the app's package name.
     */
    private static final String AUTHORITY = "sytatec.roraima.conteo.conteovehicularroraimamaterano";

    /** FileProvider keeps each authority's roots in a static map, which outlives a test's storage folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // The field is private, so reflection is the only way in; if it is left filled,
        // getUriForFile resolves files against roots from an earlier test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static void storeWorkedExample(String sentido) {
        // Ids and values alternate: 70 livianos, 20 2RD and 10 2S1, so 30 heavy vehicles out of
        // 100.
        Ui.saveManual("Ruta 5", sentido, R.id.txtliviano, "70", R.id.txt2rd1, "20", R.id.txt2s1, "10");
    }

    /** Principal, the list of counts, a tap on one line, then the list's button. */
    private static CalculoWt18 openFromList(int line) {
        Principal p = Ui.start();
        Ui.tap(p, "Conteos realizados");
        ListaConteoRealizados list = Ui.next(p, ListaConteoRealizados.class);
        ListView lines = list.findViewById(R.id.Lista);
        // The item click is what selects a count; the Calcular button opens whichever line was
        // clicked last.
        lines.performItemClick(lines.getChildAt(line), line, lines.getItemIdAtPosition(line));
        Ui.tap(list, "Calcular");
        return Ui.next(list, CalculoWt18.class);
    }

    /**
     * Each choice is tapped by its visible text, and Ui.tap fails unless exactly one view shows
     * that text, so renaming a choice breaks every test here.
     */
    private static void calculate(CalculoWt18 c, String hours, String lanes, String period) {
        Ui.tap(c, hours);
        Ui.tap(c, lanes);
        Ui.tap(c, period);
        c.findViewById(R.id.BtnCalcularW).performClick();
    }

    private static List<String> results(CalculoWt18 c) {
        // Order is total heavy, total light, %VP, PDT, fc, EEo, Wt18; index 3 onward is PDT to
        // Wt18.
        return Arrays.asList(Ui.text(c, R.id.txttotalVP), Ui.text(c, R.id.txttotallv), Ui.text(c, R.id.txtporcVP),
                Ui.text(c, R.id.txtpdt), Ui.text(c, R.id.txtfc), Ui.text(c, R.id.txteeo), Ui.text(c, R.id.txtwt18));
    }

    @Test
    public void listShowsEveryCountAndOpensTheTappedOne() {
        storeWorkedExample("Dos sentidos");
        Ui.saveManual("Ruta 6", "Un sentido", R.id.txt3s1, "4");
        // Both counts are saved in the same run, so they share this date.
        String fecha = Ui.rows("SELECT fecha FROM encabezado").get(0);
        Principal p = Ui.start();
        Ui.tap(p, "Conteos realizados");
        ListaConteoRealizados list = Ui.next(p, ListaConteoRealizados.class);
        ListView lines = list.findViewById(R.id.Lista);
        assertEquals(2, lines.getCount());
        // List lines have no trailing space after the via, while the selected-count label below
        // ends with one.
        assertEquals("Numero: 1    Fecha: " + fecha + "    Via: Ruta 5", lines.getItemAtPosition(0));

        // The button before any tap: CalculoWt18 finds no such count.
        Ui.tap(list, "Calcular");
        Ui.next(list, CalculoWt18.class);
        // The screen still opens; only this toast shows that no count was selected.
        assertEquals("No existe planilla abierta verifique con el programador VILLALBA", ShadowToast.getTextOfLatestToast());

        lines.performItemClick(lines.getChildAt(1), 1, lines.getItemIdAtPosition(1));
        assertEquals("Numero: 2    Fecha: " + fecha + "    Via: Ruta 6 ", Ui.text(list, R.id.textView30));
        Ui.tap(list, "Calcular");
        CalculoWt18 c = Ui.next(list, CalculoWt18.class);
        // Number 2 is the second line tapped, and a one-direction count keeps the label "Un
        // sentido".
        assertEquals(Arrays.asList("2", "Ruta 6", "Ana", fecha, "Un sentido"), Arrays.asList(Ui.text(c, R.id.lblnumeroconteo),
                Ui.text(c, R.id.txtviaC), Ui.text(c, R.id.txtevaluador), Ui.text(c, R.id.txtfecha), Ui.text(c, R.id.txtsentido)));
    }

    @Test
    public void workedExampleOnBothDirections() {
        storeWorkedExample("Dos sentidos");
        CalculoWt18 c = openFromList(0);
        // The form's "Dos sentidos" is stored as 2 and comes back on this screen as "Ambos".
        assertEquals("Ambos", Ui.text(c, R.id.txtsentido));
        calculate(c, "8 h", "Dos", "15 años");
        // 20 + 10 = 30 heavy, 70 light, and %VP = 30 / (30 + 70) = 0.30.
        assertEquals(Arrays.asList("30", "70", "0.30", "198.41", "14.26", "167300.36", "3400176.57"), results(c));
    }

    @Test
    public void oneDirectionAndEachHoursLanesAndPeriodChoice() {
        storeWorkedExample("Un sentido");
        CalculoWt18 c = openFromList(0);
        assertEquals("Un sentido", Ui.text(c, R.id.txtsentido));
        calculate(c, "12 h", "Uno", "8 años");
        // Same count as the two-direction case, so totals, %VP and fc match; only PDT, EEo and
        // Wt18 move with the choices.
        assertEquals(Arrays.asList("30", "70", "0.30", "132.63", "14.26", "248509.81", "2306207.89"), results(c));
        calculate(c, "1 h", "Tres", "12 años");
        // A second calculation on the same screen overwrites the results; fc stays 14.26 because
        // the vehicle mix is unchanged.
        assertEquals(Arrays.asList("1204.82", "14.26", "1806037.59", "27450585.25"), results(c).subList(3, 7));
    }

    @Test
    public void heavyOnlyCountAddsEvery2rdAndO3eRow() {
        // 2RD fields give 20 + 10 + 5 = 35 and the o3 fields give 4 + 6 = 10, so 45 heavy
        // vehicles.
        Ui.saveManual("Ruta 7", "Un sentido", R.id.txt2rd1, "20", R.id.txt2rd2, "10", R.id.txt2rd3, "5",
                R.id.txto3e1, "4", R.id.txto3r2, "6");
        CalculoWt18 c = openFromList(0);
        calculate(c, "8 h", "Dos", "15 años");
        // With no livianos row, the latest toast after calculating is the same not-found message
        // the list's button gives before any tap.
        assertEquals("No existe planilla abierta verifique con el programador VILLALBA", ShadowToast.getTextOfLatestToast());
        assertEquals("45", Ui.text(c, R.id.txttotalVP));
        // No light vehicles, so %VP = 45 / 45.
        assertEquals("1.00", Ui.text(c, R.id.txtporcVP));
        // (35 × 7.16 + 10 × 4.35) / 45 = 6.5356, shown rounded like the other results.
        assertEquals("6.54", Ui.text(c, R.id.txtfc));
    }

    @Test
    public void pdfReportIsWrittenAndOpenedThroughTheFileProvider() throws Exception {
        storeWorkedExample("Dos sentidos");
        CalculoWt18 c = openFromList(0);
        calculate(c, "8 h", "Dos", "15 años");
        // No storage mounted: the export says it failed and opens nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // Clearing the queue makes the empty check below reflect only the export click.
        shadowOf(c).clearNextStartedActivities();
        c.findViewById(R.id._Btn_exportar).performClick();
        assertEquals("No se pudo crear el reporte PDF", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(c).getNextStartedActivity());

        // The host's storage as on a device: mounted, with Download under the storage root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The report is looked up under the public Download folder, so the storage root must be
        // that folder's parent for both paths to meet.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        c.findViewById(R.id._Btn_exportar).performClick();

        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "conteo/MiArchivoPDF.pdf");
        // Only page 1 is read back, and each line is matched with contains, so the double spaces
        // in the labels are part of what is checked.
        PdfReader reader = new PdfReader(pdf.getPath());
        String text = new PdfTextExtractor(reader).getTextFromPage(1);
        reader.close();
        for (String line : new String[] {"Planilla de Conteo Vehicular", "Direccion Via 1: Ruta 5  Numero planilla: 1",
                "Nombre Evaluador: Ana", "Sentido:  Ambos", "Tipo: livianos   Cantidad: 70", "Tipo: 2RD   Cantidad: 20",
                "Tipo: 2S1   Cantidad: 10", "PDT: 198.41", "Factor Camion: 14.26  % VP: 0.30",
                "EEo: 167300.36  Wt18: 3400176.57"}) {
            // The message carries the whole extracted text, so a failure shows what the page held.
            assertTrue(line + " in " + text, text.contains(line));
        }
        Intent view = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The report is exposed under the provider's conteo path, and the read-grant flag below is
        // what lets the viewer open it.
        assertEquals(Uri.parse("content://" + AUTHORITY + "/conteo/MiArchivoPDF.pdf"), view.getData());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void screenshotIsSharedThroughTheFileProvider() {
        storeWorkedExample("Dos sentidos");
        CalculoWt18 c = openFromList(0);
        c.findViewById(R.id._BtnCompartir).performClick();

        // The screenshot goes to the app's own Pictures/FilShare folder; exactly one non-empty
        // file must be there.
        File[] images = new File(c.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "FilShare").listFiles();
        assertEquals(1, images.length);
        assertTrue(images[0].length() > 0);
        // The send intent is wrapped in a chooser, so the stream URI sits in the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(c).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The screenshot is served under the capturas path with the file's own name.
        assertEquals(Uri.parse("content://" + AUTHORITY + "/capturas/FilShare/" + images[0].getName()),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
