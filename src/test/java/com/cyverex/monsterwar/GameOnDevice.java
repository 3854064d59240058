package com.cyverex.monsterwar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The game started on a device with OpenGL ES 2.0; what the game's native side is told is kept. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameOnDevice {
    private final ByteArrayOutputStream gameLines = new ByteArrayOutputStream();
    private PrintStream stderr;
    ActivityController<monsterwar> controller;
    monsterwar game;

    @Before
    public void startGame() {
        stderr = System.err;
        System.setErr(new PrintStream(gameLines, true));
        controller = StartGame.startOnGles2();
        game = controller.get();
        told();
    }

    @After
    public void restoreStderr() {
        System.setErr(stderr);
    }

    /** what the game's native side has been told since the last call */
    String told() {
        String lines = gameLines.toString();
        gameLines.reset();
        return lines;
    }

    /** the game's content view */
    ViewGroup frame() {
        return (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
