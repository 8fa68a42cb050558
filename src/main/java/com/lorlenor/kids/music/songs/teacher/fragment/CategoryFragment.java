/*
 * Fragment that shows one category as a single-column list. onCreateView inflates fragment_one,
 * reads the category id from the "id" argument, finds the RecyclerView and attaches a
 * CategoryListAdapter built with the application context and that id. setTitle only stores the
 * title.
 */
package com.lorlenor.kids.music.songs.teacher.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlenor.kids.music.songs.teacher.R;
import com.lorlenor.kids.music.songs.teacher.adapter.CategoryListAdapter;
import com.lorlenor.kids.music.songs.teacher.util.AppConfig;

public class CategoryFragment extends android.support.v4.app.Fragment {
    private String title;
    public String categoryId;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs AppConfig.currentScreen at error level under the tag "id".
        Log.e("id", "id" + AppConfig.currentScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_one, container, false);
        // Precondition: the fragment must be created with an arguments Bundle, since getArguments
        // returns null otherwise and this call throws.
        categoryId = getArguments().getString("id");
        bindViews(v);
        setupPlaceholder();
        // setupGrid needs recyclerView, so bindViews has to run before it.
        setupGrid();
        return v;
    }

    private void bindViews(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.ll_main);
    }

    private void setupPlaceholder() {
    }

    public void setupGrid() {

        // A span count of 1 lays the grid out as a single vertical column.
        GridLayoutManager grdMngr = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(grdMngr);
        CategoryListAdapter adapter = new CategoryListAdapter(getActivity().getApplicationContext(), categoryId);
        recyclerView.setAdapter(adapter);
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
