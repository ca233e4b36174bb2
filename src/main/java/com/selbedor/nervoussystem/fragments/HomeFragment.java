/*
 * Shows AppState's cached item list in a ListView built in code. If the cache is still null, it
 * first asks MainActivity to fill it.
 */
package com.selbedor.nervoussystem.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selbedor.nervoussystem.activities.MainActivity;
import com.selbedor.nervoussystem.utils.AppState;

public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // MainActivity's own thread may not have filled the cache yet
        if (AppState.cachedItems == null)
            ((MainActivity) getActivity()).prepareData();

        ListView listView = new ListView(getActivity());
        // Each row shows the item's toString, which is its title.
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, AppState.cachedItems));
        return listView;
    }
}
