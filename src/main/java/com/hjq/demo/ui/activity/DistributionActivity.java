/*
 * Shows a referral and distribution dashboard, fills it from a POST request, and runs the share
 * flows that start from it. After initView has bound the views, initData attaches both level lists
 * to one shared list and starts loadDistributionInfo, which refreshes the profile, rates, counts
 * and commission levels in place. Clicks copy the invite code, run the upgrade request (which
 * reloads the dashboard on success), or fetch an invite URL and open a web share sheet. Choosing
 * more in that sheet opens a poster dialog and a second sheet that captures the poster as a bitmap
 * to share as an image or save to DCIM. The shareDialog and dismissOnClose fields tie together
 * that sheet's callbacks, its close listener and onResume.
 */
package com.hjq.demo.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.image.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;
import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.http.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.qe.OnPermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.qe.PermissionRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.td.InviteShareDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.td.PosterShareDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.td.PosterDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.SharePlatform;
import com.bytedance.sdk.commonsdk.biz.proguard.umeng.ShareSheet;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.FenxiangHomeApi;
import com.hjq.demo.http.api.InviteurlApi;
import com.hjq.demo.http.api.ShengJiApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.adapter.PlayRateAdapter;
import com.hjq.demo.ui.adapter.UplvAdapter;
import com.hjq.shape.view.ShapeTextView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public final class DistributionActivity extends AppActivity {

    private ImageView backView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView detectView;
    private ImageView levelIconView;
    private TextView directNumView;
    private TextView indirectNumView;
    private TextView inviteCodeView;
    private ImageView copyView;
    private ImageView upgradeIconView;
    private TextView incomeView;
    private TextView directCountView;
    private TextView indirectCountView;
    private RecyclerView upRecyclerView;
    private RecyclerView upTwoRecyclerView;
    private LinearLayout playLayout;
    private RelativeLayout upgradeLayout;
    private LinearLayout fenxiaoLayout;
    private LinearLayout fenxiaoRootLayout;
    private LinearLayout zhituiLayout;
    private LinearLayout jiantuiLayout;
    private UplvAdapter upAdapter;
    private PlayRateAdapter playRateAdapter;
    /**
     * Holds the code from the last successful loadDistributionInfo; the copy action, the web share
     * description and the poster dialog all read whatever value it has at click time.
     */
    private String inviteCode;
    private ShapeTextView oneView;
    private TextView inviteView;
    /**
     * One list instance feeds both adapters, so it must be changed in place (clear/add) and never
     * reassigned, or the adapters would keep showing the old list.
     */
    private List<FenxiangHomeApi.Bean.CommissionLevelDTO> levelList = new ArrayList<>();
    /**
     * Replaced by the URL from each successful InviteurlApi response before shareToPlatform runs.
     */
    private String inviteUrl;
    /**
     * Null until more is chosen in the invite share sheet; each such choice replaces it. The
     * poster sheet callbacks, its close listener and onResume read it, which is why most of them
     * test for null before dismissing.
     */
    private PosterDialog.Builder shareDialog;
    private String posterUrl;
    /**
     * Read by the poster sheet's close listener; showShareDialog sets it true and onBeforeShare
     * sets it false.
     */
    public boolean dismissOnClose = true;


    @Override
    public int getLayoutId() {
        return R.layout.distribution_activity;
    }

    @Override
    public void initView() {
        backView = findViewById(R.id.iv_back);
        avatarView = findViewById(R.id.iv_head);
        nameView = findViewById(R.id.tv_name);
        detectView = findViewById(R.id.tv_jiance);
        levelIconView = findViewById(R.id.iv_leavel);
        directNumView = findViewById(R.id.tv_zhijie_num);
        indirectNumView = findViewById(R.id.tv_jianjie_num);
        inviteView = findViewById(R.id.tv_yaoqing);
        inviteCodeView = findViewById(R.id.tv_yaoqing_code);
        copyView = findViewById(R.id.iv_copy);
        upgradeIconView = findViewById(R.id.iv_up);
        incomeView = findViewById(R.id.tv_fenxiao_shouyi);
        directCountView = findViewById(R.id.tv_zhitui_all_num);
        indirectCountView = findViewById(R.id.tv_jiantui_all_num);
        upRecyclerView = findViewById(R.id.rv_up);
        playLayout = findViewById(R.id.ll_play);
        upgradeLayout = findViewById(R.id.rv_shengji);
        fenxiaoLayout = findViewById(R.id.ll_fenxiao);
        fenxiaoRootLayout = findViewById(R.id.ll_fenxiao_root);
        zhituiLayout = findViewById(R.id.ll_zhitui);
        jiantuiLayout = findViewById(R.id.ll_jiantui);
        oneView = findViewById(R.id.tv_one);
        upTwoRecyclerView = findViewById(R.id.rv_up_two);

        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        upRecyclerView.setLayoutManager(horizontalLayoutManager);

        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this);
        verticalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        upTwoRecyclerView.setLayoutManager(verticalLayoutManager);

        // Registers the seven clickable views; onClick tells them apart by reference.
        setOnClickListener(inviteView, fenxiaoLayout, zhituiLayout, jiantuiLayout, copyView, upgradeLayout, backView);
    }

    @Override
    public void initData() {

        // The adapters are created here, after initView has bound the RecyclerViews, and before
        // loadDistributionInfo, whose success callback calls notifyDataSetChanged on both.
        upAdapter = new UplvAdapter(this, levelList);
        upRecyclerView.setAdapter(upAdapter);

        playRateAdapter = new PlayRateAdapter(this, levelList);
        upTwoRecyclerView.setAdapter(playRateAdapter);

        // Runs once on open; upgradeDistributor calls it again after a successful upgrade.
        loadDistributionInfo();
    }

    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view by reference with a bound field; a view not listed
        // falls through with no effect.
        if (copyView == v) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip carries only the raw code, not the label text shown in inviteCodeView.
            ClipData clip = ClipData.newPlainText("label", inviteCode);
            clipboard.setPrimaryClip(clip);
            toast("复制成功,赶快去邀请好友吧");
        } else if (upgradeLayout == v) {
            upgradeDistributor();
        } else if (inviteView == v) {
            // No share sheet appears until the invite URL request succeeds; each click sends a new
            // request.
            requestInviteUrl();
        } else if (fenxiaoLayout == v) {
            startActivity(DistributionRevenueActivity.class);
        } else if (zhituiLayout == v) {
            // Both team entry points open the same screen.
            startActivity(TeamManagementActivity.class);
        } else if (jiantuiLayout == v) {
            startActivity(TeamManagementActivity.class);
        } else if (backView == v) {
            finish();
        }
    }

    private void loadDistributionInfo() {
        // Each reply rewrites every field it touches, so calling this again (after an upgrade)
        // brings the whole screen up to date.
        HttpClient.post(this).api(new FenxiangHomeApi())
                .request(new HttpCallback<HttpData<FenxiangHomeApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<FenxiangHomeApi.Bean> result) {
                        // Clearing first keeps a reload from appending the levels a second time.
                        // The list is then rebuilt as an optional local entry followed by the
                        // server levels.
                        levelList.clear();
                        // The whole distribution section is shown only when getStatus() equals 1. Any
                        // other value hides it.
                        if (result.getData().getFenxiao().getStatus() == 1) {
                            fenxiaoRootLayout.setVisibility(View.VISIBLE);
                        } else {
                            fenxiaoRootLayout.setVisibility(View.GONE);
                        }

                        ImageLoader.with(DistributionActivity.this)
                                .load(result.getData().getUser().getAvatar())
                                .circleCrop()
                                .into(avatarView);
                        nameView.setText(result.getData().getUser().getNickname());

                        // The level icon is loaded only when getLevelIcon() is non-empty. Otherwise
                        // levelIconView keeps whatever it showed before.
                        if (!TextUtils.isEmpty(result.getData().getUser().getLevelIcon())) {
                            ImageLoader.with(DistributionActivity.this)
                                    .load(result.getData().getUser().getLevelIcon())
                                    .into(levelIconView);
                        }
                        // Besides posterUrl, this callback sets inviteCode, which the copy and
                        // share actions read later.
                        posterUrl = result.getData().getPoster();
                        inviteCode = result.getData().getUser().getInviteCode();
                        // Rates are shown as the value plus a percent sign, for example 10 becomes
                        // "10%".
                        directNumView.setText(result.getData().getUser().getDirectRate() + "%");
                        indirectNumView.setText(result.getData().getUser().getIndirectRate() + "%");
                        inviteCodeView.setText(com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.newBuilderWith("邀请码:")
                                .append(inviteCode)
                                .toString());

                        // Appending "" turns each count into text, so setText receives a string,
                        // not an int that would be read as a resource id.
                        incomeView.setText(result.getData().getCount().getIncome() + "");
                        directCountView.setText(result.getData().getCount().getDirectCount() + "");
                        indirectCountView.setText(result.getData().getCount().getIndirectCount() + "");

                        FenxiangHomeApi.Bean.PutongDTO putongDTO = result.getData().getPutong();
                        // The extra entry is built locally rather than taken from the server list.
                        // It goes first, ahead of the server levels, and only when getShow() is exactly
                        // "1".
                        if ("1".equals(putongDTO.getShow())) {//是否展示
                            // Example: show "1" and rate "30" give a first entry named 普通用户 with
                            // rate 30 and id 101, placed before every server level.
                            FenxiangHomeApi.Bean.CommissionLevelDTO commissionLevelDTO = new FenxiangHomeApi.Bean.CommissionLevelDTO();
                            commissionLevelDTO.setName("普通用户");
                            // Integer.parseInt throws NumberFormatException if getRate() is null or not
                            // a plain integer string.
                            commissionLevelDTO.setRate(Integer.parseInt(putongDTO.getRate()));
                            commissionLevelDTO.setId(101);
                            levelList.add(commissionLevelDTO);
                        }
                        levelList.addAll(result.getData().getLevels());
                        // Both adapters must be notified because they share levelList.
                        upAdapter.notifyDataSetChanged();
                        playRateAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFail(Exception e) {
                        // Only the base failure handling runs; no view is changed, so values from
                        // an earlier load stay on screen.
                        super.onFail(e);
                    }

                    // These empty overrides do not call super, so the base callback's start and
                    // end handling is skipped for this request.
                    @Override
                    public void onEnd(Call call) {
                    }

                    @Override
                    public void onStart(Call call) {
                    }

                });
    }

    private void requestInviteUrl() {
        HttpClient.get(this).api(new InviteurlApi())
                .request(new HttpCallback<HttpData<InviteurlApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<InviteurlApi.Bean> result) {
                        // Stored in the field and passed straight on, so the share card uses this
                        // response's URL.
                        inviteUrl = result.getData().getInviteUrl();
                        shareToPlatform(inviteUrl);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure the share sheet is never opened.
                        super.onFail(e);
                    }
                });
    }


    /**
     * Builds a web card from the URL, with a fixed title, the app logo as thumbnail and a
     * description that embeds the current inviteCode, then shows the invite share sheet.
     */
    private void shareToPlatform(String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle("我发现了个追剧赚钱的神器~");//标题
        web.setThumb(new UMImage(DistributionActivity.this, R.mipmap.logo));  //缩略图
        web.setDescription("邀请码" + inviteCode + ",立即领取最高可领32元红包~");//描述

        InviteShareDialog.Builder builder = new InviteShareDialog.Builder(this);
        builder
                .withWeb(web)
                .setListener(new ShareSheet.Listener() {
                    @Override
                    public void onMore() {

                        // Kept in the field so the poster sheet can later capture this dialog's
                        // view. The order is show poster, close the invite sheet, then open the
                        // poster sheet above the poster.
                        shareDialog = new PosterDialog.Builder(DistributionActivity.this, url, inviteCode);
                        shareDialog.show();
                        builder.dismiss();
                        showShareDialog();

                    }

                    @Override
                    public void onCancel(SharePlatform platform) {
                        //分享取消
                        toast("分享取消");
                    }

                    @Override
                    public void onSuccess(SharePlatform platform) {
                        //分享成功
                        HashMap map = com.bytedance.sdk.commonsdk.biz.proguard.util.CommonUtils.singletonMap("share_qudao", "微信");
                        MobclickAgent.onEventObject(DistributionActivity.this, "share_action", map);
                        toast("分享成功");

                    }

                    @Override
                    public void onError(SharePlatform platform, Throwable t) {
                        // The toast shows the throwable's own message.
                        toast(t.getMessage());
                    }
                })
                .show();

    }

    /**
     * Opens the sheet for the poster currently in shareDialog. Its callbacks either capture the
     * poster for sharing or saving, or close the poster when a share ends.
     */
    private void showShareDialog() {
        // Reset on every open, so a false left by an earlier onBeforeShare does not carry over to
        // this sheet.
        dismissOnClose = true;
        PosterShareDialog.Builder builder = new PosterShareDialog.Builder(this);

        builder.setListener(new ShareSheet.Listener() {
            @Override
            public void onMore() {
                // Saving needs the storage and camera permissions. The poster is captured only
                // when all three are granted.
                PermissionRequest.with(getActivity()).permission(Manifest.permission.READ_EXTERNAL_STORAGE).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {

                        } else {
                            // The bitmap takes the poster's current size, so the poster must
                            // already be laid out; onMore shows it before this sheet opens.
                            // Bitmap.createBitmap throws for a zero width or height.
                            LinearLayout shareView = shareDialog.getPosterView();
                            Bitmap bitmap = Bitmap.createBitmap(shareView.getWidth(), shareView.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            // 首先使用layout方法对上面的View进行布局,并传递左、上、右、下4个点的位置参数
                            shareView.layout(0, 0, shareView.getWidth(), shareView.getHeight());
                            // 将分享布局绘制到位图上
                            shareView.draw(canvas);
                            // The name is the current time in milliseconds followed by share.jpg,
                            // for example 12345share.jpg. The return value is ignored.
                            saveBitmap(bitmap, System.currentTimeMillis() + "share.jpg");
                            // The poster closes once its image has been written.
                            if (shareDialog.isShowing()) {
                                shareDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never is true when the permission was permanently refused, so asking
                        // again would not show a prompt; the user is sent to the settings page
                        // instead.
                        if (never) {
                            toast("被永久拒绝授权，请手动授予相片和相机权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            PermissionRequest.startPermissionActivity(getActivity(), permissions);
                        } else {
                            toast("获取相册权限和相机失败");
                        }

                    }
                });


            }

            @Override
            public void onCancel(SharePlatform platform) {
                //分享取消
                if (shareDialog != null) {
                    if (shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                }
                toast("分享取消");
            }

            @Override
            public void onBeforeShare() {
                // Setting this to false stops the close listener below from calling dismiss() on
                // shareDialog, so the poster view is left alone while its bitmap is captured and
                // handed to the builder. showShareDialog resets it to true every time it opens.
                dismissOnClose = false;
                // The same capture as the save path, but the bitmap is wrapped as an image and
                // attached to the builder so the share sends the poster itself.
                LinearLayout shareView = shareDialog.getPosterView();
                Bitmap bitmap = Bitmap.createBitmap(shareView.getWidth(), shareView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                //首先使用layout方法对上面的View进行布局
                shareView.layout(0, 0, shareView.getWidth(), shareView.getHeight());
                //将分享布局绘制到位图上
                shareView.draw(canvas);
                UMImage umImage = new UMImage(DistributionActivity.this, bitmap);
                builder.withImage(umImage);
            }

            @Override
            public void onSuccess(SharePlatform platform) {
                //分享成功
                toast("分享成功");
                if (shareDialog != null) {
                    if (shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(SharePlatform platform, Throwable t) {
                //分享失败，其中throwable中包含了失败的原因
                toast(t.getMessage());
                if (shareDialog != null) {
                    if (shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                }
            }
        })

                .addOnDismissListener(new BaseDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(BaseDialog dialog) {
                        // The close listener acts on shareDialog only while dismissOnClose is
                        // true. After onBeforeShare() has run for the current dialog, closing it leaves
                        // shareDialog as it is.
                        if (dismissOnClose) {
                            if (shareDialog != null) {
                                if (shareDialog.isShowing()) {
                                    shareDialog.dismiss();
                                }
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * 保存图片到图库
     */
    public String saveBitmap(Bitmap bitmap, String fileName) {
        // A null bitmap returns at once without writing anything.
        if (bitmap == null) {
            return "";
        }
        // The file goes straight into the public DCIM directory; a file of the same name there is
        // overwritten.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName);
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 100, the highest setting of the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            Logger.print("nulllllllllll");
            // Asks the media scanner to index the new file so it shows up in the gallery.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            toast("保存成功!");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Every path returns "", whether or not a file was written.
        return "";
    }

    /**
     * Asks the server to upgrade the user's distributor level and shows progress through
     * upgradeIconView and detectView.
     */
    private void upgradeDistributor() {
        HttpClient.get(this).api(new ShengJiApi())
                .request(new HttpCallback<HttpData<ShengJiApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ShengJiApi.Bean> result) {
                        // On success the icon and text show the upgrade, and a reload brings in
                        // the new level, rates and list.
                        toast("升级成功");
                        upgradeIconView.setBackgroundResource(R.mipmap.yishengji);
                        detectView.setText("升级成功");
                        loadDistributionInfo();

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // On failure the icon changes to a retry image and the text asks the user
                        // to tap again; tapping upgradeLayout sends this request again.
                        upgradeIconView.setBackgroundResource(R.mipmap.chongjiance);
                        detectView.setText("未达到升级条件(点击重测)");
                    }

                    @Override
                    public void onStart(Call call) {
                        // Shows the checking icon while the request is in flight; it is replaced
                        // in onSucceed or onFail.
                        upgradeIconView.setBackgroundResource(R.mipmap.jiancezhong);

                    }
                });
    }

    @Override
    public void onResume() {
        // When the user returns to this screen, for example from the app the share went to,
        // shareDialog gets the same isShowing()/dismiss() check that follows each share outcome.
        if (shareDialog != null) {
            // The poster is closed before super.onResume, so it is gone by the time the screen is
            // active again.
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        }
        super.onResume();
    }


}
