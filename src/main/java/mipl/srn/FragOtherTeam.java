/*
 * Lists additional team members in an expandable list grouped by specialty. prepareListData fills
 * six group headers and a map from each header to its child strings. onCreateView then passes both
 * collections to the ExpandableListAdapter and sets that adapter on the list view. The order
 * matters: the adapter is built from the two fields, which stay null until prepareListData runs.
 */
package mipl.srn;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragOtherTeam extends Fragment {



    public FragOtherTeam() {
        // Required empty public constructor
    }

    ExpandableListView expListView;
    ExpandableListAdapter listAdapter;
    /**
     * Group titles in display order; their positions 0 to 5 are reused as indices when filling
     * listDataChild.
     */
    List<String> listDataHeader;
    /**
     * Header strings act as keys, so two identical titles would share one entry, with the later
     * put replacing the earlier.
     */
    HashMap<String, List<String>> listDataChild;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_frag_other_team, container, false);

        expListView = v.findViewById(R.id.lvExp);


        // preparing list data
        prepareListData();

        // Built only after prepareListData so the two collections it receives are filled.
        listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);

        return v;
    }

    /**
     * Rebuilds both collections from scratch on each call, so a recreated view never accumulates
     * duplicate groups. Each group gets exactly one child string, with \n separating its lines.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding header data
        listDataHeader.add("VITREO-RETINA CONSULTANT");//0
        listDataHeader.add("PAEDIATRIC OPTHALMOLOGY");//1
        listDataHeader.add("OCULOPLASTY & OCULAR ONCOLOGY");//2
        listDataHeader.add("OCULAR AESTHETIC CLINIC");//3
        listDataHeader.add("REFRACTIVE SURGERY CONSULTANT");//4
        listDataHeader.add("GENERAL OPHTHALMOLOGIST AND CATARACT SURGEON");//5


        List<String> vitreoRetinaConsultant = new ArrayList<String>();
        vitreoRetinaConsultant.add("DR. PETER R. HOLT\n" +
                "M.B.B.S., D.N.B. (OPHTH)\n" +
                "D.O.M.S., F.C.P.S., F.R.V.S.\n" +
                "BY PRIOR APPOINTMENT ONLY");

        List<String> paediatricOpthalmology = new ArrayList<String>();
        paediatricOpthalmology.add("DR. ELLEN CROSS - WARD\n" +
                "(Paediatric consultant)\n\n" +
                "M.B.B.S- Govt Med College, Jamnagar 2003-2008\n" +
                "M.S.- Govt. Medical College, Rajkot 2010-2013\n" +
                "Fellowship in Paediatric Ophthalmology and Strabismus,\n" +
                "Aravind Eye Hospital, Madurai - 2013-2015");

        List<String> oculoplastyOcularOncology = new ArrayList<String>();
        oculoplastyOcularOncology.add("DR. ADAM KEMP\n(Oculoplasty Surgeon)\n\nM.S., D.N.B., F.A.E.H.");

        List<String> ocularAestheticClinic = new ArrayList<String>();
        ocularAestheticClinic.add("DR. NORA BLAKE\n(Ocular Aesthetic / Oncology Consultant)\n\n" +
                "DNB - Ophthalmology, MBBS\nOphthalmologist/ Eye Surgeon");

        List<String> refractiveSurgeryConsultant = new ArrayList<String>();
        refractiveSurgeryConsultant.add("DR. MARTIN THORNE\n(Cataract and refractive Surgeon)\n\n" +
                "MBBS, DNB, FICO, FCRS (NN)");

        List<String> generalOphthalmologistAndCataractSurgeon = new ArrayList<String>();
        generalOphthalmologistAndCataractSurgeon.add("DR. VERA PARKS \n(Cataract and Phaco Surgeon)\n\n" +
                "MBBS, DNB Ophthalmology\nGeneral Ophthalmologist Cataract and Phaco Surgeon");


        // Keys come from listDataHeader.get(i) rather than repeated literals, so an edited header
        // stays linked to its children. Reordering the add calls above without updating these
        // indices would attach children to the wrong group.
        listDataChild.put(listDataHeader.get(0), vitreoRetinaConsultant); // Header, Child data
        listDataChild.put(listDataHeader.get(1), paediatricOpthalmology);
        listDataChild.put(listDataHeader.get(2), oculoplastyOcularOncology);
        listDataChild.put(listDataHeader.get(3), ocularAestheticClinic);
        listDataChild.put(listDataHeader.get(4), refractiveSurgeryConsultant);
        listDataChild.put(listDataHeader.get(5), generalOphthalmologistAndCataractSurgeon);

    }


}
