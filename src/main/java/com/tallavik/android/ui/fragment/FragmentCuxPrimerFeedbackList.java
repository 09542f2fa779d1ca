/*
 * Lets the user pick the device they want to give feedback on, or need help with, and hands the
 * choice to the host activity when Next is tapped. onCreateView reads the JSON product strings and
 * options from the arguments. onViewCreated wires the Next button and calls setupDeviceList, which
 * builds the adapter in one of two ways. If a connected device id other than "0" is supplied, that
 * device is listed first, followed by the other products. Otherwise the known devices are listed,
 * with an optional footer that expands the list to every remaining product. The adapter callbacks
 * update selectedIndex, deviceId, deviceName and editionName, which the Next handler reads through
 * the static accessors.
 */
package com.tallavik.android.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tallavik.android.ui.R;
import com.tallavik.android.ui.custom.DividerMkitItemDecoration;
import com.tallavik.android.ui.custom.FeedbackPrimerMkitAdapter;
import com.tallavik.android.ui.custom.RazerMkitButton;
import com.tallavik.android.ui.model.AudioDevice;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.recyclerview.widget.DividerItemDecoration;
import unnamed.ErrorLogger;
import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Acts as the adapter's click listener, so header, item and footer taps all arrive at the
 * callbacks below.
 */
public class FragmentCuxPrimerFeedbackList extends Fragment implements FeedbackPrimerMkitAdapter.FeedbackPrimerMkitAdapterOnClickListener {
    private static final String TAG = "CuxPrimerFeedbackList";

    private CuxFeedbackListListener cuxFeedbackListListener;

    private String products;
    private String knownDevices;
    private RecyclerView rv;
    private FeedbackPrimerMkitAdapter adapter;
    private AppCompatTextView tvFeedbackLabel;
    private String deviceId;
    private String deviceName;
    private String editionName;

    /**
     * -1 means nothing is selected yet; setupDeviceList and selectAppByDefault turn it into 0, and
     * onCreateView uses it to decide whether to reload deviceId from the arguments.
     */
    private int selectedIndex = -1;
    private RazerMkitButton next;
    private boolean isCustomerSupport;
    private boolean showList;
    /**
     * Filled in place by getDevicesWithoutCurrentDevice, or copied from all products when the
     * connected id matches nothing.
     */
    private List<AudioDevice> devicesWithoutCurrentDevice;
    /**
     * Filled by setDevicesWithoutKnownDevices and appended to the adapter by showAllDevices.
     */
    private List<AudioDevice> devicesWithoutKnownDevices;
    private boolean hasCurrentDevice = false;
    private boolean hasKnownDevices = false;
    /**
     * Only created when the footer is shown, so that showAllDevices can swap it for the standard
     * divider.
     */
    private DividerMkitItemDecoration mkitItemDecorator;
    /**
     * Set by a footer tap so that a rebuilt view opens with the full list instead of the footer.
     */
    private boolean isSetFullList = false;
    /**
     * Threshold for the footer: for example, with keyMax 3, five known devices show the footer and
     * three do not; when the argument is absent it is 0, so any known device shows the footer.
     */
    private int keyMax;

    public FragmentCuxPrimerFeedbackList() {
        // Required empty public constructor
    }

    /**
     * The bundle is empty here, so every key read in onCreateView falls back to the Bundle default
     * (null, false or 0) unless the arguments are filled before the view is created.
     */
    public static FragmentCuxPrimerFeedbackList newInstance() {
        FragmentCuxPrimerFeedbackList fragment = new FragmentCuxPrimerFeedbackList();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the cast fails, the stack trace is only printed and the listener stays null, so Next
        // then skips the callback.
        try {
            cuxFeedbackListListener = (CuxFeedbackListListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onPrepareOptionsMenu is called and can hide the settings item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.cux_fragment_primer_feedback_list, container, false);
        view.requestFocusFromTouch();
        view.requestFocus();

        // Arguments are read here rather than in onCreate, so every view recreation picks them up
        // again. deviceId is kept when a selection already exists.
        if (getArguments() != null) {
            if (selectedIndex == -1) {
                deviceId = getArguments().getString("deviceId");
            }
            products = getArguments().getString("products");
            isCustomerSupport = getArguments().getBoolean("isCustomerSupport");
            knownDevices = getArguments().getString("knownProducts");
            showList = getArguments().getBoolean("showList");
            keyMax = getArguments().getInt("key_max");
        }

        Log.i(TAG, "products: " + products);
        Log.i(TAG, "knowProducts: " + knownDevices);
        Log.i(TAG, "is customer support: " + isCustomerSupport);
        Log.i(TAG, "showList: " + showList);
        Log.i(TAG, "deviceId: " + deviceId);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.requestFocusFromTouch();
        view.requestFocus();

        rv = view.findViewById(R.id.cux_rv_feedback_products);
        rv.setHasFixedSize(true);
        tvFeedbackLabel = view.findViewById(R.id.cux_tv_feedback_label);
        String selectDeviceLabel = isCustomerSupport ? getString(R.string.cux_select_a_device_you_need_help_with) : getString(R.string.cux_select_a_device_you_want_to_provide_feedback_on);
        tvFeedbackLabel.setText(selectDeviceLabel);

        next = view.findViewById(R.id.cux_bt_feedback_list_next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is null when the host does not implement the interface or after
                // onDetach; the tap is then only logged.
                if (getCuxFeedbackListListener(FragmentCuxPrimerFeedbackList.this) != null) {
                    getCuxFeedbackListListener(FragmentCuxPrimerFeedbackList.this).onPrimaryFeedbackListNext(getDeviceId2(FragmentCuxPrimerFeedbackList.this), getDeviceName2(FragmentCuxPrimerFeedbackList.this), getEditionName2(FragmentCuxPrimerFeedbackList.this));
                }
                Log.i(TAG, "on next click");
            }
        });

        // Starts enabled only if a selection survived view recreation; setupDeviceList may enable
        // it afterwards.
        enableNext(selectedIndex != -1);
        setupDeviceList();
    }

    /**
     * Dims the button to half opacity as well as disabling it, so a disabled Next is also visibly
     * disabled.
     */
    private void enableNext(boolean enable) {
        if (enable) {
            next.setAlpha(1f);
        } else {
            next.setAlpha(.5f);
        }
        next.setEnabled(enable);
    }

    /**
     * When the products argument is empty nothing is built: no adapter or layout manager is set,
     * and the list stays blank.
     */
    private void setupDeviceList() {
        if (!TextUtils.isEmpty(products)) {
            // Shadows the field; the helper methods below remove entries from this same list in
            // place, so after setupDeviceList it no longer holds every product.
            List<AudioDevice> products = getAudioDevices(this.products);
            List<AudioDevice> knownDeviceList = new ArrayList<>();

            if (!TextUtils.isEmpty(knownDevices)) {
                knownDeviceList = getAudioDevices(knownDevices);
            }

            Log.i(TAG, "knownDeviceList I: " + knownDevices);
            devicesWithoutCurrentDevice = new ArrayList<>();
            devicesWithoutKnownDevices = new ArrayList<>();
            hasKnownDevices = knownDeviceList.size() > 0;

            adapter = new FeedbackPrimerMkitAdapter(products, this, selectedIndex);

            // Read from the arguments again rather than from the field, so a device chosen by a
            // tap does not change which device counts as connected; "0" is also the id
            // onHeaderClick gives the app entry.
            String connectedId = getArguments() != null ? getArguments().getString("deviceId") : deviceId;
            if (!connectedId.equals("0")) {
                Log.i(TAG, "connected device if any");

                List<AudioDevice> audioDeviceList = new ArrayList<>();
                // set the device list here if has connected device
                for (int i = 0; i < products.size(); i++) {
                    if (products.get(i).getDeviceId().equals(connectedId)) {
                        audioDeviceList.add(products.get(i));
                        break;
                    }
                }

                hasCurrentDevice = audioDeviceList.size() > 0;

                if (hasCurrentDevice) {
                    // The name and edition are only filled when nothing is selected yet, so a
                    // tap-chosen selection keeps its own values across recreation.
                    if (selectedIndex == -1) {
                        deviceName = audioDeviceList.get(0).getDeviceName();
                        editionName = audioDeviceList.get(0).getEditionName();
                    }
                    getDevicesWithoutCurrentDevice(products, audioDeviceList.get(0));
                } else {
                    // With no matching product, every product is listed below an empty
                    // current-device section.
                    devicesWithoutCurrentDevice = new ArrayList<>(products);
                }

                adapter.setShowFooter(false);
                adapter.setAudioDevices(audioDeviceList);
                adapter.addAudioDevicesWithoutCurrent(devicesWithoutCurrentDevice);

                // Without an earlier choice, position 0 becomes the default selection, and Next is
                // enabled straight away.
                if (selectedIndex == -1) {
                    selectedIndex = 0;
                }

                enableNext(true);
                adapter.setItemIndex(selectedIndex);
                rv.addItemDecoration(getItemDecoration());
            } else {
                Log.i(TAG, "no connected device");

                if (hasKnownDevices) {
                    Log.i(TAG, "there're known devices");
                    setDevicesWithoutKnownDevices(products, knownDeviceList);
                    adapter.setAudioDevices(knownDeviceList);
                    // A footer tap before this rebuild has already set isSetFullList, so the full
                    // list is restored without showing the footer again.
                    if (isSetFullList) {
                        showAllDevices();
                    } else {
                        if (knownDeviceList.size() > keyMax) {
                            adapter.setShowFooter(true);
                            mkitItemDecorator = new DividerMkitItemDecoration(requireContext());
                            rv.addItemDecoration(mkitItemDecorator);
                        } else {
                            adapter.setShowFooter(false);
                            rv.addItemDecoration(getItemDecoration());
                        }
                    }
                } else {
                    Log.i(TAG, "no known devices");
                    adapter.setShowFooter(false);
                    rv.addItemDecoration(getItemDecoration());
                }

                // Runs for every branch without a connected device, so the header entry is
                // selected when the user has not chosen anything.
                selectAppByDefault();
            }

            LinearLayoutManager llm = new LinearLayoutManager(requireContext());
            rv.setLayoutManager(llm);
            rv.setAdapter(adapter);
        }
    }

    /**
     * Returns null after logging when the cux_rv_divider drawable cannot be loaded; otherwise
     * returns a vertical divider using it.
     */
    private DividerItemDecoration getItemDecoration() {
        DividerItemDecoration decoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable divider = requireContext().getDrawable(R.drawable.cux_rv_divider);
        if (divider != null) {
            decoration.setDrawable(divider);
        } else {
            ErrorLogger.logError("Drawable cannot be null.");
            return null;
        }
        return decoration;
    }

    /**
     * Returns null for an empty string; for malformed JSON it returns the devices parsed before
     * the error, e.g. "[{...}, 5]" yields one device because getJSONObject throws on the second
     * element.
     */
    private List<AudioDevice> getAudioDevices(String deviceString) {
        if (TextUtils.isEmpty(deviceString))
            return null;

        List<AudioDevice> audioDevices = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(deviceString);
            for (int x = 0; x < jsonArray.length(); x++) {
                JSONObject jsonObject = jsonArray.getJSONObject(x);

                String deviceId2 = getJsonString(jsonObject, "device_id");
                String deviceName2 = getJsonString(jsonObject, "device_name");
                String editionName2 = getJsonString(jsonObject, "edition_name");

                audioDevices.add(new AudioDevice(deviceId2, deviceName2, editionName2));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return audioDevices;
    }

    /**
     * A missing key and an explicit JSON null both give null; other values come back in string
     * form, so a number 12 becomes "12".
     */
    private String getJsonString(JSONObject jsonObject, String name) {
        if (jsonObject.isNull(name)) {
            return null;
        }

        return jsonObject.optString(name, null);
    }

    /**
     * The header stands for the app itself, so the selection gets id "0", the name "App" and an
     * empty edition.
     */
    @Override
    public void onHeaderClick(int position) {
        adapter.setItemIndex(position);
        deviceId = "0";
        deviceName = "App";
        editionName = "";
        selectedIndex = position;
        adapter.setItemIndex(position);
        enableNext(true);


        Log.i(TAG, "[onHeaderClick] position: " + position);
        Log.i(TAG, "[onHeaderClick] deviceId: " + deviceId);
        Log.i(TAG, "[onHeaderClick] deviceName: " + deviceName);
        Log.i(TAG, "[onHeaderClick] editionName: " + editionName);
        Log.i(TAG, "[onHeaderClick] selectedIndex: " + selectedIndex);
    }

    /**
     * Copies the tapped device's fields so that the Next handler can report them; position is the
     * row index the adapter passed in.
     */
    @Override
    public void onItemClick(AudioDevice device, int position) {
        adapter.setItemIndex(position);
        deviceId = device.getDeviceId();
        deviceName = device.getDeviceName();
        editionName = device.getEditionName();
        selectedIndex = position;
        adapter.setItemIndex(position);
        enableNext(true);

        Log.i(TAG, "[onItemClick] deviceId: " + deviceId);
        Log.i(TAG, "[onItemClick] deviceName: " + deviceName);
        Log.i(TAG, "[onItemClick] editionName: " + editionName);
        Log.i(TAG, "[onItemClick] selectedIndex: " + selectedIndex);
    }

    /**
     * Sets the flag so that setupDeviceList expands the list again if the view is rebuilt.
     */
    @Override
    public void onFooterClick() {
        showAllDevices();
        isSetFullList = true;
    }

    /**
     * Removes from list, in place, every entry equal to one in knownDeviceList, then replaces
     * devicesWithoutKnownDevices with whatever remains.
     */
    private void setDevicesWithoutKnownDevices(List<AudioDevice> list, List<AudioDevice> knownDeviceList) {
        Log.i(TAG, "list: " + list);
        Log.i(TAG, "knownDeviceList: " + knownDeviceList);
        list.removeAll(knownDeviceList);
        Log.i(TAG, "list B: " + list);
        devicesWithoutKnownDevices.clear();
        devicesWithoutKnownDevices.addAll(list);
    }

    /**
     * Removes only the first entry equal to dev, then copies the rest into
     * devicesWithoutCurrentDevice.
     */
    private void getDevicesWithoutCurrentDevice(List<AudioDevice> list, AudioDevice dev) {
        list.remove(dev);
        devicesWithoutCurrentDevice.clear();
        devicesWithoutCurrentDevice.addAll(list);
    }

    /**
     * Has no effect once a selection exists; otherwise it marks the header as clicked and selects
     * position 0.
     */
    private void selectAppByDefault() {
        if (selectedIndex == -1) {
            adapter.setIsHeaderClicked(true);
            selectedIndex = 0;
            adapter.setItemIndex(selectedIndex);
            enableNext(selectedIndex != -1);
        }
    }

    /**
     * Appends the non-known devices only when known devices exist, reapplies the selection, and
     * replaces the footer-style divider with the standard one.
     */
    private void showAllDevices() {
        if (hasKnownDevices) {
            adapter.addAudioDevicesWithoutCurrent(devicesWithoutKnownDevices);
        }

        enableNext(selectedIndex != -1);
        adapter.setItemIndex(selectedIndex);

        if (mkitItemDecorator != null) {
            rv.removeItemDecoration(mkitItemDecorator);
        }

        rv.addItemDecoration(getItemDecoration());
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so that a Next tap after detach reaches no stale activity.
        cuxFeedbackListListener = null;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the settings item while this list is shown; FragmentCuxPrimerOpinion makes it
        // visible again.
        menu.findItem(R.id.action_settings).setVisible(false);
    }

    public interface CuxFeedbackListListener {
        void onPrimaryFeedbackListNext(String deviceId, String deviceName, String editionName);
    }

    /**
     * The static accessors below let the anonymous Next listener read this fragment's private
     * state.
     */
    public static CuxFeedbackListListener getCuxFeedbackListListener(FragmentCuxPrimerFeedbackList fragmentCuxPrimerFeedbackList) {
        return fragmentCuxPrimerFeedbackList.cuxFeedbackListListener;
    }

    public static String getDeviceId2(FragmentCuxPrimerFeedbackList fragment) {
        return fragment.deviceId;
    }

    public static String getDeviceName2(FragmentCuxPrimerFeedbackList fragment) {
        return fragment.deviceName;
    }

    public static String getEditionName2(FragmentCuxPrimerFeedbackList fragment) {
        return fragment.editionName;
    }
}
