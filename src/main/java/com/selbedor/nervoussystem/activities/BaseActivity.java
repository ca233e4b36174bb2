package com.selbedor.nervoussystem.activities;

import android.os.Bundle;
import android.support.v7.app.e;

public abstract class BaseActivity extends e {

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        e().a(true);
    }
}
