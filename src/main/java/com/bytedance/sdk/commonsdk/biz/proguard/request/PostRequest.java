/*
 * Turns the parameters that RequestCall reads from the api object into a POST body, reusing
 * RequestCall's sending and reply handling. The api and delay overrides only narrow the return
 * type, so a chain of calls keeps PostRequest.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.demo.http.model.IRequestApi;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST request: the api object's fields are sent as form fields, or as a multipart form when
 * one of them is a file.
 */
public class PostRequest extends RequestCall {

    public PostRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public PostRequest api(IRequestApi api) {
        super.api(api);
        return this;
    }

    @Override
    public PostRequest delay(long delayMillis) {
        super.delay(delayMillis);
        return this;
    }

    @Override
    protected Request.Builder createRequest(String url, Map<String, Object> params) {
        RequestBody body;
        // A single File value switches the whole body to multipart. Files go as octet-stream parts
        // named after the file and other values as text parts; otherwise a URL-encoded form is
        // built.
        if (params.values().stream().anyMatch(value -> value instanceof File)) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() instanceof File) {
                    File file = (File) entry.getValue();
                    multipart.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(file, MediaType.get("application/octet-stream")));
                } else {
                    multipart.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Each value is sent as its String.valueOf text, so numbers and booleans go in
                // their decimal or true/false forms.
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            body = form.build();
        }
        return new Request.Builder().url(url).post(body);
    }
}
