package com.seldavex.mymypai.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.seldavex.mymypai.R;
import com.seldavex.mymypai.Servers;
import com.seldavex.mymypai.app.activity.msg.MessageDetailActivity;
import com.seldavex.mymypai.app.activity.msg.MessageMainActivity;
import com.seldavex.mymypai.app.fragment.msg.NoticeDetailActivity;
import com.seldavex.mymypai.entity.MsgEntity;
import com.seldavex.mymypai.entity.MySelfInfo;
import com.seldavex.mymypai.widget.EmptyView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private ActivityController<MessageMainActivity> controller;
    private ViewPager pager;

    @Before
    public void setUp() {
        Servers.backend();
        MySelfInfo.getInstance().clearCache(RuntimeEnvironment.getApplication());
        Servers.logIn("13800000001", "123456");
        controller = Robolectric.buildActivity(MessageMainActivity.class).setup();
        pager = controller.get().findViewById(R.id.viewpager);
    }

    private ListView tab(int position) {
        ListView list = Screens.list(Screens.page(pager, position).getView());
        Servers.await(() -> list.getAdapter().getCount() > 0);
        Screens.settle(Screens.page(pager, position).getView());
        return list;
    }

    private int find(ListView list, String content) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (content.equals(((MsgEntity) list.getAdapter().getItem(i)).getContent())) return i;
        }
        throw new AssertionError("not listed: " + content);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aMessageOpenedShowsItsContentAndIsReadAfterwards() {
        ListView messages = tab(0);
        int row = find(messages, "欢迎加入");
        assertEquals(0, ((MsgEntity) messages.getAdapter().getItem(row)).getIsRead());

        messages.getAdapter().getView(row, null, messages).performClick();
        Intent open = Servers.startedActivity(controller.get(), MessageDetailActivity.class);
        assertNotNull(open);
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        Servers.await(() -> text(detail, R.id.titleTv).length() > 0);
        assertEquals("欢迎加入", text(detail, R.id.titleTv));
        assertEquals("欢迎您加入，祝您竞拍愉快！", text(detail, R.id.descTv));

        controller.pause().resume();   // back on the list: it reloads
        Servers.await(() -> ((MsgEntity) messages.getAdapter().getItem(find(messages, "欢迎加入"))).getIsRead() == 1);
    }

    @Test
    public void aNoticeOpensInItsOwnScreenAndAnUnknownOneShowsTheError() {
        ListView notices = tab(1);
        int row = find(notices, "系统维护通知");
        notices.getAdapter().getView(row, null, notices).performClick();
        Intent open = Servers.startedActivity(controller.get(), NoticeDetailActivity.class);
        assertNotNull(open);
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        Servers.await(() -> text(detail, R.id.titleTv).length() > 0);
        assertEquals("本周日凌晨2点至4点进行系统维护。", text(detail, R.id.descTv));

        NoticeDetailActivity missing = Robolectric.buildActivity(NoticeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NoticeDetailActivity.class).putExtra("data_id", "0")).setup().get();
        EmptyView empty = missing.findViewById(R.id.emptyView);
        Servers.await(() -> empty.getState() == EmptyView.STATE_ERROR);
    }
}
