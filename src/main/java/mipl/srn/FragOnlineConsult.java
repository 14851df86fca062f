package mipl.srn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The home screen's way to book: FragAppointment's own form under its own title.
 */
public class FragOnlineConsult extends FragAppointment {

    public FragOnlineConsult() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        getActivity().setTitle("Online Consultation");
        return v;
    }
}
