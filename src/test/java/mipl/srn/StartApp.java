package mipl.srn;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: starts the clinic server's stand-in on 127.0.0.1, points the app at it,
 * launches MainActivity under Robolectric and prints what the home screen shows. Run by name
 * only (mvn test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Screens screens = new Screens();
        assertTrue(screens.top() instanceof FragHome);
        System.out.println("Title: \"" + screens.title() + "\"");
        print(screens.top().getView());
        System.out.println("Clinic server stand-in: " + screens.clinics.url());
        screens.clinics.stop();
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("Tile: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
