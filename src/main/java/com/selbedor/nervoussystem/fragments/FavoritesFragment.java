/*
 * Lists the bookmarked entries in a ListView built in code. Tapping a row starts
 * AnatoPositionFavoritedActivity with that row's position. onResume, not onCreateView, sets the
 * adapter, so each return to the screen reads the database again.
 */
package com.selbedor.nervoussystem.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selbedor.nervoussystem.activities.AnatoPositionFavoritedActivity;
import com.selbedor.nervoussystem.database.FavoritesDatabase;

public class FavoritesFragment extends Fragment {

    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AnatoPositionFavoritedActivity.class);
                // Both extras carry the row's index in the favorites list sorted by _id, not the
                // entry's _id.
                intent.putExtra("anato_position", position);
                intent.putExtra("current_pos", position);
                startActivity(intent);
            }
        });
        return listView;
    }

    // Read again, as the pager may un-bookmark entries
    @Override
    public void onResume() {
        super.onResume();
        // A fresh FavoritesDatabase on each resume: open and prepare must both run before
        // queryFavorites.
        FavoritesDatabase database = new FavoritesDatabase(getActivity());
        database.open();
        database.prepare();
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, database.queryFavorites()));
        // Closed right away, since queryFavorites has already copied every row into the list that
        // the adapter holds.
        database.close();
    }
}
