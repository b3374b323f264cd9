package de.norrerix.orderview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.google.android.material.navigation.NavigationView;

import de.norrerix.orderview.stubs.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests and of the start: the backend stand-in runs, with its data fresh, around each
 * test (started once Robolectric has set up its TLS provider). The helpers act as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithBackend {
    protected Backend backend;
    /** The app that startApp launched, to pause and resume it as leaving and coming back does. */
    protected static ActivityController<MainActivity> app;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    /** Runs the main looper, where Volley delivers its answers, until done holds (20 s at most). */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Launches the app and waits for the backend's answer to its rights call. */
    protected static MainActivity startApp() throws InterruptedException {
        app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = app.get();
        await(() -> !ShadowLog.getLogsForTag("OnResponseRechte").isEmpty());
        return activity;
    }

    /** Sets the working day in Global, as DateTimeActivity does. */
    protected static void setDay(MainActivity activity, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        ((Global) activity.getApplication()).setAktuelleZeit(calendar.getTime());
    }

    /** Picks a drawer item. */
    protected static void open(MainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a drawer item, hidden or disabled ones too, without running the main looper. */
    protected static void select(MainActivity activity, int item) {
        activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(item));
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    /** The live threads of Volley's request queues. */
    protected static Set<Thread> volleyThreads() {
        Set<Thread> threads = new HashSet<>(Thread.getAllStackTraces().keySet());
        threads.removeIf(thread -> !(thread instanceof NetworkDispatcher || thread instanceof CacheDispatcher));
        return threads;
    }

    /** Runs the main looper until every queue started since before has answered and stopped. */
    protected static void awaitQueuesStopped(Set<Thread> before) throws InterruptedException {
        await(() -> before.containsAll(volleyThreads()));
    }

    /** Opens a grid from the drawer and waits until the day's orders are stored and shown. */
    protected static RecyclerView grid(MainActivity activity, int item) throws InterruptedException {
        open(activity, item);
        TextView datum = activity.findViewById(R.id.textViewDatum);
        await(() -> datum.getText().toString().contains(": "));
        return activity.findViewById(R.id.ansichtRecyclerView);
    }

    protected static RecyclerView gridOnDecember18(MainActivity activity, int item) throws InterruptedException {
        setDay(activity, 2026, 12, 18);
        return grid(activity, item);
    }

    /** Lets the main looper lay out what changed. */
    protected static void shadowIdle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void tap(RecyclerView list, int position) {
        touch(list, position, 0);
    }

    protected static void longPress(RecyclerView list, int position) {
        touch(list, position, 1000);
    }

    private static void touch(RecyclerView list, int position, long holdMillis) {
        shadowIdle();
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getX() + 1;
        float y = row.getY() + 1;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Changes the backend's data. */
    protected void change(String sql) throws SQLException {
        try (Statement st = backend.db().createStatement()) {
            st.execute(sql);
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String cell(RecyclerView list, int position, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first column of the first row the backend's database gives for sql, or null. */
    protected String stored(String sql) {
        try (Statement st = backend.db().createStatement(); ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
