/*
 * Main menu screen: it shows a banner, preloads one interstitial ad, requests external storage
 * permissions and shows a privacy policy dialog until the user accepts it. Its click handlers
 * route the user. leer asks DBHelper.leerEncabezado whether to resume a count in MainActivity or
 * start one in conteo_nuevo_reparado. modificacion closes open counts directly in the encabezado
 * table, and listaconteos and cargarconetomanual show the interstitial before opening their
 * screens. The interstitial field is filled by loadAd's callback and cleared when the ad is
 * dismissed or fails, so showInterstitial shows something only while that field is set.
 */
package sytatec.roraima.conteo.conteovehicularroraimamaterano;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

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

public class Principal extends AppCompatActivity {

    private AdView mAdView;
    /**
     * Set only by loadAd's success callback and reset to null on dismissal, show failure or load
     * failure; null means there is nothing to show.
     */
    private InterstitialAd interstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);

        // Inicializa el SDK de AdMob.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Carga un anuncio en el ID de bloque de anuncio del AdView.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd is called only here, so once the loaded ad is dismissed the field stays null and
        // later showInterstitial calls do nothing until the activity is created again.
        loadAd();
        mAdView.loadAd(adRequest);
        // Each check requests the permission when it is missing, using request code 1; the user's
        // answer arrives later, not as these return values.
        isStoragePermissionGranted();
        isStoragePermissionReadGranted();



        // The default "no" keeps the dialog appearing on every launch until its button stores
        // "si"; closing the dialog any other way leaves the flag unchanged.
        SharedPreferences sp = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        String politica = sp.getString("politicaprivacidad", "no");
        if(politica.equals("no")){
            showPrivacyPolicy();
        }


    }



    //Leer encabezado
    public void leer(View v){
        // Only the exact string "no" leads to MainActivity with hayunaplanillaactiva set to "si";
        // any other result, including null, opens the new-count form.
        DBHelper db = new DBHelper(Principal.this);
        String existeconteo = db.leerEncabezado();

        if("no".equals(existeconteo)){
            Toast.makeText(this, "Conteo abierto", Toast.LENGTH_SHORT).show();
            Intent i = new Intent(this, MainActivity.class);
            String hayunaplanillaactiva="si";
            i.putExtra("hayunaplanillaactiva", hayunaplanillaactiva);
            startActivity(i);
        }else{
            Toast.makeText(this, "No hay conteo abierto, crear uno", Toast.LENGTH_SHORT).show();
            Intent i = new Intent(this, conteo_nuevo_reparado.class);

            startActivity(i);

        }


    }

    /**
     * One update closes every row whose conteo_cerrado is 'no' by setting it to 'si', the same
     * value conteo_manual stores for manual counts. update returns the number of rows changed, and
     * only a count of exactly 1 gives the success toast; 0 or more than 1 shows the other message.
     */
    public void modificacion(View v){


        DBHelper mioDbHelper = new DBHelper(Principal.this);
        SQLiteDatabase db = mioDbHelper.getWritableDatabase();
        String conteocerrado ="conteo_cerrado='no'";

        ContentValues newValues = new ContentValues();
        String abiertocerrado="si";
        newValues.put("conteo_cerrado", abiertocerrado);

        int filasModificadas = db.update("encabezado", newValues, conteocerrado, null);


        // filasModificadas already holds the result, so the database can be closed before choosing
        // the toast.
        db.close();

        if(filasModificadas==1){

            Toast.makeText(this, "se cerro la planilla de conteo activa", Toast.LENGTH_SHORT).show();
        }else{

            Toast.makeText(this, "no existe conteo abierto", Toast.LENGTH_SHORT).show();
        }



    }

    public void listaconteos(View v){
        // Shows the interstitial only if one is loaded, then starts the list screen without
        // waiting for the ad to close.
        showInterstitial();
        Intent i = new Intent(this, ListaConteoRealizados.class);
        startActivity(i);

    }

    public void cargarconetomanual(View v){
        showInterstitial();
        Intent i = new Intent(this, Nuevo_conteo_manual.class);
        startActivity(i);

    }

    //sugerencias
    public void infoprogramador(View v){
        showInterstitial();
        // With setCancelable(false), the neutral button is the only way to close this dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setMessage("Programador: JUAN PEREZ" +
                        "                                        para ayuda o sugerencias escribir por email: soporte@conteo.example ")
                .setTitle("Sistemas RORAIMA conteo vehicular V 0.1!!")
                .setCancelable(false)
                .setNeutralButton("Aceptar",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    public boolean isStoragePermissionGranted() {
        // Runtime permissions exist from API 23 (M); on older versions, grants happen at install,
        // so the method reports true without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                // The request is asynchronous, so this returns false even if the user then grants
                // the permission.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }
    // Leer archivo en el SD Card
    public boolean isStoragePermissionReadGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // Uses the same request code 1 as the write-permission request.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }


    // Politica de privacidad
    private void showPrivacyPolicy(){

        // The policy page is loaded into a WebView placed inside an AlertDialog, and the only
        // button both records acceptance and dismisses the dialog.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Politica de privacidad");

        final WebView wv = new WebView(this);

        wv.loadUrl("http://www.empresa-conteo.example/politicaapp.html");
        // Loading the link in the same view and returning true keeps navigation inside the dialog
        // instead of handing links to another app.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return true;
            }
        });
        alert.setView(wv);
        alert.setNegativeButton("Aceptar y Cerrar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // se guarda que el usuario acepto la politica de privacidad
                SharedPreferences sp = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("politicaprivacidad", "si");
                // commit writes synchronously, so the flag is stored before the dialog closes.
                editor.commit();
                dialog.dismiss();
            }
        });
        alert.show();
    }


    private void showInterstitial() {
        // Null before the load finishes, after a failed load, and after the ad was dismissed or
        // failed to show; in each case the call does nothing.
        if (interstitialAd != null) {
            interstitialAd.show(Principal.this);
        }
    }
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous, so menu taps that happen before the callback runs find the
        // field still null.
        InterstitialAd.load(this, AD_UNIT_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The callback parameter shadows the field, hence the Principal.this qualifier to
                // store it on the activity.
                Principal.this.interstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The shown ad object is dropped after dismissal, and nothing here loads a
                        // new one.
                        Principal.this.interstitialAd = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Principal.this.interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // Leaves the field null, so showInterstitial skips showing an ad.
                interstitialAd = null;
            }
        });
    }

}
