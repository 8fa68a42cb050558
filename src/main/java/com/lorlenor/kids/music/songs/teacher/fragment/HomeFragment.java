/*
 * Fragment for the home list that shares fragment_one with the category screen but builds its list
 * in onViewCreated instead of onCreateView. It finds the RecyclerView, gives it a one-column
 * GridLayoutManager and a CategoryListAdapter keyed by the fixed string "Home", then forces it
 * visible.
 */
package com.lorlenor.kids.music.songs.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlenor.kids.music.songs.teacher.R;
import com.lorlenor.kids.music.songs.teacher.adapter.CategoryListAdapter;

public class HomeFragment extends android.support.v4.app.Fragment {
    String title;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_one, container, false);
        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The RecyclerView is looked up here, so setupGrid and showRecyclerView fail on a null
        // field if called before the view exists.
        recyclerView = (RecyclerView) view.findViewById(R.id.ll_main);
        setupGrid();
        // Sets the list to VISIBLE whatever state fragment_one gives it.
        showRecyclerView();
    }

    private void showRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void setupGrid() {
        GridLayoutManager grdMngr = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(grdMngr);
        // "Home" takes the place of the category id that CategoryFragment reads from its
        // arguments.
        CategoryListAdapter adapter = new CategoryListAdapter(getActivity().getApplicationContext(), "Home");
        recyclerView.setAdapter(adapter);
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
