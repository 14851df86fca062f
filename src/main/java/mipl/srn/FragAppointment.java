/*
 * Shows an appointment booking form: a spinner filled with clinic names fetched from the server,
 * text fields for the patient's details, and a date picker that writes the chosen day into the
 * date field. When the screen is built it loads the clinic list. A tap on the book label checks
 * connectivity, then runs validation, then posts the form with sendOpp. Both requests go through
 * the one queue owned by the view and share the dialog field, and a successful booking pops this
 * screen off the back stack.
 */
package mipl.srn;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragAppointment extends Fragment {
    EditText etName,etPhone,etEmail,etDate,etMsg;
    TextView tvBoook;
    Spinner spinner;
    /**
     * Backing list for the spinner: getClinicDetail clears it and puts the placeholder at index 0,
     * then appends clinic names in server order.
     */
    ArrayList<String> listItems;
    /**
     * Each request builder overwrites this and queues the new request at once, so it only refers
     * to the request built last.
     */
    StringRequest stringRequest;
    /** One queue for this screen's view, made in onCreateView and stopped in onDestroyView. */
    RequestQueue requestQueue;
    /**
     * Holds the dialog shown last; each response callback dismisses whatever this field holds when
     * its answer arrives.
     */
    ProgressDialog myDialog1;
    /**
     * validation only ever sets this to false, so the book handler puts it back to true after a
     * failed check, or the next tap would fail even with a valid form.
     */
    Boolean status=true;
    /** Set when the booking's answer came while this screen was not resumed; onResume leaves it. */
    boolean sent;
    /**
     * The clinics' server, ending in '/'. Both addresses below are on it; a run or a test on this
     * machine points it at a stand-in.
     */
    public static String server = "https://www.eyecare.example/";
    public FragAppointment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
       View contentView = inflater.inflate(R.layout.fragment_frag_appointment, container, false);
        getActivity().setTitle("Book Appointment");
        listItems = new ArrayList<>();
        // The queue has to exist before getClinicDetail runs, because that call adds its request
        // to it straight away.
        requestQueue = Volley.newRequestQueue(getActivity());

        // Exceptions are swallowed so the form still builds. Volley delivers answers on the main
        // thread after this method returns, so spinner is assigned before the clinic response
        // touches it.
        try {
            getClinicDetail();
        } catch (Exception e) {

        }
        etName=contentView.findViewById(R.id.etName);
        etPhone=contentView.findViewById(R.id.etPhone);
        etEmail=contentView.findViewById(R.id.etEmail);
        etDate=contentView.findViewById(R.id.etDate);
        etMsg=contentView.findViewById(R.id.etMsg);
        tvBoook=contentView.findViewById(R.id.tvBoook);
        spinner = contentView.findViewById(R.id.spinner);

        etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date.
                final Calendar cal = Calendar.getInstance();
                DatePickerDialog dpd=new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthIndex, int day) {
                        String pickedYear = String.valueOf(year);
                        String pickedMonth = "";
                        // DatePicker months are zero-based, so monthIndex 2 becomes month 3 and is
                        // written "03".
                        int month = monthIndex + 1;
                        if (month < 10) {
                            pickedMonth = "0" + month;
                        } else {
                            pickedMonth = String.valueOf(month);
                        }
                        String pickedDay = "";
                        if (day < 10) {
                            pickedDay = "0" + day;
                        } else {
                            pickedDay = String.valueOf(day);
                        }
                        // Gives day-month-year with two-digit day and month; day 5 of monthIndex 2
                        // becomes "05-03-" followed by the year as picked.
                        String pickedDate = pickedDay + "-" + pickedMonth + "-" + pickedYear;
                        Log.e("PickedDate: ", "Date: " + pickedDate);
                        etDate.setText(pickedDate);
                    }
                }, cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH));
                // One second before now, so today stays pickable while earlier days are blocked.
                dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dpd.show();

            }
        });

        tvBoook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no active network, or one neither connected nor connecting, only a toast is
                // shown and nothing is validated or sent.
                ConnectivityManager conMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
                if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
                    Toast.makeText(getActivity(), "Check internet connection", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    if (validation()) {
                        sendOpp();
                    } else {
                        status = true;
                    }
                }
            }
        });




        return contentView;

    }

    public void sendOpp() {
        // The dialog stays up until the response or error callback dismisses it.
        myDialog1 = new ProgressDialog(getActivity());
        myDialog1.setMessage("Wailt...");
        myDialog1.show();
        stringRequest = new StringRequest(Request.Method.POST, server + "requestAppointment_app.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("response", response);
                        Toast.makeText(getActivity(), "Your appointment request is sent successfully!", Toast.LENGTH_LONG).show();
                        // This returns to the fragment that was hidden when this one was added. The
                        // back stack can't change while the app is stopped, so onResume does it then.
                        if (isResumed()) {
                            getActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            sent = true;
                        }
                        myDialog1.dismiss();
                    }



                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                myDialog1.dismiss();
            }
        })


        {
            @Override
            protected Map<String, String> getParams() {
                // Volley reads these when it sends the request, so the fields' current text goes
                // out. validation has already ensured a spinner item exists, so getSelectedItem is
                // not null here.
                Map<String, String> params = new HashMap<>();
                params.put("patient_name", etName.getText().toString());
                params.put("phone", etPhone.getText().toString());
                params.put("email",etEmail.getText().toString());
                params.put("requested_appt_date",etDate.getText().toString());
                params.put("message",etMsg.getText().toString());
                params.put("clinic",spinner.getSelectedItem().toString());
                return params;
            }
        };
        // Ten-second first timeout and up to three retries; with the default multiplier of 1 each
        // retry doubles the timeout, giving 10, 20, 40 and 80 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(stringRequest);

    }

    public boolean validation() {
        // The placeholder at index 0, or no item at all when the list didn't load, means no clinic
        // has been chosen.
        if (spinner.getSelectedItem() == null
                || spinner.getSelectedItem().toString().equals("Click Here to Choose Clinic")) {
            Toast.makeText(getActivity(), "Select Clinic", Toast.LENGTH_SHORT)
                    .show();
            status = false;
        }
        // No check returns early, so every faulty field gets its error marker from a single tap.
        if (etName.getText().toString().equals("")) {
            etName.setError("Enter Name");
            etName.setFocusable(true);
            status = false;
        }
        if (etPhone.getText().toString().equals("")) {
            etPhone.setError("Enter Phone Number");
            etPhone.setFocusable(true);
            status = false;
        }
        if (etEmail.getText().toString().equals("")) {
            etEmail.setError("Enter Email");
            etEmail.setFocusable(true);
            status = false;
        }
        if (etDate.getText().toString().equals("")) {
            etDate.setError("Set Appointment Date");
            etDate.setFocusable(true);
            status = false;
        }
        if (etMsg.getText().toString().equals("")) {
            etMsg.setError("Give Your Message");
            etMsg.setFocusable(true);
            status = false;
        }

        // Also runs when the field is empty, so an empty email ends up showing this message
        // instead of "Enter Email".
        if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString()).matches()) {
            etEmail.setError("Enter valid mail ID");
            etEmail.requestFocus();
            status = false;
        }

        // Requires exactly ten characters; a 9- or 11-character entry fails. Only the length is
        // checked.
        if (etPhone.getText().toString().length() != 10) {
            etPhone.setError("Enter Phone Number");
            etPhone.setFocusable(true);
            status = false;
        }
        return status;
    }

    public void getClinicDetail(){
        // Resets the list to just the placeholder before the fetch, so a reload never duplicates
        // names.
        listItems.clear();
        listItems.add("Click Here to Choose Clinic");
        myDialog1 = new ProgressDialog(getActivity());
        myDialog1.setMessage("Wailt...Getting Clinic List");
        myDialog1.show();
        stringRequest = new StringRequest(Request.Method.GET, server + "mstclinic_app.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("response", response);
                        try {
                            //converting the string to json array object
                            JSONArray array = new JSONArray(response);
                            //traversing through all the object
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                // Each object must have both ClinicID and ClinicLocation. A
                                // missing key throws JSONException, which ends the loop and keeps
                                // the names added so far.
                                obj.getString("ClinicID");
                                String clinicName = obj.getString("ClinicLocation");
                                listItems.add(clinicName);
                                // The adapter is rebuilt after each name, so the spinner ends up
                                // showing the full list. An empty array sets no adapter, and
                                // validation then sees a null selection.
                                ArrayAdapter<String> clinicAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, listItems);
                                clinicAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                                spinner.setAdapter(clinicAdapter);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        myDialog1.dismiss();
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                myDialog1.dismiss();
                Toast.makeText(getActivity(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sent) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /** Answers still due are dropped with the view, so no callback runs once this screen is gone. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A filter that accepts every request cancels both the clinic fetch and any pending
        // booking. stop then halts the queue, and the next onCreateView makes a new one.
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        requestQueue.stop();
    }

}
