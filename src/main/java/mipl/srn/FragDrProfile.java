/*
 * Shows the profile of one doctor, chosen by a string passed in the fragment's arguments under the
 * key "DR". onCreateView inflates the layout and binds six views. It then reads that key and fills
 * the photo, name, designation, timing and about views from drawables and hard-coded strings for
 * the matching entry. A booking text view opens FragAppointment in the shared R.id.fragDrower
 * container. It hides the fragment currently shown there and records the step on the back stack,
 * so Back returns to this profile.
 */
package mipl.srn;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragDrProfile extends Fragment {



    public FragDrProfile() {
        // Required empty public constructor
    }

    /**
     * Key read from the arguments that selects which hard-coded profile fills the views; it stays
     * null until onCreateView reads the bundle.
     */
    String DR;


    ImageView ivDr;
    /**
     * All four text views are bound in onCreateView before any text is set on them.
     */
    TextView tvDrName, tvDrDesig, tvDrTiming, tvAboutDr;
    TextView tvBookAppointment;

    /**
     * Builds the whole screen in one pass: inflate, bind views, read the key, fill the matching
     * profile, wire the booking action, then hand the root view back to the fragment manager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_frag_dr_profile, container, false);
        // Sets the host activity's title; FragHome blanks it again once home is back on top of the
        // back stack.
        getActivity().setTitle("Doctor Profile");

        // Lookups run on the freshly inflated view v because getView() still returns null until
        // onCreateView has returned.
        ivDr = v.findViewById(R.id.ivDr);
        tvDrName = v.findViewById(R.id.tvDrName);
        tvDrDesig = v.findViewById(R.id.tvDrDesig);
        tvDrTiming = v.findViewById(R.id.tvDrTiming);
        tvAboutDr = v.findViewById(R.id.tvAboutDr);
        tvBookAppointment = v.findViewById(R.id.tvBookAppointment);

        // When no arguments were set, DR keeps its default of null, so callers are expected to
        // supply a "DR" string before the comparisons below.
        if (getArguments() != null) {
            DR = getArguments().getString("DR");
        }

        // Matching is exact and case-sensitive: the first three keys are upper-case and the last
        // two lower-case, so "VICTOR" would match nothing. With no match, every view keeps what
        // the layout defines and only the booking action is wired.
        if(DR.equals("ALAN")){
            // ContextCompat.getDrawable resolves the resource with the activity's theme on every
            // API level.
            ivDr.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.suhasdeshpandeicon));
            tvDrName.setText("DR. ALAN MERCER");
            tvDrDesig.setText("M.S. (OPHTH), D.O.M.S. SENIOR SURGEON");
            // Each \n starts a new line inside the one text view, so a single string carries the
            // hours for every branch.
            tvDrTiming.setText("MON TO SAT - 9 AM TO 11 PM\n7.30 PM TO 9 PM (EASTFIELD BRANCH) \n11 AM TO 2 PM (LAKEVIEW BRANCH RIVERTON)");
            String aboutdrsuhas = "Dr. Alan P Mercer is an Ophthalmologist/ Eye Surgeon in Eastfield East, Mumbai and has an experience of 40 years in this field. Dr. Alan P Mercer practices at Greenleaf Medical Centre in Eastfield East, Mumbai and Brightview Eye Institute in Riverton West, Riverton. He completed MBBS from Government Medical College, Aurangabad Maharashtra in 1976 and MS - Ophthalmology from Government Medical College, Aurangabad Maharashtra in 1977.\n" +
                    "\n" +
                    "He is a member of Maharashtra Medical Council. Some of the services provided by the doctor are: Laser Procedures for Retinal Diseases, Orbital Decompression Surgery for Thyroid Eye Disease, Eye Muscle Surgery, Astigmatism and Diabetic Retinopathy Screening/ Treatment etc.";
            tvAboutDr.setText(aboutdrsuhas);

        } else if(DR.equals("NEIL")){
            ivDr.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.nitindeshpandeicon));
            tvDrName.setText("DR. NEIL MERCER");
            tvDrDesig.setText("D.N.B., M.R.C.O. (LONDON), F.A.E.H. GLAUCOMA CONSULTANT CATARACT & REFRACTIVE SURGEON (EX. GLAUCOMA FELLOW - A.E.H., MADURAI)");
            // The blank lines between the concatenated blocks visually separate one location's
            // days from the next.
            tvDrTiming.setText("HILLSIDE ROAD :\n\n- MON : 11.30 AM - 02.00 PM\n- WED : 09.30 AM - 02.00 PM\n- SAT : 11.30 AM - 02.00 PM\n\n" +
                    "\nLAKEVIEW :\n\n- TUE :12.00 PM - 02.00 PM\n- FRI : 12.00 PM - 02.00 PM\n- NOT AVAILABLE\n\n" +
                    "\nEASTFIELD :\n\n- MON - 9.00 AM - 11.00 AM\n- THUR - 9.00 AM - 11.00 AM\n- SAT - 9.00 AM - 11.00 AM\n\n" +
                    "\nHARBOURSIDE :\n\n- ONLY THURSDAY\n- THUR 11.30 AM - 2.30 PM");
            String aboutdrnitin =
                    "DNB - Ophthalmology, Fellowship in Glaucoma, MBBS, Fellowship in Medical Retina\n" +
                            "\n" +
                            "Dr. Neil Mercer is known for excellent rapport with the patients, finest surgical skills & excellent clinical acumen. He completed his graduation from Grant Medical College & Sir J.J. Group of Hospitals, Mumbai in 1999; He went to the world-renowned eye institute Aravind Eye Hospital Madurai for his post-graduation.\n" +
                            "\n" +
                            "He completed DNB & became Member of Royal College of Ophthalmologist London 2003 with flying colours. He was selected for long term Glaucoma Fellowship which he completed in 2006. He also completed short term Medical Retina Fellowship in the same institute. He has got a vast knowledge in the field of glaucoma. He has performed more than 15000 Cataract Surgeries, 2000 Lasik Surgeries & 5000 Glaucoma Surgeries.\n" +
                            "\n" +
                            "With 17 years of his experience he has trained a number of short-term trainees & post graduates. He has done observation in Glaucoma surgeries at Bascom Palmer Eye Institute USA. He is faculty for multiple national conferences & attended many international conferences. He has won best paper award at Indo-Israel Conference. He heads renowned eye institute Brightview Eye Institute, Riverton.";
            tvAboutDr.setText(aboutdrnitin);

        } else if(DR.equals("PAULA")){
            ivDr.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.prajaktadeshpandeicon));
            tvDrName.setText("DR. PAULA MERCER");
            tvDrDesig.setText("M.B.B.S., D.O.M.S. (OPHTH), F.A.E.H. CATARACT & REFRACTIVE SURGEON (EX. IOL FELLOW - A.E.H., MADURAI)");
            tvDrTiming.setText("HILLSIDE ROAD\nMON, TUE, WED, FRI & SAT\n- 11.30 AM TO 2.00 PM");
            String aboutdrprajakta = "Dr. Paula Mercer completed her graduation from Government Medical College Nanded with a gold medal in ophthalmology to her credit. After completing her post-graduation from RGUHS University Bangalore in 2003, she completed her long-term Fellowship in Anterior Segment Microsurgery including phacoemulsification from the world renowned Aravind Eye Hospital Madurai from 2004 to 2006. At the end of her fellowship, she was selected as a PhacoTrainer to train postgraduates, short term Phaco Trainees & Number of Overseas Trainees too. She is known for finest surgical skills with the 13 years of experience & has performed more than 15000 cataract surgeries & 2000 Lasik Surgeries till date. She has attended a number of National & International Conferences. She is a member of Bombay Ophthalmic Association & Maharashtra Ophthalmic Association.";
            tvAboutDr.setText(aboutdrprajakta);

        } else if(DR.equals("victor")){
            ivDr.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.otherteamicon));
            tvDrName.setText("DR. VICTOR DALE");
            tvDrDesig.setText("CORNEA CONSULTANT");
            // In this branch the timing view holds qualifications rather than hours, and the about
            // view a short training summary.
            tvDrTiming.setText("MBBS, MS Ophthalmology cornea, Cataract, Refractive surgeon");
            String aboutdrvinayak = "Long term cornea fellowship, Trained in lamellar Corneal Surgeries.\n" +
                    "Trained in Refractive Procedures (LASIK)";
            tvAboutDr.setText(aboutdrvinayak);
        } else if(DR.equals("calvin")){
            ivDr.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.chintandedhia));
            tvDrName.setText("DR. CALVIN DORSET");
            tvDrDesig.setText("MS, DNB, FLVPEI (Retina)\nFMRF; MNAMS; FICO(UCLA)");
            tvDrTiming.setText("HILLSIDE ROAD - MON, WED & FRI - 9.00 AM - 6.00 PM" +
                    "\nLAKEVIEW - SAT -11.00 AM - 8.00 PM" +
                    "\nHARBOURSIDE - TUE & THUR - 11.00 AM - 8.00 PM");
            String aboutdrchintandedia = "ICO Three-month Fellowships Award for fellowship in Medical Retina at Jules Stein eye institute, UCLA, USA from January 2019 to March 2019, Full scholarship to participate in module on Medical and Surgical Retina organized by the European school for advanced studies in Ophthalmology(ESASO), Asiaat Singapore in November 2019. He has performed all varieties of complex and complicated Vitreo-retinal surgeries and secondary IOLs implantation. \n" +
                    "\n" +
                    "He has to his credit various paper and poster presentations at the national and state level and 10 peer reviewed publications in indexed journals. He also has co-authored many book chapters in various books. His special areas of interest are macular disorders and diabetic retinopathy. He keeps himself updated by regularly attending various CMEs, scientific meetings, conferences, etc. He has been an Invited guest speaker at numerous webinars since COVID’19 Lock down. He is affiliated with many scientific bodies and Organizations.";
            tvAboutDr.setText(aboutdrchintandedia);
        }

        // Wired whatever key was matched. getActivity() is read when the click happens, not when
        // the view is built.
        tvBookAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Hiding, rather than removing, the fragment currently in the container keeps its
                // view and state, so it reappears unchanged after Back.
                Fragment fragment = fragmentManager.findFragmentById(R.id.fragDrower);
                if (fragment != null) {
                    transaction.hide(fragment);
                }
                // Adding stacks the new fragment above the hidden one. The canonical class name
                // serves as both tag and back-stack entry name, and addToBackStack makes Back undo
                // the whole transaction, removing the appointment fragment and showing the hidden
                // one again.
                transaction.add(R.id.fragDrower, new FragAppointment(), FragAppointment.class.getCanonicalName()).addToBackStack(FragAppointment.class.getCanonicalName()).commit();



            }
        });





        return v;
    }

}
