/*
 * Hosts the app's main screen: a header showing the stored points balance, a five-tab bottom bar
 * that swaps fragments in one container, and backend checks made through SupabaseClient with
 * PostgREST-style query strings such as "users?device_id=eq.<id>". Points live under "user_points"
 * in the shared preferences file PREFS. The header, addPoints and the server rows all go through
 * that value. onCreate builds the views, sets up notifications, shows the home fragment and posts
 * StartupRunnable 400 ms later. That runnable registers the device, prompts once for a referral
 * code and checks for updates, bans and broadcasts. onResume rereads the points and repeats the
 * ban, broadcast and offer checks, throttled by CHECK_COOLDOWN_MS.
 */
package com.bradefen.earnapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity {

    /**
     * Name of the shared preferences file that holds points, flags, the referral code and the last
     * broadcast timestamp; the static helpers below use it as well.
     */
    public static final String PREFS = "earnapp_prefs";
    /**
     * In-memory copy of the balance shown in the header. loadPoints and addPoints refresh it from
     * preferences, and the points runnables overwrite it with the server value.
     */
    long currentPoints = 0;
    /**
     * Wall-clock time of the last server check run from onResume. It starts at 0, so the first
     * onResume always runs the checks.
     */
    long lastCheckTime = 0;
    /**
     * A resume within 10000 ms of the last check skips the server calls. For example, a resume 4 s
     * after the previous one makes no requests.
     */
    static long CHECK_COOLDOWN_MS = 10000;
    /**
     * Divisor for the rupee label, using integer division: 2500 points show as "Rs2" and 999
     * points as "Rs0".
     */
    static long POINTS_PER_RUPEE = 1000;
    TextView tvGreeting;
    TextView tvPointsBalance;
    TextView tvRsBalance;
    /**
     * Both arrays are indexed in tab order: 0 home, 1 offer, 2 activity, 3 points, 4 refer.
     * setActiveNav and the tab listeners depend on that order.
     */
    TextView[] navTexts;
    TextView[] navIcons;
    int activeNavIndex = 0;
    /**
     * Each tab fragment is created lazily by its getter and then kept, so switching tabs hides and
     * shows the same instances instead of rebuilding them.
     */
    Fragment homeFragment;
    Fragment offerFragment;
    Fragment activityFragment;
    Fragment pointsFragment;
    Fragment referFragment;
    /**
     * The fragment currently visible in the container; switchToFragment hides it before showing
     * the next one.
     */
    Fragment activeFragment;
    static int COLOR_ACTIVE;
    static int COLOR_INACTIVE;
    static {
// Colors for the selected and unselected tab label and icon, applied by setActiveNav.
COLOR_ACTIVE=Color.parseColor("#2EB872");
COLOR_INACTIVE=Color.parseColor("#8A8F98");
    }
    /**
     * Local build number compared against the server's version_code in VersionCallback; only a
     * larger server value triggers the update dialog.
     */
    static int CURRENT_VERSION_CODE = 1;
    /**
     * Request code passed with the notification permission request and matched in
     * onRequestPermissionsResult.
     */
    static int NOTIF_PERMISSION_REQUEST = 501;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
        // The client must be initialised before any request; StartupRunnable and onResume both
        // send requests soon after this.
        SupabaseClient.init(getString(R.string.supabase_url), getString(R.string.supabase_anon_key));
        setContentView(R.layout.main);

        tvGreeting      = findViewById(R.id.tvGreeting);
        tvPointsBalance = findViewById(R.id.tvPointsBalance);
        tvRsBalance     = findViewById(R.id.tvRsBalance);

        // Rounded white pill with a 1 dp light border drawn behind the points balance; sizes go
        // through dp so they scale with screen density.
        GradientDrawable pillBg = new GradientDrawable();
pillBg.setColor(Color.WHITE);
pillBg.setCornerRadius(dp(30));
pillBg.setStroke(dp(1),Color.parseColor("#E6E6E6"));
findViewById(R.id.pointsPill).setBackgroundDrawable(pillBg);

findViewById(R.id.ivMenu).setOnClickListener(new MenuClickListener());

// Shows the stored balance right away, before any server data arrives.
loadPoints();

NotificationHelper.createChannel(this);
requestNotificationPermissionIfNeeded();
// Does nothing after the first successful run, because of the "daily_reminder_scheduled" flag.
scheduleDailyReminder();

        View navHome=findViewById(R.id.navHome);
        View navOffer=findViewById(R.id.navOffer);
        View navActivity=findViewById(R.id.navActivity);
        View navPoints=findViewById(R.id.navPoints);
        View navRefer=findViewById(R.id.navRefer);

        navTexts=new TextView[]{
(TextView)findViewById(R.id.navHomeText),
            (TextView)findViewById(R.id.navOfferText),
            (TextView)findViewById(R.id.navActivityText),
            (TextView)findViewById(R.id.navPointsText),
            (TextView)findViewById(R.id.navReferText)
    };
    navIcons=new TextView[]{
(TextView)findViewById(R.id.navHomeIcon),
            (TextView)findViewById(R.id.navOfferIcon),
            (TextView)findViewById(R.id.navActivityIcon),
            (TextView)findViewById(R.id.navPointsIcon),
            (TextView)findViewById(R.id.navReferIcon)
    };

    navHome.setOnClickListener(new HomeTabClickListener());
    navOffer.setOnClickListener(new OfferTabClickListener());
    navActivity.setOnClickListener(new ActivityTabClickListener());
    navPoints.setOnClickListener(new PointsTabClickListener());
    navRefer.setOnClickListener(new ReferTabClickListener());

// A fresh start adds only the home fragment, tagged "home". Other tabs are added on demand by
// switchToFragment under their simple class names, which are the tags looked up when state is
// restored.
if(savedInstanceState==null){
android.app.FragmentTransaction ft=getFragmentManager().beginTransaction();
ft.add(R.id.fragmentContainer,getHomeFragment(),"home");
            ft.commit();
            activeFragment=homeFragment;
        }else{
// Fragments restored from the saved state are tracked again, so that tab switches hide them
android.app.FragmentManager fm=getFragmentManager();
homeFragment=fm.findFragmentByTag("home");
offerFragment=fm.findFragmentByTag("OfferFragment");
activityFragment=fm.findFragmentByTag("ActivityFragment");
pointsFragment=fm.findFragmentByTag("PointsFragment");
referFragment=fm.findFragmentByTag("ReferFragment");
// The last non-hidden fragment in tab order becomes the active one; if none is found,
// activeFragment stays null and switchToFragment only shows the new tab.
for(Fragment f:new Fragment[]{homeFragment,offerFragment,activityFragment,pointsFragment,referFragment})if(f!=null&&!f.isHidden())activeFragment=f;
        }

        setActiveNav(0);
        
        // Server checks run shortly after startup
        new Handler().postDelayed(new StartupRunnable(),400);
    }

    /**
     * Converts density-independent pixels to whole pixels, rounding to nearest: at density 2.75,
     * dp(30) is 82.5 + 0.5, truncated to 83.
     */
    int dp(int dp){
float density=getResources().getDisplayMetrics().density;
return(int)(dp*density+0.5f);
    }

    /**
     * Item positions match MenuDialogClickListener: 0 opens the refer tab and any other position
     * opens the activity tab.
     */
    void showMenuDialog(){
String[]items=new String[]{"Refer Friends","Daily Check-In"};
new AlertDialog.Builder(this).setItems(items,new MenuDialogClickListener()).show();
    }

    /**
     * Highlights exactly one tab, making its label bold and both label and icon the active color,
     * and resets all others. An index outside 0..4 leaves every tab inactive.
     */
    void setActiveNav(int index){
activeNavIndex=index;
for(int i=0;i<navTexts.length;i++){
if(i==index){
navTexts[i].setTextColor(COLOR_ACTIVE);
            navTexts[i].setTypeface(null,Typeface.BOLD);
                navIcons[i].setTextColor(COLOR_ACTIVE);
            }else{
navTexts[i].setTextColor(COLOR_INACTIVE);
            navTexts[i].setTypeface(null,Typeface.NORMAL);
                navIcons[i].setTextColor(COLOR_INACTIVE);
            }
        }
    }

    Fragment getHomeFragment(){
if(homeFragment==null)homeFragment=new HomeFragment();
return homeFragment;
    }
    Fragment getOfferFragment(){
if(offerFragment==null)offerFragment=new OfferFragment();
return offerFragment;
    }
    Fragment getActivityFragment(){
if(activityFragment==null)activityFragment=new ActivityFragment();
return activityFragment;
    }
    Fragment getPointsFragment(){
if(pointsFragment==null)pointsFragment=new PointsFragment();
return pointsFragment;
    }
    Fragment getReferFragment(){
if(referFragment==null)referFragment=new ReferFragment();
return referFragment;
    }

    /**
     * Selecting the tab already shown does nothing. Otherwise the fragment is added on first use
     * and the previous one hidden in the same transaction, so only one tab is visible at a time
     * and hidden tabs keep their state.
     */
    void switchToFragment(Fragment f){
if(activeFragment==f)return;
android.app.FragmentTransaction ft=getFragmentManager().beginTransaction();
if(!f.isAdded()){
// The simple class name is the tag; the restore branch of onCreate finds fragments by these names.
ft.add(R.id.fragmentContainer,f,f.getClass().getSimpleName());
}
if(activeFragment!=null)ft.hide(activeFragment);
ft.show(f);
ft.commit();
activeFragment=f;
    }

    /**
     * Public so fragments and the menu can jump to the refer tab; it keeps header text, highlight
     * index 4 and the shown fragment in step, like the tab listener does.
     */
    public void goToReferTab(){
tvGreeting.setText("Refer");
setActiveNav(4);
switchToFragment(getReferFragment());
}

public void goToActivityTab(){
tvGreeting.setText("Activity");
setActiveNav(2);
switchToFragment(getActivityFragment());
}

@Override
    protected void onResume(){
super.onResume();
// Rereads points every time, since other screens may have changed the stored balance while this
// one was paused.
loadPoints();
long now=System.currentTimeMillis();
if(now-lastCheckTime<CHECK_COOLDOWN_MS)return;
lastCheckTime=now;
// After a fresh launch these checks also run from StartupRunnable, so ban and broadcast checks can
// be sent twice close together; banDialogShowing keeps a second ban dialog from appearing.
checkApprovedOffers();
checkIfBanned();
checkBroadcasts();
}

void checkIfBanned(){
// Once the ban dialog is up, no further lookups are sent.
if(banDialogShowing)return;
String deviceId=getDeviceId(this);
// Only the banned column of this device's row is fetched; BannedCheckCallback reads the first row.
String query="users?device_id=eq."+deviceId+"&select=banned";
SupabaseClient.get(query,new BannedCheckCallback());
}

/**
 * Set when the ban dialog is shown and never cleared in this class, so each activity instance
 * shows it at most once.
 */
boolean banDialogShowing=false;

void showBannedDialog(){
if(banDialogShowing)return;
    banDialogShowing=true;
AlertDialog.Builder builder=new AlertDialog.Builder(this);
builder.setTitle("Account Blocked");
builder.setMessage("Your account has been blocked by the admin. Contact support for more information.");
// The dialog cannot be dismissed with back or an outside tap; its only button finishes the
// activity.
builder.setCancelable(false);
builder.setPositiveButton("Close App",new BannedDialogClickListener());
builder.show();
}

void checkBroadcasts(){
SharedPreferences prefs=getSharedPreferences(PREFS,MODE_PRIVATE);
String lastCheck=prefs.getString("last_broadcast_check",null);

// First run only records the newest broadcast time; later runs notify about newer ones
if(lastCheck==null){
// Asks for just the newest broadcast's created_at so the stored marker starts at it and older
// broadcasts are never notified.
SupabaseClient.get("broadcasts?select=created_at&order=created_at.desc&limit=1",
new BroadcastFirstCallback(prefs));
}else{
// Fetches broadcasts created strictly after the stored marker, oldest first, so notifications
// follow creation order.
String query="broadcasts?created_at=gt."+lastCheck+"&select=*&order=created_at.asc";
SupabaseClient.get(query,new BroadcastListCallback(lastCheck,prefs));
}
}

/**
 * Reads the stored balance, treating a missing value as 0, and refreshes the header.
 */
void loadPoints(){
SharedPreferences prefs=getSharedPreferences(PREFS,MODE_PRIVATE);
currentPoints=prefs.getLong("user_points",0);
updatePointsUI();
}

/**
 * Adds to the stored value rather than to currentPoints, so a change made elsewhere in preferences
 * is not lost. A negative argument subtracts, which CreditPatchCallback uses. The new total is
 * saved, shown and pushed to the server.
 */
public void addPoints(long points){
SharedPreferences prefs=getSharedPreferences(PREFS,MODE_PRIVATE);
currentPoints=prefs.getLong("user_points",0)+points;
prefs.edit().putLong("user_points",currentPoints).apply();
updatePointsUI();
syncPointsToSupabase();
}

public long getCurrentPoints(){
return currentPoints;
}

void updatePointsUI(){
// Null checks let this run safely before onCreate has found the views.
if(tvPointsBalance!=null)tvPointsBalance.setText(String.valueOf(currentPoints));
if(tvRsBalance!=null)tvRsBalance.setText("Rs"+(currentPoints/POINTS_PER_RUPEE));
}

void syncPointsToSupabase(){
String deviceId=getDeviceId(this);
// Sends the whole balance, not the change, so the server row is overwritten with the local total.
String json="{"+"\"points\":"+currentPoints+"}";
SupabaseClient.patch("users?device_id=eq."+deviceId,json,new PointsSyncCallback());
}

void requestNotificationPermissionIfNeeded(){
// The notification permission is only granted at runtime from API 33; earlier versions have it at
// install time.
if(android.os.Build.VERSION.SDK_INT>=33){
if(checkSelfPermission("android.permission.POST_NOTIFICATIONS")!=android.content.pm.PackageManager.PERMISSION_GRANTED){
requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"},NOTIF_PERMISSION_REQUEST);
}
}
}

@Override
    public void onRequestPermissionsResult(int requestCode,String[]permissions,int[]grantResults){
super.onRequestPermissionsResult(requestCode,permissions,grantResults);
if(requestCode==NOTIF_PERMISSION_REQUEST){
if(grantResults.length>0&&grantResults[0]==0){
}
}
}

// Schedules a repeating reminder at 20:00 each day, once per install
void scheduleDailyReminder(){
// The flag is set only after the alarm is registered, so an exception earlier in the method leaves
// it unset and the next launch tries again.
SharedPreferences prefs=getSharedPreferences(PREFS,MODE_PRIVATE);
if(prefs.getBoolean("daily_reminder_scheduled",false))return;

android.content.Intent intent;
try{
// An unresolvable receiver class becomes a NoClassDefFoundError, so the alarm setup fails loudly
// instead of being skipped.
Class<?>clazz=Class.forName("com.bradefen.earnapp.ReminderReceiver");
intent=new android.content.Intent(this,clazz);
}catch(ClassNotFoundException ex){
throw new NoClassDefFoundError(ex.getMessage());
}

int pendingFlags=android.app.PendingIntent.FLAG_UPDATE_CURRENT;
if(android.os.Build.VERSION.SDK_INT>=23){
// On API 23 and later the PendingIntent is made immutable. FLAG_UPDATE_CURRENT keeps request code
// 2001 mapped to a single PendingIntent for this receiver.
pendingFlags|=android.app.PendingIntent.FLAG_IMMUTABLE;
}
android.app.PendingIntent pi=android.app.PendingIntent.getBroadcast(this,2001,intent,pendingFlags);

java.util.Calendar cal=java.util.Calendar.getInstance();
    // Targets today at 20:00:00 local time.
    cal.set(java.util.Calendar.HOUR_OF_DAY,20);
cal.set(java.util.Calendar.MINUTE,0);
cal.set(java.util.Calendar.SECOND,0);

// If that time has passed, the first alarm moves to tomorrow. Run at 21:15, the first reminder
// comes the next day at 20:00; run at 09:00, it comes the same evening.
if(cal.getTimeInMillis()<=System.currentTimeMillis()){
cal.add(java.util.Calendar.DAY_OF_YEAR,1);
}

android.app.AlarmManager am=(android.app.AlarmManager)getSystemService(ALARM_SERVICE);
// Inexact repeating lets the system shift delivery to batch alarms; RTC_WAKEUP wakes the device at
// the scheduled wall-clock time.
am.setInexactRepeating(android.app.AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(),android.app.AlarmManager.INTERVAL_DAY,pi);

prefs.edit().putBoolean("daily_reminder_scheduled",true).apply();
}

public static String getDeviceId(Context ctx){
// The ANDROID_ID setting serves as the user key in every server query and as the source of the
// referral code.
return android.provider.Settings.Secure.getString(ctx.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
}

/**
 * The code is made once and stored, so later calls return the same value. It is the first seven
 * characters of the device id, upper-cased; an id shorter than seven characters is used whole.
 */
public static String getOrCreateReferralCode(Context ctx){
SharedPreferences prefs=ctx.getSharedPreferences(PREFS,MODE_PRIVATE);
String existing=prefs.getString("referral_code",null);
if(existing!=null)return existing;
String deviceId=getDeviceId(ctx);
String code=deviceId.substring(0,Math.min(7,deviceId.length())).toUpperCase();
prefs.edit().putString("referral_code",code).apply();
return code;
}

/**
 * Looks up this device's server row, at most once per install: "device_registered" is set only
 * after a lookup finds a row or a create succeeds, so a failed request is retried on the next
 * start.
 */
void registerDeviceIfNeeded(){
SharedPreferences prefs=getSharedPreferences(PREFS,MODE_PRIVATE);
if(prefs.getBoolean("device_registered",false))return;

String deviceId=getDeviceId(this);
String query="users?device_id=eq."+deviceId+"&select=*";

SupabaseClient.get(query,new DeviceLookupCallback(deviceId,prefs));
}

/**
 * Creates the server row with the local balance and referral code. Callers use it only when the
 * lookup found no row; the flag is set in DeviceCreateCallback on success.
 */
void createDeviceRecord(String deviceId,SharedPreferences prefs){
String refCode=getOrCreateReferralCode(this);

String json="{"+"\"device_id\":\""+deviceId+"\","+"\"points\":"+currentPoints+","+"\"referral_code\":\""+refCode+"\""+"}";
SupabaseClient.post("users",json,new DeviceCreateCallback(prefs));
}

void checkApprovedOffers(){
String deviceId=getDeviceId(this);
// Selects completions for this device that are approved but not yet credited;
// OfferCompletionsCallback credits each one and marks it credited.
String query="offer_completions?device_id=eq."+deviceId+"&status=eq.approved&credited=eq.false&select=*";
SupabaseClient.get(query,new OfferCompletionsCallback());
}

/**
 * The flag is saved before the dialog appears, so the prompt shows only once even if the user
 * skips it or the app closes.
 */
void maybeShowReferralPrompt(){
SharedPreferences prefs=getSharedPreferences(PREFS,MODE_PRIVATE);
if(prefs.getBoolean("referral_prompt_shown",false))return;

prefs.edit().putBoolean("referral_prompt_shown",true).apply();

EditText input=new EditText(this);
input.setHint("Referral code (optional)");

new AlertDialog.Builder(this).setTitle("Have a referral code?").setMessage("If a friend invited you, enter their code to support them. You can skip this.").setView(input).setPositiveButton("Submit",new ReferralSubmitClickListener(input,prefs)).setNegativeButton("Skip",null).show();
}

void checkForUpdate(){
SupabaseClient.get("app_version?id=eq.1&select=*",new VersionCallback());
}

void showUpdateDialog(String downloadUrl,String message,boolean forceUpdate){
AlertDialog.Builder builder=new AlertDialog.Builder(this);
builder.setTitle("Update Available");
builder.setMessage(message);
// A forced update cannot be cancelled and has no Later button, so the user can only press Update
// Now, which also finishes the activity.
builder.setCancelable(!forceUpdate);

builder.setPositiveButton("Update Now",new UpdateNowClickListener(downloadUrl,forceUpdate));

if(!forceUpdate){
builder.setNegativeButton("Later",null);
}

builder.show();
}

class MenuClickListener implements View.OnClickListener{
@Override
public void onClick(View v){
showMenuDialog();
}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(MenuClickListener l){return l.outer();}
}

/**
 * Handles the first broadcast check. It stores the newest created_at, or the 1970 epoch string
 * when there are no broadcasts yet. If the response cannot be parsed, it returns without storing
 * anything, so the next check repeats this first-run path.
 */
class BroadcastFirstCallback implements SupabaseClient.Callback{
final SharedPreferences prefs;
BroadcastFirstCallback(SharedPreferences prefs){this.prefs=prefs;}
@Override
public void onSuccess(String response){
    String latestTime="1970-01-01T00:00:00Z";
try{
JSONArray arr=new JSONArray(response);
if(arr.length()>0)latestTime=arr.getJSONObject(0).optString("created_at",latestTime);
}catch(Exception e){return;}
prefs.edit().putString("last_broadcast_check",latestTime).apply();
}
@Override
public void onError(String error){}
}

/**
 * Shows one notification per broadcast newer than lastCheck, then moves the stored marker to the
 * newest created_at seen. A parse failure stops the loop, and the marker is not saved, so the same
 * broadcasts come back next time.
 */
class BroadcastListCallback implements SupabaseClient.Callback{
final String lastCheck;
final SharedPreferences prefs;
BroadcastListCallback(String lastCheck,SharedPreferences prefs){this.lastCheck=lastCheck;this.prefs=prefs;}
@Override
public void onSuccess(String response){
try{
JSONArray arr=new JSONArray(response);
if(arr.length()==0)return;
int count=arr.length();
// Starts from the previous marker, so rows without created_at fall back to it and cannot move the
// marker backwards.
String latest=lastCheck;
for(int i=0;i<count;i++){
JSONObject msg=arr.getJSONObject(i);
String title=msg.optString("title","EarnApp");
String body=msg.optString("message","");
String createdAt=msg.optString("created_at",latest);
// Notification ids run 2000, 2001, ... within one batch, so each broadcast in a response gets its
// own id.
NotificationHelper.showNotification(MainActivity.this,2000+i,title,body);
// Timestamps are compared as strings; the greatest one becomes the new marker.
if(createdAt.compareTo(latest)>0)latest=createdAt;
}
prefs.edit().putString("last_broadcast_check",latest).apply();
}catch(Exception e){}
}
@Override
public void onError(String error){}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(BroadcastListCallback c){return c.outer();}
}

/**
 * Completion callbacks for requests whose results this class ignores, for example the points sync.
 */
class PointsSyncCallback implements SupabaseClient.Callback{
@Override
public void onSuccess(String response){}
@Override
public void onError(String error){}
}

/**
 * Handles the device lookup. With no row it creates one; with a row, the server balance replaces
 * the local one in preferences and on screen, and the device is marked registered.
 */
class DeviceLookupCallback implements SupabaseClient.Callback{
final String deviceId;
final SharedPreferences prefs;
DeviceLookupCallback(String deviceId,SharedPreferences prefs){this.deviceId=deviceId;this.prefs=prefs;}
@Override
public void onSuccess(String response){
try{
JSONArray arr=new JSONArray(response);
if(arr.length()==0){
createDeviceRecord(deviceId,prefs);
}else{
JSONObject user=arr.getJSONObject(0);
final long remotePoints=user.optLong("points",0);
// Written to preferences first, so a later loadPoints or addPoints starts from the server value.
prefs.edit().putLong("user_points",remotePoints).putBoolean("device_registered",true).apply();
// The screen update is posted to the UI thread and skipped if the activity is finishing.
if(!isFinishing()){
runOnUiThread(new SetPointsRunnable(remotePoints));
    }
    }
}catch(Exception e){}
}
@Override
public void onError(String error){}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(DeviceLookupCallback c){return c.outer();}
}

/**
 * Marks the device registered only after the create succeeds; on error the flag stays unset and
 * the next start looks up the row again.
 */
class DeviceCreateCallback implements SupabaseClient.Callback{
final SharedPreferences prefs;
DeviceCreateCallback(SharedPreferences prefs){this.prefs=prefs;}
@Override
public void onSuccess(String response){
prefs.edit().putBoolean("device_registered",true).apply();
}
@Override
public void onError(String error){}
}

/**
 * Handles Submit in the referral prompt. Input is trimmed and upper-cased to match the stored code
 * format.
 */
class ReferralSubmitClickListener implements DialogInterface.OnClickListener{
final EditText input;
final SharedPreferences prefs;
ReferralSubmitClickListener(EditText input,SharedPreferences prefs){this.input=input;this.prefs=prefs;}
@Override
public void onClick(DialogInterface d,int w){
String entered=input.getText().toString().trim().toUpperCase();
String ownCode=getOrCreateReferralCode(MainActivity.this);
// An empty entry, or the user's own code, is silently ignored. For example, " abc1234 " becomes
// "ABC1234", and is dropped if that equals getOrCreateReferralCode.
if(entered.length()>0&&!entered.equals(ownCode)){
prefs.edit().putString("referred_by",entered).apply();
String deviceId=getDeviceId(MainActivity.this);
// JSONObject.quote escapes the user text so quotes in it cannot break the JSON body.
String json="{"+"\"referred_by\":"+JSONObject.quote(entered)+"}";
SupabaseClient.patch("users?device_id=eq."+deviceId,json,new ReferralPatchCallback());
Toast.makeText(MainActivity.this,"Referral code applied!",Toast.LENGTH_SHORT).show();
}
}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(ReferralSubmitClickListener l){return l.outer();}
}

/**
 * Credits each approved, uncredited completion. It adds the points locally, records the offer as
 * claimed in preferences, patches the server row to credited=true and shows a toast.
 */
class OfferCompletionsCallback implements SupabaseClient.Callback{
@Override
public void onSuccess(String response){
try{
JSONArray arr=new JSONArray(response);
for(int i=0;i<arr.length();i++){
JSONObject comp=arr.getJSONObject(i);
// getString and getLong throw when a field is missing. The catch then drops the rest of the array,
// while rows before it stay credited.
String compId=comp.getString("id");
String offerId=comp.getString("offer_id");
long pointsEarned=comp.getLong("points_earned");
addPoints(pointsEarned);

getSharedPreferences(PREFS,MODE_PRIVATE).edit().putBoolean("offer_claimed_"+offerId,true).apply();

// The points are already added before the server patch. If the patch fails, CreditPatchCallback
// subtracts them again.
SupabaseClient.patch("offer_completions?id=eq."+compId,"{\"credited\":true}",new CreditPatchCallback(pointsEarned));

Toast.makeText(MainActivity.this,"Offer approved! +"+pointsEarned+" pts credited",Toast.LENGTH_LONG).show();
}
}catch(Exception e){}
}
@Override
public void onError(String error){}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(OfferCompletionsCallback c){return c.outer();}
}

/**
 * Posted 400 ms after onCreate. It skips everything if the activity is already finishing;
 * otherwise it starts all the one-off and recurring server checks.
 */
class StartupRunnable implements Runnable{
public void run(){
if(isFinishing())return;
registerDeviceIfNeeded();
maybeShowReferralPrompt();
checkForUpdate();
checkIfBanned();
checkBroadcasts();
}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(StartupRunnable r){return r.outer();}
}

/**
 * Each tab listener sets the header text, the highlight index and the shown fragment together; the
 * index must match the tab's position in navTexts.
 */
class HomeTabClickListener implements View.OnClickListener{
public void onClick(View v){
tvGreeting.setText("Home");
setActiveNav(0);
switchToFragment(getHomeFragment());
}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(HomeTabClickListener l){return l.outer();}
}

class OfferTabClickListener implements View.OnClickListener{
public void onClick(View v){
tvGreeting.setText("Offer");
setActiveNav(1);
switchToFragment(getOfferFragment());
}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(OfferTabClickListener l){return l.outer();}
}

class ActivityTabClickListener implements View.OnClickListener{
public void onClick(View v){
tvGreeting.setText("Activity");
setActiveNav(2);
switchToFragment(getActivityFragment());
}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(ActivityTabClickListener l){return l.outer();}
}

class PointsTabClickListener implements View.OnClickListener{
public void onClick(View v){
tvGreeting.setText("Points");
setActiveNav(3);
switchToFragment(getPointsFragment());
}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(PointsTabClickListener l){return l.outer();}
}

class ReferTabClickListener implements View.OnClickListener{
public void onClick(View v){
tvGreeting.setText("Refer");
setActiveNav(4);
switchToFragment(getReferFragment());
}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(ReferTabClickListener l){return l.outer();}
}

class MenuDialogClickListener implements DialogInterface.OnClickListener{
public void onClick(DialogInterface d,int which){
if(which==0)goToReferTab();
else goToActivityTab();
}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(MenuDialogClickListener l){return l.outer();}
}

/**
 * Opens the download link in whatever app handles ACTION_VIEW for the URL. With forceUpdate it
 * also finishes this activity.
 */
class DownloadClickListener implements DialogInterface.OnClickListener{
final String downloadUrl;
final boolean forceUpdate;
DownloadClickListener(String downloadUrl,boolean forceUpdate){this.downloadUrl=downloadUrl;this.forceUpdate=forceUpdate;}
public void onClick(DialogInterface d,int w){
Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(downloadUrl));
startActivity(intent);
if(forceUpdate)finish();
}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(DownloadClickListener l){return l.outer();}
}

/**
 * Does the same as DownloadClickListener: opens the link and finishes the activity when the update
 * is forced.
 */
class AltDownloadClickListener implements DialogInterface.OnClickListener{
final String downloadUrl;
final boolean forceUpdate;
AltDownloadClickListener(String downloadUrl,boolean forceUpdate){this.downloadUrl=downloadUrl;this.forceUpdate=forceUpdate;}
public void onClick(DialogInterface d,int w){
Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(downloadUrl));
startActivity(intent);
if(forceUpdate)finish();
}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(AltDownloadClickListener l){return l.outer();}
}

/**
 * Applies a server balance to memory and the header on the UI thread. Preferences are already
 * written by DeviceLookupCallback.
 */
class SetPointsRunnable implements Runnable{
final long remotePoints;
SetPointsRunnable(long remotePoints){this.remotePoints=remotePoints;}
public void run(){
currentPoints=remotePoints;
updatePointsUI();
}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(SetPointsRunnable r){return r.outer();}
}

/**
 * Reads the single app_version row with id 1. A missing version_code defaults to the current code,
 * and a missing download_url leaves it empty; either case shows no dialog.
 */
class VersionCallback implements SupabaseClient.Callback{
public void onSuccess(String response){
try{
JSONArray arr=new JSONArray(response);
if(arr.length()==0)return;
JSONObject version=arr.getJSONObject(0);
final int serverCode=version.optInt("version_code",CURRENT_VERSION_CODE);
final String downloadUrl=version.optString("download_url","");
final String message=version.optString("update_message","A new version is available!");
final boolean forceUpdate=version.optBoolean("force_update",false);
// Example: server 2 against local 1 with a URL shows the dialog. Server 1, or an empty URL, shows
// nothing.
if(serverCode>CURRENT_VERSION_CODE&&downloadUrl.length()>0){
if(!isFinishing()){
runOnUiThread(new ShowUpdateRunnable(downloadUrl,message,forceUpdate));
}
}
}catch(Exception e){}
}
public void onError(String error){}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(VersionCallback c){return c.outer();}
}

/**
 * Carries the update details onto the UI thread so showUpdateDialog builds the dialog there.
 */
class ShowUpdateRunnable implements Runnable{
final String downloadUrl;
final String message;
final boolean forceUpdate;
ShowUpdateRunnable(String downloadUrl,String message,boolean forceUpdate){
    this.downloadUrl=downloadUrl;this.message=message;this.forceUpdate=forceUpdate;
}
public void run(){
showUpdateDialog(downloadUrl,message,forceUpdate);
}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(ShowUpdateRunnable r){return r.outer();}
}

/**
 * The button used by showUpdateDialog: it opens the download URL and, when the update is forced,
 * finishes the activity so the old version cannot be used.
 */
class UpdateNowClickListener implements DialogInterface.OnClickListener{
final String downloadUrl;
final boolean forceUpdate;
UpdateNowClickListener(String downloadUrl,boolean forceUpdate){this.downloadUrl=downloadUrl;this.forceUpdate=forceUpdate;}
public void onClick(DialogInterface d,int w){
    Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(downloadUrl));
startActivity(intent);
    if(forceUpdate)finish();
    }
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(UpdateNowClickListener l){return l.outer();}
}

class ReferralPatchCallback implements SupabaseClient.Callback{
@Override
public void onSuccess(String response){}
@Override
public void onError(String error){}
}

/**
 * Reads only the first matching row. A missing banned field counts as not banned, and no row means
 * nothing happens; a ban is shown on the UI thread unless the activity is finishing.
 */
class BannedCheckCallback implements SupabaseClient.Callback{
@Override
public void onSuccess(String response){
try{
JSONArray arr=new JSONArray(response);
if(arr.length()>0){
JSONObject record=arr.getJSONObject(0);
boolean banned=record.optBoolean("banned",false);
if(banned&&!isFinishing()){
runOnUiThread(new ShowBannedRunnable());
}
}
}catch(Exception e){}
}
@Override
public void onError(String error){}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(BannedCheckCallback c){return c.outer();}
}

/**
 * Posts showBannedDialog to the UI thread; showBannedDialog's own flag still stops a second
 * dialog.
 */
class ShowBannedRunnable implements Runnable{
public void run(){
showBannedDialog();
}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(ShowBannedRunnable r){return r.outer();}
}

class BannedDialogClickListener implements DialogInterface.OnClickListener{
@Override
public void onClick(DialogInterface dialog,int which){
// Closes only this activity; the ban is checked again the next time the screen starts.
finish();
}
class BannedDialogPatchCallback implements SupabaseClient.Callback{
@Override
public void onSuccess(String response){}
@Override
public void onError(String error){}
}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(BannedDialogClickListener l){return l.outer();}
}

/**
 * Holds the amount credited for one completion so a failed credited patch can subtract exactly
 * that amount through addPoints.
 */
class CreditPatchCallback implements SupabaseClient.Callback{
final long pointsEarned;
CreditPatchCallback(long pointsEarned){this.pointsEarned=pointsEarned;}
public void onSuccess(String response){}
// The row stays uncredited on the server, so the next check credits it again: take the points back
public void onError(String error){addPoints(-pointsEarned);}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(CreditPatchCallback c){return c.outer();}
}

/**
 * Marks the device registered when its request succeeds, the same as DeviceCreateCallback.
 */
class RegisterCallback implements SupabaseClient.Callback{
final SharedPreferences prefs;
RegisterCallback(SharedPreferences prefs){this.prefs=prefs;}
@Override
public void onSuccess(String response){
prefs.edit().putBoolean("device_registered",true).apply();
}
@Override
public void onError(String error){}
}

class RegisterPatchCallback implements SupabaseClient.Callback{
@Override
public void onSuccess(String response){}
@Override
public void onError(String error){}
}

class BroadcastNoOpCallback implements SupabaseClient.Callback{
@Override
public void onSuccess(String response){}
@Override
public void onError(String error){}
}

class DeviceCreatePatchCallback implements SupabaseClient.Callback{
@Override
public void onSuccess(String response){}
@Override
public void onError(String error){}
}

/**
 * Both runnables set the in-memory balance and refresh the header, like SetPointsRunnable, without
 * touching preferences.
 */
class ApplyRemotePointsRunnable implements Runnable{
final long remotePoints;
ApplyRemotePointsRunnable(long remotePoints){this.remotePoints=remotePoints;}
public void run(){
currentPoints=remotePoints;
updatePointsUI();
}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(ApplyRemotePointsRunnable r){return r.outer();}
}

class ApplyPointsSyncRunnable implements Runnable{
final long remotePoints;
ApplyPointsSyncRunnable(long remotePoints){this.remotePoints=remotePoints;}
public void run(){
currentPoints=remotePoints;
updatePointsUI();
}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(ApplyPointsSyncRunnable r){return r.outer();}
}

/**
 * Opens the same two-item menu as the header menu button when run.
 */
class ShowTabRunnable implements Runnable{
public void run(){
showMenuDialog();
}
MainActivity outer(){return MainActivity.this;}
static MainActivity getOuter(ShowTabRunnable r){return r.outer();}
}

/**
 * Call the Activity implementations directly, skipping this class's overrides; the static forms
 * take the activity as a parameter.
 */
void superOnCreate(Bundle b){super.onCreate(b);}
static void superOnCreate(MainActivity a,Bundle b){a.superOnCreate(b);}
void superOnResume(){super.onResume();}
static void superOnResume(MainActivity a){a.superOnResume();}
void superOnRequestPermissionsResult(int rc,String[]p,int[]g){super.onRequestPermissionsResult(rc,p,g);}
static void superOnRequestPermissionsResult(MainActivity a,int rc,String[]p,int[]g){a.superOnRequestPermissionsResult(rc,p,g);}
}
