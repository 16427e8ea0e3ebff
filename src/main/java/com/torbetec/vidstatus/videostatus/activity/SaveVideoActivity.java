package com.torbetec.vidstatus.videostatus.activity;

import androidx.appcompat.app.AppCompatActivity;

public class SaveVideoActivity extends AppCompatActivity {
}
