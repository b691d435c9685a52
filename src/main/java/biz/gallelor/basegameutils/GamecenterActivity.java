/*
 * Connects native game code to a games client: callers post Message codes through sendMessage,
 * carrying either a String payload in the Message or a byte array kept in dataWhenSignIn, and
 * handleMessage dispatches on the code. Requests that need a signed-in client and arrive signed
 * out record a code in requestWhenSignIn and call signIn(). onConnected later replays that code
 * through doWhenSignIn and reports success to Native. tryConnection and resolveConnectionFail
 * together limit failure handling to one resolution per sign-in attempt. Results from sign-in, the
 * leaderboard and achievement screens, and sharing come back through onActivityResult, which
 * reports them to Native.
 */
package biz.gallelor.basegameutils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v4.app.ab;
import android.util.Log;

import biz.gallelor.game.Native;
import biz.gallelor.maidnslime.kaimangames.normal.freefull.android.google.global.Main;

import com.google.android.gms.common.api.u_2;
import com.google.android.gms.common.api.v;
import com.google.android.gms.common.api.w;
import com.google.android.gms.common.api.x;
import com.google.android.gms.games.Player;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

public class GamecenterActivity extends ab implements w, x{
	
	/**
	 * Message codes read by handleMessage; each comment below on that method gives the payload
	 * format for its code.
	 */
	public static final int HANDLER_SIGN = 0x0000;
	public static final int HANDLER_SEND_LEADERBOARD = 0x0001;
	public static final int HANDLER_SHOW_LEADERBOARD = 0x0002;
	public static final int HANDLER_SEND_ACHIEVEMENT = 0x0003;
	public static final int HANDLER_SHOW_ACHIEVEMENT = 0x0004;
	public static final int HANDLER_SHARE = 0x0005;
	public static final int HANDLER_SAVE_DATA = 0x0006;
	public static final int HANDLER_CALL_DATA = 0x0007;
	
    private static final int RC_RESOLVE = 5000;
    // Request code for the leaderboard and achievement screens
    private static final int RC_UNUSED = 5001;
    // Request code used to invoke sign in user interactions.
    private static final int RC_SIGN_IN = 9001;
    /**
     * Request code given to the share intents; onActivityResult turns its result into
     * nativeFBPublishCB(1) for RESULT_OK and nativeFBPublishCB(0) otherwise.
     */
    private static final int RC_SHARE = 2005;

    // Client used to interact with Google APIs.
    u_2 mGoogleApiClient;
    
	
    /**
     * Set only by signIn(), so failures after the b() calls in onStart or onConnectionSuspended
     * are ignored by onConnectionFailed and never prompt the user.
     */
    boolean tryConnection = false;
    /**
     * Stays true while a resolution started by onConnectionFailed is pending, which blocks a
     * second one until the RC_SIGN_IN result arrives or resolve returns false.
     */
    boolean resolveConnectionFail = false;
    String playerName = null;
    MessageHandler handler = new MessageHandler(this);
    String leaderboardIdWhenSignIn;
    /**
     * Also holds the payload for immediate saves, because sendMessage(int, byte[]) stores data
     * here instead of on the Message.
     */
    byte [] dataWhenSignIn;
    /**
     * Single pending slot: 0 none, 1 show leaderboard, 2 show achievements, 3 save, 4 load. A
     * later request overwrites an earlier one.
     */
    int requestWhenSignIn = 0;

    String snapshotName = "snapshotName";
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGAC();
	}
	

	/**
	 * Also called by signIn() after onActivityResult has set the client to null on result 10001.
	 */
	private void initGAC(){
		mGoogleApiClient = new v(this)
		.a((w) this)
        .a((x) this)
        .a(com.google.android.gms.games.d.d).a(com.google.android.gms.games.d.c)
        .c();
	}
	private boolean isSignedIn() {
        return (mGoogleApiClient != null && mGoogleApiClient.g());
    }
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isSignedIn()) {
            mGoogleApiClient.d();
        }
    }
    @Override
	protected void onStart() {
		super.onStart();
		// The client can be null here after a 10001 result, until signIn() rebuilds it.
		if (mGoogleApiClient != null) {
			mGoogleApiClient.b();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
        if (isSignedIn()) {
            mGoogleApiClient.d();
        }
	}
	// Replays the request that was pending when sign-in was started
	void doWhenSignIn(){
		// For 3, dataWhenSignIn must already be set, since its length is read; a load needs none.
		if(requestWhenSignIn==0);
		else if(requestWhenSignIn == 1)
			sendMessage(HANDLER_SHOW_LEADERBOARD, leaderboardIdWhenSignIn);
		else if(requestWhenSignIn == 2)
            sendMessage(HANDLER_SHOW_ACHIEVEMENT,"none");
		else if(requestWhenSignIn == 3){
			byte[] data = new byte[dataWhenSignIn.length];
			for(int i = 0 ; i < data.length ; ++i)  data[i] = dataWhenSignIn[i];
			sendMessage(HANDLER_SAVE_DATA,data);
		}
        else {
            // A load (4) needs no payload, so a null dataWhenSignIn becomes an empty array.
            byte[] data = new byte[dataWhenSignIn == null ? 0 : dataWhenSignIn.length];
            for(int i = 0 ; i < data.length ; ++i)  data[i] = dataWhenSignIn[i];
            sendMessage(HANDLER_CALL_DATA,data);
        }
		// Cleared after posting so that a later onConnected does not post the same request again.
		requestWhenSignIn = 0;
	}

	
	/**
	 * obj must be non-null; new String copies it into the Message.
	 */
	public void sendMessage(int what,String obj){
		Message msg = new Message();
        msg.what = what;
        msg.obj = new String(obj);
        handler.sendMessage(msg);
	}
	
	public void sendMessage(int what,byte [] data){
		Message msg = new Message();
        msg.what = what;

        // A null array leaves the earlier bytes in place, so HANDLER_SAVE_DATA with null saves the
        // previous payload.
        if(data !=null){
        	dataWhenSignIn = new byte[data.length];
        	for(int i = 0 ; i < dataWhenSignIn.length ; ++i)
        		dataWhenSignIn[i] = data[i];
        }
        
        handler.sendMessage(msg);
	}
	
	public void handleMessage(Message msg){
		// The payload "0" signs out. Any other integer clears the pending request and signs in,
		// and non-numeric text throws NumberFormatException.
		if(msg.what == HANDLER_SIGN){
			if(Integer.parseInt((String)msg.obj) == 0)
				signOut();
			else{
				requestWhenSignIn = 0;
				signIn();
			}
		}
		else if(msg.what == HANDLER_SEND_LEADERBOARD){
			// When signed out the score is dropped, not queued. The payload "stage1/1500" submits
			// 1500 to "stage1".
			if(isSignedIn() == true){
				String [] card = ((String)msg.obj).split("/");
				sendLeaderboards(card[0],	Integer.parseInt(card[1]));
			}
		}
		else if(msg.what == HANDLER_SHOW_LEADERBOARD){
			String obj = (String) msg.obj;
			if(isSignedIn() == true){
				// "all" opens the screen for every leaderboard; any other text is used as one
				// leaderboard id.
				if(obj.equals("all"))
					showLeaderboards();
				else
					showLeaderboards(obj);
			}
			else{
				requestWhenSignIn = 1;
				leaderboardIdWhenSignIn =  obj;
				signIn();
			}
		}
		
		else if(msg.what == HANDLER_SEND_ACHIEVEMENT){
			if(isSignedIn() == true){
				String [] card = ((String)msg.obj).split("/");
				
				// A count of -1 unlocks the achievement, so "ach1/-1" unlocks it and "ach1/5"
				// sends 5.
				int count = Integer.parseInt(card[1]);
				if(count==-1) unlockAchievement(card[0]);
				else sendAchievement(card[0],count);

			}
		}
		
		else if(msg.what == HANDLER_SHOW_ACHIEVEMENT){
			if(isSignedIn() == true){
				showAchievements();
			}
			else{
				requestWhenSignIn = 2;
				signIn();
			}
		}
		 else if( msg.what == HANDLER_SHARE){
			String [] param = ((String)msg.obj).split("@");
			share(param[0],param[1],param[2]);
		}
		 else if(msg.what == HANDLER_SAVE_DATA){
			 if(isSignedIn() == true) {
				 saveData(dataWhenSignIn);
			 }
			 else{
                 requestWhenSignIn = 3;
                 signIn();
			 }
		 }
        else if(msg.what == HANDLER_CALL_DATA){
            if(isSignedIn() == true) {
                callData();
            }
            else{
                requestWhenSignIn = 4;
                signIn();
            }
        }
	}
	
    /**
     * Calls b() again without setting tryConnection, so a failure here gets no resolution.
     */
    public void  	onConnectionSuspended (int cause){
    	//try to reconnect
    	mGoogleApiClient.b();
    }
    
    @Override
    public void onConnected(Bundle connectionHint) {
    	// playerName stays null when no player is returned, and getPlayerName passes that null on.
    	Player player = com.google.android.gms.games.d.p.b(mGoogleApiClient);
    	if(player == null) playerName = null;
    	else{
    		playerName = player.b();
    	}
    	
    	doWhenSignIn();
		Native.nativeSigninCB(1);
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.b result) {
    	// Ignores failures outside a signIn() attempt and while a resolution is already pending.
    	if(resolveConnectionFail == true || tryConnection == false) return;
    	tryConnection = false;
    	resolveConnectionFail = true;
    	// When resolve returns false the flag is reset, so the next failed attempt can try again.
    	if(ConnectionResolver.resolve(this,mGoogleApiClient,result,RC_SIGN_IN,"다시 시도하니, 또 에러가 나네") == false){
    		resolveConnectionFail = false;
    	}
    }
    
    public void signIn() {
    	if(mGoogleApiClient==null) initGAC();
    	tryConnection = true;
        mGoogleApiClient.b();
    }
    
    public void signOut() {
    	// tryConnection is cleared even when already signed out, which turns off failure handling
    	// for any attempt still running.
    	tryConnection = false;
        if (isSignedIn()) {
        	com.google.android.gms.games.d.f(mGoogleApiClient);
            mGoogleApiClient.d();
        }
    }
    
    
    public void  	sendLeaderboards(String leaderboard,int score){
    	com.google.android.gms.games.d.k.a(mGoogleApiClient,leaderboard,score);
    }

    public void
    	showLeaderboards(){
    	// Both screens use RC_UNUSED, so onActivityResult handles their results in one branch.
    	startActivityForResult(com.google.android.gms.games.d.k.a(mGoogleApiClient), RC_UNUSED);
    }
    public void
    	showLeaderboards(String id){
	    startActivityForResult(com.google.android.gms.games.d.k.a(mGoogleApiClient, id), RC_UNUSED);
    }
    
    
    void sendAchievement(String achievement,int val){
    	com.google.android.gms.games.d.h.a(mGoogleApiClient,achievement,val);
    }

    void unlockAchievement(String achievement){
        com.google.android.gms.games.d.h.c(mGoogleApiClient,achievement);
    }
    public void showAchievements(){
    	startActivityForResult(com.google.android.gms.games.d.h.a(mGoogleApiClient), RC_UNUSED);
    }
    
    
    String getPlayerName(){
    	return playerName;
    }
    
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears both flags whatever the result. RESULT_OK calls b() again, and any other result
        // reports 0 to Native.
        if(requestCode==RC_SIGN_IN){
        	tryConnection = false;
        	resolveConnectionFail = false;
        	if(resultCode==RESULT_OK)
        		mGoogleApiClient.b();
        	else{
        		Native.nativeSigninCB(0);
        	}
        	
        }
        else if(requestCode==RC_UNUSED){
        	// OK and cancel need no action. Only 10001 drops the client.
        	if(resultCode == RESULT_OK || resultCode == RESULT_CANCELED);
        	else if(resultCode==10001){
        		// disconnect and drop the client so that signIn() builds a new one
        		mGoogleApiClient.d();
        		mGoogleApiClient = null;
        	}
        }
        else if(requestCode==RC_SHARE){
        	if(resultCode==RESULT_OK){
        		Native.nativeFBPublishCB(1);
        	}
        	else Native.nativeFBPublishCB(0);
        }
    }
    
    
    
	void share(String name, String imgPath,String msg) {
		if(imgPath.equals("null")) shareWithMsg(name,msg);
		else shareWithImg(name,Environment.getExternalStorageDirectory() + "/" + imgPath,msg);
	}

	void shareWithMsg(String name, String msg) {


		 try {
		 // Create the new Intent using the 'Send' action.
		 Intent share = new Intent(Intent.ACTION_SEND);
		 share.setType("text/plain");

		 // Look for an installed app whose package or activity name contains the given name
		 boolean appFound = false;
		 PackageManager manager = getPackageManager();
		 List<ResolveInfo> list = manager.queryIntentActivities(share, 0);
		 // When no app accepts the intent, nothing is launched and Native receives no share
		 // callback.
		 if(!list.isEmpty()){
		 share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		 share.putExtra(Intent.EXTRA_TEXT, msg);


		 for (ResolveInfo resInfo : list) {
		 ActivityInfo activityInfo = resInfo.activityInfo;
		 // Only the app names are lowercased, so name must be lowercase to match. The first
		 // matching app in the list wins.
		 if (activityInfo.packageName.toLowerCase(Locale.ENGLISH)
		 .contains(name)
		 || activityInfo.name.toLowerCase(Locale.ENGLISH).contains(
		 name)) {
		 share.addCategory(Intent.CATEGORY_LAUNCHER);
		 share.setComponent(new ComponentName(
		 activityInfo.packageName, activityInfo.name));
		 appFound = true;
		 break;
		 }
		 }

		 if (appFound) {
		 // Launched from Main.main rather than from this activity.
		 Main.main.startActivityForResult(share,RC_SHARE);
		 }
		 // Otherwise let the user pick the app
		 else {
		 Intent chooser = Intent.createChooser(share, "Select app to share");
		 Main.main.startActivityForResult(chooser,RC_SHARE);
		 }
		 }
		 } catch (Exception e) {
		 Log.e("VM", "Exception while sending image on" + name + " "
		 + e.getMessage());
		 }
	}

	void shareWithImg(String name, String path, String msg) {

		try {
			// Create the new Intent using the 'Send' action.
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/png");

			// Look for an installed app whose package or activity name contains the given name
			boolean appFound = false;
			PackageManager manager = getPackageManager();
			List<ResolveInfo> list = manager.queryIntentActivities(share, 0);
			if(!list.isEmpty()){
				share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				// Points the app at the file by a file Uri; the path was built from external
				// storage in share().
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
				share.putExtra(Intent.EXTRA_TEXT, msg);


				for (ResolveInfo resInfo : list) {
					ActivityInfo activityInfo = resInfo.activityInfo;
					if (activityInfo.packageName.toLowerCase(Locale.ENGLISH)
							.contains(name)
							|| activityInfo.name.toLowerCase(Locale.ENGLISH).contains(
							name)) {
						share.addCategory(Intent.CATEGORY_LAUNCHER);
						share.setComponent(new ComponentName(
								activityInfo.packageName, activityInfo.name));
						appFound = true;
						break;
					}
				}

				if (appFound) {
					Main.main.startActivityForResult(share,RC_SHARE);
				}
				// Otherwise let the user pick the app
				else {
					Intent chooser = Intent.createChooser(share, "Select app to share");
					Main.main.startActivityForResult(chooser,RC_SHARE);
				}
			}
		} catch (Exception e) {
			Log.e("VM", "Exception while sending image on" + name + " "
					+ e.getMessage());
		}
	}
    
	void saveBitmapImage(Bitmap img, String path) {

		File f = new File(path);
		// try-with-resources closes the stream; write errors are printed and swallowed.
		try (OutputStream outStream = new FileOutputStream(f)) {
			img.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void saveDataImage(int[] colors, int w, int h, int y, String fileName) {
		Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// y is the row stride in colors, so colors needs at least y*(h-1)+w entries. For w=4, h=2
		// and y=4 that is 8 entries.
		image.setPixels(colors, 0, y, 0, 0, w, h);
		String path = Environment.getExternalStorageDirectory() + "/" + fileName;
		saveBitmapImage(image, path);
		// Frees the pixels once the PNG has been written.
		image.recycle();
	}

	void callData(){
		// Loads the fixed snapshotName and hands the result to a SnapshotCallback on this
		// activity.
		com.google.android.gms.games.d.t.a(mGoogleApiClient, snapshotName, false).a(new SnapshotCallback(this));
	}
	
	
	void saveData(byte [] data) {
        // Passes the bytes and this activity to SaveDataTask and runs it with execute().
        SaveDataTask sdt = new SaveDataTask(this,data);
        sdt.execute();
	}
    
}
