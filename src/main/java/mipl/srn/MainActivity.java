package mipl.srn;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The launcher. Its layout holds the container R.id.fragDrower, into which every screen is added.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On a re-create the fragment manager restores the screens itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragDrower, new FragHome(), FragHome.class.getCanonicalName())
                    .commit();
        }
    }
}
