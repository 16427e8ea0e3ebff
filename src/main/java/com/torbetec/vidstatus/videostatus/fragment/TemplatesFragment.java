/*
 * Builds a ListView in code from the template folders found when the view is created, and starts
 * the editor for the tapped folder.
 */
package com.torbetec.vidstatus.videostatus.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.torbetec.vidstatus.videostatus.activity.VideoEditorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the template folders, each holding a python.json, under the app's external files folder
 * "templates". A tap opens the editor on the folder.
 */
public class TemplatesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The filter keeps only entries that contain a regular file named python.json; listFiles
        // returns null when the folder can't be read.
        File[] folders = requireContext().getExternalFilesDir("templates")
                .listFiles(folder -> new File(folder, "python.json").isFile());
        List<String> names = new ArrayList<>();
        if (folders != null) {
            // Sorting by path fixes the order, and names is filled in that same order, so list
            // position i is folders[i].
            Arrays.sort(folders);
            for (File folder : folders) {
                names.add(folder.getName());
            }
        }
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(getActivity(), VideoEditorActivity.class).putExtra("filepath", folders[position].getPath())));
        return list;
    }
}
