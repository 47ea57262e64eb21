/*
 * Shows the static about screen: start launches it from any Context, and onCreate only inflates
 * the about layout after the base setup.
 */
package com.telnelor.smartti.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telnelor.smartti.R;

public class AboutActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_about);
    }
}
