/*
 * Runs DramaDetailActivity under Robolectric with the drama SDK initialised and a phone user
 * logged in, and waits for DJXSdk to report a successful start. open fetches drama 2 through the
 * SDK and stores it in the static outerDrama. It then starts the player with the free-episode
 * count, unlock batch size, start episode and drama id as extras. Tests move watch time forward by
 * idling the main looper, click views found by their text through textView, or answer unlock
 * offers shown as AlertDialogs. The stub.ads.fail system property makes reward ads fail, and
 * tearDown clears it so it never reaches the next test.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.PreferenceUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.config.SdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.hjq.demo.R;
import com.hjq.demo.TestBackend;
import com.hjq.demo.app.AppApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The drama player on drama 2 of the catalogue (episodes 1-5 free, 2 per unlock), started as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class DramaDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        PlayerSession.login(TestBackend.start(), "13800000002");
        SdkInitializer.init(AppApplication.instance);
        TestBackend.await(DJXSdk::isStartSuccess);
    }

    @After
    public void tearDown() {
        TestBackend.settle();
        // Clearing the property here as well means a test that fails midway cannot leave ads
        // failing for later tests.
        System.clearProperty("stub.ads.fail");
    }

    /** As the history and favourite lists do: the SDK's drama, then the player on episode ji. */
    private static DramaDetailActivity open(int ji) {
        List<DJXDrama> found = new ArrayList<>();
        // The SDK answers through a callback. onError is left empty, so a failed request shows up
        // only as the await below never seeing a drama.
        DJXSdk.service().requestDrama(ListUtils.of(2), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> dramas, DJXOthers others) {
                found.addAll(dramas);
            }

            @Override
            public void onError(DJXError error) {
            }
        });
        TestBackend.await(() -> !found.isEmpty());
        // The player takes its drama from this static field, so the field must be set before the
        // activity is built.
        DramaDetailActivity.outerDrama = found.get(0);
        Intent intent = new Intent(AppApplication.instance, DramaDetailActivity.class)
                .putExtra("freeset", 5).putExtra("lockset", 2).putExtra("ji", ji).putExtra("fromgid", 2);
        return Robolectric.buildActivity(DramaDetailActivity.class, intent).setup().get();
    }

    private static TextView textView(View view, String part) {
        // Searches the view tree depth-first and returns the first TextView whose text contains
        // part. It returns null when there is none, which callers read as "not shown yet".
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(DramaDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playsTheDramaAndClaimsTheWatchTimeReward() throws Exception {
        PlayerSession.storeTiers();
        DramaDetailActivity activity = open(1);
        View root = activity.getWindow().getDecorView();
        assertTrue(textView(root, "《总裁的契约新娘》第1集") != null);
        assertTrue(textView(root, "播放中") != null);
        assertEquals("10", text(activity, R.id.tv_num));

        // Sixty-two seconds of looper time pass the first stored tier. The local gold table then
        // holds one claim, the labels show +10 and the next tier's 30, and the backend credits 10
        // coins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        TestBackend.await(() -> AppApplication.instance.getSession().getGetGoldBeanDao().count() == 1);

        assertEquals("+10", text(activity, R.id.tv_add_money));
        assertEquals("30", text(activity, R.id.tv_num));
        assertEquals(10, PlayerSession.call("api/user/index").getAsJsonObject("data").get("goldCoin").getAsInt());
    }

    @Test
    public void aRewardClaimThatFailsIsClaimedAgainAtTheNextEpisode() {
        PlayerSession.storeTiers();
        open(1);
        // The watch time is claimed while the backend is unreachable. The test passes once a
        // GetGoldBean row appears, showing that the claim went through on a later try.
        PlayerSession.playOffline(62);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        TestBackend.await(() -> AppApplication.instance.getSession().getGetGoldBeanDao().count() == 1);
    }

    @Test
    public void withNoTimedTasksAndNoStoredWatchTimeTheRepeatingTaskRuns() {
        // With only the repeating task stored, tv_num shows that task's gold, 20.
        PlayerSession.storeRepeatingTask();
        assertEquals("20", text(open(1), R.id.tv_num));
    }

    @Test
    public void guestWatchesWithoutReward() throws Exception {
        // Setting isLogin to 0 makes the user a guest, so no count is shown, no claim is stored
        // locally and the backend balance stays 0.
        PreferenceUtils.put(AppApplication.instance, "isLogin", 0);
        PlayerSession.storeTiers();
        DramaDetailActivity activity = open(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));

        assertEquals("", text(activity, R.id.tv_num));
        assertEquals(0, AppApplication.instance.getSession().getGetGoldBeanDao().count());
        assertEquals(0, PlayerSession.call("api/user/index").getAsJsonObject("data").get("goldCoin").getAsInt());
    }

    @Test
    public void lockedEpisodeOpensOnlyAfterTheRewardAd() {
        // With ads failing, episode 6, the first locked one, stays marked as locked. Once ads work
        // again, clicking it plays it.
        System.setProperty("stub.ads.fail", "true");
        DramaDetailActivity activity = open(6);
        View root = activity.getWindow().getDecorView();
        TestBackend.await(() -> textView(root, "第6集\n未解锁") != null);

        System.clearProperty("stub.ads.fail");
        textView(root, "第6集\n未解锁").performClick();
        TestBackend.await(() -> textView(root, "第6集\n播放中") != null);
    }

    /** The player's offer to unlock on, once it shows this message. */
    private static AlertDialog offer(String message) {
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void anAdUnlockOffersTheNextEpisodesUntilTheOfferIsClosed() {
        DramaDetailActivity activity = open(6);
        View root = activity.getWindow().getDecorView();
        // With ads working, opening at episode 6 unlocks 6-7, two per lockset, and offers 8-9.
        // Accepting unlocks 8-9, and the negative button ends the chain of offers.
        AlertDialog offer = offer("您已解锁第6-7集");
        assertEquals("再解锁8-9集", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        offer("您已解锁第8-9集").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // Ads now fail, so episodes 7 to 9 play only because they were unlocked above, while
        // episode 10 stays locked.
        System.setProperty("stub.ads.fail", "true");
        for (int episode = 7; episode <= 9; episode++) {
            textView(root, "下一集").performClick();
            assertTrue(textView(root, "第" + episode + "集\n播放中") != null);
        }
        textView(root, "下一集").performClick();
        TestBackend.await(() -> textView(root, "第10集\n未解锁") != null);
    }

    @Test
    public void likeFavouriteAndPlayLogReachTheBackend() throws Exception {
        DramaDetailActivity activity = open(1);
        ImageView like = new ImageView(activity);
        ImageView heart = new ImageView(activity);
        TextView likeNum = new TextView(activity);
        TextView favoriteNum = new TextView(activity);
        // The player's methods write to the views they are given, so detached views are passed in.
        // getData fills in the like count, which starts at 0.
        activity.getData(2, 201, likeNum, favoriteNum, like, heart);
        TestBackend.await(() -> "0".equals(likeNum.getText().toString()));

        activity.setLikeOn(1, 2, 201, like, likeNum);
        activity.setFavoriteOn(1, 2, 201, heart, favoriteNum);
        activity.addLog(2, 201, 1);
        TestBackend.await(() -> "1".equals(likeNum.getText().toString()) && "1".equals(favoriteNum.getText().toString()));
        // A successful like sets the dianzannew image on the like view.
        assertEquals(R.mipmap.dianzannew, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertEquals(2, PlayerSession.call("api/log/list", "type", "favorite").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("gid").getAsInt());
        TestBackend.await(() -> {
            try {
                return PlayerSession.call("api/log/list", "type", "log").getAsJsonArray("data").size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // Removing the favourite brings its count back to 0 and empties the backend favourite
        // list.
        activity.delFavoriteOn(1, 2, 201, heart, favoriteNum);
        TestBackend.await(() -> "0".equals(favoriteNum.getText().toString()));
        assertEquals(0, PlayerSession.call("api/log/list", "type", "favorite").getAsJsonArray("data").size());
    }
}
