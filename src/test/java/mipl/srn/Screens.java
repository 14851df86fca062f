package mipl.srn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import clinicserver.ClinicServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the tests and the start do as a user would: start MainActivity, tap, press Back.
 */
class Screens {
    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    final ClinicServer clinics = new ClinicServer(0);

    Screens() {
        // The clinics' server can't be had here: its stand-in on 127.0.0.1 takes its place.
        FragAppointment.server = clinics.url();
        // A phone creates the providers that the manifest declares; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** The screen on top in R.id.fragDrower. */
    Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragDrower);
    }

    <T extends View> T view(int id) {
        return top().getView().findViewById(id);
    }

    String title() {
        return activity.getTitle().toString();
    }

    void tap(View view) {
        view.performClick();
        idle();
    }

    void tap(int id) {
        tap(view(id));
    }

    void back() {
        activity.onBackPressed();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
