package com.torbetec.vidstatus.videostatus.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torbetec.vidstatus.videostatus.R;
import com.torbetec.vidstatus.videostatus.utils.AdDisplayHelper;

/** Says a new version is out; its button opens the store page of the package it was handed. */
public class UpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        String packageName = getIntent().getStringExtra("package_name");
        findViewById(R.id.update).setOnClickListener(v -> AdDisplayHelper.openStorePage(this, packageName));
    }
}
