/*
 * Shows a two-tab pager for picking music, device music first and online music second, using the
 * same pager adapter class as the home screen. onCreate sets the layout, binds the tab bar and
 * pager, and connects them.
 */
package com.torbetec.vidstatus.videostatus.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbetec.vidstatus.videostatus.R;
import com.torbetec.vidstatus.videostatus.fragment.DeviceMusicFragment;
import com.torbetec.vidstatus.videostatus.fragment.OnlineMusicFragment;

public class MusicSelectionActivity extends AppCompatActivity {
    Activity activity;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private void initViews() {
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
    }

    private void setupTabs() {
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Only the visible fragment is resumed, and one neighbouring page stays in memory.
     */
    private void setupViewPager(ViewPager viewPager) {
        WhatsappActivity.TabPagerAdapter adapter = new WhatsappActivity.TabPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.addFragment(new DeviceMusicFragment(), "Device Music");
        adapter.addFragment(new OnlineMusicFragment(), "Online Music");
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_selection);

        // Views must be bound before setupTabs, which uses both fields.
        initViews();

        activity = this;

        setupTabs();
    }

}
