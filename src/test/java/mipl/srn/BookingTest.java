/*
 * Drives the booking form through Screens, which starts MainActivity and a ClinicServer that
 * records each request it receives. Volley delivers answers on its own threads, so the tests poll
 * in real time and run the main looper with waitFor. Each test gets its own Screens, and its
 * server is stopped afterwards.
 */
package mipl.srn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The booking form, reached from MainActivity, against the clinic server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with a fresh activity and a
     * fresh server.
     */
    final Screens screens = new Screens();
    /**
     * Using next year puts the picked date ahead of today, whatever the current date is.
     */
    final int year = Calendar.getInstance().get(Calendar.YEAR) + 1;

    @After
    public void stop() {
        screens.clinics.stop();
    }

    /** Volley answers on its own threads: waits in short real steps, running the main looper. */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 250 steps of 20 ms, about five seconds. The final assert turns a timeout into a
        // failure instead of a hang.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            Screens.idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private EditText field(int id) {
        return screens.view(id);
    }

    /** Waits until the clinics have loaded, and checks the spinner's items. */
    private Spinner loadedClinics() throws InterruptedException {
        Spinner spinner = screens.view(R.id.spinner);
        // The count of 5 is the prompt item plus four clinics.
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 5);
        String[] expected = {"Click Here to Choose Clinic", "Makhamali Talao Clinic", "Ghodbunder Clinic",
                "Seawoods Clinic", "Lakeview Medical Centre"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], spinner.getAdapter().getItem(i));
        }
        return spinner;
    }

    private void openFromHome() throws InterruptedException {
        screens.tap(R.id.llBookOppointment);
        loadedClinics();
    }

    /**
     * The clinic argument is a spinner position; position 0 is the prompt, so it does not count as
     * a choice.
     */
    private void fill(int clinic, String name, String phone, String email, String date, String message) {
        ((Spinner) screens.view(R.id.spinner)).setSelection(clinic);
        field(R.id.etName).setText(name);
        field(R.id.etPhone).setText(phone);
        field(R.id.etEmail).setText(email);
        field(R.id.etDate).setText(date);
        field(R.id.etMsg).setText(message);
    }

    /**
     * The month is zero-based as in Calendar, so March 5 is written back as "05-03-" and the year.
     */
    private void pickDate(int year, int month, int day) {
        screens.tap(R.id.etDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        screens.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void eachEntrySendsTheFormAndLeavesIt() throws InterruptedException {
        // Each entry holds the taps that reach the form and the screen expected in front after
        // sending. An id of 0 stands for the first row in llRows, which is the first doctor.
        Object[][] entries = {
                {new int[]{R.id.llBookOppointment}, FragHome.class},
                {new int[]{R.id.ivLocation, R.id.llGhodbunder, R.id.tvBookAppointment1}, FragClinicDetail.class},
                {new int[]{R.id.ivTeam, 0, R.id.tvBookAppointment}, FragDrProfile.class},
        };
        // Entry e picks clinic e + 1, so each pass books a different clinic. The server keeps
        // every request, so its count grows by one each pass.
        for (int e = 0; e < entries.length; e++) {
            for (int id : (int[]) entries[e][0]) {
                if (id == 0) {
                    screens.tap(((ViewGroup) screens.view(R.id.llRows)).getChildAt(0));
                } else {
                    screens.tap(id);
                }
            }
            assertTrue(screens.top() instanceof FragAppointment);
            // A progress dialog appears while the clinic list loads and must be dismissed once it
            // has loaded.
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            Spinner spinner = loadedClinics();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            fill(e + 1, "Asha Rao " + e, "9876543210", "asha@mail.example", "", "Blurred vision");
            pickDate(year, Calendar.MARCH, 5);
            assertEquals("05-03-" + year, field(R.id.etDate).getText().toString());
            screens.tap(R.id.tvBoook);

            final int sent = e + 1;
            // Waits both for the server to hold the new request and for the form to leave the
            // front.
            waitFor(() -> screens.clinics.requests().size() == sent
                    && !(screens.top() instanceof FragAppointment));
            Map<String, String> stored = screens.clinics.requests().get(e);
            assertEquals("Asha Rao " + e, stored.get("patient_name"));
            assertEquals("9876543210", stored.get("phone"));
            assertEquals("asha@mail.example", stored.get("email"));
            assertEquals("05-03-" + year, stored.get("requested_appt_date"));
            assertEquals("Blurred vision", stored.get("message"));
            assertEquals(spinner.getItemAtPosition(e + 1), stored.get("clinic"));
            assertEquals("Your appointment request is sent successfully!", ShadowToast.getTextOfLatestToast());
            // After a successful send, the form pops back to whichever screen opened it.
            assertEquals(entries[e][1], screens.top().getClass());
            // Returns home so that the next entry's taps start from home.
            while (!(screens.top() instanceof FragHome)) {
                screens.back();
            }
        }
    }

    @Test
    public void mistakesAreShownAndNothingIsSentUntilTheyAreCorrected() throws InterruptedException {
        openFromHome();
        Dialog loading = ShadowDialog.getLatestDialog();

        screens.tap(R.id.tvBoook);
        assertEquals("Select Clinic", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter Name", field(R.id.etName).getError().toString());
        assertEquals("Enter Phone Number", field(R.id.etPhone).getError().toString());
        assertEquals("Enter valid mail ID", field(R.id.etEmail).getError().toString());
        assertEquals("Set Appointment Date", field(R.id.etDate).getError().toString());
        assertEquals("Give Your Message", field(R.id.etMsg).getError().toString());
        // The same dialog still being the latest shows that no request was started.
        assertSame(loading, ShadowDialog.getLatestDialog());

        // This phone number is too short and this address has no full domain, so both fields must
        // be flagged again.
        fill(2, "Ravi", "98765", "ravi@mail", "05-03-" + year, "Check-up");
        // Clearing the name error shows that a valid name is not marked again on the next Send.
        field(R.id.etName).setError(null);
        screens.tap(R.id.tvBoook);
        assertEquals("Enter valid mail ID", field(R.id.etEmail).getError().toString());
        assertEquals("Enter Phone Number", field(R.id.etPhone).getError().toString());
        assertNull(field(R.id.etName).getError());
        assertSame(loading, ShadowDialog.getLatestDialog());

        field(R.id.etPhone).setText("9876543210");
        field(R.id.etEmail).setText("ravi@mail.example");
        screens.tap(R.id.tvBoook);
        waitFor(() -> screens.clinics.requests().size() == 1);
        assertEquals("Ghodbunder Clinic", screens.clinics.requests().get(0).get("clinic"));
    }

    @Test
    public void withoutANetworkNothingIsCheckedOrSent() throws InterruptedException {
        openFromHome();
        Dialog loading = ShadowDialog.getLatestDialog();
        ConnectivityManager connectivity =
                (ConnectivityManager) screens.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the form stops before any field check, so the name gets no error.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        screens.tap(R.id.tvBoook);
        assertEquals("Check internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(field(R.id.etName).getError());
        assertSame(loading, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUnreachableServerKeepsTheForm() throws InterruptedException {
        openFromHome();
        // Stopping the server before Send makes the request fail.
        screens.clinics.stop();
        fill(1, "Asha Rao", "9876543210", "asha@mail.example", "05-03-" + year, "Blurred vision");

        screens.tap(R.id.tvBoook);
        waitFor(() -> "Something went wrong, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screens.top() instanceof FragOnlineConsult);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Without the clinic list the spinner stays empty, and Send asks for a clinic.
        screens.back();
        screens.tap(R.id.llBookOppointment);
        // The clinic list fails to load, so the loading dialog closes without filling the spinner.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        screens.tap(R.id.tvBoook);
        assertEquals("Select Clinic", ShadowToast.getTextOfLatestToast());
    }

    /** Taps Send and waits until the server has the request; its answer waits for the main looper. */
    private void sendAndHoldTheAnswer(int sent) throws InterruptedException {
        // Calls performClick directly rather than tap, so the main looper does not run and the
        // answer stays queued. The loop only waits for the server's count and asserts nothing.
        screens.view(R.id.tvBoook).performClick();
        for (int i = 0; i < 250 && screens.clinics.requests().size() < sent; i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void anAnswerWhileTheFormIsNotInFrontDoesNoHarm() throws InterruptedException {
        // Home is pressed while sending: the answer comes while the app is stopped, and the form
        // is left when the app comes back.
        openFromHome();
        fill(1, "Asha Rao", "9876543210", "asha@mail.example", "05-03-" + year, "Blurred vision");
        sendAndHoldTheAnswer(1);
        // Stops the activity before the queued answer runs. waitFor then idles the looper, so the
        // answer is handled while the activity is stopped.
        screens.controller.pause().stop();
        waitFor(() -> "Your appointment request is sent successfully!".equals(ShadowToast.getTextOfLatestToast()));
        screens.controller.start().resume();
        Screens.idle();
        // After resuming, the form has already been left.
        assertTrue(screens.top() instanceof FragHome);

        // Back leaves the form while sending: its answer is dropped with it.
        openFromHome();
        fill(2, "Ravi", "9876543210", "ravi@mail.example", "05-03-" + year, "Check-up");
        sendAndHoldTheAnswer(2);
        // Back removes the form before its answer runs.
        screens.back();
        openFromHome();
        // Only the first send's toast was shown, so the dropped answer shows none.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
