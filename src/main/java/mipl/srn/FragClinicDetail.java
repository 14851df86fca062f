/*
 * Shows the contact details of one clinic, chosen by the "Clinic" string argument, and offers a
 * link that opens the booking form over this screen. The argument keys are the strings
 * FragClinicList puts in its bundle; each key fills the text views with that clinic's fixed name,
 * hours, address and numbers.
 */
package mipl.srn;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class FragClinicDetail extends Fragment {
    ImageView ivClinicMap;
    TextView tvClinicName,tvClinicTiming,tvClinicAddress,tvClinicMobile,tvClinicTelephone,tvClinicFax,tvClinicEmail,tvBookAppointment1;
    /**
     * Argument key that selects which clinic's texts are shown; read once in onCreateView.
     */
    String Clinic;
    public FragClinicDetail() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_frag_clinic_detail, container, false);
        // The title is only set when arguments were passed.
        if(getArguments()!=null){
            Clinic = getArguments().getString("Clinic");
            getActivity().setTitle("Clinic Details");
        }

        ivClinicMap = contentView.findViewById(R.id.ivClinicMap);
        tvClinicName= contentView.findViewById(R.id.tvClinicName);
        tvClinicTiming= contentView.findViewById(R.id.tvClinicTiming);
        tvClinicAddress= contentView.findViewById(R.id.tvClinicAddress);
        tvClinicMobile= contentView.findViewById(R.id.tvClinicMobile);
        tvClinicTelephone= contentView.findViewById(R.id.tvClinicTelephone);
        tvClinicFax= contentView.findViewById(R.id.tvClinicFax);
        tvClinicEmail= contentView.findViewById(R.id.tvClinicEmail);
        tvBookAppointment1= contentView.findViewById(R.id.tvBookAppointment1);


        // Calls equals on Clinic, so the screen needs its argument; without one Clinic is null and
        // this throws. A key matching none of the four branches keeps the layout's own texts.
        if(Clinic.equals("Ghodbunder")){
            tvClinicName.setText("Ghodbunder Clinic");
            tvClinicTiming.setText("Mon - Sat - 9 a.m. To 8 p.m.\nSunday Closed.");
            tvClinicAddress.setText("Sample Eye Centre,\nSample Plaza, 1st Floor,\nOpposite Sample Mall,\nMain Road, Sample City");
            tvClinicMobile.setText("9000000001 / 9000000002 / 9000000000");
            // Blank strings clear the fields this clinic has no value for.
            tvClinicTelephone.setText("");
            tvClinicFax.setText("");
            tvClinicEmail.setText("response@eyecare.example");

        }else if(Clinic.equals("Seawoods")){
            tvClinicName.setText("Seawoods Clinic");
            tvClinicTiming.setText("11 a.m. To 8 p.m.\n Sunday Closed");
            tvClinicAddress.setText("Shop no. 1, Sample Residency, Sector 1, Plot no. 1, Opp Sample Market,\nSample City.");
            tvClinicMobile.setText("9000000003/ 9000000000");
            tvClinicTelephone.setText("");
            tvClinicFax.setText("");
            tvClinicEmail.setText("");

        }else if(Clinic.equals("Saidhan")){
            tvClinicName.setText("Lakeview Medical Centre");
            tvClinicTiming.setText("Mon - Sat -\n9 a.m. To 10:30 a.m.\n7:30 p.m. To 9:30 p.m.\nSunday Closed");
            tvClinicAddress.setText("Sample Chowk,\nOpposite Sample Hotel, Sample Nagar,\nSample City 400000");
            tvClinicMobile.setText("9000000000");
            tvClinicTelephone.setText("+91- 20000001");
            tvClinicFax.setText("");
            tvClinicEmail.setText("response@eyecare.example");

        }else if (Clinic.equals("LBS")){
            tvClinicName.setText("Makhamali Talao Clinic");
            tvClinicTiming.setText("11 a.m. To 8 p.m.\n Sunday Closed");
            tvClinicAddress.setText("Near Sample Hospital, Sample Marg, Sample City - 400 000, India.");
            tvClinicMobile.setText("9000000004 / 9000000000");
            tvClinicTelephone.setText("+91-22 20000002");
            tvClinicFax.setText("+91-22 20000003");
            tvClinicEmail.setText("response@eyecare.example");
        }

        tvBookAppointment1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment f1 = new FragAppointment();
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // The fragment currently in the container, normally this detail screen, is hidden
                // rather than removed, so it keeps its state underneath.
                if (manager.findFragmentById(R.id.fragDrower) != null) {
                    transaction.hide(manager.findFragmentById(R.id.fragDrower));
                }
                // The back stack entry lets Back remove the booking form and show the hidden
                // screen again. FragAppointment pops this same entry itself after a successful
                // booking.
                transaction.add(R.id.fragDrower, f1, FragAppointment.class.getCanonicalName())
                        .addToBackStack(FragAppointment.class.getCanonicalName())
                        .commit();
            }
        });

        return contentView;
    }

}
