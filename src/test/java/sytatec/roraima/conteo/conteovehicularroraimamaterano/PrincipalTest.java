/*
 * Starts Principal from the package's launcher intent and checks its first-run behaviour. It asks
 * for storage read access and shows the privacy-policy dialog, whose negative button stores
 * politicaprivacidad = "si" in the MisPreferencias preferences. On a later start with read access
 * granted, it asks for write access and no new policy dialog appears. The About dialog reached
 * from the main screen is checked last.
 */
package sytatec.roraima.conteo.conteovehicularroraimamaterano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

    @Test
    public void launcherAsksPermissionsShowsPolicyOnceAndAbout() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must resolve to Principal.
        assertEquals(Principal.class.getName(), launch.getComponent().getClassName());
        Principal p = Robolectric.buildActivity(Principal.class, launch).setup().get();

        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(p).getLastRequestedPermission().requestedPermissions[0]);
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        assertEquals("Politica de privacidad",
                ((TextView) policy.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The negative button is the one that records the policy; idling runs the click's work
        // before the preference is read.
        policy.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("si", app.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE)
                .getString("politicaprivacidad", "no"));

        // Next start, with read access granted: only write access is asked and no policy shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Principal again = Ui.start();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(again).getLastRequestedPermission().requestedPermissions[0]);
        // The latest dialog is still the first start's policy, so this start showed none.
        assertSame(policy, ShadowDialog.getLatestDialog());

        Ui.tap(again, "Acerca de");
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // Only the message's prefix is checked.
        assertTrue(((TextView) about.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Programador: "));
    }
}
