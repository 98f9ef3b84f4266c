package com.seldavex.mymypai.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.seldavex.mymypai.entity.CartEntity;
import com.seldavex.mymypai.http.CartApi;
import com.seldavex.mymypai.http.RetrofitHelper;
import com.seldavex.mymypai.http.base.HttpResult;

import java.time.Duration;
import java.util.List;

/** Finger gestures on the cart list that Robolectric has no shortcut for. */
final class Cart {

    private Cart() {
    }

    /**
     * Swipes the row at position left until its buttons show (drawing the list as the screen would),
     * then taps the first button, the one at the right edge.
     */
    static void swipeLeftAndTapFirstButton(Activity activity, RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f;
        float x = at[0] + row.getWidth() * 0.9f;
        long down = SystemClock.uptimeMillis();
        touch(activity, down, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 8; i++) {
            touch(activity, down, down + i * 16, MotionEvent.ACTION_MOVE, x - row.getWidth() * 0.1f * i, y);
            draw(list);
        }
        touch(activity, down, down + 9 * 16, MotionEvent.ACTION_UP, x - row.getWidth() * 0.8f, y);
        // the row slides on to where its buttons are fully shown; the list draws each frame of it
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            draw(list);
        }

        long tap = SystemClock.uptimeMillis();
        float bx = at[0] + row.getWidth() - 10;
        touch(activity, tap, tap, MotionEvent.ACTION_DOWN, bx, y);
        touch(activity, tap, tap + 50, MotionEvent.ACTION_UP, bx, y);
    }

    /** The quantity of the named good in the signed-in user's cart as the server holds it (0 when absent). */
    static int quantityOnServer(String name) {
        HttpResult<List<CartEntity>> reply = RetrofitHelper.getRetrofit().create(CartApi.class).getCart(1, 10).blockingGet();
        for (CartEntity row : reply.getData()) {
            if (name.equals(row.getGoodName())) {
                return row.getGoodQuantity();
            }
        }
        return 0;
    }

    private static void touch(Activity activity, long down, long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, time, action, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(e);
        e.recycle();
    }

    private static void draw(RecyclerView list) {
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
