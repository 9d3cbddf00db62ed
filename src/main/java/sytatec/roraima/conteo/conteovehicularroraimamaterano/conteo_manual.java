/*
 * Shows the header received from Nuevo_conteo_manual and lets the user type totals per vehicle
 * category, then saves them. onCreate reads five extras, shows them in labels and parses the
 * correlativo into numerodeconteo. Guardarplanilla reads the labels back and writes a header row
 * through insertarTablaEncabezado. It then makes one InsertConteo call per non-empty category
 * field, all keyed by numerodeconteo, and finishes the activity.
 */
package sytatec.roraima.conteo.conteovehicularroraimamaterano;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class conteo_manual extends AppCompatActivity {

/**
 * Set from the numerocorrelativo extra in onCreate; the header and every category row written in
 * Guardarplanilla use this value as their count number.
 */
public Integer numerodeconteo=0;
    private AdView mAdView;



   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras returns null when the intent carries no extras, and the getString calls below
        // would then throw; this screen must be started with the five extras.
        Bundle bundle = getIntent().getExtras();


        setContentView(R.layout.activity_conteo_manual);



        final String txtvia = bundle.getString("txtvia");
        final String txtevaluador = bundle.getString("txtevaluador");
        final String txtfecha = bundle.getString("txtfecha");
        final String txtsentido = bundle.getString("txtsentido");
        final String numerocorrelativo = bundle.getString("numerocorrelativo");


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        TextView lblVia1 = findViewById(R.id.lblVia2);

        TextView lblEvaluador1 = findViewById(R.id.lblevaluador2);

        TextView lblfecha1 = findViewById(R.id.lblfecha2);

        TextView lblsentidos1 = findViewById(R.id.lblsentidos2);

        TextView correlativo=findViewById(R.id.txtcorrelativo2);
        // The extra must contain only decimal digits; otherwise, including null, Integer.parseInt
        // throws NumberFormatException.
        numerodeconteo = Integer.parseInt(numerocorrelativo);


        // Concatenating with "" shows a missing extra as the text "null" instead of failing, and
        // that text is what Guardarplanilla would store.
        lblVia1.setText(""+txtvia);
        lblEvaluador1.setText(""+txtevaluador);
        lblfecha1.setText(""+txtfecha);
        // The leading space only affects display; Guardarplanilla uses numerodeconteo directly,
        // not this label.
        correlativo.setText(" "+numerodeconteo);
       lblsentidos1.setText(""+txtsentido);

    }



    /**
     * Click handler; the header values come from the labels filled in onCreate, so whatever text
     * they show is what gets stored.
     */
    public void Guardarplanilla(View v) {


       DBHelper mioDbHelper = new DBHelper(conteo_manual.this);
        // The returned database handle is not kept; the later DBHelper calls are made on the
        // helper itself.
        mioDbHelper.getWritableDatabase();

        TextView lblVia1 = findViewById(R.id.lblVia2);

        TextView lblEvaluador1 = findViewById(R.id.lblevaluador2);

        TextView lblfecha1 = findViewById(R.id.lblfecha2);

        TextView lblsentidos1 = findViewById(R.id.lblsentidos2);

        // Seventeen category inputs follow, each tied to one InsertConteo call below; O3E2 is
        // bound to the txto3r2 id.
        EditText liviano=findViewById(R.id.txtliviano);
       EditText            _2rd1=findViewById(R.id.txt2rd1);
       EditText            _2rd2=findViewById(R.id.txt2rd2);
       EditText            _2rd3=findViewById(R.id.txt2rd3);
        EditText           O3E1=findViewById(R.id.txto3e1);
       EditText            O3E2=findViewById(R.id.txto3r2);
       EditText            _2S1=findViewById(R.id.txt2s1);
       EditText            _2S2=findViewById(R.id.txt2s2);
        EditText           _2S3=findViewById(R.id.txt2s3);
       EditText            _3S1=findViewById(R.id.txt3s1);
       EditText            _3S2=findViewById(R.id.txt3s2);
       EditText            _3S3=findViewById(R.id.txt3s3);
       EditText            _2R2=findViewById(R.id.txt2r2);
       EditText            _2R3=findViewById(R.id.txt2r3);
       EditText            _3R2=findViewById(R.id.txt3r2);
       EditText            _3R3=findViewById(R.id.txt3r3);
       EditText            _3R4=findViewById(R.id.txt3r4);



        String AbiertoOcerradoplanilla="si";
        int numerodesentidos=0;
        // Matches the exact text the previous form sends; any other label text, including "null",
        // is stored as one direction.
        if(lblsentidos1.getText().toString().equals("Dos sentidos")){
            numerodesentidos=2;
        }else{
            numerodesentidos=1;
        }


        // The header is written before any category row, with the open/closed argument "si", the
        // value Principal.modificacion writes when it closes a count.
        mioDbHelper.insertarTablaEncabezado(String.valueOf(numerodeconteo), lblVia1.getText().toString() , lblfecha1.getText().toString(), numerodesentidos , "000000", AbiertoOcerradoplanilla, lblEvaluador1.getText().toString());
        mioDbHelper.cerrarDB();


////liviano
        if(!liviano.getText().toString().equals("")){

            // For example, "12" typed here writes numerodeconteo, "livianos", "livianos", 12 and
            // the fixed "123323" in one call.
            mioDbHelper.InsertConteo(numerodeconteo,"livianos", "livianos", Integer.parseInt(liviano.getText().toString()), "123323");
            mioDbHelper.cerrarDB();
        }

/// 2RD
        if(!_2rd1.getText().toString().equals("")){

            // The three 2RD fields share the third argument "2RD" and differ only in the second:
            // 2RDbus, 2RDcami and 2RDcamion.
            mioDbHelper.InsertConteo(numerodeconteo,"2RDbus", "2RD", Integer.parseInt(_2rd1.getText().toString()), "123323");
            mioDbHelper.cerrarDB();
        }

        if(!_2rd2.getText().toString().equals("")){
            mioDbHelper.InsertConteo(numerodeconteo,"2RDcami", "2RD", Integer.parseInt(_2rd2.getText().toString()), "123323");
            mioDbHelper.cerrarDB();
        }
        if(!_2rd3.getText().toString().equals("")){
            mioDbHelper.InsertConteo(numerodeconteo,"2RDcamion", "2RD", Integer.parseInt(_2rd3.getText().toString()), "123323");
            mioDbHelper.cerrarDB();
        }

  //O3E

        if(!O3E1.getText().toString().equals("")){
            // Same pattern as 2RD: both O3E rows share the third argument "O3E".
            mioDbHelper.InsertConteo(numerodeconteo,"O3Ebus", "O3E", Integer.parseInt(O3E1.getText().toString()), "123323");
            mioDbHelper.cerrarDB();    }
        if(!O3E2.getText().toString().equals("")){

            mioDbHelper.InsertConteo(numerodeconteo,"O3Ecamion", "O3E", Integer.parseInt(O3E2.getText().toString()), "123323");
            mioDbHelper.cerrarDB(); }

        /////2S1

        if(!_2S1.getText().toString().equals("")){
            // From here on, the second and third arguments are the same string for each field.
            mioDbHelper.InsertConteo(numerodeconteo,"2S1", "2S1", Integer.parseInt(_2S1.getText().toString()), "123323");
            mioDbHelper.cerrarDB();
        }
        if(!_2S2.getText().toString().equals("")){
            mioDbHelper.InsertConteo(numerodeconteo,"2S2", "2S2", Integer.parseInt(_2S2.getText().toString()), "123323");
            mioDbHelper.cerrarDB();
        }


        if(!_2S3.getText().toString().equals("")){
            mioDbHelper.InsertConteo(numerodeconteo,"2S3", "2S3", Integer.parseInt(_2S3.getText().toString()), "123323");
            mioDbHelper.cerrarDB();
        }



        ///3S1

        if(!_3S1.getText().toString().equals("")){
            mioDbHelper.InsertConteo(numerodeconteo,"3S1", "3S1", Integer.parseInt(_3S1.getText().toString()), "123323");
            mioDbHelper.cerrarDB();
        }
        if(!_3S2.getText().toString().equals("")){
            mioDbHelper.InsertConteo(numerodeconteo,"3S2", "3S2", Integer.parseInt(_3S2.getText().toString()), "123323");
            mioDbHelper.cerrarDB();
        }

        if(!_3S3.getText().toString().equals("")){
            mioDbHelper.InsertConteo(numerodeconteo,"3S3", "3S3", Integer.parseInt(_3S3.getText().toString()), "123323");
            mioDbHelper.cerrarDB();
        }



        //2R2
        if(!_2R2.getText().toString().equals("")){
            mioDbHelper.InsertConteo(numerodeconteo,"2R2", "2R2", Integer.parseInt(_2R2.getText().toString()), "123323");
            mioDbHelper.cerrarDB();
        }

        if(!_2R3.getText().toString().equals("")){
            mioDbHelper.InsertConteo(numerodeconteo,"2R3", "2R3", Integer.parseInt(_2R3.getText().toString()), "123323");
            mioDbHelper.cerrarDB();
        }


        //3R2

        if(!_3R2.getText().toString().equals("")){
            mioDbHelper.InsertConteo(numerodeconteo,"3R2", "3R2", Integer.parseInt(_3R2.getText().toString()), "123323");
            mioDbHelper.cerrarDB();
        }

        if(!_3R3.getText().toString().equals("")){
            mioDbHelper.InsertConteo(numerodeconteo,"3R3", "3R3", Integer.parseInt(_3R3.getText().toString()), "123323");
            mioDbHelper.cerrarDB();
        }
        if(!_3R4.getText().toString().equals("")){
            mioDbHelper.InsertConteo(numerodeconteo,"3R4", "3R4", Integer.parseInt(_3R4.getText().toString()), "123323");
            mioDbHelper.cerrarDB();
        }



        Toast.makeText(this, "Plantilla de conteo guardada con exito", Toast.LENGTH_SHORT).show();
            // Closes this screen, and the back stack then shows Nuevo_conteo_manual, which was not
            // finished when it started this one.
            this.finish();

    }
}
