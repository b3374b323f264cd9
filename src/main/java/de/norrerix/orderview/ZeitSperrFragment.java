package de.norrerix.orderview;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Drawer entry "Zeiten sperren", which MainActivity keeps disabled. Only its factory is known: it
 * holds its two arguments like its sibling fragments and shows nothing.
 */
public class ZeitSperrFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public ZeitSperrFragment() {
        // Required empty public constructor
    }

    public static ZeitSperrFragment newInstance(String param1, String param2) {
        ZeitSperrFragment fragment = new ZeitSperrFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
}
