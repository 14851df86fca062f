/*
 * Walks from MainActivity through every linked screen, using Screens to tap views and press Back,
 * and checks each screen's class, title and content. A ClinicServer starts with each Screens and
 * is stopped after each test.
 */
package mipl.srn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Every screen that the app links to, reached from MainActivity as a user reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Created once per test, since JUnit makes a new instance for each test.
     */
    final Screens screens = new Screens();

    @After
    public void stop() {
        screens.clinics.stop();
    }

    /**
     * Reads from the screen on top, so the id must exist in that fragment's view.
     */
    private String text(int id) {
        return ((TextView) screens.view(id)).getText().toString();
    }

    /**
     * The row container that FragTeam.addRow fills on the team and services screens.
     */
    private ViewGroup rows() {
        return screens.view(R.id.llRows);
    }

    @Test
    public void startShowsHomeWithAnEmptyTitle() {
        assertTrue(screens.top() instanceof FragHome);
        // Home sets no title, so an empty title is the sign that home is in front.
        assertEquals("", screens.title());
    }

    @Test
    public void eachClinicRowOpensItsDetailsAndBackReturnsToTheList() {
        screens.tap(R.id.ivLocation);
        assertTrue(screens.top() instanceof FragClinicList);
        // Each entry holds the row id, the name, the mobile and the fax. An empty fax means the
        // detail screen shows no fax.
        Object[][] clinics = {
                {R.id.llLBS, "Makhamali Talao Clinic", "9000000004 / 9000000000", "+91-22 20000003"},
                {R.id.llGhodbunder, "Ghodbunder Clinic", "9000000001 / 9000000002 / 9000000000", ""},
                {R.id.llSeawoods, "Seawoods Clinic", "9000000003/ 9000000000", ""},
                {R.id.llSaidhan, "Lakeview Medical Centre", "9000000000", ""},
        };
        for (Object[] clinic : clinics) {
            screens.tap((int) clinic[0]);
            assertTrue(screens.top() instanceof FragClinicDetail);
            assertEquals("Clinic Details", screens.title());
            assertEquals(clinic[1], text(R.id.tvClinicName));
            assertEquals(clinic[2], text(R.id.tvClinicMobile));
            assertEquals(clinic[3], text(R.id.tvClinicFax));
            assertFalse(text(R.id.tvClinicTiming).isEmpty());
            assertFalse(text(R.id.tvClinicAddress).isEmpty());
            // Back must bring the list back with its title, so the next row can be tapped.
            screens.back();
            assertTrue(screens.top() instanceof FragClinicList);
            assertEquals("Our Clinics", screens.title());
        }
    }

    @Test
    public void teamRowsOpenEachDoctorAndTheOtherTeamsSpecialties() {
        screens.tap(R.id.ivTeam);
        assertEquals("Our Team", screens.title());
        // Listed in row order, so row i must open profile i.
        String[] names = {"DR. ALAN MERCER", "DR. NEIL MERCER", "DR. PAULA MERCER", "DR. VICTOR DALE",
                "DR. CALVIN DORSET"};
        for (int i = 0; i < names.length; i++) {
            screens.tap(rows().getChildAt(i));
            assertTrue(screens.top() instanceof FragDrProfile);
            assertEquals("Doctor Profile", screens.title());
            assertEquals(names[i], text(R.id.tvDrName));
            assertFalse(text(R.id.tvDrDesig).isEmpty());
            assertFalse(text(R.id.tvDrTiming).isEmpty());
            assertFalse(text(R.id.tvAboutDr).isEmpty());
            assertNotNull(((ImageView) screens.view(R.id.ivDr)).getDrawable());
            screens.back();
            assertEquals("Our Team", screens.title());
        }

        // The row just after the doctors is the one that opens the other specialists.
        screens.tap(rows().getChildAt(names.length));
        assertTrue(screens.top() instanceof FragOtherTeam);
        ExpandableListView specialties = screens.view(R.id.lvExp);
        // With every group collapsed, the adapter counts only the 6 groups.
        assertEquals(6, specialties.getAdapter().getCount());
        // Flat position 1 is group 1 while nothing is expanded, so this click expands that group.
        specialties.performItemClick(null, 1, 1);
        assertTrue(specialties.isGroupExpanded(1));
        // Once group 1 is expanded, flat position 2 is its first child.
        TextView doctor = (TextView) specialties.getAdapter().getView(2, null, specialties);
        assertTrue(doctor.getText().toString().startsWith("DR. ELLEN CROSS - WARD"));
    }

    @Test
    public void eachBrandOpensItsZoomableImageAndCloseClosesIt() throws InterruptedException {
        screens.tap(R.id.ivServices);
        assertEquals("Our Services", screens.title());
        // The optical-center row is added last, so it is the final child.
        screens.tap(rows().getChildAt(rows().getChildCount() - 1));
        assertTrue(screens.top() instanceof FragOpticalCenter);
        // Each pair holds the view to tap and the drawable its dialog must show.
        int[][] brands = {{R.id.ivrayban, R.drawable.rayban}, {R.id.ivcarrera, R.drawable.carrera},
                {R.id.ivvogue, R.drawable.vogue}, {R.id.ivfossil, R.drawable.fossil},
                {R.id.ivoakley, R.drawable.oakley}, {R.id.ivtommy, R.drawable.tommy},
                {R.id.ivpierre, R.drawable.pierre}, {R.id.ivseventh, R.drawable.seventh}};
        for (int[] brand : brands) {
            screens.tap(brand[0]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            ImageView image = dialog.findViewById(R.id.ivPinchZoom);
            // Picasso decodes on its own threads in real time and hands over after a delay.
            for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
            // The bitmap's source resource shows that the dialog shows that brand's image.
            assertEquals(brand[1], shadowOf(shown).getCreatedFromResId());
            screens.tap(dialog.findViewById(R.id.inDialogClose1));
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void tipsAndChatOpenTheirPagesInTheWebView() {
        screens.tap(R.id.ivTips);
        assertEquals("https://www.eyecare.example/eye-care-tips.php",
                shadowOf((WebView) screens.top().getView()).getLastLoadedUrl());
        screens.back();
        screens.tap(R.id.ivAsk);
        assertEquals("https://www.eyecare.example/chat.php",
                shadowOf((WebView) screens.top().getView()).getLastLoadedUrl());
    }

    @Test
    public void backFromEachScreenReturnsHomeWithAnEmptyTitle() {
        int[] tiles = {R.id.ivServices, R.id.ivTips, R.id.ivLocation, R.id.ivTeam, R.id.ivAsk,
                R.id.llBookOppointment};
        for (int tile : tiles) {
            screens.tap(tile);
            assertFalse(screens.top() instanceof FragHome);
            assertFalse(screens.title().isEmpty());
            screens.back();
            assertTrue(screens.top() instanceof FragHome);
            // The home screen must be shown again after Back, not left hidden.
            assertTrue(screens.top().isVisible());
            assertEquals("", screens.title());
        }
    }

    @Test
    public void eachBookingEntryOpensTheForm() {
        screens.tap(R.id.llBookOppointment);
        assertTrue(screens.top() instanceof FragOnlineConsult);
        // From home the form carries the online-consultation title, while from a clinic it carries
        // "Book Appointment".
        assertEquals("Online Consultation", screens.title());
        screens.back();

        screens.tap(R.id.ivLocation);
        screens.tap(R.id.llSeawoods);
        screens.tap(R.id.tvBookAppointment1);
        assertTrue(screens.top() instanceof FragAppointment);
        assertEquals("Book Appointment", screens.title());
        screens.back();
        assertTrue(screens.top() instanceof FragClinicDetail);
        // Two more presses go back through the clinic list to home, so the team tile can be tapped
        // next.
        screens.back();
        screens.back();

        screens.tap(R.id.ivTeam);
        screens.tap(rows().getChildAt(0));
        screens.tap(R.id.tvBookAppointment);
        assertTrue(screens.top() instanceof FragAppointment);
        screens.back();
        // Back from the form returns to the profile that opened it.
        assertTrue(screens.top() instanceof FragDrProfile);
    }
}
