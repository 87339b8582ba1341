package com.velmevio.checkboard;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.velmevio.checkboard.pages.MainActivity;
import com.velmevio.checkboard.pages.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Test helper: starts the app as its launcher does and reads what a screen shows. */
public final class Board {
    private Board() {}

    public static AppDatabase db() {
        return ((MemorandumApplication) RuntimeEnvironment.getApplication()).getAppDatabase();
    }

    public static void grantAll() {
        // FileProvider keeps its roots in a static cache; each test has its own storage folders.
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static final java.util.Map<Activity, ActivityController<?>> controllers = new java.util.HashMap<>();
    private static final List<ActivityController<?>> resumed = new ArrayList<>();

    /** Launches WelcomeActivity and follows it to the main board. */
    public static MainActivity start() {
        grantAll();
        // Each test gets fresh database threads: a thread left waiting by an earlier test's app would hold back change notices.
        androidx.arch.core.executor.ArchTaskExecutor.getInstance().setDelegate(new androidx.arch.core.executor.DefaultTaskExecutor());
        controllers.clear();
        resumed.clear();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        MainActivity main = follow(await(() -> shadowOf(welcome).getNextStartedActivity()), MainActivity.class);
        // The groups come from a background query; wait until the board shows them.
        await(() -> {
            relayout(main);
            return ((RecyclerView) main.findViewById(R.id.main_recycler_view)).getChildCount() > 0;
        });
        return main;
    }

    /** Starts the activity that the intent names, as the one it covers goes to the background. */
    public static <T extends Activity> T follow(Intent intent, Class<T> type) {
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        for (ActivityController<?> c : resumed) c.pause().stop();
        resumed.clear();
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.put(c.get(), c);
        resumed.add(c);
        idle();
        return c.get();
    }

    /** Brings a covered activity back to the front, as it is when the one on top of it finishes. */
    public static void back(Activity activity) {
        resumed.clear();
        resumed.add(controllers.get(activity).restart().start().resume());
        idle();
    }

    /** Idles the main looper until the value shows up, while background work runs. */
    public static <T> T await(java.util.function.Supplier<T> value) {
        for (int i = 0; i < 250; i++) {
            idle();
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lays the view tree out again so a RecyclerView binds what its adapter now holds. */
    public static void relayout(Activity activity) {
        idle();
        View root = activity.getWindow().getDecorView();
        forceLayout(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        idle();
    }

    private static void forceLayout(View v) {
        v.forceLayout();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) forceLayout(((ViewGroup) v).getChildAt(i));
        }
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static View withText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void click(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no view shows '" + text + "' in " + texts(root));
        v.performClick();
        idle();
    }

    /** The card TextView on the board whose text starts with the given title. */
    public static TextView card(Activity main, String title) {
        relayout(main);
        return find(main.getWindow().getDecorView(), R.id.memorandum_title, title);
    }

    public static TextView find(View root, int id, String prefix) {
        if (root.getId() == id && ((TextView) root).getText().toString().startsWith(prefix)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), id, prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The header or card holder view that contains the given view. */
    public static View item(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Waits until the activity shows the text, as the database's change notices arrive. */
    public static View shows(Activity a, String text) {
        return await(() -> {
            relayout(a);
            return withText(a.getWindow().getDecorView(), text);
        });
    }

    /** Waits until the board shows a text starting with first above one starting with second. */
    public static boolean showsInOrder(Activity main, String first, String second) {
        return await(() -> {
            relayout(main);
            List<String> shown = texts(main.getWindow().getDecorView());
            int a = -1, b = -1;
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).startsWith(first)) a = i;
                if (shown.get(i).startsWith(second)) b = i;
            }
            return a >= 0 && a < b;
        }) != null;
    }

    /** Waits until the activity no longer shows the text. */
    public static boolean gone(Activity a, String text) {
        return await(() -> {
            relayout(a);
            return withText(a.getWindow().getDecorView(), text) == null ? Boolean.TRUE : null;
        }) != null;
    }

    /** Clicks a view with the given id inside the header of the named group. */
    public static void inHeader(Activity main, String group, int id) {
        relayout(main);
        View header = item(shows(main, group));
        header.findViewById(id).performClick();
        idle();
    }

    /** Long-presses a row's drag handle and drags it over the target row, as a finger does. */
    public static void drag(Activity a, RecyclerView list, int from, int to, int handleId) {
        relayout(a);
        View start = list.getChildAt(from);
        float x = start.getLeft() + start.getWidth() / 2f;
        float y = start.getTop() + start.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        start.findViewById(handleId).performLongClick();
        View target = list.getChildAt(to);
        int dx = target.getRight() - start.getRight();
        int dy = target.getBottom() - start.getBottom();
        float tx = x + dx + Integer.signum(dx) * 2;
        float ty = y + dy + Integer.signum(dy) * 2;
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE,
                    x + (tx - x) * i / 10, y + (ty - y) * i / 10, 0));
            relayout(a);
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, tx, ty, 0));
        idle();
    }

    /** The camera writes a small picture to the activity's target file; the crop screen then returns it. */
    public static void cameraThroughCrop(com.velmevio.checkboard.BaseActivity activity) throws java.io.IOException {
        Intent camera = shadowOf(activity).getNextStartedActivity();
        if (!android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) throw new AssertionError(camera);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(activity.getTempFile())) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        Activity cropper = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop).setup().get();
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle();
    }

    public static View dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Adds a memo through a group header's add text and the edit screen. */
    public static void addMemo(MainActivity main, String group, String text) {
        inHeader(main, group, R.id.memorandum_type_add1);
        android.app.Activity edit = follow(shadowOf(main).getNextStartedActivity(), com.velmevio.checkboard.pages.CheckBoardEditActivity.class);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        ((TextView) edit.findViewById(R.id.content_tv)).setText(text);
        edit.findViewById(R.id.rootLayout).performClick();
        idle();
        back(main);
    }
}
