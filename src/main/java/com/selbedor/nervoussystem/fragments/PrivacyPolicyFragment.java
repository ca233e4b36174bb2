/*
 * Shows the privacy policy string resource in one TextView made in code, with no layout file and
 * no scrolling container around it.
 */
package com.selbedor.nervoussystem.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbedor.nervoussystem.R;

public class PrivacyPolicyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        textView.setText(R.string.privacy_policy_text);
        return textView;
    }
}
