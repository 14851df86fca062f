/*
 * Acts as a launcher: six tappable views each open a different fragment in the shared
 * R.id.fragDrower container. Every handler uses the same transaction pattern. It hides whatever
 * the container currently shows, adds the new fragment tagged with its canonical class name, puts
 * it on the back stack and commits, so Back removes the opened screen and re-shows home. Two
 * handlers open FragWebView, differing only in a "WebView" argument. The activity title is kept
 * blank while this fragment is on top, through onResume and a back-stack listener.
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
import android.widget.LinearLayout;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragHome extends Fragment {



    /**
     * Blanks the title whenever the fragment resumes. A fragment shown again after hide gets no
     * onResume, which is why the back-stack listener below repeats this step.
     */
    @Override
    public void onResume() {
        getActivity().setTitle("");
        super.onResume();
    }

    LinearLayout llBookOppointment;
    ImageView ivServices, ivTips,ivLocation, ivTeam,ivAsk ;


    public FragHome() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_frag_home, container, false);
        getActivity().setTitle("");

        llBookOppointment = v.findViewById(R.id.llBookOppointment);
        ivServices = v.findViewById(R.id.ivServices);
        ivTips = v.findViewById(R.id.ivTips);
        ivLocation = v.findViewById(R.id.ivLocation);
        ivTeam = v.findViewById(R.id.ivTeam);
        ivAsk = v.findViewById(R.id.ivAsk);

        ivTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // findFragmentById is called twice; both calls return the same fragment, normally
                // this home fragment, since nothing changes in between.
                if (fragmentManager.findFragmentById(R.id.fragDrower) != null) {
                    transaction.hide(fragmentManager.findFragmentById(R.id.fragDrower));
                }
                // Each tap builds a new FragTeam, so tapping again after returning adds another
                // instance and another back-stack entry.
                transaction.add(R.id.fragDrower, new FragTeam(), FragTeam.class.getCanonicalName()).addToBackStack(FragTeam.class.getCanonicalName()).commit();


            }
        });

        ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (fragmentManager.findFragmentById(R.id.fragDrower) != null) {
                    transaction.hide(fragmentManager.findFragmentById(R.id.fragDrower));
                }
                transaction.add(R.id.fragDrower, new FragClinicList(), FragClinicList.class.getCanonicalName()).addToBackStack(FragClinicList.class.getCanonicalName()).commit();


            }
        });

        ivServices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (fragmentManager.findFragmentById(R.id.fragDrower) != null) {
                    transaction.hide(fragmentManager.findFragmentById(R.id.fragDrower));
                }
                transaction.add(R.id.fragDrower, new FragOurServices(), FragOurServices.class.getCanonicalName()).addToBackStack(FragOurServices.class.getCanonicalName()).commit();



            }
        });


        ivTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This bundle is the only difference from the ask handler below, which puts "Chat"
                // under the same key. setArguments has to run before the fragment is added.
                Bundle bundle = new Bundle();
                bundle.putString("WebView", "EyeCareTips");
                FragWebView fragWebView = new FragWebView();
                fragWebView.setArguments(bundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (fragmentManager.findFragmentById(R.id.fragDrower) != null) {
                    transaction.hide(fragmentManager.findFragmentById(R.id.fragDrower));
                }
                // Both web-view handlers share this tag and back-stack name, so the tag alone does
                // not tell the two screens apart.
                transaction.add(R.id.fragDrower, fragWebView, FragWebView.class.getCanonicalName()).addToBackStack(FragWebView.class.getCanonicalName()).commit();




            }
        });


        llBookOppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (fragmentManager.findFragmentById(R.id.fragDrower) != null) {
                    transaction.hide(fragmentManager.findFragmentById(R.id.fragDrower));
                }
                // Opens FragOnlineConsult with no arguments, using the same hide-add-back-stack
                // pattern as the other handlers.
                transaction.add(R.id.fragDrower, new FragOnlineConsult(), FragOnlineConsult.class.getCanonicalName()).addToBackStack(FragOnlineConsult.class.getCanonicalName()).commit();


            }
        });

        ivAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("WebView", "Chat");
                FragWebView fragWebView = new FragWebView();
                fragWebView.setArguments(bundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (fragmentManager.findFragmentById(R.id.fragDrower) != null) {
                    transaction.hide(fragmentManager.findFragmentById(R.id.fragDrower));
                }
                transaction.add(R.id.fragDrower, fragWebView, FragWebView.class.getCanonicalName()).addToBackStack(FragWebView.class.getCanonicalName()).commit();


            }
        });



        // Restores the blank title on Back, since hide and show give home no lifecycle callback.
        // The listener runs after every back-stack change and is registered on the manager that
        // holds this fragment, once per onCreateView call.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                // Any exception, for example from getActivity() returning null after detachment,
                // is caught and ignored, so a failed title update never interrupts the back-stack
                // change.
                try{
                    List<Fragment> totalFragments = getFragmentManager().getFragments();
                    if(totalFragments.size() > 0){
                        // The last entry in the manager's fragment list is taken as the visible
                        // one. While home lies hidden under a later fragment, that later fragment
                        // is last and the title is left alone.
                        Fragment currentFragment = totalFragments.get(totalFragments.size()-1);
                        if(currentFragment instanceof FragHome){
                            getActivity().setTitle("");
                        }
                    }

                }catch(Exception e){

                }

            }

        });


        return v;
    }

}
