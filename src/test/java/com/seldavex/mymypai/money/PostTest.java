package com.seldavex.mymypai.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.app.activity.PhotoBrowseActivity;
import com.seldavex.mymypai.app.activity.TakePhotoMainActivity;
import com.seldavex.mymypai.app.activity.common.ShaiDanDetailActivity;
import com.seldavex.mymypai.app.activity.common.ShaiDanMainActivity;
import com.seldavex.mymypai.app.activity.lg.LoginActivity;
import com.seldavex.mymypai.app.activity.profile.MyShaiDanMainActivity;
import com.seldavex.mymypai.app.activity.profile.PublishShaiDanActivity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.entity.ShaiDanEntity;
import com.seldavex.mymypai.http.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PostTest {

    @Before
    public void setUp() {
        Servers.backend();
        MySelfInfo.getInstance().clearCache(RuntimeEnvironment.getApplication());
    }

    /** The id of a round the logged-in user won, from the app's own "my auctions" list (type 2: won). */
    private static String wonRound() {
        JSONArray won = Servers.reply(cb -> ApiClient.getMyBids(RuntimeEnvironment.getApplication(), "2", 1, cb))
                .getJSONArray("data");
        return won.getJSONObject(won.size() - 1).getString("id");
    }

    private static PublishShaiDanActivity publishScreen(String roundId, String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishShaiDanActivity.class)
                .putExtra("data_id", Integer.parseInt(roundId));
        PublishShaiDanActivity screen = Robolectric.buildActivity(PublishShaiDanActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.contentEt)).setText(text);
        return screen;
    }

    /** Picks pictures in the gallery through the add cell and the photo screen; the grid then shows the ones taken. */
    private static void addPhotos(PublishShaiDanActivity screen, int count) throws Exception {
        GridView grid = screen.findViewById(R.id.gridview);
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        Intent pick = Servers.startedActivity(screen, TakePhotoMainActivity.class);
        assertNotNull(pick);

        TakePhotoMainActivity photos = Robolectric.buildActivity(TakePhotoMainActivity.class, pick).setup().get();
        photos.findViewById(R.id.item_photo).performClick();
        Intent gallery = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());

        Intent chosen = new Intent();
        for (int i = 0; i < count; i++) {
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (chosen.getClipData() == null) {
                chosen.setClipData(ClipData.newRawUri("", Uri.fromFile(picture)));
            } else {
                chosen.getClipData().addItem(new ClipData.Item(Uri.fromFile(picture)));
            }
        }
        shadowOf(photos).receiveResult(gallery, Activity.RESULT_OK, chosen);
        Servers.await(photos::isFinishing);
    }

    @Test
    public void aPostPublishedWithPhotosShowsInMyPosts() throws Exception {
        Servers.logIn("13800000001", "123456");
        String text = "拍到的手机很好用 " + System.nanoTime();
        PublishShaiDanActivity screen = publishScreen(wonRound(), text);
        addPhotos(screen, 2);
        GridView grid = screen.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());         // two photos and the add cell

        screen.findViewById(R.id.topRightTv).performClick();
        Servers.await(screen::isFinishing);
        assertEquals("晒单成功", ShadowToast.getTextOfLatestToast());

        MyShaiDanMainActivity mine = Robolectric.buildActivity(MyShaiDanMainActivity.class).setup().get();
        ListView list = Screens.list(mine.getWindow().getDecorView());
        Servers.await(() -> list.getAdapter().getCount() > 0);
        ShaiDanEntity post = (ShaiDanEntity) list.getAdapter().getItem(0);
        assertEquals(text, post.getBask_content());
        assertEquals(2, post.getBask_imgs().split("\\|\\|").length);
    }

    @Test
    public void publishingNeedsTextAndAPhoto() {
        Servers.logIn("13800000003", "123456");
        PublishShaiDanActivity screen = publishScreen("1", "");
        screen.findViewById(R.id.topRightTv).performClick();
        assertEquals("请输入晒单的内容", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.contentEt)).setText("好");
        screen.findViewById(R.id.topRightTv).performClick();
        assertEquals("请选择晒单的照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGridTakesNinePhotosAtMostAndARefusedPostKeepsTheScreenOpen() throws Exception {
        Servers.logIn("13800000003", "123456");
        PublishShaiDanActivity screen = publishScreen("1", "不是我拍中的");
        addPhotos(screen, 10);
        GridView grid = screen.findViewById(R.id.gridview);
        assertEquals(9, grid.getAdapter().getCount());         // nine photos, no add cell
        grid.getAdapter().getView(8, null, grid).performClick();
        assertNull(Servers.startedActivity(screen, TakePhotoMainActivity.class));

        screen.findViewById(R.id.topRightTv).performClick();
        Servers.await(() -> "只能为拍中的商品晒单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void postsListOpenToTheirDetailWhosePicturesOpenInTheBrowser() {
        ShaiDanMainActivity posts = Robolectric.buildActivity(ShaiDanMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShaiDanMainActivity.class).putExtra("data_type", 0)).setup().get();
        ListView list = Screens.list(posts.getWindow().getDecorView());
        Servers.await(() -> list.getAdapter().getCount() > 0);
        ShaiDanEntity post = (ShaiDanEntity) list.getAdapter().getItem(list.getAdapter().getCount() - 1);

        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        Intent open = Servers.startedActivity(posts, ShaiDanDetailActivity.class);
        assertNotNull(open);
        ShaiDanDetailActivity detail = Robolectric.buildActivity(ShaiDanDetailActivity.class, open).setup().get();
        assertEquals(post.getBask_content(), ((TextView) detail.findViewById(R.id.contentTv)).getText().toString());
        ListView pictures = detail.findViewById(R.id.listview);
        assertEquals(2, pictures.getAdapter().getCount());

        pictures.getAdapter().getView(1, null, pictures).findViewById(R.id.item_grid_image).performClick();
        Intent browse = Servers.startedActivity(detail, PhotoBrowseActivity.class);
        assertNotNull(browse);
        PhotoBrowseActivity browser = Robolectric.buildActivity(PhotoBrowseActivity.class, browse).setup().get();
        assertEquals(1, ((ViewPager) browser.findViewById(R.id.pager)).getCurrentItem());

        posts.findViewById(R.id.topRightIv).performClick();     // logged out: the login screen first
        assertNotNull(Servers.startedActivity(posts, LoginActivity.class));
    }
}
