/*
 * Builds the app's main screen: a sliding side menu, a bottom tab bar and a two-page ViewPager
 * whose pages are set up lazily in the pager adapter. Page 0 creates the map, starts location
 * fixes once a second, and asks a signed HTTP endpoint for accountants around the map's centre;
 * each result becomes an avatar marker whose extra Bundle carries the accountant's fields to the
 * detail screen when tapped. Page 1 holds a tab strip and a RecyclerView that is filled from the
 * last successful search each time that page is selected. One tooltip over the map centre reports
 * search progress and is hidden while the menu is open or page 1 is current. The shared state
 * (nearby, acc_num, toolTipView, mBaiduMap, mMapView) exists only after page 0 has been
 * instantiated, which is why so many callbacks check for null.
 */
package cn.torlanex.bmzf.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torlanex.bmzf.app.adapter.NearbyListViewAdapter;
import cn.torlanex.bmzf.app.adapter.NearbyRecyclerViewAdapter;
import cn.torlanex.bmzf.app.models.Nearby;
import cn.torlanex.bmzf.app.utils.BitmapRadius;
import cn.torlanex.bmzf.app.utils.Login;
import cn.torlanex.bmzf.app.utils.Md5;
import cn.torlanex.bmzf.app.widget.FlabbyListView;
import cn.torlanex.bmzf.app.widget.RoundAngleImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.altefen.swipemenu.interfaces.onSwipeProgressListener;
import com.altefen.swipemenu.view.SwipeMenu;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import devlight.io.library.ntb.NavigationTabBar;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements OnClickListener so that the menu button and the three side-menu user views share the
 * single onClick switch below. UserUI registers the user views, and onCreate registers the menu
 * button.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Views injected by ButterKnife.bind in onCreate. They are null before that call, so UserUI,
     * setNavigationTabBar and setViewPager must all run after it.
     */
    @BindView(R.id.main_swipemenu)
    SwipeMenu TorlanexSwipeMenu;
    @BindView(R.id.phone_no)
    TextView side_menu_phone_no;
    @BindView(R.id.user_nickname)
    TextView side_menu_user_nickname;
    @BindView(R.id.user_avatar)
    RoundAngleImageView side_menu_user_avatar;
    @BindView(R.id.main_btn_menu)
    ImageButton imageButton;
    @BindView(R.id.menu_list)
    ListView listView_menu;
    @BindView(R.id.nav_tab)
    NavigationTabBar navTab;
    //Layout
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.to_more)
    ImageButton to_more;

    /**
     * The array order defines the side-menu rows. MenuListAdapter draws entry i as row i, and
     * onMenuListItemClick opens entry i's activity, so reordering here moves a row's label and its
     * target together.
     */
    private static final MenuInfo[] menuInfos = new MenuInfo[]{
            new MenuInfo(R.string.menu_myorder, R.mipmap.my_order, R.string.menu_myorder_desc, OrderActivity.class),
            new MenuInfo(R.string.menu_wallet, R.mipmap.wallet, R.string.menu_wallet_desc, Wallet.class),
            new MenuInfo(R.string.menu_service, R.mipmap.telemarketer, R.string.menu_service_desc, Service.class),
            new MenuInfo(R.string.menu_transfer, R.mipmap.my_order, R.string.menu_transfer_desc, Transfer.class),
            new MenuInfo(R.string.menu_help, R.mipmap.megaphone, R.string.menu_help_desc, Help.class),
    };

    /**
     * index comes straight from the ListView position and must be within menuInfos. An entry with
     * a null activityClass is ignored on click.
     */
    private void onMenuListItemClick(int index){
        if(menuInfos[index].activityClass != null){
            Intent intent = new Intent(this.getApplicationContext(),menuInfos[index].activityClass);
            startActivity(intent);
        }
    }


    //View Canvas
    private EditText enterPhoneNumberEditText;
    private FloatingActionButton submitCallFloatingActionButton;
    private ImageButton getLocationImageButton;
    private ImageButton giftImageButton;
    private NavigationTabStrip mListTabNavigationTabStrip;

    //Other
    private DisplayMetrics metrics;
    private SensorManager mSensorManager;
    private Double lastX = 0.0;
    /**
     * Passed as the heading of every MyLocationData. Nothing in this class assigns it, so each fix
     * reports heading 0.
     */
    private int mCurrentDirection = 0;
    /**
     * Latest fix, written by MyLocationListenner on every location callback.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    private float direction;
    private String mLocationValue;
    private LatLng mLoactionLatLng;
    LocationClient mLocClient;

    public MyLocationListenner myListener;
    private MyLocationData locData;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private GeoCoder mSearch;
    /**
     * Cleared by the listener after the first camera move. The locate button sets it back to true,
     * so the next fix recentres the map again.
     */
    boolean isFirstLoc = true;//是否首次定位
    /**
     * Screen pixel of the map centre, captured once when page 0 is built. searchNearby does
     * nothing while it is null, that is, before page 0 exists.
     */
    private Point mCenterPoint = null;

    private MyLocationConfiguration.LocationMode mCurrentMode;
    private final static int REQUEST_CODE = 0x123;
    BitmapDescriptor mCurrentMarker;
    //自定义精度圈颜色
    private static final int accuracyCircleFillColor = 0xAAFFFF88;
    private static final int accuracyCircleStrokeColor = 0xAA00FF00;
    private View mapCenterPointView;
    private ImageView mapCenterPointImageView;
    private Tooltip.TooltipView toolTipView;
    private Tooltip.ClosePolicy mClosePolicy = Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME;

    /**
     * Last successful search reply. It is replaced only when a reply parses with a non-null data
     * list, and the page-1 list is built from it.
     */
    private Nearby nearby;
    /**
     * Number of accountants in nearby. onCompleteTipView reads it to choose the tooltip text.
     */
    private int acc_num = 0;
    private FlabbyListView flabbyListViewAcc;
    private ListView listViewAcc;
    private RecyclerView recyclerViewAcc;
    private NearbyListViewAdapter nearbyListViewAdapter;
    private NearbyRecyclerViewAdapter nearbyRecyclerViewAdapter;

    //用户信息
    private Boolean isLogin = false;
    //地图的触摸事件
    private boolean isTouch = false;

    /**
     * Receives every touch event on the map, not just taps. The tooltip therefore hides as soon as
     * a drag starts, and a new search runs from the post-drag centre.
     */
    BaiduMap.OnMapTouchListener touchMapListener = new BaiduMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent motionEvent) {
            isTouch = true;
            Log.d("选取地图", "触摸事件");
            toolTipView.hide();
            // Only ACTION_UP starts a search. DOWN and MOVE just hide the tooltip, so one drag
            // costs one request.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP){
                Log.d("选取地图", "触摸事件成功");
                searchNearby();
            }
        }
    };

    /**
     * 标记点点击事件
     */
    BaiduMap.OnMarkerClickListener markerClickMapListener = new BaiduMap.OnMarkerClickListener() {
        // Marker extra info is the Bundle built in searchNearby. Every key logged here must have
        // been put there, and it is forwarded unchanged to BaiduMapAccInfo. A field can be null,
        // which Log refuses as a message, so each is logged behind "".
        @Override
        public boolean onMarkerClick(Marker marker) {
            Bundle ocBundle = marker.getExtraInfo();
            Log.i("点击了","" + marker.getTitle());
            Log.i("点击了ID","" + ocBundle.getString("id"));
            Log.i("点击了name","" + ocBundle.getString("name"));
            Log.i("点击了account","" + ocBundle.getString("account"));
            Log.i("点击了abstractX","" + ocBundle.getString("abstractX"));
            Log.i("点击了headimgurl","" + ocBundle.getString("headimgurl"));
            Log.i("点击了longitude","" + ocBundle.getString("longitude"));
            Log.i("点击了latitude","" + ocBundle.getString("latitude"));
            Log.i("点击了license","" + ocBundle.getString("license"));
            Log.i("点击了score","" + ocBundle.getString("score"));
            Intent intent=new Intent(MainActivity.this,BaiduMapAccInfo.class);
            intent.putExtras(ocBundle);
            startActivity(intent);
            return false;
        }
    };

    /**
     * 查询地图中心附近的会计并添加标记
     */
    public void searchNearby(){
        //获取屏幕中心点坐标
        if (mCenterPoint != null) {
            //获取实际LatLng
            LatLng centerLatLng = mBaiduMap.getProjection().fromScreenLocation(mCenterPoint);
            // fromScreenLocation maps the pixel stored at page setup to whatever geographic point
            // lies under it now, so after a pan or zoom the query follows the visible centre.
            Log.d("获取屏幕中心点坐标事件 获取的坐标",centerLatLng.toString());
            Log.d("测试的坐标",mBaiduMap.getMapStatus().target.toString());
            // 请求签名：加盐时间戳的MD5
            String sn = String.valueOf(System.currentTimeMillis() / 1000);
            String key = Md5.string("SIGN_SALT_PLACEHOLDER" + sn);
            // Longitude and latitude are appended with Java's default double-to-string formatting,
            // longitude first.
            String param = "&pv=2&from=android&v=1.0.0&sn="+sn+"&key="+key+"&longitude="+centerLatLng.longitude+"&latitude="+centerLatLng.latitude;
            // The whole query string is Base64-encoded from the platform default charset. The
            // encoded text is appended straight after op=2 in the URL rather than as a named
            // parameter.
            param = Base64.encodeToString(param.getBytes(), Base64.DEFAULT);
            // A new client is made for each search. The call is enqueued, so both callbacks below
            // run on an OkHttp worker thread and not on the UI thread.
            OkHttpClient okHttpClient = new OkHttpClient();
            String url = "https://api.example/?m=api&c=Nearby&a=index&op=2"+param;
            Request request = new Request.Builder().url(url).build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The tooltip is a view, so the failure tip is posted to the UI thread.
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onFailTipView();
                        }
                    });
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read once and parsed as Nearby. An error page or a reply
                    // without a data list is a failed search, and the last result stays.
                    String s = response.body().string();
                    Gson gson = new Gson();
                    Nearby reply;
                    try {
                        reply = gson.fromJson(s,Nearby.class);
                    } catch (JsonParseException e) {
                        reply = null;
                    }
                    // An empty data list passes this check. It still clears the map below and
                    // reports zero accountants.
                    if (reply == null || reply.getData() == null) {
                        // Reusing onFailure sends bad replies through the same UI-thread failure
                        // tip as network errors.
                        onFailure(call, new IOException("附近的会计数据无效：" + s));
                        return;
                    }
                    // nearby and acc_num are written here on the worker thread. They are read
                    // later on the UI thread by onCompleteTipView and the page-1 listener.
                    nearby = reply;
                    acc_num = nearby.getData().size();
                    Log.d("覆盖物","开始");
                    // 清除所有图层
                    mBaiduMap.clear();
                    if (acc_num > 0){
                        for (int i = 0; i<acc_num; i++){
                            // Final copy of the loop index. Every access in the body reads the
                            // item again through nearby.getData().
                            final int nowIndex = i;
                            try {
                                String avatar_url = nearby.getData().get(nowIndex).getHeadimgurl();
                                Bundle oBundle = new Bundle();
                                Bitmap oBitmap;
                                // A null, empty or shorter-than-four-character URL skips the
                                // network fetch and goes straight to the bundled mask image.
                                if (avatar_url != null&&avatar_url != ""&&! avatar_url.isEmpty()&&avatar_url.length() >= 4){
                                    // Glide's get() blocks until the image is ready. This is
                                    // acceptable only because the call runs on the OkHttp worker
                                    // thread; on the UI thread it would freeze the app. The result
                                    // is a 100x100 bitmap, centre-cropped. An avatar that fails to
                                    // load gets the fallback below.
                                    try {
                                        oBitmap = Glide.with(getApplicationContext())
                                                .load(avatar_url)
                                                .asBitmap()
                                                .placeholder(R.drawable.mask_avatar)
                                                .centerCrop()
                                                .into(100,100)
                                                .get();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                        // The fallback is the mask drawable passed to
                                        // BitmapRadius.centerSquareScaleBitmap with size 100, the
                                        // same size Glide is asked for above.
                                        oBitmap = BitmapRadius.centerSquareScaleBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.mask_avatar),100);
                                    }
                                } else {
                                    oBitmap = BitmapRadius.centerSquareScaleBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.mask_avatar),100);
                                }
                                // Latitude and longitude arrive as strings. A non-numeric value
                                // throws NumberFormatException, caught below: that accountant
                                // gets no marker, and the loop goes on.
                                LatLng latLng = new LatLng(Double.parseDouble(nearby.getData().get(nowIndex).getLatitude()),Double.parseDouble(nearby.getData().get(nowIndex).getLongitude()));
                                // The icon is the avatar passed through
                                // BitmapRadius.GetRoundedCornerBitmap, and the marker title is the
                                // accountant's name. The Bundle attached below is what
                                // markerClickMapListener reads back.
                                MarkerOptions mO = new MarkerOptions()
                                        .position(latLng)
                                        .title(nearby.getData().get(nowIndex).getName())
                                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapRadius.GetRoundedCornerBitmap(oBitmap)))
                                        .zIndex(10);
                                mO.animateType(MarkerOptions.MarkerAnimateType.grow);
                                // These keys must match the ones read in markerClickMapListener
                                // and by BaiduMapAccInfo. A key that is missing there reads back
                                // as null from the Bundle.
                                oBundle.putString("id" ,nearby.getData().get(nowIndex).getId());
                                oBundle.putString("name" ,nearby.getData().get(nowIndex).getName());
                                oBundle.putString("longitude" ,nearby.getData().get(nowIndex).getLongitude());
                                oBundle.putString("latitude" ,nearby.getData().get(nowIndex).getLatitude());
                                oBundle.putString("account" ,nearby.getData().get(nowIndex).getAccount());
                                oBundle.putString("abstractX" ,nearby.getData().get(nowIndex).getAbstractX());
                                oBundle.putString("license" ,nearby.getData().get(nowIndex).getLicense());
                                oBundle.putString("score" ,nearby.getData().get(nowIndex).getScore());
                                oBundle.putString("headimgurl" ,nearby.getData().get(nowIndex).getHeadimgurl());
                                mO.extraInfo(oBundle);
                                // Markers are added one at a time as each avatar finishes loading,
                                // so a slow avatar delays every marker after it.
                                mBaiduMap.addOverlay(mO);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // 获取并显示
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onCompleteTipView();
                        }
                    });
                }
            });
        }
    }

    /**
     * Acts only when the side menu is closed, page 0 is current and the tooltip is hidden. With
     * acc_num 0 it shows the none-nearby message; with 4, for example, it shows the count 4.
     */
    public void onCompleteTipView(){
        if (!TorlanexSwipeMenu.isMenuShowing()){
            if (viewPager.getCurrentItem() == 0) {
                if (! toolTipView.isShown()) {
                    toolTipView.show();
                    if (acc_num > 0) {
                        toolTipView.setText("附近有" + acc_num + "名会计！");
                    } else {
                        toolTipView.setText("附近暂时没有会计！");
                    }
                }
            }
        }
    }

    /**
     * Uses the same three gates as onCompleteTipView. It runs on the UI thread after both network
     * failures and unreadable replies.
     */
    public void onFailTipView(){
        if (!TorlanexSwipeMenu.isMenuShowing()){
            if (viewPager.getCurrentItem() == 0) {
                if (! toolTipView.isShown()) {
                    toolTipView.show();
                    toolTipView.setText("附近的会计数据请求失败！");
                }
            }
        }
    }


    /**
     * 每次定位都会调用此方法
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();

            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // Moves the location indicator. The camera moves only on the first fix, or after the
            // locate button resets isFirstLoc.
            mBaiduMap.setMyLocationData(locData);

            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());

                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom 15 is one step closer than the 14 applied when page 0 is built, so the
                // first fix also zooms in.
                builder.target(ll).zoom(15.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }


        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }



    /**
     * The theme must be set before super.onCreate and setContentView to apply to this window.
     * ButterKnife.bind must come before UserUI, which uses the injected views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 使用无ActionBar的主题
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 注入
        ButterKnife.bind(this);

        UserUI();//用户信息显示
        // Creates an app folder on shared external storage, with user and accountant subfolders
        // inside it, whenever they are absent.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/百米账房/");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file_c = new File(Environment.getExternalStorageDirectory().getPath() + "/百米账房/用户版/");
        if (!file_c.exists()) {
            file_c.mkdirs();
        }
        File file_s = new File(Environment.getExternalStorageDirectory().getPath() + "/百米账房/会计版/");
        if (!file_s.exists()) {
            file_s.mkdirs();
        }
        // The tab bar gets its models first, because the pager's onPageSelected calls
        // navTab.setModelIndex.
        setNavigationTabBar();//初始化底部菜单
        setViewPager();//初始化主要内容展示
        // 背景
        TorlanexSwipeMenu.setBackImage(this, R.mipmap.left_bg, R.color.colorBestMe);
        TorlanexSwipeMenu.setStyleCode(3222);
        // 实例化组件
        imageButton.setOnClickListener(this);
        //列表
        listView_menu.setAdapter(new MenuListAdapter());
        listView_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onMenuListItemClick(position);
            }
        });

        //全部消息
        to_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),"暂无消息！",Toast.LENGTH_SHORT).show();
            }
        });
        // Called as the menu slides. The tooltip hides while the menu is showing, and when the
        // menu closes it comes back only on page 0. toolTipView stays null until page 0 has been
        // built.
        TorlanexSwipeMenu.setOnMenuShowingListener(new onSwipeProgressListener() {
            @Override
            public void onProgressChange(float progress) {
                if (TorlanexSwipeMenu.isMenuShowing()){
                    if (toolTipView != null){
                        toolTipView.hide();
                    }
                } else {
                    if (viewPager.getCurrentItem() == 0){
                        if (toolTipView != null) {
                            if (!toolTipView.isShown()) {
                                toolTipView.show();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The menu button toggles the menu and applies the same tooltip rule as the slide listener.
     * The avatar, nickname and phone views open the user centre when logged in, and the login
     * screen otherwise.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.main_btn_menu:
                if (TorlanexSwipeMenu.isMenuShowing()){
                    TorlanexSwipeMenu.hideMenu();
                    if (viewPager.getCurrentItem() == 0){
                        if (toolTipView != null){
                            if (! toolTipView.isShown()){
                                toolTipView.show();
                            }
                        }
                    }
                } else {
                    TorlanexSwipeMenu.showMenu();
                    if (toolTipView != null){
                        toolTipView.hide();
                    }
                }
                break;
            // Avatar, nickname and phone number all take the same route, decided fresh on each
            // click by Login.checkUserLogin.
            case R.id.user_avatar:
                if(Login.checkUserLogin(getApplicationContext())){
                    startActivity(new Intent(getApplicationContext(),UserCenterActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                }
                break;
            case R.id.user_nickname:
                if(Login.checkUserLogin(getApplicationContext())){
                    startActivity(new Intent(getApplicationContext(),UserCenterActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                }
                break;
            case R.id.phone_no:
                if(Login.checkUserLogin(getApplicationContext())){
                    startActivity(new Intent(getApplicationContext(),UserCenterActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                }
                break;
        }
    }

    /**
     * 底部菜单
     */
    public void setNavigationTabBar(){
        //设置模型，图标及其其选中时的颜色
        final ArrayList<NavigationTabBar.Model> navItem = new ArrayList<>();
        navItem.add(new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.mipmap.location),
                getResources().getColor(R.color.colorBestMe)

        ).build());
        navItem.add(new NavigationTabBar.Model.Builder(
                getResources().getDrawable(R.mipmap.services_list),
                getResources().getColor(R.color.colorBestMe)
        ).build());
        //将模型传进来
        navTab.setModels(navItem);
        //设置默认显示，布尔值表示是否加入动画
        navTab.setModelIndex(0,true);
        //设置标签点击监听事件
        navTab.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {
            @Override
            public void onStartTabSelected(NavigationTabBar.Model model, int index) {
            }

            @Override
            public void onEndTabSelected(NavigationTabBar.Model model, int index) {
                // Selecting a tab moves the pager. The pager's onPageSelected then sets the tab
                // index back, which keeps the two in step.
                viewPager.setCurrentItem(index);
            }
        });
    }

    /**
     * 设置内容选项卡
     */
    public void setViewPager(){
        //填充两个ViewPager的布局
        LayoutInflater mLi = LayoutInflater.from(this);
        View viewAnn = mLi.inflate(R.layout.activity_viewpager_map,null);
        View viewService = mLi.inflate(R.layout.activity_viewpager_list,null);

        //每个页面的View数据
        final ArrayList<View> views = new ArrayList<>();
        views.add(viewAnn);
        views.add(viewService);


        //填充ViewPager的数据适配器
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Works because instantiateItem returns the page View itself as its key.
                return view == object;
            }

            @Override
            public int getCount() {
                return views.size();
            }

            // Removes the stored view for the position; the view is kept in the views list for a
            // later instantiateItem.
            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(views.get(position));
            }

            // The setup blocks below run whenever the pager instantiates that page. The page view
            // is added to the container first, so findViewById on the activity can reach its
            // children.
            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(views.get(position));
                if (position == 0) {
                    // 定位初始化
                    myListener = new MyLocationListenner();
                    mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
                    mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
                    // Found through the activity, not the page view, because the page was just
                    // attached to the pager.
                    mMapView = (MapView) findViewById(R.id.map_show);
                    mBaiduMap = mMapView.getMap();
                    //隐藏比例尺
                    mMapView.showScaleControl(false);

                    //隐藏放大缩小按钮
                    mMapView.showZoomControls(false);
                    //获取地图显示中心的点坐标
                    mCenterPoint = mBaiduMap.getMapStatus().targetScreen;
                    //获取中心点的实际坐标
                    mLoactionLatLng = mBaiduMap.getMapStatus().target;
                    // Released in onDestroy together with the map view and the location client.
                    mSearch = GeoCoder.newInstance();
                    // Initial zoom before any fix arrives. The first fix then animates to zoom 15.
                    MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
                    mBaiduMap.setMapStatus(msu);

                    // 开启定位图层
                    mBaiduMap.setMyLocationEnabled(true);
                    // 定位初始化
                    mLocClient = new LocationClient(getApplicationContext());
                    // The listener is registered before start() so the client's first fix has
                    // somewhere to go.
                    mLocClient.registerLocationListener(myListener);

                    LocationClientOption option = new LocationClientOption();
                    option.setOpenGps(true);// 打开gps
                    option.setCoorType("bd09ll"); // 设置坐标类型
                    //选用百度坐标：bd09ll 国家模型坐标：gcj02
                    option.setScanSpan(1000);
                    // The options are applied before start(). Fixes keep coming once a second
                    // until onDestroy stops the client.
                    mLocClient.setLocOption(option);
                    mLocClient.start();
                    // MarkMe needs mBaiduMap and mCurrentMode, and both are set just above.
                    MarkMe();//自身
                    /**
                     * 添加地图事件监听
                     */
                    mBaiduMap.setOnMapTouchListener(touchMapListener);
                    mBaiduMap.setOnMarkerClickListener(markerClickMapListener);
                    enterPhoneNumberEditText = (EditText) findViewById(R.id.enter_phone_number);
                    submitCallFloatingActionButton = (FloatingActionButton) findViewById(R.id.make_call_submit);
                    getLocationImageButton = (ImageButton) findViewById(R.id.get_location);
                    giftImageButton = (ImageButton)findViewById(R.id.red_packet);
                    mapCenterPointView = findViewById(R.id.view_center);
                    mapCenterPointImageView = (ImageView) findViewById(R.id.img_location_point);
                    // Half the screen width caps the tooltip; for example, a 1080 px wide screen
                    // gives a 540 px maximum.
                    metrics = getResources().getDisplayMetrics();
                    toolTipView = Tooltip.make(MainActivity.this,
                            new Tooltip.Builder()
                                    .anchor(mapCenterPointImageView, Tooltip.Gravity.TOP)
                                    .text("开始寻找周边的会计！")
                                    .withArrow(true)
                                    .withOverlay(true)
                                    .withStyleId(R.style.ToolTipLayoutCustomStyle)
                                    .maxWidth(metrics.widthPixels / 2)
                                    .withCallback(new MyToolTipCallBack())
                                    .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                                    .build());
                    toolTipView.show();
                    toolTipView.hide();
                    toolTipView.show();
                    toolTipView.setText("正在寻找附近的会计！");
                    // This Handler uses the main looper. After 2000 ms the first search reads the
                    // centre the map has at that moment, which gives the first fix time to move
                    // the camera.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            Log.i("线程","显示提示线程！");
                            searchNearby();
                        }}, 2000);


                    getLocationImageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Resetting isFirstLoc makes the next fix recentre the map. The search
                            // here still uses the current centre, before that fix arrives.
                            isFirstLoc=true;
                            Toast.makeText(getApplicationContext(),"正在定位..." ,Toast.LENGTH_SHORT).show();
                            searchNearby();
                        }
                    });
                    submitCallFloatingActionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String telphone = enterPhoneNumberEditText.getText().toString();
                            // Only the length is checked. An 11-character entry passes, and a
                            // 10-character one shows the error toast.
                            if (telphone.length() >= 11) {
                                Toast.makeText(getApplicationContext(), "即将回复"+telphone+"请保持通话畅通以便接听！", Toast.LENGTH_SHORT).show();
                                // Signed the same way as searchNearby: a seconds-based sn and its
                                // salted MD5 key, with telphone in place of the coordinates.
                                String sn = String.valueOf(System.currentTimeMillis() / 1000);
                                String key = Md5.string("SIGN_SALT_PLACEHOLDER" + sn);
                                String param = "&pv=2&from=android&v=1.0.0&sn=" + sn + "&key=" + key + "&telphone=" + telphone;
                                Log.d("参数：", param);
                                param = Base64.encodeToString(param.getBytes(), Base64.DEFAULT);
                                Log.d("参数：b64", param);
                                OkHttpClient okHttpClient = new OkHttpClient();
                                String url = "https://api.example/?m=api&c=Call&a=index&op=2" + param;
                                Log.d("url",url);
                                Request request = new Request.Builder().url(url).build();
                                okHttpClient.newCall(request).enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        // Toast needs a Looper, and this OkHttp worker thread has
                                        // none, so the toast is shown on the UI thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(getApplicationContext(), "网络请求失败！", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        // Runs on the OkHttp worker thread, so the blocking body
                                        // read is allowed here.
                                        String s = response.body().string();
                                        Log.d("请求结果", "" + s);
                                        Gson gson = new Gson();
                                        // The fully qualified name avoids the clash with
                                        // okhttp3.Call imported above. An error page counts as
                                        // a failed request.
                                        final cn.torlanex.bmzf.app.models.Call callModel;
                                        try {
                                            callModel = gson.fromJson(s, cn.torlanex.bmzf.app.models.Call.class);
                                        } catch (JsonParseException e) {
                                            onFailure(call, new IOException(e));
                                            return;
                                        }
                                        // callModel is final so the UI-thread Runnable can capture
                                        // it.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(getApplicationContext(), callModel.getMsg(), Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    }
                                });
                            } else {
                                Toast.makeText(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    giftImageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(getApplicationContext(), "Android活动已结束，请等待下一期活动！",Toast.LENGTH_LONG).show();
                        }
                    });
                }
                // The strip shows four titles from these string ids. The listener indexes
                // tab_titles with the selected index, so the strip must keep exactly these four
                // tabs.
                if (position == 1) {
                    // 列表初始化
                    final int[] tab_titles = new int[] {
                            R.string.list_tab_0,
                            R.string.list_tab_1,
                            R.string.list_tab_2,
                            R.string.list_tab_3};
                    mListTabNavigationTabStrip = (NavigationTabStrip) findViewById(R.id.list_tab);
                    mListTabNavigationTabStrip.setTitles(tab_titles);
                    mListTabNavigationTabStrip.setTabIndex(0, true);
                    mListTabNavigationTabStrip.setOnTabStripSelectedIndexListener(new NavigationTabStrip.OnTabStripSelectedIndexListener() {
                        @Override
                        public void onStartTabSelected(String title, int index) {
                            // Every tab change reruns the map search, which refreshes nearby for
                            // this list.
                            searchNearby();
                            Toast.makeText(getApplicationContext(), getResources().getString(tab_titles[index]),Toast.LENGTH_SHORT).show();
                        }
                        @Override public void onEndTabSelected(String title, int index) {}
                    });
                    // The RecyclerView lookup waits 1000 ms. Until it runs, recyclerViewAcc stays
                    // null and onPageSelected leaves the list empty.
                    if(recyclerViewAcc == null){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recyclerViewAcc = (RecyclerView)findViewById(R.id.recyclerViewAcc);
                            }
                        },1000);
                    }
                }
                // The returned view is the key that isViewFromObject compares against.
                return views.get(position);
            }
        };
        //为ViewPager填充数据
        viewPager.setAdapter(mPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bottom bar in step when the user swipes instead of tapping a tab.
                navTab.setModelIndex(position);
                if (position == 0){
                    if (toolTipView != null){
                        if (!toolTipView.isShown()){
                            toolTipView.show();
                        }
                    }
                } else {
                    if(toolTipView != null){
                        if (toolTipView.isShown()){
                            toolTipView.hide();
                        }
                    }
                }
                if (position == 1){
                    Log.i("viewager","第二页");
                    // Needs both the RecyclerView and at least one successful search. Otherwise
                    // the page keeps whatever it already showed.
                    if(recyclerViewAcc != null && nearby != null){
                        if (nearby.getData().size() > 0){
                            Log.d("ViewPager","第二页有数据渲染");
                            // Each accountant becomes a map of seven string fields. Coordinates
                            // are not copied, so the list adapter cannot see them.
                            ArrayList<Map<String ,Object>> list = new ArrayList<>();
                            //初始化数据
                            for (int j = 0; j < nearby.getData().size(); j++) {
                                Log.d("ListView","添加数据");
                                Map<String,Object> map =new HashMap<>();
                                map.put("id", nearby.getData().get(j).getId());
                                map.put("name", nearby.getData().get(j).getName());
                                map.put("abstractX", nearby.getData().get(j).getAbstractX());
                                map.put("license", nearby.getData().get(j).getLicense());
                                map.put("headimgurl", nearby.getData().get(j).getHeadimgurl());
                                map.put("account", nearby.getData().get(j).getAccount());
                                map.put("score", nearby.getData().get(j).getScore());
                                list.add(map);
                            }
                            // A new adapter is built on every visit to page 1, so the list
                            // reflects the latest nearby each time.
                            nearbyRecyclerViewAdapter = new NearbyRecyclerViewAdapter(getApplicationContext(), list);
                            recyclerViewAcc.setAdapter(nearbyRecyclerViewAdapter);
                        } else {
                            Log.d("ViewPager","第二页没有数据为空");

                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 用户参数设置
     */
    protected void UserUI(){
        side_menu_user_avatar.setOnClickListener(this);
        side_menu_user_nickname.setOnClickListener(this);
        side_menu_phone_no.setOnClickListener(this);
        if(Login.checkUserLogin(getApplicationContext())){
            SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
            // Missing preference keys fall back to placeholder text, so a partly saved profile
            // still shows something.
            String user_phone = sharedPreferences.getString("account", "账号保密");
            String user_nickname = sharedPreferences.getString("nickname", "匿名用户");
            String user_avatar = sharedPreferences.getString("headimgurl","");
            side_menu_phone_no.setText(user_phone);
            side_menu_user_nickname.setText(user_nickname);
            if (user_avatar != "" && user_avatar != null){
                // Asynchronous: the avatar appears when Glide delivers the bitmap to
                // onResourceReady.
                Glide.with(getApplicationContext()).load(user_avatar).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        side_menu_user_avatar.setImageBitmap(bitmap);
                    }
                });
            }
        } else {
            side_menu_user_nickname.setText("未登录");
            side_menu_phone_no.setText("登录后获取更多服务");
        }
    }

    /**
     * 自身定位标记
     */
    protected void MarkMe(){
        if(Login.checkUserLogin(getApplicationContext())){
            SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
            String user_avatar = sharedPreferences.getString("headimgurl","");
            if (user_avatar != "" && user_avatar != null){
                Glide.with(getApplicationContext()).load(user_avatar).asBitmap().placeholder(R.mipmap.default_header).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Applies the same size-100 square then rounded-corner steps as the
                        // accountant markers, so the user's icon matches them.
                        mCurrentMarker = BitmapDescriptorFactory.fromBitmap(BitmapRadius.GetRoundedCornerBitmap(BitmapRadius.centerSquareScaleBitmap(bitmap,100)));
                        // true enables the direction arrow. The fill and stroke values are the
                        // translucent accuracy-circle colours declared above.
                        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker, accuracyCircleFillColor, accuracyCircleStrokeColor));
                    }
                });
            }
        } else {
            mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.default_header);
            mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker, accuracyCircleFillColor, accuracyCircleStrokeColor));
        }
    }

    /**
     * Logs tooltip events only. Visibility is controlled by the menu, page and search code.
     */
    private class MyToolTipCallBack implements Tooltip.Callback{
        @Override
        public void onTooltipClose(Tooltip.TooltipView tooltipView, boolean fromUser, boolean containsTouch) {
            Log.d("Tooltip","提示关闭");
        }

        @Override
        public void onTooltipFailed(Tooltip.TooltipView tooltipView) {
            Log.d("Tooltip","提示失败");
        }

        @Override
        public void onTooltipShown(Tooltip.TooltipView tooltipView) {
            Log.d("Tooltip","提示显示");
        }

        @Override
        public void onTooltipHidden(Tooltip.TooltipView tooltipView) {
            Log.d("Tooltip","提示隐藏");
        }
    }

    
    /**
     * mMapView stays null until page 0 is built, hence the check. While it exists, the map view is
     * paused together with the activity.
     */
    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        // Refreshes the side menu after returning from login or the user centre.
        UserUI();//用户信息刷新
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The location client and the geocoder are made with the map view on page 0.
        if (mMapView != null) {
            // Location updates stop first so no fix arrives for a destroyed map. The geocoder and
            // then the map view are released after that.
            mLocClient.stop();
            mSearch.destroy();
            mMapView.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * Describes one side-menu row: string and drawable resource ids, plus the activity to open.
     */
    private static class MenuInfo {
        private final int title;
        private final int icon;
        private final int desc;
        private final Class<? extends Activity> activityClass;

        public MenuInfo(int title, int icon, int desc, Class<? extends Activity> activityClass) {
            this.title = title;
            this.icon = icon;
            this.desc = desc;
            this.activityClass = activityClass;
        }
    }

    /**
     * Row i shows menuInfos[i]'s title and icon. getItemId returns the position, the same index
     * onMenuListItemClick receives.
     */
    private class MenuListAdapter extends BaseAdapter {
        public MenuListAdapter() {

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(getApplicationContext(), R.layout.listview_menu_item, null);
            TextView title = (TextView) view.findViewById(R.id.item_title);
            ImageView icon = (ImageView) view.findViewById(R.id.item_icon);
            title.setText(menuInfos[position].title);
            icon.setImageResource(menuInfos[position].icon);
            if (position >= 5){
                title.setTextColor(Color.YELLOW);
            }
            return view;
        }

        @Override
        public int getCount() {
            return menuInfos.length;
        }

        @Override
        public Object getItem(int position) {
            return menuInfos[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


    }


}
