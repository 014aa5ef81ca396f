/*
 * Shows a list of strings in a RecyclerView with dividers. The strings come from the LIST_ITEMS
 * argument, then from saved state, then an empty list. onSaveInstanceState saves them under the
 * same key.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.adapters.CustomDataListAdapter;
import com.galvotor.ui.DividerItemDecoration;

import java.util.ArrayList;

public class CustomDataListFragment extends BaseFragment {
    public static final String LIST_ITEMS = "list_items";

    private RecyclerView rv;
    private CustomDataListAdapter adapter;
    private ArrayList<String> items;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments take priority; saved state is read only when the arguments hold no list.
        items = getFragmentArgs().getStringArrayList(LIST_ITEMS);

        if (items == null && savedInstanceState != null) {
            items = savedInstanceState.getStringArrayList(LIST_ITEMS);
        }

        // Falls back to an empty list so the adapter and onSaveInstanceState never get null.
        if (items == null) {
            items = new ArrayList<>();
        }

        adapter = new CustomDataListAdapter(items);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layoutManager);

        rv.setAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that onActivityCreated reads back.
        outState.putStringArrayList(LIST_ITEMS, items);

        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_data_list, container, false);

        rv = (RecyclerView) view.findViewById(R.id.custom_data_list_rv);
        rv.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        return view;
    }
}
