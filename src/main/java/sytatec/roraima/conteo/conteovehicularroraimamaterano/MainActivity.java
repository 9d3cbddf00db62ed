/*
 * Tallies vehicles by class for one traffic count and stores each running total as it changes.
 * onCreate loads ads, then fills the header labels from one of two sources: an open row in the
 * encabezado table when the extra "hayunaplanillaactiva" is "si", or the intent's own extras
 * otherwise. Both paths set numerodeconteo, which ties the header, the restore step and every
 * later write to the same count. Next it binds the seventeen total labels, zeroes the counters and
 * calls Buscar_Conteo to reload stored totals. Each sumar/suma or restar/resta handler changes one
 * counter, shows it, and passes the new total to DBHelper.InsertConteo under that class's type
 * key.
 */
package sytatec.roraima.conteo.conteovehicularroraimamaterano;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Holds one int counter and one TextView per vehicle class; the counter and its label are updated
 * together so the screen shows exactly what was last written to the database.
 */
public class MainActivity extends AppCompatActivity {
  /**
   * Banner view that receives a single ad request during onCreate.
   */
  private AdView mAdView;
    /**
     * Total labels, one per class; each is bound in onCreate before Buscar_Conteo runs, because
     * the restore and the handlers call setText on them.
     */
    TextView resultadoliviano;
    TextView resultadodosejes;
    TextView resultado2rd;
    TextView resul2rdcamion;
    TextView resul3ebus;
    TextView resul3ecami;
    TextView resul2s1;
    TextView resul2s2;
    TextView resul2s3;
    TextView resul3s1;
    TextView result3s2;
    TextView result3s3;
    TextView result2r2;
    TextView result2r3;
    TextView result3r2;
    TextView result3r3;
    TextView result3r4;
    /**
     * Count number that keys every query and insert; it stays 0 if the "si" path finds no open
     * header row, so reads and writes then go to count 0.
     */
    public Integer numerodeconteo = 0;
    /**
     * Running totals, never below 0: increments add 1, decrements clamp at 0, and Buscar_Conteo
     * may replace them with stored values.
     */
    public int contadorliviano;
    public int contadordosejes;
    public int contador2rd;
    public int contador2rdcamion;
    public int conto3ebus;
    public int conto3ecami;
    /**
     * Totals for the articulated and trailer classes, following the same rules as the counters
     * above.
     */
    public int cont2s1, cont2s2, cont2s3, cont3s1, cont3s2, cont3s3,cont2r2,cont2r3,cont3r2,cont3r3, cont3r4;


    /**
     * Builds the screen in a fixed order: header first (which sets numerodeconteo), then label
     * binding, then zeroing, and last the restore, which needs both the count number and the bound
     * labels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Starts the mobile ads SDK; the completion callback is empty, so nothing waits on it
        // before the ad request below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Loads a default ad request into the banner; the counting logic does not depend on the
        // ad.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The launching intent must carry extras; the flag extra decides where the header data
        // comes from.
        Bundle extra = this.getIntent().getExtras();
        String hayplanillaabierta = extra.getString("hayunaplanillaactiva");
        // Comparing from the literal side makes a missing flag count as false, so anything but
        // "si", including null, takes the form-data branch.
        if (("si").equals(hayplanillaabierta)){

            TextView lblvia = findViewById(R.id.lblVia);
            TextView lblevaluador = findViewById(R.id.lblevaluador);
            TextView lblfecha = findViewById(R.id.lblfecha);
            TextView lblsentido = findViewById(R.id.lblsentidos);

            // Reads the header of the still-open count from the local database.
            DBHelper admin = new DBHelper(this);
            SQLiteDatabase db = admin.getWritableDatabase();
            // Selects header rows whose conteo_cerrado is 'no'; only the first row returned is
            // used, even if several match.
            Cursor cursorr = db.rawQuery("SELECT _id,num_conteo,evaluador,via,fecha,sentido,hora,conteo_cerrado FROM encabezado WHERE conteo_cerrado= '"+"no"+"'",null);
            if (cursorr.moveToFirst()){

                    // The header labels come from the stored columns, and the count number is
                    // shown beside the date.
                    lblvia.setText("Direccion Via 1: " + cursorr.getString(cursorr.getColumnIndex("via")));
                    lblevaluador.setText("Nombre Evaluador: " + cursorr.getString(cursorr.getColumnIndex("evaluador")));
                    lblfecha.setText("Fecha: " +cursorr.getString(cursorr.getColumnIndex("fecha"))+"   Numero conteo: "+cursorr.getString(cursorr.getColumnIndex("num_conteo")));
                    lblsentido.setText("Sentido: " +cursorr.getString(cursorr.getColumnIndex("sentido")));
                    // Takes the count number from the open row; Buscar_Conteo later reloads the
                    // totals stored under this value.
                    numerodeconteo= cursorr.getInt(cursorr.getColumnIndex("num_conteo"));

                    // Replaces the raw sentido text set just above: a stored "2" is shown as both
                    // directions, and any other value as one direction.
                    if (("2").equals(cursorr.getString(cursorr.getColumnIndex("sentido")))){
                        lblsentido.setText("Sentido:  "+"Ambos");
                    }else{
                        lblsentido.setText("Sentido:  "+"Un sentido");
                }

                    // Short notice that the stored open count is being shown.
                    Toast toast1 =
                            Toast.makeText(this,
                                    "Mostrando plantilla abierta", Toast.LENGTH_SHORT);
                    toast1.show();
            }else{
                // Shown when no header row is open; numerodeconteo is then still 0.
                Toast toast1 =
                        Toast.makeText(this,
                                "No existe planilla abierta verifique con el programador ALVARADO", Toast.LENGTH_SHORT);
                toast1.show();
            }
            // The cursor and database opened for the header are closed before the restore opens
            // its own connection.
            cursorr.close();
            db.close();
        }  else{
            // Header values arrive as extras from the screen that started this one and are only
            // displayed here, not saved.
            String via  = extra.getString("txtvia");
            String evaluador = extra.getString("txtevaluador");
            String fecha = extra.getString("txtfecha");
            String sentido = extra.getString("txtsentido");
            String correvali = extra.getString("numerocorrelativo");
            TextView lblvia = findViewById(R.id.lblVia);
            TextView lblevaluador = findViewById(R.id.lblevaluador);
            TextView lblfecha = findViewById(R.id.lblfecha);
            TextView lblsentido = findViewById(R.id.lblsentidos);

            // The string extra decides the count number. For example, "12" gives 12. parseInt
            // throws NumberFormatException when the string is null or not a whole decimal number.
            numerodeconteo = Integer.parseInt(correvali);

            // Labels here show the form values with trailing spaces, while the other branch shows
            // stored values.
            lblvia.setText("Direccion Via 2: " + via+"  ");
            lblevaluador.setText("Nombre Evaluador: " + evaluador+"  ");
            // Shows the number already parsed above, so the label and the database key always
            // match.
            lblfecha.setText("Fecha: " + fecha+"   Numero conteo: "+numerodeconteo);
            lblsentido.setText("Sentido: " + sentido);

        }

        // These bindings must happen before Buscar_Conteo, which writes restored totals into these
        // same views.
        resultadoliviano = findViewById(R.id.totalliviano);
        resultadodosejes = findViewById(R.id.totaldosejes);
        resultado2rd = findViewById(R.id.total2rd);
        resul2rdcamion = findViewById(R.id.totaldosejescamion);
        resul3ebus = findViewById(R.id.totaltresejesbus);
        resul3ecami = findViewById(R.id.totaltresejescamion);
        resul2s1 = findViewById(R.id.total2s1);
        resul2s2 = findViewById(R.id.total2s2);
        resul2s3 = findViewById(R.id.total2s3);
        resul3s1 = findViewById(R.id.total3s1);
        result3s2 = findViewById(R.id.total3s2);
        result3s3 = findViewById(R.id.total3s3);
        result2r2 = findViewById(R.id.total2r2);
        result2r3 = findViewById(R.id.total2r3);
        result3r2 = findViewById(R.id.total3r2);
        result3r3 = findViewById(R.id.total3r3);
        result3r4 = findViewById(R.id.total3r4);


        // Counters start at zero; Buscar_Conteo then overwrites only the classes that have a
        // stored row, so a class with no row stays 0 and its label keeps the layout's text.
        contadorliviano = 0;
        contadordosejes = 0;
        contador2rd = 0;
        contador2rdcamion = 0;
        conto3ebus = 0;
        conto3ecami = 0;
        cont2s1 = 0;
        cont2s2 = 0;
        cont2s3 = 0;
        cont3s1 = 0;
        cont3s2 = 0;
        cont3s3 = 0;
        cont2r2 = 0;
        cont2r3 = 0;
        cont3r2 = 0;
        cont3r3 = 0;
        cont3r4 = 0;
        // Restores the totals saved for numerodeconteo; with no stored rows every counter stays 0.
        Buscar_Conteo();
    }

    /**
     * Click handler; the View parameter is the signature Android needs for a layout onClick
     * method. It adds one, shows the total, and saves it with a short-lived helper that is closed
     * right after.
     */
    public void sumarliviano(View v) {
        contadorliviano += 1;
        resultadoliviano.setText(contadorliviano + " Vehiculos");
        DBHelper admin = new DBHelper(this);
        // Arguments are the count number, the type key, a group key, the new total and a fixed
        // last value that every handler passes; the type key must equal the tipo_vehiculo string
        // Buscar_Conteo checks, or this total is not restored.
        admin.InsertConteo(numerodeconteo,"livianos", "livianos", contadorliviano, "123323");
        admin.cerrarDB();
    }
    /**
     * Decrements with a floor of zero: from 5 the result is 4, from 0 the check (0 - 1) < 0 holds,
     * so it stays 0. The total is written even when it did not change.
     */
    public void restarliviano(View v) {
        contadorliviano = ((contadorliviano - 1) < 0) ? 0 : (contadorliviano - 1);
        resultadoliviano.setText(contadorliviano + " Vehiculos");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"livianos", "livianos", contadorliviano, "123323");
        admin.cerrarDB();
    }

    /**
     * Two-axle class saved under type key "2RDbus" and group "2RD"; the other two-axle handlers
     * share that group but each has its own type key.
     */
    public void sumadosejes(View v) {
        contadordosejes += 1;
        resultadodosejes.setText(contadordosejes + " Camionetas");
        DBHelper admin = new DBHelper(this);
        // The total goes out on every click, so the stored value tracks the screen one step at a
        // time.
        admin.InsertConteo(numerodeconteo,"2RDbus", "2RD", contadordosejes, "123323");
        admin.cerrarDB();
    }

    /**
     * Clamped decrement for the "2RDbus" total; unlike the increment, this label text starts with
     * a space.
     */
    public void restadosejes(View v) {
        contadordosejes = ((contadordosejes - 1) < 0) ? 0 : (contadordosejes - 1);
        resultadodosejes.setText(" " + contadordosejes + " Camionetas");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"2RDbus", "2RD", contadordosejes, "123323");
        admin.cerrarDB();

    }

    /**
     * Second class in group "2RD", kept apart by its type key "2RDcami".
     */
    public void sumadosrd(View v) {
        contador2rd += 1;
        resultado2rd.setText(contador2rd + " Camioneta");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"2RDcami", "2RD", contador2rd, "123323");
        admin.cerrarDB();
    }

    /**
     * Clamped decrement for "2RDcami"; 1 becomes 0, and 0 stays 0.
     */
    public void restadosrd(View v) {
        contador2rd = ((contador2rd - 1) < 0) ? 0 : (contador2rd - 1);
        resultado2rd.setText(contador2rd + " Camionetas");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"2RDcami", "2RD", contador2rd, "123323");
        admin.cerrarDB();
    }

    /**
     * Third class in group "2RD", stored under the type key "2RDcamion".
     */
    public void sumadosrdcami(View v) {
        contador2rdcamion += 1;
        resul2rdcamion.setText(contador2rdcamion + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"2RDcamion", "2RD", contador2rdcamion, "123323");
        admin.cerrarDB();
    }

    /**
     * Clamped decrement for "2RDcamion", written back under the same keys as its increment.
     */
    public void restadosrdcami(View v) {
        contador2rdcamion = ((contador2rdcamion - 1) < 0) ? 0 : (contador2rdcamion - 1);
        resul2rdcamion.setText(contador2rdcamion + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"2RDcamion", "2RD", contador2rdcamion, "123323");
        admin.cerrarDB();

    }

    /**
     * Three-axle class saved under type key "O3Ebus" and group "O3E".
     */
    public void suma3ejesbus(View v) {
        conto3ebus += 1;
        resul3ebus.setText(conto3ebus + " Buses");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"O3Ebus", "O3E", conto3ebus, "123323");
        admin.cerrarDB();
    }

    /**
     * Clamped decrement for "O3Ebus"; it writes the same keys as the increment so both update one
     * class.
     */
    public void resta3ejesbus(View v) {
        conto3ebus = ((conto3ebus - 1) < 0) ? 0 : (conto3ebus - 1);
        resul3ebus.setText(conto3ebus + " Buses");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"O3Ebus", "O3E", conto3ebus, "123323");
        admin.cerrarDB();
    }

    /**
     * Second class in group "O3E", stored under the type key "O3Ecamion".
     */
    public void suma3ejescami(View v) {
        conto3ecami += 1;
        resul3ecami.setText(conto3ecami + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"O3Ecamion", "O3E", conto3ecami, "123323");
        admin.cerrarDB();
    }

    /**
     * Clamped decrement for "O3Ecamion".
     */
    public void resta3ejescami(View v) {
        conto3ecami = ((conto3ecami - 1) < 0) ? 0 : (conto3ecami - 1);
        resul3ecami.setText(conto3ecami + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"O3Ecamion", "O3E", conto3ecami, "123323");
        admin.cerrarDB();

    }

    /**
     * From here on each class uses the same string as type key and group key, here "2S1".
     */
    public void suma2s1(View v) {
        cont2s1 += 1;
        resul2s1.setText(cont2s1 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"2S1", "2S1", cont2s1, "123323");
        admin.cerrarDB();
    }

    /**
     * Clamped decrement for "2S1"; a repeated click at zero keeps writing 0.
     */
    public void resta2s1(View v) {
        cont2s1 = ((cont2s1 - 1) < 0) ? 0 : (cont2s1 - 1);
        resul2s1.setText(cont2s1 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"2S1", "2S1", cont2s1, "123323");
        admin.cerrarDB();

    }

    /**
     * Increment for "2S2", following the same show-then-save steps.
     */
    public void suma2s2(View v) {
        cont2s2 += 1;
        resul2s2.setText(cont2s2 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"2S2", "2S2", cont2s2, "123323");
        admin.cerrarDB();
    }

    /**
     * Clamped decrement for "2S2".
     */
    public void resta2s2(View v) {
        cont2s2 = ((cont2s2 - 1) < 0) ? 0 : (cont2s2 - 1);
        resul2s2.setText(cont2s2 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"2S2", "2S2", cont2s2, "123323");
        admin.cerrarDB();

    }

    /**
     * Increment for "2S3".
     */
    public void suma2s3(View v) {
        cont2s3 += 1;
        resul2s3.setText(cont2s3 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"2S3", "2S3", cont2s3, "123323");
        admin.cerrarDB();
    }

    /**
     * Clamped decrement for "2S3".
     */
    public void resta2s3(View v) {
        cont2s3 = ((cont2s3 - 1) < 0) ? 0 : (cont2s3 - 1);
        resul2s3.setText(cont2s3 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"2S3", "2S3", cont2s3, "123323");
        admin.cerrarDB();

    }

    /**
     * Increment for "3S1"; its label field is resul3s1, not a result-prefixed name.
     */
    public void suma3s1(View v) {
        cont3s1 += 1;
        resul3s1.setText(cont3s1 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"3S1", "3S1", cont3s1, "123323");
        admin.cerrarDB();
    }

    /**
     * Clamped decrement for "3S1".
     */
    public void resta3s1(View v) {
        cont3s1 = ((cont3s1 - 1) < 0) ? 0 : (cont3s1 - 1);
        resul3s1.setText(cont3s1 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"3S1", "3S1", cont3s1, "123323");
        admin.cerrarDB();
    }

    /**
     * Increment for "3S2", shown in result3s2.
     */
    public void suma3s2(View v) {
        cont3s2 += 1;
        result3s2.setText(cont3s2 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"3S2", "3S2", cont3s2, "123323");
        admin.cerrarDB();
    }

    /**
     * Clamped decrement for "3S2".
     */
    public void resta3s2(View v) {
        cont3s2 = ((cont3s2 - 1) < 0) ? 0 : (cont3s2 - 1);
        result3s2.setText(cont3s2 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"3S2", "3S2", cont3s2, "123323");
        admin.cerrarDB();
    }

    /**
     * Increment for "3S3".
     */
    public void suma3s3(View v) {
        cont3s3 += 1;
        result3s3.setText(cont3s3 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"3S3", "3S3", cont3s3, "123323");
        admin.cerrarDB();
    }

    /**
     * Clamped decrement for "3S3".
     */
    public void resta3s3(View v) {
        cont3s3 = ((cont3s3 - 1) < 0) ? 0 : (cont3s3 - 1);
        result3s3.setText(cont3s3 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"3S3", "3S3", cont3s3, "123323");
        admin.cerrarDB();


    }

    /**
     * Increment for "2R2", the first of the five R classes.
     */
    public void suma2r2(View v) {
        cont2r2 += 1;
        result2r2.setText(cont2r2 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"2R2", "2R2", cont2r2, "123323");
        admin.cerrarDB();
    }

    /**
     * Clamped decrement for "2R2"; from 3 the result is 2.
     */
    public void resta2r2(View v) {
        cont2r2 = ((cont2r2  - 1) < 0) ? 0 : (cont2r2 - 1);
        result2r2.setText(cont2r2 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"2R2", "2R2", cont2r2, "123323");
        admin.cerrarDB();
    }

    /**
     * Increment for "2R3".
     */
    public void suma2r3(View v) {
        cont2r3 += 1;
        result2r3.setText(cont2r3 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"2R3", "2R3", cont2r3, "123323");
        admin.cerrarDB();
    }

    /**
     * Clamped decrement for "2R3".
     */
    public void resta2r3(View v) {
        cont2r3 = ((cont2r3 - 1) < 0) ? 0 : (cont2r3 - 1);
        result2r3.setText(cont2r3 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"2R3", "2R3", cont2r3, "123323");
        admin.cerrarDB();

    }

    /**
     * Increment for "3R2".
     */
    public void suma3r2(View v) {
        cont3r2 += 1;
        result3r2.setText(cont3r2 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"3R2", "3R2", cont3r2, "123323");
        admin.cerrarDB();
    }

    /**
     * Clamped decrement for "3R2".
     */
    public void resta3r2(View v) {
        cont3r2 = ((cont3r2 - 1) < 0) ? 0 : (cont3r2 - 1);
        result3r2.setText(cont3r2 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"3R2", "3R2", cont3r2, "123323");
        admin.cerrarDB();
    }

    /**
     * Increment for "3R3".
     */
    public void suma3r3(View v) {
        cont3r3 += 1;
        result3r3.setText(cont3r3 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"3R3", "3R3", cont3r3, "123323");
        admin.cerrarDB();
    }

    /**
     * Clamped decrement for "3R3".
     */
    public void resta3r3(View v) {
        cont3r3 = ((cont3r3 - 1) < 0) ? 0 : (cont3r3 - 1);
        result3r3.setText(cont3r3 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"3R3", "3R3", cont3r3, "123323");
        admin.cerrarDB();
    }

    /**
     * Increment for "3R4", the last class; its label is the last one bound in onCreate.
     */
    public void suma3r4(View v) {
        cont3r4 += 1;
        result3r4.setText(cont3r4 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"3R4", "3R4", cont3r4, "123323");
        admin.cerrarDB();
    }

    /**
     * Clamped decrement for "3R4", written under the same keys as its increment.
     */
    public void resta3r4(View v) {
        cont3r4 = ((cont3r4 - 1) < 0) ? 0 : (cont3r4 - 1);
        result3r4.setText(cont3r4 + " Camiones");
        DBHelper admin = new DBHelper(this);
        admin.InsertConteo(numerodeconteo,"3R4", "3R4", cont3r4, "123323");
        admin.cerrarDB();
    }

    // Restores the stored counters of the current count into the fields and labels
    public  void Buscar_Conteo(){
        // Opens its own helper, so it does not depend on the connection onCreate already closed.
        DBHelper admin = new DBHelper(this);
        // The count number is put inside quotes in the SQL text: for count 12 the filter reads
        // num_conteo='12'.
        String seleccion = "SELECT _id,tipo_vehiculo,cantidad FROM  conteos WHERE num_conteo='"+numerodeconteo+"'";
        SQLiteDatabase db = admin.getReadableDatabase();
        // Every stored row for this count is read; the type and quantity columns decide which
        // counter each row fills.
        Cursor cursorr = db.rawQuery(seleccion, null);

        // Any exception while walking the rows is logged and stops the restore; counters filled
        // before it keep their restored values and the rest stay 0.
        try{
            if (cursorr.moveToFirst()){
                do {
                   // A null tipo_vehiculo makes the equals call below throw, and the catch turns
                   // that into a log line.
                   String tipo = cursorr.getString(cursorr.getColumnIndex("tipo_vehiculo"));
                   // Each branch sets both the label and the counter from cantidad; if several
                   // rows share a type, the one the cursor reaches last sets the value.
                   if (tipo.equals("livianos")){
                       resultadoliviano.setText(cursorr.getInt(cursorr.getColumnIndex("cantidad")) + " Vehiculos");
                       contadorliviano = cursorr.getInt(cursorr.getColumnIndex("cantidad"));
                   }
                    // The label suffix set during the restore can differ from the one the matching
                    // handler uses.
                    if (tipo.equals("2RDbus")){
                        resultadodosejes.setText(cursorr.getInt(cursorr.getColumnIndex("cantidad")) + " Buses");
                        contadordosejes = cursorr.getInt(cursorr.getColumnIndex("cantidad"));
                    }
                    if (tipo.equals("2RDcami")){
                        resultado2rd.setText(cursorr.getInt(cursorr.getColumnIndex("cantidad")) + " Vehiculos");
                        contador2rd = cursorr.getInt(cursorr.getColumnIndex("cantidad"));
                    }
                    if (tipo.equals("2RDcamion")){
                        resul2rdcamion.setText(cursorr.getInt(cursorr.getColumnIndex("cantidad")) + " Camiones");
                        contador2rdcamion = cursorr.getInt(cursorr.getColumnIndex("cantidad"));
                    }
                    // Restores the "O3Ebus" total, checked with the same exact, case-sensitive
                    // string match as the other types.
                    if (tipo.equals("O3Ebus")){
                        resul3ebus.setText(cursorr.getInt(cursorr.getColumnIndex("cantidad")) + " Buses");
                        conto3ebus = cursorr.getInt(cursorr.getColumnIndex("cantidad"));
                    }
                    if (tipo.equals("O3Ecamion")){
                        resul3ecami.setText(cursorr.getInt(cursorr.getColumnIndex("cantidad")) + " Camiones");
                        conto3ecami = cursorr.getInt(cursorr.getColumnIndex("cantidad"));
                    }
                    // Restores "2S1"; the type strings must match what the handlers write, letter
                    // for letter.
                    if (tipo.equals("2S1")){
                        resul2s1.setText(cursorr.getInt(cursorr.getColumnIndex("cantidad")) + " Camiones");
                        cont2s1 = cursorr.getInt(cursorr.getColumnIndex("cantidad"));
                    }
                    if (tipo.equals("2S2")){
                        resul2s2.setText(cursorr.getInt(cursorr.getColumnIndex("cantidad")) + " Camiones");
                        cont2s2 = cursorr.getInt(cursorr.getColumnIndex("cantidad"));
                    }
                    if (tipo.equals("2S3")){
                        resul2s3.setText(cursorr.getInt(cursorr.getColumnIndex("cantidad")) + " Camiones");
                        cont2s3 = cursorr.getInt(cursorr.getColumnIndex("cantidad"));
                    }
                    if (tipo.equals("3S1")){
                        resul3s1.setText(cursorr.getInt(cursorr.getColumnIndex("cantidad")) + " Camiones");
                        cont3s1 = cursorr.getInt(cursorr.getColumnIndex("cantidad"));
                    }
                    if (tipo.equals("3S2")){
                        result3s2.setText(cursorr.getInt(cursorr.getColumnIndex("cantidad")) + " Camiones");
                        cont3s2 = cursorr.getInt(cursorr.getColumnIndex("cantidad"));
                    }
                    if (tipo.equals("3S3")){
                        result3s3.setText(cursorr.getInt(cursorr.getColumnIndex("cantidad")) + " Camiones");
                        cont3s3 = cursorr.getInt(cursorr.getColumnIndex("cantidad"));
                    }
                    // Restores "2R2"; rows whose type matches no branch are skipped.
                    if (tipo.equals("2R2")){
                        result2r2.setText(cursorr.getInt(cursorr.getColumnIndex("cantidad")) + " Camiones");
                        cont2r2 = cursorr.getInt(cursorr.getColumnIndex("cantidad"));
                    }
                    if (tipo.equals("2R3")){
                        result2r3.setText(cursorr.getInt(cursorr.getColumnIndex("cantidad")) + " Camiones");
                        cont2r3 = cursorr.getInt(cursorr.getColumnIndex("cantidad"));
                    }
                    if (tipo.equals("3R2")){
                        result3r2.setText(cursorr.getInt(cursorr.getColumnIndex("cantidad")) + " Camiones");
                        cont3r2 = cursorr.getInt(cursorr.getColumnIndex("cantidad"));
                    }
                    if (tipo.equals("3R3")){
                        result3r3.setText(cursorr.getInt(cursorr.getColumnIndex("cantidad")) + " Camiones");
                        cont3r3 = cursorr.getInt(cursorr.getColumnIndex("cantidad"));
                    }
                    // Last check in the row; when the rows run out, moveToNext returns false and
                    // the loop ends.
                    if (tipo.equals("3R4")){
                        result3r4.setText(cursorr.getInt(cursorr.getColumnIndex("cantidad")) + " Camiones");
                        cont3r4 = cursorr.getInt(cursorr.getColumnIndex("cantidad"));
                    }

                }while(cursorr.moveToNext());
            }
        }catch(Exception m){ Log.e("Base de datos", "Error al leer la base de datos"); }
        // Runs after the try, so the cursor is closed whether or not an exception was caught.
        cursorr.close();
        // Closes the helper opened at the start of this method.
        admin.cerrarDB();
    }

}
