/*
 * Fragment with no code of its own; it adds no view or behaviour.
 */
package com.torbetec.vidstatus.videostatus.fragment;

import androidx.fragment.app.Fragment;

public class OnlineMusicFragment extends Fragment {
}
