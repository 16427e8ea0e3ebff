/*
 * Screen with no code of its own, started from the drawer's My Video item.
 */
package com.torbetec.vidstatus.videostatus.activity;

import androidx.appcompat.app.AppCompatActivity;

public class AlbumActivity extends AppCompatActivity {
}
