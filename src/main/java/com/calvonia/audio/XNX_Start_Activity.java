/*
 * Shows a single screen whose button starts XNX_Start_ActivityTWO; this screen is not finished, so
 * it stays beneath the new one.
 */
package com.calvonia.audio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * First start screen, opened at the end of the splash. Its button leads to XNX_Start_ActivityTWO.
 */
public class XNX_Start_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xnx_activity_start);
        findViewById(R.id.xnx_start_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No flags are set, so the new screen simply opens on top of this one.
                startActivity(new Intent(XNX_Start_Activity.this, XNX_Start_ActivityTWO.class));
            }
        });
    }
}
