/*
 * Base screen: onCreate inflates the layout id each subclass returns from getLayoutId, then turns
 * on the action bar's up arrow.
 */
package com.selbedor.nervoussystem.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
