/*
 * Runs the user settings screen: it loads the profile from the server into the views, and lets the
 * user rename themselves, replace the avatar, bind an invite code, check for a newer version, log
 * out or open other screens. Every click lands in onClick, which picks a branch by comparing the
 * tapped view with the fields set in initView. A new avatar passes through showAvatarPicker, image
 * selection, startImageCrop and uploadAvatar, and ends in updateProfile with the uploaded image
 * URL. The imageUri field is shared by uploadAvatar and its callback, first holding the local
 * source and later the server URL.
 */
package com.hjq.demo.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.bytedance.sdk.commonsdk.biz.proguard.ne.ContentUriFile;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.qe.OnPermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.qe.PermissionRequest;
import com.bumptech.glide.load.MultiTransformation;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.config.AppConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.manager.ActivityManager;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.BindCodeApi;
import com.hjq.demo.http.api.LoginOutApi;
import com.hjq.demo.http.api.ProfileApi;
import com.hjq.demo.http.api.UpdateImageApi;
import com.hjq.demo.http.api.UserApi;
import com.hjq.demo.http.api.VersionApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.dialog.InputDialog;
import com.hjq.demo.ui.dialog.MessageDialog;
import com.hjq.demo.ui.dialog.UpdateDialog;
import com.hjq.demo.ui.dialog.YaoqingDialog;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

public final class MySettingActivity extends AppActivity {

    private ImageView headImage;
    private RelativeLayout nameLayout, sexLayout, aboutLayout,updateLayout,wxLayout;
    private TextView nameText, sexText, idText, phoneText, loginOutText, cancellationText;

    private TextView upIdText;

    /**
     * Written only by uploadAvatar: first the local file or content Uri that is decoded, then,
     * after a successful upload, the URL returned by the server.
     */
    private Uri imageUri;


    @Override
    public int getLayoutId() {
        return R.layout.my_setting_activity;
    }

    @Override
    public void initView(){

        headImage = findViewById(R.id.iv_head);
        nameLayout=findViewById(R.id.rl_name);
        wxLayout=findViewById(R.id.rl_wx);
        updateLayout=findViewById(R.id.rl_update);
        nameText=findViewById(R.id.tv_name);
        upIdText=findViewById(R.id.tv_up_id);
        sexLayout=findViewById(R.id.rl_sex);
        sexText=findViewById(R.id.tv_sex);
        aboutLayout=findViewById(R.id.rl_about);
        idText=findViewById(R.id.tv_id);
        phoneText=findViewById(R.id.tv_phone);
        loginOutText=findViewById(R.id.tv_login_out);
        cancellationText=findViewById(R.id.tv_cancellation);


        // All eight views share onClick, so a new clickable view needs both a listener here and a
        // matching branch there.
        setOnClickListener(headImage,nameLayout,aboutLayout,sexLayout,loginOutText,cancellationText,updateLayout,wxLayout);
    }


    /**
     * The placeholder is drawn at once so the avatar slot is never blank while loadUserInfo's
     * request is pending; the loaded avatar later replaces it in the same ImageView.
     */
    @Override
    public void initData(){
        // 先显示默认头像
        ImageLoader.with(getActivity())
                .load(R.mipmap.avatar_placeholder_ic)
                .error(R.mipmap.avatar_placeholder_ic)
                .placeholder(R.mipmap.avatar_placeholder_ic)
                .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                .into(headImage);


        loadUserInfo();

    }

    @Override
    public void onClick(View view){
        // Branches compare by reference against the fields from initView, so initView must have
        // run before any click arrives.
        if (view == nameLayout) {
                new InputDialog.Builder(this)
                        .setTitle(getString(R.string.personal_data_name_hint))
                        .setContent(nameText.getText())
                        .setHint(getString(R.string.personal_data_name_hint))
                        .setListener((dialog, content) -> saveNickName(dialog, content))
                        .show();
        }else if(view == headImage){

            showAvatarPicker();

        }else if(view == loginOutText){
                logout();
        } else if(view == aboutLayout){
            startActivity(MyAboutActivity.class);

        }else if(view == cancellationText){
            startActivity(CancellationActivity.class);
        }else if(view==updateLayout){
            checkUpdate();
        }else if(view==wxLayout){

            // Two separate stores are read: the login flag from PreferenceUtils, where 1 means
            // logged in and a missing value counts as 0, and "bindcode" from MMKV, which
            // requestBindCode sets to 1. The invite dialog opens only when the user is logged in
            // and has not yet bound a code.
            int loginStatus= (int) PreferenceUtils.get(getActivity(),"isLogin",0);
            if(loginStatus==1){
                int bind = MMKV.defaultMMKV().getInt("bindcode", 0);
                if(bind==1){ //bind=1 已绑定过 bind=0 没绑定
                    toast("您已绑定过邀请码");
                }else{
                    showInviteDialog();
                }

            }else{
                toast("请先登录之后填写");
            }


        }

    }

    /**
     * On success the server message is shown and "bindcode" is stored as 1, so the wxLayout branch
     * will refuse to open the dialog again. On failure the flag is left alone, so the user can try
     * another code.
     */
    private void  requestBindCode(String code){

        HttpClient.get(this).api(new BindCodeApi()
                .setCode(code))
                .request(new HttpCallback<HttpData<BindCodeApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<BindCodeApi.Bean> data) {
                        toast(data.getMessage());
                        MMKV.defaultMMKV().encode("bindcode",1);

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });
    }

    /**
     * 打开图片裁剪
     */
    private void startImageCrop(File sourceFile) {
        ImageCropActivity.start(this, sourceFile, 1, 1, new ImageCropActivity.CropListener() {

            @Override
            public void onCropped(Uri uri, String fileName) {
                // Both branches leave a File for uploadAvatar; the type of that File decides how
                // uploadAvatar turns it back into a Uri.
                File file;
                // From API 29 the crop result is wrapped in ContentUriFile. uploadAvatar checks for that type
                // and reads its content Uri instead of building a file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    file = new ContentUriFile(getActivity(), uri, fileName);
                } else {
                    // 低版本直接把 Uri 转成文件
                    try {
                        URI javaUri = new URI(uri.toString());
                        file = new File(javaUri);
                    } catch (URISyntaxException e) {
                        // If the string is not a valid java.net.URI, the raw Uri string is used as
                        // a file path instead.
                        e.printStackTrace();
                        file = new File(uri.toString());
                    }
                }
                // 上传裁剪后的头像
                uploadAvatar(file, true);
            }

            @Override
            public void onError(String details) {
                // When cropping fails, the original picture is uploaded uncropped with isDelete
                // false, so the user's own file is kept; the cropped result is uploaded with true
                // and is deleted after a successful upload.
                uploadAvatar(sourceFile, false);
            }
        });

    }

    /**
     * Fills the views from the UserApi response; the avatar request here replaces the placeholder
     * set in initData.
     */
    private void loadUserInfo() {
        HttpClient.get(this).api(new UserApi())
                .request(new HttpCallback<HttpData<UserApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<UserApi.Bean> result) {
                        String upId = result.getData().getUpId();
                       // An empty or null upId shows "未绑定" rather than a blank label.
                       if(TextUtils.isEmpty(upId)){
                           upIdText.setText("未绑定");
                       }else{
                           upIdText.setText(upId);
                       }

                        // 加载用户头像
                        ImageLoader.with(getActivity())
                                .load(result.getData().getAvatar())
                                .error(R.mipmap.avatar_placeholder_ic)
                                .placeholder(R.mipmap.avatar_placeholder_ic)
                                .circleCrop()
                                .into(headImage);

                        nameText.setText(result.getData().getNickname());
                        // An empty phone is replaced by a prompt to bind one.
                        if(TextUtils.isEmpty(result.getData().getPhone())){
                            phoneText.setText("请绑定手机号");
                        }else{
                            phoneText.setText(result.getData().getPhone());
                        }

                        // Appending "" turns the numeric id into text, e.g. 1024 becomes "1024";
                        // passing the number directly would select the resource-id overload of
                        // setText.
                        idText.setText(result.getData().getId()+"");

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });
    }

    /**
     * Returns early when the entered text matches the current label, so an unchanged name sends no
     * request. The label is changed before the request is made, so it shows the new name even if
     * the server call fails.
     */
    private void saveNickName(BaseDialog dialog, String content) {
        if (nameText.getText().equals(content)) {
            return;
        }
        nameText.setText(content);
        // An empty head URL makes updateProfile send only the nickname.
        updateProfile("",content);
    }

    /**
     * Local login state is cleared only after the server confirms; on failure the flag and token
     * stay, and the user remains on this screen.
     */
    private void logout() {

        HttpClient.get(this).api(new LoginOutApi())
                .request(new HttpCallback<HttpData<LoginOutApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<LoginOutApi.Bean> result) {
                        // Resets the login flag read in onClick to 0 and the stored token to an
                        // empty string.
                        PreferenceUtils.put(MySettingActivity.this,"isLogin",0);
                        PreferenceUtils.put(MySettingActivity.this,"nymaite_token","");
                        // LoginActivity is started before the others are finished, and it is the
                        // class passed to finishAllActivities, leaving the login screen as the
                        // destination.
                        startActivity(LoginActivity.class);
                        ActivityManager.getInstance().finishAllActivities(LoginActivity.class);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);

                    }
                });

    }

    /**
     * Re-encodes the decoded avatar as a PNG in the app cache and returns its absolute path. The
     * name carries the current time in milliseconds, as in "shareImage<millis>.png". PNG is
     * lossless, so the quality value of 100 has no effect. If writing throws, the exception is
     * only printed and the path is still returned.
     */
    private String saveBitmapToCache(Bitmap bitmap) {
        File cacheDir = getCacheDir();
        String imagePath = "shareImage" + System.currentTimeMillis() + ".png";
        File fileBitmap = new File(cacheDir, imagePath);
        if (fileBitmap.exists()) {
            fileBitmap.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(fileBitmap);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileBitmap.getAbsolutePath();
    }

    /**
     * 更新资料
     */
    private void updateProfile(String headUrl, String userName) {
        ProfileApi profileApi = new ProfileApi();
        if (TextUtils.isEmpty(headUrl)) {
            profileApi.setNickName(userName);
        } else if (TextUtils.isEmpty(userName)) {
            profileApi.setHeadImage(headUrl);
        }
        HttpClient.post(this)
                .api(profileApi)
                .request(new HttpCallback<HttpData<ProfileApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ProfileApi.Bean> data) {

                        toast(data.getMessage());

                    }

                    @Override
                    public void onFail(Exception e) {

                        super.onFail(e);
                    }
                });
    }

    /**
     * The explanation dialog comes first; permissions are requested only after the user presses
     * confirm, and cancel does nothing.
     */
    private void showAvatarPicker() {
        new MessageDialog.Builder(this)
                .setTitle("提示")
                .setMessage("需要使用储存权限访问您的媒体和相机权限,用于上传头像和拍摄头像。")
                .setListener(new MessageDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        PermissionRequest
                                .with(MySettingActivity.this)
                                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .permission(Manifest.permission.CAMERA)
                                .request(new OnPermissionCallback() {
                                    private void handleSelection(List<String> list) {
                                        // Only the first selected path is cropped; any further
                                        // selections are ignored.
                                        startImageCrop(new File(list.get(0)));
                                    }
                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // never marks a permanent denial. In that case the user is
                                        // told to grant the permissions by hand, and the list is
                                        // passed to PermissionRequest.startPermissionActivity.
                                        if (never) {
                                            toast("被永久拒绝授权，请手动授予相片和相机权限");
                                            PermissionRequest.startPermissionActivity(MySettingActivity.this, permissions);
                                        } else {
                                            toast("获取相册权限和相机失败");
                                        }
                                    }
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // A partial grant returns without a message and without
                                        // opening the picker; every requested permission must be
                                        // granted.
                                        if (!all) {
                                            return;
                                        }
                                        // 然后跳转到图片选择界面
                                        ImageSelectActivity.start(MySettingActivity.this, list -> handleSelection(list));
                                    }
                                });
                    }
                })
                .setConfirm(getString(R.string.common_confirm))
                .setCancel("取消")
                .show();
    }

    private void showInviteDialog() {
        // Stores "yaoqing" as false every time, before the dialog is shown.
        PreferenceUtils.put(this,"yaoqing",false);
        new YaoqingDialog.Builder<>(this)
                .setListener(new YaoqingDialog.Builder.OnConfirmListener() {
                    @Override
                    public void onConfirm(String inviteCode) {
                     // The code typed into the dialog goes straight to requestBindCode; no local
                     // check is made first.
                     requestBindCode(inviteCode);
                    }
                })
                .show();

    }



    private void checkUpdate() {

                // 查询远程的版本更新日志
                HttpClient.get(this).api(new VersionApi()
                        .setPlatform("android"))
                        .request(new HttpCallback<HttpData<VersionApi.Bean>>(this) {
                            @Override
                            public void onSucceed(HttpData<VersionApi.Bean> data) {
                                // Compares integer version codes, so a server code of 12 against a
                                // local 11 opens the update dialog, while equal or lower codes
                                // show the no-update toast.
                                if (data.getData().getVersionCode()>AppConfig.getVersionCode()) {

                                    new UpdateDialog.Builder(getActivity())
                                            .setVersionName(data.getData().getVersionName()) // 版本名
                                            // 是否强制更新
                                            .setForceUpdate(false)
                                            // 下载路径
                                            .setDownloadUrl(data.getData().getDownloadUrl())
                                            // 更新日志
                                            .setUpdateLog(data.getData().getUpdateLog())
                                            .show();
                                } else {
                                    toast(R.string.update_no_update);
                                }

                            }

                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                            }
                        });

    }


    /**
     * Decodes the chosen image into a Bitmap through the content resolver, writes it to the cache
     * as a PNG and uploads that copy. The isDelete flag controls only whether imgFile itself is
     * removed after a successful upload.
     */
    private void uploadAvatar(File imgFile, boolean isDelete) {

        // A ContentUriFile points at content that Uri.fromFile cannot reach. Every other File is
        // taken as a plain path.
        if (imgFile instanceof ContentUriFile) {
            // 因为这是一个特殊的文件，需要转成Uri类才能使用
            imageUri = ((ContentUriFile) imgFile).getContentUri();
        } else {
            imageUri = Uri.fromFile(imgFile);
        }


        Bitmap bitmap = null;
        try {
            // getBitmap opens the Uri through the content resolver, so both file Uris and content
            // Uris from ContentUriFile are read the same way.
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
        } catch (IOException e) {
            // An unreadable image is reported like a failed upload.
            onFail(e);
            return;
        }
        String imgPath = saveBitmapToCache(bitmap);
        HttpClient.post(this)
                .api(new UpdateImageApi().setImage(new File(imgPath)))
                .request(new HttpCallback<HttpData<UpdateImageApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<UpdateImageApi.Bean> data) {

                        // The displayed avatar comes from getUrl, while updateProfile receives
                        // getImageUrl; these are two separate fields of the response.
                        imageUri = Uri.parse(data.getData().getUrl());

                        // 显示上传后的头像
                        ImageLoader.with(getActivity())
                                .load(imageUri)
                                .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                                .into(headImage);
                        updateProfile(data.getData().getImageUrl(), "");
                        // Deletion happens only inside the success callback, so if the upload
                        // fails the cropped file is kept.
                        if (isDelete) {
                            imgFile.delete();
                        }

                    }
                });
    }


}
