/*
 * Builds its view in code: it queries MediaStore for audio marked as music, lists the titles in a
 * plain ListView and passes the chosen file path back through a static field on
 * VideoEditorActivity.
 */
package com.torbetec.vidstatus.videostatus.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.torbetec.vidstatus.videostatus.activity.VideoEditorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the music on the device. A tap hands the track's path to the editor and closes the picker
 * with RESULT_OK.
 */
public class DeviceMusicFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // titles and paths are parallel, so row i of the list maps to paths.get(i).
        List<String> titles = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};
        // The selection IS_MUSIC != 0 drops non-music audio, and rows come sorted by title; the
        // try block closes the cursor.
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.TITLE)) {
            // query can return null, which leaves both lists empty and the list blank.
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 is TITLE and 1 is DATA.
                titles.add(cursor.getString(0));
                paths.add(cursor.getString(1));
            }
        }
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> {
            VideoEditorActivity.musicPath = paths.get(position);
            // RESULT_OK tells the caller that a track was set before the host activity closes.
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        });
        return list;
    }
}
