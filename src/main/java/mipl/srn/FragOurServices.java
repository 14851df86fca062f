/*
 * Lists the service names as plain rows, then adds one coloured row that opens FragOpticalCenter.
 * It relies on FragTeam's helpers to add rows and to open the next screen.
 */
package mipl.srn;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * "Our Services": the services that the doctors' and specialists' screens name, and a row that
 * opens the optical center.
 */
public class FragOurServices extends Fragment {

    /**
     * Package-visible so that other screens can use the same names.
     */
    static final String[] SERVICES = {"Cataract & Phaco Surgery", "LASIK & Refractive Surgery",
            "Glaucoma", "Cornea", "Vitreo-Retina & Medical Retina",
            "Diabetic Retinopathy Screening & Treatment", "Laser Procedures for Retinal Diseases",
            "Paediatric Ophthalmology & Strabismus", "Oculoplasty & Ocular Oncology",
            "Ocular Aesthetic Clinic"};

    public FragOurServices() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_frag_list, container, false);
        getActivity().setTitle("Our Services");

        // These rows get no click listener.
        for (String service : SERVICES) {
            FragTeam.addRow(v, service);
        }
        // Added last, so it is always the final row in the list.
        TextView optical = FragTeam.addRow(v, "Optical Center");
        optical.setBackgroundColor(0xFF00695C);
        optical.setTextColor(0xFFFFFFFF);
        // FragTeam.open hides this screen rather than removing it, so Back shows it again without
        // calling onCreateView.
        optical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragTeam.open(getActivity(), new FragOpticalCenter());
            }
        });
        return v;
    }

    /**
     * Back makes this screen visible again without re-creating it, so the title is reset here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            getActivity().setTitle("Our Services");
        }
    }
}
