/*
 * Shows a single screen whose button starts XNX_MainActivity from the svdoplr package, without
 * finishing this screen.
 */
package com.calvonia.audio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calvonia.svdoplr.Activities.XNX_MainActivity;

/**
 * Second start screen, also the one XNX_MainActivity's back leads to. Its button opens
 * XNX_MainActivity.
 */
public class XNX_Start_ActivityTWO extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xnx_activity_start_two);
        findViewById(R.id.xnx_start_two_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No flags are set, so this screen stays below XNX_MainActivity on the back stack.
                startActivity(new Intent(XNX_Start_ActivityTWO.this, XNX_MainActivity.class));
            }
        });
    }
}
