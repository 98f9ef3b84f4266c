package com.seldavex.mymypai;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Servers.freshStart();
    }

    @Test
    public void welcomeReachesHomeWhoseFirstTabListsTheServersAuctions() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Servers.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);

        Intent next = Servers.startedActivity(welcome, HomeActivity.class);
        assertNotNull(next);
        assertTrue(welcome.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        RecyclerView list = home.findViewById(R.id.rv_bid_list);
        assertNotNull(list);
        Servers.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
    }
}
