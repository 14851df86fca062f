/*
 * Shows eight image views; tapping one opens a full-width, untitled dialog showing the matching
 * drawable, which the user can pinch to zoom. Each click handler passes a fixed string key to
 * showDialog. showDialog maps the key to a drawable, loads it with Picasso, attaches a pinch-zoom
 * touch handler and wires a close button. Nothing is kept between dialogs; every tap builds a new
 * Dialog.
 */
package mipl.srn;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.squareup.picasso.Picasso;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragOpticalCenter extends Fragment {



    public FragOpticalCenter() {
        // Required empty public constructor
    }

    /**
     * One view per image; each field's name and its showDialog key share the same suffix.
     */
    ImageView ivrayban, ivcarrera, ivvogue, ivfossil, ivoakley, ivtommy, ivpierre, ivseventh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_frag_optical_center, container, false);
        getActivity().setTitle("Optical Center");


        ivrayban = v.findViewById(R.id.ivrayban);
        ivcarrera = v.findViewById(R.id.ivcarrera);
        ivvogue = v.findViewById(R.id.ivvogue);
        ivfossil = v.findViewById(R.id.ivfossil);
        ivoakley = v.findViewById(R.id.ivoakley);
        ivtommy = v.findViewById(R.id.ivtommy);
        ivpierre = v.findViewById(R.id.ivpierre);
        ivseventh = v.findViewById(R.id.ivseventh);


        // All eight handlers differ only in the key string, which must equal one of the keys
        // compared in showDialog.
        ivrayban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("rayban");
            }
        });

        ivcarrera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("carrera");
            }
        });

        ivvogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("vogue");
            }
        });

        ivfossil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("fossil");
            }
        });

        ivoakley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("oakley");
            }
        });

        ivtommy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("tommy");
            }
        });

        ivpierre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("pierre");
            }
        });

        ivseventh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("seventh");
            }
        });





        return v;
    }

    /**
     * whichicon must be non-null. An unknown key loads nothing, leaving the pinch view as the
     * dialog layout defines it, while zoom and close still work.
     */
    public void showDialog(String whichicon) {

        final Dialog dialogbox = new Dialog(getActivity());
        // Feature requests must come before setContentView; Android rejects them once content has
        // been set.
        dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogbox.setContentView(R.layout.imgpinchdialogglass);
        // Editing the attribute object directly takes effect because the window is only laid out
        // when show() runs, making the dialog as wide as the screen.
        dialogbox.getWindow().getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;


        ImageView ivPinchZoom = dialogbox.findViewById(R.id.ivPinchZoom);
        if (whichicon.equals("rayban")) {
            // Picasso decodes the resource off the main thread and sets it when ready, so the
            // dialog can appear briefly before the image does.
            Picasso.get().load(R.drawable.rayban).into(ivPinchZoom);
        } else if (whichicon.equals("carrera")) {
            Picasso.get().load(R.drawable.carrera).into(ivPinchZoom);
        } else if (whichicon.equals("vogue")) {
            Picasso.get().load(R.drawable.vogue).into(ivPinchZoom);
        } else if (whichicon.equals("fossil")) {
            Picasso.get().load(R.drawable.fossil).into(ivPinchZoom);
        } else if (whichicon.equals("oakley")) {
            Picasso.get().load(R.drawable.oakley).into(ivPinchZoom);
        } else if (whichicon.equals("tommy")) {
            Picasso.get().load(R.drawable.tommy).into(ivPinchZoom);
        } else if (whichicon.equals("pierre")) {
            Picasso.get().load(R.drawable.pierre).into(ivPinchZoom);
        } else if (whichicon.equals("seventh")) {
            Picasso.get().load(R.drawable.seventh).into(ivPinchZoom);
        }




        // ImageMatrixTouchHandler turns pinch and drag gestures into changes of the view's image
        // matrix.
        ivPinchZoom.setOnTouchListener(new ImageMatrixTouchHandler(getActivity()));
        ImageView inDialogClose1 = dialogbox.findViewById(R.id.inDialogClose1);


        // dialogbox is final so the anonymous listener can capture it; dismiss closes only this
        // dialog instance.
        inDialogClose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogbox.dismiss();

            }
        });
        dialogbox.show();

    }


}
