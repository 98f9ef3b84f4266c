package com.seldavex.mymypai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.TextView;

import com.seldavex.mymypai.HomeActivity;
import com.seldavex.mymypai.R;
import com.seldavex.mymypai.WelcomeActivity;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.app.activity.profile.UserCenterActivity;
import com.seldavex.mymypai.entity.MySelfInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    private HomeActivity home;
    private String tel;

    @Before
    public void setUp() {
        Accounts.start();
        home = Accounts.profileTab();
        tel = Accounts.freshPhone();
        Accounts.registerFromProfile(home, tel, "abc123");
    }

    /** The profile's own row opens the screen. */
    private UserCenterActivity open() {
        home.findViewById(R.id.personView).performClick();
        return Robolectric.buildActivity(UserCenterActivity.class,
                Servers.startedActivity(home, UserCenterActivity.class)).setup().get();
    }

    @Test
    public void aNewNicknameIsSavedAndShownOnTheProfile() {
        UserCenterActivity center = open();
        assertEquals(tel, ((TextView) center.findViewById(R.id.bindPhoneTv)).getText().toString());

        Accounts.type(center, R.id.nickNameEt, "");
        center.findViewById(R.id.sureBtn).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(center.isFinishing());

        Accounts.type(center, R.id.nickNameEt, "拍友小王");
        Accounts.type(center, R.id.inviteCodeEt, "FRIEND7");
        center.findViewById(R.id.sureBtn).performClick();
        Servers.await(center::isFinishing);
        Servers.await(() -> "拍友小王".equals(Accounts.text(home, R.id.nickTv)));
        assertEquals("FRIEND7", MySelfInfo.getInstance().getUser().getInvitation_code());

        // once set, the invite code is shown and can no longer be edited
        UserCenterActivity again = open();
        assertEquals("FRIEND7", ((TextView) again.findViewById(R.id.inviteCodeEt)).getText().toString());
        assertFalse(again.findViewById(R.id.inviteCodeEt).isFocusable());
    }

    @Test
    public void withoutCameraPermissionTheAvatarAsksForItAndPicksOnceGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        UserCenterActivity center = open();
        center.findViewById(R.id.avatarView).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(center).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        center.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertEquals("权限不足", ShadowToast.getTextOfLatestToast());
        assertSame(asked, shadowOf(center).getLastRequestedPermission()); // denied for good: not asked again
        shadowOf(center.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        center.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertNotSame(asked, shadowOf(center).getLastRequestedPermission()); // a first refusal asks again

        int[] granted = new int[asked.requestedPermissions.length];
        center.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anExpiredSessionLogsOutAndRestartsAtWelcome() {
        UserCenterActivity center = open();
        MySelfInfo.getInstance().setToken(center, "expired");
        center.findViewById(R.id.sureBtn).performClick();
        Servers.await(center::isFinishing);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(MySelfInfo.getInstance().isLogin());
        assertNotNull(Servers.startedActivity(center, WelcomeActivity.class));
    }

    @Test
    public void aCameraShotIsCroppedUploadedAndSavedAsTheAvatar() {
        UserCenterActivity center = open();
        ShadowActivity shadow = shadowOf(center);
        center.findViewById(R.id.avatarView).performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(choice).clickOnItem(0);

        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());

        Bitmap shot = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        Servers.await(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));

        center.findViewById(R.id.sureBtn).performClick();
        Servers.await(center::isFinishing);
        String uploaded = Servers.backend().baseUrl() + "files/";
        Servers.await(() -> MySelfInfo.getInstance().getUser().getHeader().startsWith(uploaded));
        assertTrue(MySelfInfo.getInstance().isLogin());
    }
}
