/*
 * Tests the game's paid purchases as they run through the A8 billing activities under Robolectric.
 * Each test calls a purchase entry point on the static monsterwar API and answers the confirmation
 * dialog. It then follows each activity the game starts for a result and hands that result back
 * the way the system would. The bill page always finishes at once with billRet "-1", so every flow
 * through it ends unpaid. When simOperator comes back empty, the game is expected to start the
 * operator choice (request 187) and then bill again (request 188). Outcomes are read from the
 * latest toast and from told(), which holds what the native side was told since the last check.
 */
package com.cyverex.monsterwar;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.a8.bill.android.activity.A8BillActivity;
import com.a8.bill.android.activity.A8SelectOperatorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BillTest extends GameOnDevice {

    /** the buying dialog that the game's call opened, checked against its title and question */
    private AlertDialog dialog(String title, String question) {
        // Runs any work queued on the main looper before the latest dialog is read, so a dialog
        // that the game posts from its static call is also found.
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle());
        assertEquals(question, shadowOf(dialog).getMessage());
        return dialog;
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling after the click lets the button's handling, such as starting the bill activity,
        // take place before the test looks for it.
        idle();
    }

    /** the intent that the game started for a result, checked against its activity and request */
    private Intent started(Class<? extends Activity> activity, int requestCode) {
        // Each call takes the next start off the queue, so successive calls walk through the
        // starts in order.
        IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(activity.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    /** the system's part: the started activity's result handed back to the game */
    private void handBack(Intent intent, Activity activity) {
        // Robolectric finds the request code through the intent the activity was started with, so
        // this must be the same intent that started() returned.
        shadowOf(game).receiveResult(intent, shadowOf(activity).getResultCode(),
                shadowOf(activity).getResultIntent());
    }

    /**
     * Builds the three extras that the bill page answers with, so the game's result handling can
     * be driven without the activity.
     */
    private static Intent bill(String simOperator, String netFlag, String billRet) {
        return new Intent().putExtra("simOperator", simOperator).putExtra("netFlag", netFlag)
                .putExtra("billRet", billRet);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void fullVersionGoesThroughTheBillAndEndsUnpaid() {
        // The test expects a fee of "500" for a price of 5元, which is the price times 100.
        monsterwar.feedBack();
        click(dialog("正版全关卡激活", "您将购买正版全关卡激活，资费5元，确定购买吗？"), AlertDialog.BUTTON_POSITIVE);
        Intent bill = started(A8BillActivity.class, 188);
        assertEquals("0030000000000000", bill.getStringExtra("cpParam"));
        assertEquals("500", bill.getStringExtra("fee"));
        // The first bill carries an empty operator, and the bill page echoes it back, which leads
        // the game to ask for one.
        assertEquals("", bill.getStringExtra("simOperator"));
        handBack(bill, Robolectric.buildActivity(A8BillActivity.class, bill).setup().get());

        Intent select = started(A8SelectOperatorActivity.class, 187);
        Activity operators = Robolectric.buildActivity(A8SelectOperatorActivity.class, select).setup().get();
        // The button tagged "00" sets simOperator "00" as its result and finishes.
        operators.getWindow().getDecorView().findViewWithTag("00").performClick();
        handBack(select, operators);

        bill = started(A8BillActivity.class, 188);
        assertEquals("00", bill.getStringExtra("simOperator"));
        handBack(bill, Robolectric.buildActivity(A8BillActivity.class, bill).setup().get());
        // Robolectric's default network is connected, so netFlag is "0", and billRet "-1" gives
        // the plain failure toast and nativePay(2).
        assertEquals("请求发送失败", toast());
        assertEquals("game: nativePay(2)\n", told());

        monsterwar.feedBack();
        // Declining reports the same unpaid answer to the native side.
        click(dialog("正版全关卡激活", "您将购买正版全关卡激活，资费5元，确定购买吗？"), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("game: nativePay(2)\n", told());
    }

    @Test
    public void itemAsksItsPriceAndBillsIt() {
        monsterwar.shopBack(3);
        // For shopBack(3) the dialog offers 25000 coins at 2元, so the fee is "200".
        click(dialog("购买道具", "您将购买25000金币，资费2元，确定购买吗？"), AlertDialog.BUTTON_POSITIVE);
        assertEquals("200", started(A8BillActivity.class, 188).getStringExtra("fee"));

        monsterwar.shopBack(3);
        click(dialog("购买道具", "您将购买25000金币，资费2元，确定购买吗？"), AlertDialog.BUTTON_NEGATIVE);
        // Declining an item tells nativePayDaoju rather than nativePay.
        assertEquals("game: nativePayDaoju(2)\n", told());
    }

    @Test
    public void billResultsTellTheGame() {
        monsterwar.feedBack();
        idle();
        // Drives the result directly. netFlag "1" adds the network hint. billRet "0" is success
        // and gives nativePay(1). A cancel with null data counts as a failure.
        game.onActivityResult(188, RESULT_OK, bill("00", "0", "-1"));
        assertEquals("请求发送失败", toast());
        assertEquals("game: nativePay(2)\n", told());
        game.onActivityResult(188, RESULT_OK, bill("00", "1", "-1"));
        assertEquals("请求发送失败【请连接网络】", toast());
        assertEquals("game: nativePay(2)\n", told());
        game.onActivityResult(188, RESULT_OK, bill("00", "0", "0"));
        assertEquals("购买成功！", toast());
        assertEquals("game: nativePay(1)\n", told());
        game.onActivityResult(188, RESULT_CANCELED, null);
        assertEquals("请求发送失败", toast());
        assertEquals("game: nativePay(2)\n", told());

        // An empty operator in a bill result starts the choice, and the "03" picked there is put
        // on the next bill.
        game.onActivityResult(188, RESULT_OK, bill("", "0", "-1"));
        started(A8SelectOperatorActivity.class, 187);
        game.onActivityResult(187, RESULT_OK, new Intent().putExtra("simOperator", "03"));
        assertEquals("03", started(A8BillActivity.class, 188).getStringExtra("simOperator"));
    }

    @Test
    public void queryTheBillResult() throws Exception {
        game.callA8BillGetResult("0030000000000000");
        // The first query idles before its toast is read. The no-network query below is checked
        // without idling, so that refusal is expected to show straight away.
        game.ardt.get();
        idle();
        assertEquals("返回计费结果为:-1", toast());

        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        game.callA8BillGetResult("0030000000000000");
        assertEquals("无网络状态,无法请求!", toast());
    }
}
