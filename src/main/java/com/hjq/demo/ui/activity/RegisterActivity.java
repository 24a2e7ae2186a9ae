/*
 * Collects a phone number and password. start() saves the listener in a static field and passes
 * the starting values as extras, and initData copies them into the fields. The commit button
 * returns the entered values to the listener and closes the screen.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;

/**
 * Registration: the phone and password are handed back to the login screen, which signs in with
 * them (the account is created on its first sign-in).
 */
public final class RegisterActivity extends AppActivity {

    /**
     * Static so the caller's listener reaches the new activity; a later start() replaces it.
     */
    private static OnRegisterListener registerListener;

    private EditText phoneEdit;
    private EditText passwordEdit;

    public static void start(Activity activity, String phone, String password, OnRegisterListener listener) {
        registerListener = listener;
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("password", password);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    public void initView() {
        phoneEdit = findViewById(R.id.et_register_phone);
        passwordEdit = findViewById(R.id.et_register_password);
        setOnClickListener(findViewById(R.id.btn_register_commit));
    }

    @Override
    public void initData() {
        phoneEdit.setText(getString("phone"));
        passwordEdit.setText(getString("password"));
    }

    @Override
    public void onClick(View view) {
        String phone = phoneEdit.getText().toString();
        // Only the length is checked: exactly 11 characters passes, and anything else shows the
        // error toast and keeps the screen open. The password is passed on unchecked, even when it
        // is empty.
        if (phone.length() != 11) {
            toast(R.string.common_phone_input_error);
            return;
        }
        if (registerListener != null) {
            registerListener.onSucceed(phone, passwordEdit.getText().toString());
        }
        finish();
    }

    public interface OnRegisterListener {

        void onSucceed(String phone, String password);
    }
}
