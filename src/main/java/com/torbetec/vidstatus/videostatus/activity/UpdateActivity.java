package com.torbetec.vidstatus.videostatus.activity;

import androidx.appcompat.app.AppCompatActivity;

public class UpdateActivity extends AppCompatActivity {
}
