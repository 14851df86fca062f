/*
 * Lists four clinics as tappable rows. Each row opens FragClinicDetail with its own "Clinic" key
 * in the arguments, stacked over this screen. Because this list is only hidden, not rebuilt, when
 * a detail or booking screen is popped, a back stack listener puts its title back. The listener is
 * registered on the fragment manager when the view is created and unregistered when it is
 * destroyed.
 */
package mipl.srn;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class FragClinicList extends Fragment {
    LinearLayout llLBS,llGhodbunder,llSeawoods,llSaidhan;
    /** Added to the shared manager in onCreateView and removed from it in onDestroyView. */
    FragmentManager.OnBackStackChangedListener titleListener;

    public FragClinicList() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View contentView = inflater.inflate(R.layout.fragment_frag_clinic_list, container, false);
        getActivity().setTitle("Our Clinics");
        llLBS=contentView.findViewById(R.id.llLBS) ;
        llSaidhan=contentView.findViewById(R.id.llSaidhan) ;
        llSeawoods=contentView.findViewById(R.id.llSeawoods);
        llGhodbunder=contentView.findViewById(R.id.llGhodbunder) ;
        llGhodbunder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key must be one of the strings FragClinicDetail compares against, or the
                // detail screen keeps its layout's default texts.
                Bundle bundle = new Bundle();
                bundle.putString("Clinic","Ghodbunder");
                Fragment f1 = new FragClinicDetail();
                f1.setArguments(bundle);
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // Hiding rather than replacing keeps this list alive underneath. Popping the
                // detail entry shows it again without running onCreateView.
                if (manager.findFragmentById(R.id.fragDrower) != null) {
                    transaction.hide(manager.findFragmentById(R.id.fragDrower));
                }
                // Tagged and stacked under the detail class name; every row uses the same name, so
                // the tag tells nothing about which clinic was opened.
                transaction.add(R.id.fragDrower, f1, FragClinicDetail.class.getCanonicalName())
                        .addToBackStack(FragClinicDetail.class.getCanonicalName())
                        .commit();
            }
        });

        llSeawoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Clinic","Seawoods");
                Fragment f1 = new FragClinicDetail();
                f1.setArguments(bundle);
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                if (manager.findFragmentById(R.id.fragDrower) != null) {
                    transaction.hide(manager.findFragmentById(R.id.fragDrower));
                }
                transaction.add(R.id.fragDrower, f1, FragClinicDetail.class.getCanonicalName())
                        .addToBackStack(FragClinicDetail.class.getCanonicalName())
                        .commit();
            }
        });

        llSaidhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Clinic","Saidhan");
                Fragment f1 = new FragClinicDetail();
                f1.setArguments(bundle);
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                if (manager.findFragmentById(R.id.fragDrower) != null) {
                    transaction.hide(manager.findFragmentById(R.id.fragDrower));
                }
                transaction.add(R.id.fragDrower, f1, FragClinicDetail.class.getCanonicalName())
                        .addToBackStack(FragClinicDetail.class.getCanonicalName())
                        .commit();
            }
        });

        llLBS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("Clinic","LBS");
                Fragment f1 = new FragClinicDetail();
                f1.setArguments(bundle);
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                if (manager.findFragmentById(R.id.fragDrower) != null) {
                    transaction.hide(manager.findFragmentById(R.id.fragDrower));
                }
                transaction.add(R.id.fragDrower, f1, FragClinicDetail.class.getCanonicalName())
                        .addToBackStack(FragClinicDetail.class.getCanonicalName())
                        .commit();
            }
        });


        // Detail and booking screens set their own titles, and onCreateView does not run again
        // when this list reappears, so this callback is what restores "Our Clinics".
        titleListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                try {

                    // The last fragment in the manager's list is taken as the one on top. The
                    // title changes only when that is this list class; other screens keep the
                    // titles they set.
                    List<Fragment> frag = getFragmentManager().getFragments();
                    if (frag.size() > 0) {
                        Fragment f = frag.get(frag.size() - 1);
                        if (f instanceof FragClinicList) {
                            getActivity().setTitle("Our Clinics");
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        getFragmentManager().addOnBackStackChangedListener(titleListener);


        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops the shared manager from calling back into a fragment whose view is
        // gone, and prevents a second listener being added when the view is created again.
        getFragmentManager().removeOnBackStackChangedListener(titleListener);
    }

}
