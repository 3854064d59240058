/*
 * Runs a cocos2d-x game in a GL surface view and turns in-game purchase requests into a carrier
 * billing flow. The static entry points feedBack, shopBack and testResult post messages to the
 * instance handler built in onCreate. That handler sets fee and daoJuName, builds the dialog text
 * and shows a confirmation dialog. Confirming starts the billing activity, and onActivityResult
 * reads its extras, may route through operator selection first, and reports success (1) or failure
 * (2) through nativePay or nativePayDaoju, chosen by datares. A separate static Handler, created
 * at class load, opens and closes the FAQ overlay on messages 1002 and 1001.
 */
package com.cyverex.monsterwar;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.a8.bill.android.action.ReadSIMCard;
import com.a8.bill.android.activity.A8BillActivity;
import com.a8.bill.android.activity.A8SelectOperatorActivity;
import com.a8.bill.android.service.A8BillService;
import com.cyverex.monsterwar.util.Utils;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class monsterwar extends Cocos2dxActivity{

    private static final String TAG = "A8PayDemo_Log";
    /**
     * Set in onCreate; enterFaq inflates the help layout from it and returns early while it is
     * null.
     */
    private static Activity instance;
    
    private Context context;
    
    /**
     * Last value passed to testResult, only shown in the SUCCESS toast.
     */
    private static int state = 100;
    /**
     * Item category from shopBack, read when the handler processes HANDLER_GOTO_DAOJU; values 1 to
     * 7 each pick a fee and item name.
     */
    private static int daoJuType = 0;
    
    /**
     * Created in the static initializer, so it exists before any activity; it serves only the FAQ
     * messages 1001 and 1002.
     */
    public  static Handler Handler;
    
    //提示框中应该显示的信息 
    private String buyDiaMessage = "";
    
    /**
     * Built only when GLES 2.0 is detected, so on other devices it stays null and enterFaq does
     * nothing.
     */
    private static FrameLayout framelayout;
    private static View helpView = null;
    private static Button back;
    private static final int HANDLER_GOTO_GOOGLE = 1;
    private static final int HANDLER_GOTO_UMENG = 2;
    /**
     * What-value on the instance handler that opens the item purchase dialog; shopBack posts it.
     */
    private static final int HANDLER_GOTO_DAOJU = 3;
    
    static boolean isSuccess = false;
    /**
     * Fixed in onCreate and passed unchanged to every billing activity launch.
     */
    private String cpParam;  //desc计费信息
    /**
     * Amount in cents as a decimal string; getDiaMessage parses it, so it must stay numeric.
     */
    private String fee;   //计费金额 以分为单位
    private String simOperator ;
    private String netFlag;
    
    //--------礼包道具相关-------------///
    private String daoJuName = "";

    
    /**
     * 1 after feedBack, 2 after shopBack, 0 before either; it decides which native callback
     * receives a billing outcome, and with 0 none is called.
     */
    private static int datares = 0;

    
    /**
     * Despite its name, FAIL opens the 500-cent unlock purchase dialog rather than reporting a
     * failure.
     */
    private static final int SUCCESS = 1;
    private static final int FAIL = 2;
    private static Handler handler;
    
    /**
     * enter FAQ
     */
    public static void enterFaq() {
		// Only "ja" loads help_jp.html; "zh" and every other language load help_zh.html.
		String FAQ = "file:///android_asset/";
		if (Utils.getSystemLanguage().equals("zh")) {
			FAQ += "help_zh.html";
		} else if (Utils.getSystemLanguage().equals("ja")) {
			FAQ += "help_jp.html";
		} else {
			FAQ += "help_zh.html";
		}

		// if layout or activity null,return
		if (framelayout == null || instance == null) {
			return;
		}

		// begin add help&faq layout
		helpView = LayoutInflater.from(instance).inflate(R.layout.help, null);
		// JavaScript is enabled and focus disabled before the asset page loads.
		WebView faqWebView = helpView.findViewById(R.id.webView1);
		back = helpView.findViewById(R.id.Back);
		faqWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		faqWebView.setFocusableInTouchMode(false);
		faqWebView.setFocusable(false);
		faqWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		faqWebView.getSettings().setJavaScriptEnabled(true);
		faqWebView.loadUrl(FAQ);

		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Removal is left to the static Handler (case 1001), which also clears
				// Utils.helpStatus.
				Handler.sendEmptyMessage(1001);
			}
		});
		
		if (helpView != null) {
			framelayout.addView(helpView);
		}
		// end
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults; the purchase handler overwrites fee, and the empty simOperator makes the first
        // billing result route to operator selection.
        cpParam = "0030000000000000";
		fee = "100";
		simOperator = "";
		
		context = getApplicationContext();
		
		// Stored in a static field, so feedBack, shopBack and testResult throw a
		// NullPointerException if called before onCreate runs.
		handler = new Handler(){
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case SUCCESS:
					Toast.makeText(getApplicationContext(), "stateis" + state, Toast.LENGTH_SHORT).show();
					break;
				case FAIL:
					fee = "500";
					daoJuName = "正版全关卡激活";
					getDiaMessage();
					ShowDialog("正版全关卡激活");
					break;
				case HANDLER_GOTO_DAOJU:
					// Example: shopBack(3) sets fee "200" and the dialog shows price 2; a type
					// outside 1 to 7 keeps the fee and name of the previous purchase.
					switch (daoJuType) {
					case 1:
						fee = "100";
						daoJuName = "8000金币";
						break;
					case 2:
						fee = "100";
						daoJuName = "25钻石";
						break;
					case 3:
						fee = "200";
						daoJuName = "25000金币";
						break;
					case 4:
						fee = "200";
						daoJuName = "75钻石";
						break;
					case 5:
						fee = "400";
						daoJuName = "60000金币";
						break;
					case 6:
						fee = "400";
						daoJuName = "270钻石";
						break;
					case 7:
						fee = "600";
						daoJuName = "300000金币+1200钻石";
						break;
					}
					getDiaMessage();
					ShowDialog("购买道具");
					break;
				}
			}
		};
		
		instance = this;

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		keyguardManager.newKeyguardLock("MY_LOCK_TAG");
		
        // Without GLES 2.0 the activity finishes before any view is created.
        if (detectOpenGLES20()) {
		        String packageName = getApplication().getPackageName();
		        super.setPackageName(packageName);
		
		        // FrameLayout
		        ViewGroup.LayoutParams framelayout_params =
		            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
		                                       ViewGroup.LayoutParams.MATCH_PARENT);
		        framelayout = new FrameLayout(this);
		        framelayout.setLayoutParams(framelayout_params);
		
		        // Cocos2dxEditText layout
		        ViewGroup.LayoutParams edittext_layout_params =
		            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
		                                       ViewGroup.LayoutParams.WRAP_CONTENT);
		        // Added before the GL view, so the FrameLayout draws the GL view above it;
		        // setTextField links the two for text input.
		        Cocos2dxEditText edittext = new Cocos2dxEditText(this);
		        edittext.setLayoutParams(edittext_layout_params);
		
		        // ...add to FrameLayout
		        framelayout.addView(edittext);
		
		        // Cocos2dxGLSurfaceView
		        mGLView = new Cocos2dxGLSurfaceView(this);
		        
		        
		        // ...add to FrameLayout
		        framelayout.addView(mGLView);
		
		        // Client version 2 is set before the renderer is attached, matching the GLES 2.0
		        // check above.
		        mGLView.setEGLContextClientVersion(2);
		        mGLView.setCocos2dxRenderer(new Cocos2dxRenderer());
		        mGLView.setTextField(edittext);
		        
		        // Set framelayout as the content view
		        setContentView(framelayout);
		        } else {
		        Log.d("activity", "don't support gles2.0");
		        finish();
		        }
    }
    

    @Override
    protected void onPause() {
        super.onPause();
        
        // umeng statistic
		MobclickAgent.onPause(this);
		
        // Native pause runs after the analytics pause; onResume mirrors this order.
        nativePause();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // umeng statistic
		MobclickAgent.onResume(this);
        
        nativeResume();
    }

    private boolean detectOpenGLES20() {
        ActivityManager am =
            (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 means 2.0.
        return (info.reqGlEsVersion >= 0x20000);
    }

    static {
        // Loaded in the static initializer so every native method is bound before first use.
        System.loadLibrary("monsterwar");

        // new Handler() binds to the Looper of the thread that loads this class.
        Handler =  new Handler() {

			public void handleMessage(Message msg) {

				super.handleMessage(msg);
				switch (msg.what) {
				case 1002:
					enterFaq();
					break;
					
				case 1001: // BackButton
					if (helpView != null && framelayout != null) {
						framelayout.removeView(helpView);
						Utils.helpStatus = false;
					}
					break;
				}
			}

		};
    }
    
    public static void feedBack() {
    	// Routes the later billing outcome to nativePay.
    	datares = 1;
    	Message msg = new Message();
		msg.what = FAIL;
		handler.sendMessage(msg);
    }
    
    public static void shopBack(int type) {   //  type是指取到的礼包的的类别(1到7对应具体的礼包类型)
    	// Routes the later billing outcome to nativePayDaoju.
    	datares = 2;
    	daoJuType = type;
		Message msg = new Message();
		msg.what = HANDLER_GOTO_DAOJU;
		handler.sendMessage(msg);
	}
    private static native void nativePay(int i);
    private static native void nativePayDaoju(int i);
    private static native void nativePause();
    private static native void nativeResume();
    private static native void soundResume();
    public static void testResult(int type){
    	state =  type;
    	Message msg = new Message();
		msg.what = SUCCESS;
		handler.sendMessage(msg);
    }
    
    
  //==========================手机计费支付代码====================================/
    /**
     * 调用计费界面，计费结果在onActivityResult中处理
     * （billRet为：-1：请求发送失败  其他：发送请求成功）
     */
    protected void callA8BillActivity(String cpParam,String fee,String simOperator){
    	// Request code 188 is matched in onActivityResult to read the billing result.
    	Intent toIntent = new Intent(getApplicationContext(),  A8BillActivity.class);
			    		toIntent.putExtra("cpParam", cpParam);
			    		toIntent.putExtra("fee", fee);
			    		toIntent.putExtra("simOperator", simOperator);
			    		startActivityForResult(toIntent, 188);
    }
    
    protected void callA8SelectOperatorActivity(){
    	Intent toSOIntent = new Intent(getApplicationContext(),  A8SelectOperatorActivity.class);
			    		startActivityForResult(toSOIntent, 187);
    }
    
    protected void callA8BillGetResult(String cpParam){
        // A task is started only when the status is "0"; any other value only shows a toast.
        String netStatus = ReadSIMCard.getNetworkInfo(getApplicationContext());
        if("0".equals(netStatus)){
	    	ardt = new A8ReqDataTask();
			ardt.execute(cpParam);
        }else{
        	Toast.makeText(this, "无网络状态,无法请求!", Toast.LENGTH_SHORT).show();
        }
    }
    
    protected void a8HaveReturn(){
    	if(ardt != null){
    		try {
				// get() blocks until the task finishes; when called from onPostExecute the result
				// is already available.
				String billRet = ardt.get();
	    		Toast.makeText(this,"返回计费结果为:"+ billRet,Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    }
    
    
    
    A8ReqDataTask ardt;

	protected class A8ReqDataTask extends AsyncTask<String, Integer, String>{
		protected void onPreExecute() {//请求前的UI变化
			
		}
		protected String doInBackground(String... params) {
			// "-1" is returned when the billing service throws.
			String succ = "-1";
			try {
				succ = new A8BillService(getApplicationContext()).getBillResult(cpParam);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return succ;
		}
		protected void onPostExecute(String result) {//请求后的UI变化
			a8HaveReturn();
		}
	}
	
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The back key is consumed here and only shows the quit dialog.
		case KeyEvent.KEYCODE_BACK:
			ShowQuitDialog();
			return true;
		default:
			break;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	public void ShowQuitDialog() {
		new AlertDialog.Builder(this)
				.setTitle("退出游戏")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
						// System.exit after finish ends the whole process, native game state
						// included.
						System.exit(0);
					}
				})
				.setNegativeButton("返回", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}
	
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// For 188: a result that is not OK or has no data reports failure (2); an empty
		// simOperator opens operator selection; with netFlag "0" or "1", billRet "-1" reports
		// failure and any other value reports success (1); any other netFlag reports nothing.
		switch (requestCode) {
		case 188:
			if (RESULT_OK == resultCode  && data != null) {
				simOperator = data.getStringExtra("simOperator");
				netFlag = data.getStringExtra("netFlag");
				String billRet = data.getStringExtra("billRet");
				if ("".equals(simOperator)) {
					// 选择手机运营商
					callA8SelectOperatorActivity();
				} else if ("0".equals(netFlag)) {
					// 获取计费结果
					if ("-1".equals(billRet)) {
						Toast.makeText(this,
								"请求发送失败", Toast.LENGTH_SHORT)
								.show();
						switch(datares){
						case 1:
							nativePay(2);
							break;
						case 2:
							nativePayDaoju(2);
							break;
						}
					} else {
						Toast.makeText(this, "购买成功！",
								Toast.LENGTH_SHORT).show();
						 isSuccess = false;
						 switch(datares){
						 case 1:
							 nativePay(1);
							 break;
						 case 2:
							 nativePayDaoju(1);
							 break;
						 }
					}

				} else if ("1".equals(netFlag)) {
					// 获取计费结果
					if ("-1".equals(billRet)) {
						Toast.makeText(this,
								"请求发送失败【请连接网络】", Toast.LENGTH_SHORT)
								.show();
						switch(datares){
						case 1:
							nativePay(2);
							break;
						case 2:
							nativePayDaoju(2);
							break;
						}
					} else {
						Toast.makeText(this, "购买成功！",
								Toast.LENGTH_SHORT).show();
						switch(datares){
						case 1:
							nativePay(1);
							break;
						case 2:
							nativePayDaoju(1);
							break;
						}
					}
				}

			} else {
				Toast.makeText(this, "请求发送失败",
						Toast.LENGTH_SHORT).show();
				switch(datares){
				case 1:
					nativePay(2);
					break;
				case 2:
					nativePayDaoju(2);
					break;
				}
			}
			break;
		case 187:
			if (RESULT_OK == resultCode && data != null) {
				simOperator = data.getStringExtra("simOperator");
				// Only operators "00", "01" and "03" restart billing with the current fee; any
				// other code, or a cancelled selection, sends no native callback.
				if ("00".equals(simOperator) ||"01".equals(simOperator) ||"03".equals(simOperator) ) {
					// 选择手机运营商返回后调免界面支付界面
					callA8BillActivity(cpParam, fee, simOperator);
				}
			}
			break;
		}
		// Called after handling, so the superclass still sees every result.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void getDiaMessage() {
		// Integer division: fee "500" shows price 5, while "150" would show 1.
		String price = (Integer.parseInt(fee) / 100) + "";
		buyDiaMessage = context.getResources().getString(R.string.buy1)
				+ daoJuName
				+ context.getResources().getString(R.string.buy2) + price
				+ context.getResources().getString(R.string.buy3);
	}
	
	public void ShowDialog(String msg) {
		new AlertDialog.Builder(this)
				.setTitle(msg)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage(buyDiaMessage)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Uses the fee and simOperator current when confirmed, so a later handler
						// message before this click changes the charge.
						callA8BillActivity(cpParam, fee, simOperator);
					}
				})
				.setNegativeButton("返回", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Declining reports failure (2) to the native side chosen by datares.
						switch (datares) {
						case 1:
							nativePay(2);
							break;
						case 2:
							nativePayDaoju(2);
							break;
						}

					}
				}).show();
	}
}
