package com.example.luxsmart.GW_FragmentManager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.luxsmart.R;

/**
 * Settings tab of the bottom navigation. It only shows its layout.
 */
public class GW_Setting_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater GW_inflater, ViewGroup GW_container, Bundle GW_savedInstanceState) {
        // Inflate the layout for this fragment. attachToRoot is false because the fragment
        // manager adds the returned view to the container itself.
        return GW_inflater.inflate(R.layout.fragment_g_w__setting_, GW_container, false);
    }
}
