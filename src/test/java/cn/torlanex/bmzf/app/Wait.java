package cn.torlanex.bmzf.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Test helper: idles the main looper while OkHttp and the API stand-in answer. */
final class Wait {
    private Wait() {
    }

    /**
     * Fails the test after 15 seconds of wall time. The condition is checked before each round, so
     * one that already holds costs only the final idle.
     */
    static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Both clocks advance. Looper time runs posted work, and the real sleep lets
            // background threads deliver their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs whatever the answer that met the condition has just posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and lets the main looper run what the click posted (ButterKnife re-enables clicks so). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drops Glide's singleton: a load left running by the last test had its answer posted to a main
     * looper that Robolectric has since reset, and Glide would join new loads of the same image to it.
     */
    static void freshGlide() throws ReflectiveOperationException {
        // Private fields are looked up by name, so a Glide build without them throws
        // NoSuchFieldException here.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
        Field manager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        manager.setAccessible(true);
        manager.set(RequestManagerRetriever.get(), null);
    }

    /** Waits until no OkHttp thread is held in a Looper.loop() of its own, which never returns. */
    static void forOkHttpThreadsToReturn() {
        // A thread counts when its name starts with OkHttp and any frame of its stack is
        // Looper.loop.
        until("OkHttp threads to leave Looper.loop", () -> Thread.getAllStackTraces().entrySet().stream()
                .noneMatch(thread -> thread.getKey().getName().startsWith("OkHttp") && Arrays.stream(thread.getValue())
                        .anyMatch(frame -> frame.getClassName().equals("android.os.Looper") && frame.getMethodName().equals("loop"))));
    }

    static void forToast(String text) {
        // Only the latest toast is compared. A matching toast that was followed by another one
        // never satisfies this.
        until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
