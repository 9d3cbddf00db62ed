/*
 * Activity that shows one vehicle count's header, computes traffic design figures from its stored
 * counts, and exports or shares them. onCreate reads the count number from the launching intent
 * into a label and fills the header views from the encabezado table. calculo reads that label and
 * the direction label back, queries conteos and ejes, combines the totals with the checked radio
 * buttons and writes each result into a TextView field. generarPDf runs calculo first, then writes
 * the header, every count row and those result texts into a PDF in the public Downloads folder and
 * opens it in a viewer. The share button captures the whole window to an image and offers it
 * through a send chooser, and an interstitial ad loaded in onCreate is shown at most once per load
 * when exporting.
 */
package sytatec.roraima.conteo.conteovehicularroraimamaterano;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CalculoWt18 extends AppCompatActivity {


    private GoogleApiClient client;
    Button _Btn_exportar, BtnCalcularW;
    Button _BtnCompartir;
    /**
     * Subfolder that getRuta creates under the public Downloads directory; every exported PDF is
     * written there.
     */
    private static final String NOMBRE_DIRECTORIO = "conteo";
    private AdView mAdView;
    /**
     * Except numeroconteo, these views are looked up inside calculo, not onCreate, and generarPDf
     * reads them, which is why it runs calculo before writing its results section.
     */
    TextView numeroconteo, VPDT, VAREEot, Wt18t, TotalVP, TotalLv, VARFC, VporcentajeVP;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculo_wt18);

        final TextView txtsentido;
        final TextView txtevaluador;
        final TextView txtfecha;


        txtsentido = findViewById(R.id.txtsentido);
        txtevaluador = findViewById(R.id.txtevaluador);
        txtfecha=findViewById(R.id.txtfecha);

        _Btn_exportar = findViewById(R.id._Btn_exportar);
        BtnCalcularW = findViewById(R.id.BtnCalcularW);
        _BtnCompartir = findViewById(R.id._BtnCompartir);



        Bundle extras = getIntent().getExtras();
        // The extra must hold at least two space-separated tokens, and the second becomes the
        // count number: "Planilla 12" gives "12". Every query in this class keys on the text of
        // this label.
        String variable = extras.getString("cadena");
        numeroconteo = findViewById(R.id.lblnumeroconteo);
        String cadena[] = variable.split(" ");
        numeroconteo.setText(cadena[1]);
        String numeroc = numeroconteo.getText().toString();


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Starts the asynchronous interstitial load once per activity creation; showInterstitial
        // only has an ad to show if this load has finished by the time Export is pressed.
        loadAd();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ///////////////COMPARTIR/////////////////
        _BtnCompartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decor view is the whole window, so the capture includes the header and any
                // results calculo has already written.
                takeScreenShot(getWindow().getDecorView());
            }
        });


        _Btn_exportar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // generarPDf calls showInterstitial again, but this first call already cleared the
                // field, so only one ad appears.
                showInterstitial();
                generarPDf();
            }
        });
        BtnCalcularW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The result views stay empty until this button or Export runs calculo.
                calculo();



            }
        });


        /////////////////////

        DBHelper admin = new DBHelper(this);
        SQLiteDatabase db = admin.getWritableDatabase();

        String SelQuery = "SELECT _id,evaluador,via,fecha,sentido,hora,conteo_cerrado FROM encabezado WHERE num_conteo= ?";
        // The count number is bound as a query argument rather than joined into the SQL text.
        Cursor c = db.rawQuery(SelQuery, new String[]{numeroc});


        if(c.moveToFirst())
        {
            TextView txtviaC = findViewById(R.id.txtviaC);


            //SELEC DE DATOS OBTENIDOS DEL ENCABEZADO PARA SER VISUALIZADOS


            txtviaC.setText(c.getString(c.getColumnIndex("via")));
            txtevaluador.setText(c.getString(c.getColumnIndex("evaluador")));
            txtfecha.setText(c.getString(c.getColumnIndex("fecha")));
            txtsentido.setText(c.getString(c.getColumnIndex("sentido")));

            String CadenaSentido = c.getString(c.getColumnIndex("sentido"));               //SE OBTIENE EL STRING DE SENTID
            // A stored sentido of "2" means both directions, and any other value, null included,
            // is shown as one direction. calculo reads this displayed text back to choose its
            // direction factor, so these two labels must match the strings it compares.
            if("2".equals(CadenaSentido))                                          //SI ES IGUAL A 2 ES PORQUE SE EVALUO EN AMBOS SENTIDOS
            {

                txtsentido.setText("Ambos");

            }
            else
            {

                txtsentido.setText("Un sentido");

            }
            /////////////////////////////////////////////////////////////////////////////////////
        }
        else
        {

            Toast.makeText(this, "No existe planilla abierta verifique con el programador VILLALBA" , Toast.LENGTH_SHORT).show();
        }

        // The header values now live only in the views, so the database can be closed here.
        db.close();



        ////// API DE GOOGLE ///////////

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        ////// API DE GOOGLE ///////////

    }//FIN DE ON CREATE;



    //CALCULO RESUMEN
    public void calculo(){



        // Looked up again instead of using the field; it is the same label filled in onCreate.
        TextView numeroconteo = findViewById(R.id.lblnumeroconteo);
        TotalVP = findViewById(R.id.txttotalVP);
        TotalLv = findViewById(R.id.txttotallv);
        VPDT = findViewById(R.id.txtpdt);
        VporcentajeVP= findViewById(R.id.txtporcVP);

        String nconteo = numeroconteo.getText().toString();

        DBHelper admin = new DBHelper(this);
        SQLiteDatabase db = admin.getWritableDatabase();

        // sum() without GROUP BY returns exactly one row even when no heavy rows match, so
        // moveToFirst succeeds whenever the query runs.
        String SelQuery = "SELECT sum(cantidad) as cantidad FROM conteos WHERE tipo_vehiculo<>'livianos' and num_conteo= ?";     //SENTENCIA DE CONSULTA SQL

        Cursor cTvp = db.rawQuery(SelQuery, new String[]{nconteo});                                                                  //SE CREA UN OBJETO CURSOR PARA MOVERNOS DENTRO DE LA CONSULTA Y ALMACENAR LOS DATOS

        String cadena;

        int accvp = 0;
        int  acclv = 0;
        if(cTvp.moveToFirst())                                                             //VALIDACION QUE NOS PERMITE SABER SI LA CONSULTAR RETORNO ALGO Y NOS POSICIONA EN EL PRIMER REGISTRO DE LA MISMA
        {

            accvp=  cTvp.getInt(cTvp.getColumnIndex("cantidad"));
            cadena = String.valueOf(accvp);

            TotalVP.setText(cadena);



        }

        else{

            Toast.makeText(this, "No existe planilla abierta verifique con el programador VILLALBA" , Toast.LENGTH_SHORT).show();
            db.close();

        }

        // Not summed: only the first 'livianos' row for this count is read, so any further light
        // rows are left out of the totals.
        Cursor cTlv = db.rawQuery("SELECT cantidad FROM conteos WHERE tipo_vehiculo='livianos' and num_conteo= ?", new String[]{nconteo});


        if(cTlv.moveToFirst())
        {

            acclv=  cTlv.getInt(cTlv.getColumnIndex("cantidad"));
            cadena = String.valueOf(acclv);
            TotalLv.setText(cadena);

        }
        else{

            Toast.makeText(this, "No existe planilla abierta verifique con el programador VILLALBA" , Toast.LENGTH_SHORT).show();

        }

        // Share of heavy vehicles as a fraction, not a percentage: 30 heavy and 70 light give 30.0
        // / 100.0 = 0.30, shown as "0.30". The double conversions avoid integer division, which
        // would give 0; with both totals 0 the result is NaN.
        int tvp = accvp + acclv;
        double ntvp = tvp;
        double nacvp = accvp;
        double  por=    nacvp / ntvp;
        // String.format without a Locale uses the device's default, so the decimal separator may
        // be a comma.
        String porgt = String.format("%.2f",por);

        VporcentajeVP.setText(porgt);

        double sh;
        RadioButton rb_1h = findViewById(R.id.R1);
        RadioButton rb_8h = findViewById(R.id.R8);
        RadioButton rb_12h= findViewById(R.id.R12);

        // The three hour options are tested in order and a later checked one overrides an earlier
        // value; with none checked sh stays 0, and pdt becomes Infinity, or NaN when no vehicles
        // were counted.
        if(rb_1h.isChecked())
        {

            sh = 0.083;
        }
        else{
            sh = 0;
        }
        if (rb_8h.isChecked())
        {
            sh = 0.504;
        }

        if (rb_12h.isChecked())
        {
            sh = 0.754;
        }

        // Scales the total count, heavy plus light, by the chosen period factor: 100 vehicles with
        // the 8-hour option give 100 / 0.504 = 198.41.
        double pdt = ntvp / sh;
        String pdtt = String.format("%.2f",pdt);
        VPDT.setText(pdtt);


        ////FACTOR CAMION

        Cursor ctvp = db.rawQuery("SELECT cantidad,tipo_vehiculo,cod_vehiculo FROM conteos WHERE tipo_vehiculo<>'livianos' and num_conteo= ?", new String[]{nconteo});

        int cantidad = 0;
        String codveh="";
        double fdano2RD=0,fdanoO3E=0,fdano2S1=0,fdano2S2=0,fdano2S3=0,fdano3S1=0,fdano3S2=0,fdano3S3=0,fdano2R2=0,fdano2R3=0,fdano3R2=0,fdano3R3=0,fdano3R4=0,FactorEjes=0,fdano2RDtotal=0;
        // Each heavy row is matched to ejes by its vehicle code. Rows with no ejes entry, or with
        // a code outside the thirteen tested below, add nothing to FactorEjes.
        if(ctvp.moveToFirst()){
            do{
                cantidad = ctvp.getInt(ctvp.getColumnIndex("cantidad"));
                codveh = ctvp.getString(ctvp.getColumnIndex("cod_vehiculo"));
                // A new cursor per heavy row, closed at the end of the same iteration so repeated
                // lookups do not leave cursors open.
                Cursor ej = db.rawQuery("SELECT factordano FROM ejes WHERE codigo=?", new String[]{String.valueOf(codveh)});


                if(ej.moveToFirst()){

                    // If ejes holds several rows for one code, only the first factor is used.
                    double fd = ej.getDouble(ej.getColumnIndex("factordano"));
                    if (codveh.equals("2RD")){

                        // Codes 2RD and O3E add up across rows through fdano2RDtotal and fdanoO3E.
                        // Every other code keeps only the product from its last matching row.
                        fdano2RD = cantidad * fd;
                        fdano2RDtotal += fdano2RD;

                    }
                    if(codveh.equals("O3E")){

                        fdanoO3E += cantidad * fd;
                    }
                    if(codveh.equals("2S1")){

                        fdano2S1 = cantidad * fd;
                    }

                    if(codveh.equals("2S2")){

                        fdano2S2 = cantidad * fd;
                    }
                    if(codveh.equals("2S3")){

                        fdano2S3 = cantidad * fd;
                    }
                    if(codveh.equals("3S1")){

                        fdano3S1 = cantidad * fd;
                    }
                    if(codveh.equals("3S2")){

                        fdano3S2 = cantidad * fd;
                    }
                    if(codveh.equals("3S3")){

                        fdano3S3= cantidad * fd;
                    }
                    if(codveh.equals("2R2")){

                        fdano2R2 = cantidad * fd;
                    }
                    if(codveh.equals("2R3")){

                        fdano2R3 = cantidad * fd;
                    }
                    if(codveh.equals("3R2")){

                        fdano3R2 = cantidad * fd;
                    }
                    if(codveh.equals("3R3")){

                        fdano3R3 = cantidad * fd;
                    }
                    if(codveh.equals("3R4")){

                        fdano3R4 = cantidad * fd;
                    }


                }
                ej.close();
            }
            while(ctvp.moveToNext());
        }
        // All cursors and the database are closed here; everything after this point works only on
        // local values and views.
        ctvp.close();
        cTvp.close();
        cTlv.close();
        db.close();
        FactorEjes = fdano2RDtotal+fdanoO3E+fdano2S1+fdano2S2+fdano2S3+fdano3S1+fdano3S2+fdano3S3+fdano2R2+fdano2R3+fdano3R2+fdano3R3+fdano3R4;
        // Average damage factor per heavy vehicle: 10 vehicles of 2S2 at factor 2.5 and 5 of 3S3
        // at factor 4.0 give (25 + 20) / 15 = 3.00. FactorEjes is a double, so an accvp of 0
        // yields NaN instead of throwing.
        double fc = FactorEjes / accvp;

        String fcF = String.format("%.2f",fc);

        VARFC = findViewById(R.id.txtfc);
        VARFC.setText(fcF);




        ///////////////////////////////////////////////////// FACTOR PISTA /////////////////////////
        RadioButton rb_1canal = findViewById(R.id.Runcanal);
        RadioButton rb_2canales = findViewById(R.id.Rdoscanales);
        RadioButton rb_3canales = findViewById(R.id.Rtrescanales);
        double fp= 0;

        // Lane factor, chosen with the same override order as the hour options; with no button
        // checked fp stays 0 and EEO and Wt18 both come out as 0.
        if(rb_1canal.isChecked())
        {

            fp = 1;
        }
        else{
            fp = 0;
        }
        if (rb_2canales.isChecked())
        {
            fp = 0.9;
        }

        if (rb_3canales.isChecked())
        {
            fp = 0.8;
        }


        //////////////// PERIODO DE DISEÑO/////////
        RadioButton Rpd15 = findViewById(R.id.R1520);
        RadioButton Rpd12 = findViewById(R.id.R1215);
        RadioButton Rpd8 = findViewById(R.id.R8a);
        double Npd = 0;
        // Design period in years; with none checked Npd is 0, which makes aCesal (1 - 1) / 0.042 =
        // 0 and Wt18 0.
        if(Rpd15.isChecked())
        {

            Npd = 15;
        }
        else{
            Npd = 0;
        }
        if (Rpd12.isChecked())
        {
            Npd = 12;
        }
        if (Rpd8.isChecked())
        {
            Npd = 8;
        }

        ///////////////////////////////////////////////// DETERMINACION DEL TRAFICO INICIAL EN UNA DIRECCION /////////////////

        TextView sentido = findViewById(R.id.txtsentido);
        // The direction factor comes from the label text set in onCreate: "Un sentido" keeps the
        // full flow, "Ambos" halves it, and any other text, such as the layout's default when no
        // header row was found, leaves FS at 0.
        String sentt=  sentido.getText().toString();
        double FS = 0;
        if("Un sentido".equals(sentt))
        {
            FS = 1;
        }
        else{
            FS = 0;
        }
        if("Ambos".equals(sentt))
        {
            FS = 0.5;
        }


        // Built from the unrounded pdt, por and fc, not their displayed text: 198.41 × 0.30 × 3.00
        // × 0.5 × 0.9 × 1.2 × 365 ≈ 35,196.
        double EEO = pdt * por * fc * FS *  fp * 1.2 * 365;

        String eeo = String.format("%.2f",EEO);
        VAREEot = findViewById(R.id.txteeo);
        VAREEot.setText(eeo);


        ////3 CALCULO ESAL (ACESAL)/////

        double aCesal = ((Math.pow(1.042,Npd)-1)/0.042);

        // aCesal above equals the sum of 1.042^k for k from 0 to Npd - 1, a growth factor at 4.2%
        // per year: Npd 15 gives (1.8536 - 1) / 0.042 ≈ 20.32, so an EEO of 35,196 becomes about
        // 715,300.
        double t18 = EEO * aCesal;


        String t18F = String.format("%.2f",t18);

        Wt18t = findViewById(R.id.txtwt18);
        Wt18t.setText(t18F);





    }//FIN CALCULO
    ////////////////////////////AD///////////////////////////


    private InterstitialAd interstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    /**
     * This does nothing until an ad has loaded. Once an ad is shown, the field is null and nothing
     * here requests another, so each loadAd call yields at most one display.
     */
    private void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(CalculoWt18.this);
            interstitialAd = null;
        }
    }

    /**
     * On success the ad is stored in the field with a callback that clears it once dismissed or if
     * it fails to show; a failed load leaves the field null, so showInterstitial then does
     * nothing.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                AD_UNIT_ID,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("ContentValues", "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("ContentValues", loadAdError.getMessage());
                        interstitialAd = null;

                    }
                }
        );
    }

    public void generarPDf()   {
        showInterstitial();
        // Refreshes the results and assigns the TextView fields read in the Resultados section;
        // without this call those fields would still be null if Calcular had never been pressed.
        calculo();
        Toast.makeText(this, "Creando Reporte...", Toast.LENGTH_SHORT).show();
        try {
            Document documento = new Document(PageSize.LETTER);

            // The same file name is used on every export, so each report replaces the previous
            // one.
            File file = crearFichero("MiArchivoPDF.pdf");
            PdfWriter.getInstance(documento, new FileOutputStream(file.getAbsolutePath()));

            documento.open();

            //Se ejecutarán las consultas


            String SelQuery;
            DBHelper admin = new DBHelper(this);

            SQLiteDatabase db = admin.getWritableDatabase();

            String num = numeroconteo.getText().toString();
            SelQuery = "SELECT _id,num_conteo,evaluador,via,fecha,sentido,hora,conteo_cerrado FROM encabezado WHERE num_conteo= ?";
            Cursor c = db.rawQuery(SelQuery, new String[]{num});                                                                           //SE REALIZA UNA DOBLE CONSULTAS PARA GUARDAR COMO PDF VARIOS DATOS

            // When no header row exists, the title, header lines and count list are skipped, but
            // the Resultados section below is still written.
            if(c.moveToFirst())
            {

                Font fuenteTitulo = FontFactory.getFont("Courier", 28, Font.BOLD, BaseColor.BLUE);
                Paragraph titulo = new Paragraph("Planilla de Conteo Vehicular", fuenteTitulo);
                titulo.setAlignment(Element.ALIGN_CENTER);
                documento.add(titulo);

                //DIRECCION VIA
                documento.add(new Paragraph("Direccion Via 1: " + c.getString(c.getColumnIndex("via"))+ "  Numero planilla: "+ numeroconteo.getText().toString(),FontFactory.getFont("arial", 20, Font.ITALIC, BaseColor.BLACK)));

                documento.add(new Paragraph("Nombre Evaluador: " + c.getString(c.getColumnIndex("evaluador")),FontFactory.getFont("arial", 20, Font.ITALIC, BaseColor.BLACK)));

                String CadenaSentido = c.getString(c.getColumnIndex("sentido"));               //SE OBTIENE EL STRING DE SENTID
                // Same mapping of the stored sentido as in onCreate, so the report and the screen
                // agree.
                if("2".equals(CadenaSentido))                                          //SI ES IGUAL A 2 ES PORQUE SE EVALUO EN AMBOS SENTIDOS
                {

                    documento.add(new Paragraph("Fecha: " + c.getString(c.getColumnIndex("fecha")) +" Sentido:  Ambos",FontFactory.getFont("arial", 20, Font.ITALIC, BaseColor.BLACK)));

                }
                else
                {

                    documento.add(new Paragraph("Fecha: " + c.getString(c.getColumnIndex("fecha")) + " Sentido:  Un sentido",FontFactory.getFont("arial", 20, Font.ITALIC, BaseColor.BLACK)));

                }

                //////////////////////////////// CONTEO PDF //////////
                Font fuenteTitulo1 = FontFactory.getFont("Courier", 25, Font.BOLD, BaseColor.BLUE);
                Paragraph titulo1 = new Paragraph("Conteo", fuenteTitulo1);
                titulo1.setAlignment(Element.ALIGN_CENTER);
                documento.add(titulo1);



                //select a la tabla conteos

                String SelQuery1 = "SELECT cantidad,tipo_vehiculo,cod_vehiculo FROM conteos WHERE  num_conteo= ?";
                // Lists every row of this count, light vehicles included, by code and quantity in
                // query order.
                Cursor c1 = db.rawQuery(SelQuery1, new String[]{numeroconteo.getText().toString()});
                String cod;
                if(c1.moveToFirst())
                {
                    do {

                        int cantidad =0;
                        cantidad = c1.getInt(c1.getColumnIndex("cantidad"));
                        String cadena = String.valueOf(cantidad);
                        cod = c1.getString(c1.getColumnIndex("cod_vehiculo"));

                        documento.add(new Paragraph("Tipo: " + cod + "   Cantidad: " + cadena,FontFactory.getFont("arial", 20, Font.ITALIC, BaseColor.BLACK)));
                    }
                    while(c1.moveToNext());

                }
                c1.close();

            }
            c.close();
            db.close();






            // Results are copied from the views as text, already formatted to two decimals by
            // calculo, rather than being recomputed here.
            Font fuenteTitulo2 = FontFactory.getFont("Courier", 25, Font.BOLD, BaseColor.RED);
            Paragraph titulo2 = new Paragraph("Resultados", fuenteTitulo2);
            titulo2.setAlignment(Element.ALIGN_CENTER);
            documento.add(titulo2);



            documento.add(new Paragraph("PDT: " + VPDT.getText().toString(),FontFactory.getFont("arial", 20, Font.ITALIC, BaseColor.BLACK)));
            documento.add(new Paragraph("Factor Camion: " + VARFC.getText().toString() +"  % VP: "+ VporcentajeVP.getText().toString(),FontFactory.getFont("arial", 20, Font.ITALIC, BaseColor.BLACK)));
            documento.add(new Paragraph("Total Vehiculos Pesados: " + TotalVP.getText().toString()  + "  Total Vehiculos livianos: " +TotalLv.getText().toString(),FontFactory.getFont("arial", 20, Font.ITALIC, BaseColor.BLACK)));
            documento.add(new Paragraph("EEo: " + VAREEot.getText().toString() + "  Wt18: " + Wt18t.getText().toString(),FontFactory.getFont("arial", 20, Font.ITALIC, BaseColor.BLACK)));
            ////////////////////////////////////
            Toast.makeText(this, "Abriendo PDF", Toast.LENGTH_SHORT).show();
            //Cierre del documento
            documento.close();
            Toast.makeText(CalculoWt18.this, "Creando Reporte...", Toast.LENGTH_LONG).show();
            // Opened only after the document is closed, so the viewer receives the finished file.
            muestrapdf(file.getAbsolutePath(),this);




        }catch (DocumentException e)
        {
            // Each of the three exception types logs its stack trace and shows the same message to
            // the user.
            e.printStackTrace();
            Toast.makeText(this, "No se pudo crear el reporte PDF", Toast.LENGTH_LONG).show();
        }catch (FileNotFoundException e){
            e.printStackTrace();
            Toast.makeText(this, "No se pudo crear el reporte PDF", Toast.LENGTH_LONG).show();
        }catch (IOException e){
            e.printStackTrace();
            Toast.makeText(this, "No se pudo crear el reporte PDF", Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Throws IOException when external storage is not mounted or the directory can neither be
     * created nor found.
     */
    public static File crearFichero(String nombreFichero) throws IOException
    {
        // Only builds the File path; the file itself is created by the FileOutputStream in
        // generarPDf.
        File ruta = getRuta();
        File fichero = null;

        if(ruta != null)
            fichero = new File(ruta, nombreFichero);
        else
            throw new IOException("No se puede acceder a la carpeta de descargas");
        return fichero;
    }
    public void muestrapdf(String file,Context context)
    {

        Toast.makeText(context, "Leyendo reporte", Toast.LENGTH_LONG).show();
        // The authority string must match the FileProvider declared for this app, and the file
        // must lie under a path that provider exposes.
        Uri uri = FileProvider.getUriForFile(this, "sytatec.roraima.conteo.conteovehicularroraimamaterano", new File(file));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri,"application/pdf");
        // NO_HISTORY keeps the viewer activity out of the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        // Lets the receiving viewer read the content URI without holding storage permission
        // itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try{
            context.startActivity(intent);


        }catch (ActivityNotFoundException e)
        {
            // Shown when no installed app handles application/pdf.
            Toast.makeText(context, "Debe instalar una app que lea pdf", Toast.LENGTH_LONG).show();
        }
    }

    public static File getRuta(){
        File ruta = null;
        // When external storage is not mounted, ruta stays null, which crearFichero turns into an
        // IOException.
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            ruta = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), NOMBRE_DIRECTORIO);
            // mkdirs returns false both when creation fails and when the folder already exists, so
            // exists() tells the two apart; null is returned only if the folder is still absent.
            if(!ruta.mkdirs()){
                if(!ruta.exists()){
                    return null;
                }
            }
        }
        return ruta;
    }

    ////////////////////////COMPARTIR CAPTURE DE PANTALLA CON LAS APP//////////////////
    //COMPARTIR

    private void takeScreenShot(View view) {

        try{

            // File names combine date, 12-hour time (hh, with no AM/PM marker) and milliseconds.
            String timeStamp = new SimpleDateFormat("yyyyMMddhhmmssSS").format(new Date());
            String FileName;
            // App-specific external Pictures directory; the subfolder is created once and reused
            // for every capture.
            File FolderToWrite = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),"FilShare");
            if(!FolderToWrite.exists())
            {
                FolderToWrite.mkdir();
            }
            FileName = FolderToWrite +"/"+"TrendOceans-" + timeStamp +".jpeg";
            // The drawing cache is switched on only for the capture and turned off again right
            // after the bitmap is created.
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap=Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            File imageToSave = new File (FileName);
            FileOutputStream outputStream = new FileOutputStream(imageToSave);
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG,90,outputStream);
            outputStream.flush();
            outputStream.close();

            // Shared only after the stream is flushed and closed, so the receiving app gets the
            // complete image.
            shareScreenShot(imageToSave);

        }catch(IOException e){
            e.printStackTrace();
            Toast.makeText(this, "No se puede realizar el capture, comparta de manera Manual", Toast.LENGTH_SHORT).show();
        }

    }

    private void shareScreenShot(File imageToShare)
    {
        try {

            // Uses the same provider authority as muestrapdf; the FilShare folder must be among
            // the paths that provider exposes.
            Uri uri = FileProvider.getUriForFile(this,"sytatec.roraima.conteo.conteovehicularroraimamaterano",imageToShare);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT,"Calculo");
            intent.putExtra(Intent.EXTRA_STREAM,uri);

            try{

                // The chooser lets the user pick any app that accepts an image stream with text.
                this.startActivity(Intent.createChooser(intent,"Compartir con la app: "));

            }catch(ActivityNotFoundException e)
            {
                Toast.makeText(this,"No App Available",Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e)
        {
            // Catches anything else raised while building the share, such as getUriForFile
            // rejecting the file, and tells the user to share manually.
            Toast.makeText(this, "No se puede realizar el capture, comparta de manera Manual", Toast.LENGTH_SHORT).show();
        }

    }



}//fin
