/*
 * Sets up process-wide services once when the app starts: the database manager, the image loader,
 * IMManager.initWx and the video recording service. It then binds customization classes to the
 * conversation and chatting pointcuts. Multidex is installed in attachBaseContext, which the
 * platform calls before onCreate, so classes in secondary dex files can be loaded by the time
 * onCreate runs. The video service is set up asynchronously, so qupaiService stays null until the
 * SDK reports success.
 */
package com.drabevik.tongxue.ui.base;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.duanqu.qupai.engine.session.VideoSessionCreateInfo;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.drabevik.tongxue.model.db.DatabaseHelper;
import com.drabevik.tongxue.model.db.DatabaseManager;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tubb.common.BaseApplication;

public class TongXueApplication extends BaseApplication {
    QupaiService qupaiService;

    @Override
    public void onCreate() {
        super.onCreate();
        DatabaseManager.initializeInstance(new DatabaseHelper(this));
        initImageLoader();
        IMManager.initWx(this);
        initQupai();

        AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, ConversationListUICustom.class);
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, ConversationChattingUICustom.class);
        AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT, ConversationListOp.class);
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, ConversationChattingPageOperateion.class);
    }

    private void initImageLoader() {

        // The large memory class is reported in megabytes; a class of 256 gives a memory cache
        // of 256 / 8 = 32 megabytes, passed in bytes.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // Every display call that passes no options of its own caches images both in memory and on
        // disk.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions)
                .memoryCache(new LruMemoryCache(am.getLargeMemoryClass() * 1024 * 1024 / 8))
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .build();

        ImageLoader.getInstance().init(config);
    }

    private void initQupai() {
        AlibabaSDK.turnOnDebug();
        AlibabaSDK.asyncInit(this, new InitResultCallback() {
            @Override
            public void onSuccess() {
                qupaiService = AlibabaSDK.getService(QupaiService.class);
                // Recording session: an output duration limit of 60, bitrate 800000, importer and
                // editor page on, watermark from an asset path at position 1, camera facing 0, and
                // the beauty filter on at level 80.
                VideoSessionCreateInfo info = new VideoSessionCreateInfo.Builder()
                        // 视频录制的时长控制
                        .setOutputDurationLimit(60)
                        .setOutputVideoBitrate(800000)
                        //导入
                        .setHasImporter(true)
                        //水印设置
                        .setWaterMarkPath("assets://Qupai/watermark/qupai-logo.png")
                        .setWaterMarkPosition(1)
                        .setHasEditorPage(true)
                        .setCameraFacing(0)//前后摄像头
                        .setBeautyProgress(80) //美颜进度
                        .setBeautySkinOn(true)//美颜开关
                        .build();

                // getService can return null; the recorder and music are set up only when the
                // service is found.
                if (qupaiService != null) {
                    // After initRecord, six bundled asset tracks are registered under indexes 0 to
                    // 5.
                    qupaiService.initRecord(info);

                    //添加音乐模块
                    qupaiService.addMusic(0, "Athena", "assets://Qupai/music/Athena");
                    qupaiService.addMusic(1, "Box Clever", "assets://Qupai/music/Box Clever");
                    qupaiService.addMusic(2, "Byebye love", "assets://Qupai/music/Byebye love");
                    qupaiService.addMusic(3, "chuangfeng", "assets://Qupai/music/chuangfeng");
                    qupaiService.addMusic(4, "Early days", "assets://Qupai/music/Early days");
                    qupaiService.addMusic(5, "Faraway", "assets://Qupai/music/Faraway");
                }
            }

            // On failure nothing is set up and qupaiService stays null.
            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Placed after super.attachBaseContext so the base context is in place, and before
        // onCreate, which may load classes from secondary dex files.
        MultiDex.install(this);
    }
}
