package mipl.srn;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * "Our Team": a row for each doctor that FragDrProfile shows, and a row for the other specialists.
 */
public class FragTeam extends Fragment {

    /**
     * The "DR" keys exactly as FragDrProfile compares them, with the names it shows for them.
     */
    static final String[] DR_KEYS = {"ALAN", "NEIL", "PAULA", "victor", "calvin"};
    static final String[] DR_NAMES = {"DR. ALAN MERCER", "DR. NEIL MERCER", "DR. PAULA MERCER",
            "DR. VICTOR DALE", "DR. CALVIN DORSET"};

    public FragTeam() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_frag_list, container, false);
        getActivity().setTitle("Our Team");

        for (int i = 0; i < DR_KEYS.length; i++) {
            final String key = DR_KEYS[i];
            addRow(v, DR_NAMES[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("DR", key);
                    FragDrProfile fragDrProfile = new FragDrProfile();
                    fragDrProfile.setArguments(bundle);
                    open(getActivity(), fragDrProfile);
                }
            });
        }
        addRow(v, "Other Team").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(getActivity(), new FragOtherTeam());
            }
        });
        return v;
    }

    /**
     * Back shows this hidden screen again without re-creating it, so its title is set here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            getActivity().setTitle("Our Team");
        }
    }

    /**
     * Adds a row with the given text to a fragment_frag_list view and returns it.
     */
    static TextView addRow(View list, String text) {
        ViewGroup rows = list.findViewById(R.id.llRows);
        TextView row = (TextView) LayoutInflater.from(list.getContext()).inflate(R.layout.list_row, rows, false);
        row.setText(text);
        rows.addView(row);
        return row;
    }

    /**
     * Opens a screen the way FragHome's tiles do: hides the one in R.id.fragDrower and adds the
     * new one on top, with its class name as tag and back-stack name.
     */
    static void open(FragmentActivity activity, Fragment fragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentById(R.id.fragDrower) != null) {
            transaction.hide(fragmentManager.findFragmentById(R.id.fragDrower));
        }
        String name = fragment.getClass().getCanonicalName();
        transaction.add(R.id.fragDrower, fragment, name).addToBackStack(name).commit();
    }
}
